/*
 * Receives text messages and a ready flag; BleManagerCore relays both to its own listener.
 */
package device.callback;

public interface BleSystemCallback {
    void onMessage(String message);
    void onReady(boolean ready);
}
