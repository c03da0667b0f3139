package h.h.a.c.b.b;

/**
 * Connection-state callback of the fitness-band manager: onStateChange reports a state change of
 * the band with the given MAC address, onEnableWriteToDevice tells whether the band is ready for
 * writes.
 */
public interface DeviceStateChangeCallback {
    void onStateChange(String mac, int status);

    void onEnableWriteToDevice(String mac, boolean isNeedSetParam);
}
