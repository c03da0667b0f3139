/*
 * Callback for one integer value reported by a device, keyed by MAC.
 */
package app.history.callback;

public interface ValueListener {

    void onDeviceValue(String mac, int value);
}
