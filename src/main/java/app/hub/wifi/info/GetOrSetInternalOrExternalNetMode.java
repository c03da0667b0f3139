/*
 * Wraps a read-or-write request for the hub's internal/external network mode by pairing the
 * getOrSet flag with an InternalOrExternalNetMode value. A read needs no mode, and isValid asks
 * for one only when getOrSet is false.
 */
package app.hub.wifi.info;

public class GetOrSetInternalOrExternalNetMode {
    private boolean getOrSet; // 是否读取内网/外网相关信息
    private InternalOrExternalNetMode internalOrExternalNetMode; // 内网/外网信息

    public GetOrSetInternalOrExternalNetMode(boolean getOrSet, InternalOrExternalNetMode internalOrExternalNetMode) {
        this.getOrSet = getOrSet;
        this.internalOrExternalNetMode = internalOrExternalNetMode;
    }

    /**
     * A read that also carries a mode still passes, because the mode is checked only for writes.
     */
    public static boolean isValid(GetOrSetInternalOrExternalNetMode info) {
        return info != null
                && (info.isGetOrSet() || info.getInternalOrExternalNetMode() != null);
    }

    public InternalOrExternalNetMode getInternalOrExternalNetMode() {
        return internalOrExternalNetMode;
    }

    public boolean isGetOrSet() {
        return getOrSet;
    }

    @Override
    public String toString() {
        return "GetOrSetInternalOrExternalNetMode{" +
                "getOrSet=" + getOrSet +
                ", internalOrExternalNetMode=" + internalOrExternalNetMode +
                '}';
    }
}
