package com.dravanex.scale.model;

/**
 * Only value is stored. setMode, setFlag, setCount and setLevel accept their argument and drop it.
 */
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
}
