package app.ble.protocol;

/**
 * Listener for connection lifecycle events.
 */
public interface ConnectionListener {

    void onReady();

    void onClosed();

}
