/*
 * Callback for a discovered device, given its address, type, battery level and signal strength.
 */
package app.callback;

public interface ProtocolListener {
    boolean onDeviceFound(String mac, String type, int battery, int rssi);
}
