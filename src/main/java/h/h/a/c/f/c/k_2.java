package h.h.a.c.f.c;

/** One real-time heart-rate reading of the fitness band: a() the rate in bpm, b() its time in ms. */
public class k_2 {
    private final int rate;
    private final long time;

    public k_2(int rate, long time) {
        this.rate = rate;
        this.time = time;
    }

    public int a() {
        return rate;
    }

    public long b() {
        return time;
    }
}
