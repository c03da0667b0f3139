/*
 * Carries one request for the scale: the characteristic UUID as a string, the bytes to write, and
 * a type.
 */
package com.dravanex.scale.model;

/**
 * 客户端发送的请求类
 */

public class BleRequest {
    private String uuid;
    private byte[] value;
    /**
     * Stays -1 unless set; ScaleWspBleManager.write then keeps its previous lastType.
     */
    private int type=-1;

    public byte[] getValue() {
        return value;
    }


    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
