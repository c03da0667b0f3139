/*
 * Carries a hub remarks request in which getOrSet true reads and false writes the given raw bytes.
 * isValid lets any non-null read through. A write must carry 1 to 40 bytes of remarks.
 */
package app.hub.wifi.info;

import java.util.Arrays;

public class GetOrSetHubRemarks {
    private boolean getOrSet; // 是否读取备注
    private byte[] remarks; // 备注

    public GetOrSetHubRemarks(boolean getOrSet, byte[] remarks) {
        this.getOrSet = getOrSet;
        this.remarks = remarks;
    }

    public static boolean isValid(GetOrSetHubRemarks info) {
        return info != null
                && (info.isGetOrSet() || isValidRemarks(info.getRemarks()));
    }

    public static boolean isValidRemarks(byte[] remarks) {
        // Both bounds are inclusive, so an empty array fails and so does a 41-byte one.
        return remarks != null && remarks.length >= 1 && remarks.length <= 40;
    }

    public byte[] getRemarks() {
        return remarks;
    }

    public boolean isGetOrSet() {
        return getOrSet;
    }

    @Override
    public String toString() {
        return "GetOrSetHubRemarks{" +
                "getOrSet=" + getOrSet +
                ", remarks=" + Arrays.toString(remarks) +
                '}';
    }
}
