/*
 * Punch event that adds a running punch count to the base fields.
 */
package app.boxing.fist;

/**
 * 拳击数据
 */
public class RealTimeFistInfo extends FistInfoBase {
    private int fistNum;//拳计数
    public void setFistNum(int fistNum) {
        this.fistNum = fistNum;
    }

    /**
     * Prints the count first, then the base class text after a space.
     */
    @Override
    public String toString() {
        return "RealTimeFistInfo{" +
                "fistNum=" + fistNum +
                "} " + super.toString();
    }
}
