package h.h.a.c.f.c;

/** One real-time heart-rate reading of the fitness band: the rate in bpm and its time in ms. */
public class RtHeartRate {
    private final int rate;
    private final long time;

    public RtHeartRate(int rate, long time) {
        this.rate = rate;
        this.time = time;
    }

    public int getHeartRate() {
        return rate;
    }

    public long getUtc() {
        return time;
    }
}
