package h.h.a.l.a.b;

/** One real-time reading of the fitness band: the value it measured and the band user's account id. */
public class RealtimeReading {
    private final double value;
    private final int account;

    public RealtimeReading(double value, int account) {
        this.value = value;
        this.account = account;
    }

    public double getValue() {
        return value;
    }

    public int getAccountId() {
        return account;
    }
}
