/*
 * Collects loose scale details: a general value, the device name, unit, scale version and a BLE
 * version byte. Only value can be read back through this class; the other fields are set and then
 * kept.
 */
package com.dravanex.scale.model;

public class ScaleExtraInfo {
    /**
     * 通用
     */
    private int value;
    
    public int getValue() {
        return value;
    }
    
    public void setMode(int mode) {
    }
    
    public void setFlag(int flag) {
    }
    
    public void setCount(int count) {
    }
    
    public void setValue(int value) {
        this.value = value;
    }
    
    public void setLevel(int level) {
    }

    private String deviceName;
    private int unit;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    private int scaleVersion;
    private byte bleVersion;

    public void setScaleVersion(int scaleVersion) {
        this.scaleVersion = scaleVersion;
    }

    public void setBleVersion(byte bleVersion) {
        this.bleVersion = bleVersion;
    }
}
