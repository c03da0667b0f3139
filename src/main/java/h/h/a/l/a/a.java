package h.h.a.l.a;

import h.h.a.c.b.b.e_2;

/**
 * The app-wide fitness-band manager (one instance), with which screens register for the band's
 * connection state.
 */
public class a extends h.h.a.c.a.a {

    private static a instance;

    public static synchronized a z() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Registers a connection-state listener. */
    public void s(e_2 listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }
}
