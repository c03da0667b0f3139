package app.ble.scale.broadcast;

/**
 * Told when the enhanced advertisement that BleApi starts for broadcast scales is on the air
 * (onReady) and when it has been stopped (onClosed).
 */
public interface BroadcastCallback {
    void onReady();

    void onClosed();
}
