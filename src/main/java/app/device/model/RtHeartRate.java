/*
 * Real-time heart-rate reading with a device MAC, a value and a UTC time, set only by the
 * constructor since there are no setters.
 */
package app.device.model;

public class RtHeartRate {

    private String mac;
    private int heartRate;
    private long utc;

    public RtHeartRate() {
    }

    public int getHeartRate() {
        return heartRate;
    }

    public long getUtc() {
        return utc;
    }

    @Override
    public String toString() {
        return "RTHeartRate{" +
                "mac='" + mac + '\'' +
                ", heartRate=" + heartRate +
                ", utc=" + utc +
                '}';
    }

    /**
     * Stored as given with no checks; mac has no getter.
     */
    public RtHeartRate(String mac, int heartRate, long utc) {
        this.mac = mac;
        this.heartRate = heartRate;
        this.utc = utc;
    }
}
