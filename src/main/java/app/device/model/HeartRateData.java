package app.device.model;

/**
 * Orders samples by utc time.
 */
public class HeartRateData implements Comparable<HeartRateData> {
    private long utc;
    private String time;
    private int heartRate;

    @Override
    public int compareTo(HeartRateData o) {
        // The long values are compared directly, so gaps larger than about 2.1
        // billion still give the right sign.
        return Long.compare(getUtc(), o.getUtc());
    }

    public long getUtc() {
        return utc;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        return "\nHeartRateData{" +
                "\nutc=" + utc +
                "\ntime=" + time +
                "\nheartRate=" + heartRate +
                "\n}\n";
    }

}
