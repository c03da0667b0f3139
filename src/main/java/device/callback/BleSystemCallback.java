/*
 * Receives a request to switch Bluetooth on (with the held device's MAC, or null) and each switch of
 * the adapter on or off; BleManagerCore relays both to its own listener.
 */
package device.callback;

public interface BleSystemCallback {
    void onBleSwitchRequested(String mac);
    void onBleSwitchedBySystem(boolean switchOn);
}
