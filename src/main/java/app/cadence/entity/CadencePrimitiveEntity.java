/*
 * Raw counter snapshot decoded from one cadence frame: cumulative wheel and crank counts with
 * their last event times. CadencePacketParser sets a count and its time to -1 when the frame lacks
 * them, and computeDelta reads a negative value as absent.
 */
package app.cadence.entity;

import java.io.Serializable;

/**
 * 踏频/速度源数据
 */
public class CadencePrimitiveEntity implements Serializable {

    /** 车轮数 */
    private int wheelNum = 0;

    /** 车轮时间 */
    private int wheelTime = 0;

    /** 踏频数 */
    private int taNum = 0;

    /** 踏频时间 */
    private int taTime = 0;


    public int getTaNum() {
        return taNum;
    }

    public int getTaTime() {
        return taTime;
    }

    public int getWheelNum() {
        return wheelNum;
    }

    public int getWheelTime() {
        return wheelTime;
    }

    /**
     * Values come straight from the frame, so times are in 1/1024 s ticks and wrap at 65536.
     */
    public void setTaNum(int taNum) {
        this.taNum = taNum;
    }

    public void setTaTime(int taTime) {
        this.taTime = taTime;
    }

    public void setWheelNum(int wheelNum) {
        this.wheelNum = wheelNum;
    }

    public void setWheelTime(int wheelTime) {
        this.wheelTime = wheelTime;
    }


    @Override
    public String toString() {
        return "CadencePrimitivEntity{" +
                "wheelNum=" + wheelNum +
                ", wheelTime=" + wheelTime +
                ", taNum=" + taNum +
                ", taTime=" + taTime +
                '}';
    }
}
