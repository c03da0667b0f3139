package h.h.a.c.b.b;

/**
 * Connection-state callback of the fitness-band manager: f reports a state change of the band with
 * the given MAC address, i tells whether the band is ready for writes.
 */
public interface e_2 {
    void f(String mac, int status);

    void i(String mac, boolean isNeedSetParam);
}
