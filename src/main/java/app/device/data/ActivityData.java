package app.device.data;

/** Today's activity the app sends to a band (DataEncoder, command 9): steps, distance in km, mode and heart rate. */
public class ActivityData {
    private int steps;
    private float distance;
    private int mode;
    private int heartRate;

    public int getSteps() { return steps; }

    public float getDistance() { return distance; }

    /** 1 while a workout runs. */
    public int getMode() { return mode; }

    public int getHeartRate() { return heartRate; }

}
