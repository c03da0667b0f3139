/*
 * Snapshot of a step count, calories and mileage, set once in the constructor and passed to
 * StatusListener.onRealTimeData.
 */
package health.model;

public class RealtimeData {
    private int step;
    private float calorie;

    public int getStep() {
        return step;
    }

    public float getCalorie() {
        return calorie;
    }

    /**
     * Distance, rounded to 2 decimals by the band manager.
     */
    private float mileage;

    public float getMileage() {
        return mileage;
    }

    public RealtimeData( int step, float calorie, float mileage) {
        this.step = step;
        this.calorie = calorie;
        this.mileage = mileage;
    }

    @Override
    public String toString() {
        return "RealTimeDataModle{" +
                "step=" + step +
                ", calorie=" + calorie +
                ", mileage=" + mileage +
                '}';
    }
}
