package h.h.a.c.a;

import h.h.a.c.b.b.DeviceStateChangeCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the fitness-band managers: keeps the band's connection state and tells the registered
 * state listeners of every change. States: 0 disconnected, 2 connecting, 3 and above connected.
 */
public abstract class BaseFitnessBandManager {

    protected final List<DeviceStateChangeCallback> stateListeners = new ArrayList<>();
    protected int state;
    protected String mac;

    /** Current connection state. */
    public int getConnectionState() {
        return state;
    }

    /** Drops the link to the band; reconnect says whether the manager may connect again by itself. */
    public void disconnect(boolean reconnect) {
        updateState(mac, 0);
    }

    protected void updateState(String mac, int state) {
        this.mac = mac;
        this.state = state;
        for (DeviceStateChangeCallback listener : new ArrayList<>(stateListeners)) {
            listener.onStateChange(mac, state);
            listener.onEnableWriteToDevice(mac, state >= 3);
        }
    }
}
