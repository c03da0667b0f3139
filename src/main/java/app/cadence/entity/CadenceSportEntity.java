/*
 * Result of comparing two consecutive cadence samples: how many crank and wheel revolutions
 * happened in between, how many 1/1024 s ticks passed, and that tick span in seconds. Only
 * computeDelta fills it, and toString is its one reader.
 */
package app.cadence.entity;

import java.io.Serializable;

/** 踏频/速度运动数据 */

public class CadenceSportEntity implements Serializable {
    /** 踏频数 */
    private int cadenceClyNumber = 0;
    /** 踏频时间 */
    private int cadenceTime = 0;
    /** 踏频 */
    private float cadenceRate = 0;
    /** 车轮数 */
    private int wheelClyNumber = 0;
    /** 车轮时间 */
    private int wheelTime = 0;
    /** 车轮速度 */
    private float wheelRate = 0;

    public void setCadenceClyNumber(int cadenceClyNumber) {
        this.cadenceClyNumber = cadenceClyNumber;
    }

    /**
     * computeDelta stores cadenceTime / 1024 here, so 2048 ticks become 2.0 seconds.
     */
    public void setCadenceRate(float cadenceRate) {
        this.cadenceRate = cadenceRate;
    }

    public void setCadenceTime(int cadenceTime) {
        this.cadenceTime = cadenceTime;
    }

    public void setWheelClyNumber(int wheelClyNumber) {
        this.wheelClyNumber = wheelClyNumber;
    }

    /**
     * Same conversion as cadenceRate: wheelTime / 1024, so 512 ticks become 0.5.
     */
    public void setWheelRate(float wheelRate) {
        this.wheelRate = wheelRate;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }

    @Override
    public String toString() {
        return "CadenceSportEntity{" +
                "cadenceClyNumber=" + cadenceClyNumber +
                ", cadenceTime=" + cadenceTime +
                ", cadenceRate=" + cadenceRate +
                ", wheelClyNumber=" + wheelClyNumber +
                ", wheelTime=" + wheelTime +
                ", wheelRate=" + wheelRate +
                '}';
    }
}
