/*
 * Pairs a byte array with a separate length; the no-argument constructor leaves length 0 and bytes
 * null.
 */
package app.device.model;

import java.util.Arrays;

public class EncodeDataType {
    private int dataLength = 0;
    private byte[] bytes = null;

    public EncodeDataType() {
    }

    public byte[] getBytes() {
        return bytes;
    }

    public int getDataLength() {
        return dataLength;
    }

    @Override
    public String toString() {
        return "EncodeDataType{" +
                "dataLegth=" + dataLength +
                ", bytes=" + Arrays.toString(bytes) +
                '}';
    }
    /**
     * Keeps the array reference as passed, without copying it or checking it against dataLength.
     */
    public EncodeDataType(int dataLength, byte[] bytes){
        this.dataLength = dataLength;
        this.bytes = bytes;
    }
}
