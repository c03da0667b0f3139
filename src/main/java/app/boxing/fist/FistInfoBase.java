/*
 * Plain data holder for one punch event: type, out and return times, power, speed, distance and an
 * event time. The fields are written through setters and read back only through toString, which
 * RealTimeFistInfo extends.
 */
package app.boxing.fist;

/**
 * 拳击信息基类
 */
public class FistInfoBase {
    private FistType fistType;//拳类型
    private int fistOutTime;//出拳时间
    private int fistInTime;//回撤时间
    private double fistPower;//拳威
    private double fistSpeed;//拳速
    private double fistDistance;//拳击距离
    /**
     * Boxed Long, so it stays null until setUtc is called, and toString then prints null.
     */
    private Long utc;//发生时间

    public void setFistDistance(double fistDistance) {
        this.fistDistance = fistDistance;
    }

    public void setFistInTime(int fistInTime) {
        this.fistInTime = fistInTime;
    }

    public void setFistOutTime(int fistOutTime) {
        this.fistOutTime = fistOutTime;
    }

    public void setFistPower(double fistPower) {
        this.fistPower = fistPower;
    }

    public void setFistSpeed(double fistSpeed) {
        this.fistSpeed = fistSpeed;
    }

    public void setFistType(FistType fistType) {
        this.fistType = fistType;
    }

    public void setUtc(Long utc) {
        this.utc = utc;
    }

    /**
     * Lists every field in declaration order; subclasses print their own fields first and then
     * this text.
     */
    @Override
    public String toString() {
        return "FistInfoBase{" +
                "fistType=" + fistType +
                ", fistOutTime=" + fistOutTime +
                ", fistInTime=" + fistInTime +
                ", fistPower=" + fistPower +
                ", fistSpeed=" + fistSpeed +
                ", fistDistance=" + fistDistance +
                ", utc=" + utc +
                '}';
    }
}
