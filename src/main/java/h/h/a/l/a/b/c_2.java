package h.h.a.l.a.b;

/** One real-time reading of the fitness band: a() the value it measured, b() the band user's account id. */
public class c_2 {
    private final double value;
    private final int account;

    public c_2(double value, int account) {
        this.value = value;
        this.account = account;
    }

    public double a() {
        return value;
    }

    public int b() {
        return account;
    }
}
