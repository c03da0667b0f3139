/*
 * Declares a callback that reports an integer result for a device MAC.
 */
package app.protocol.callback;

public interface ResultCallback {
    public void onResult(String deviceMac, int result);
}
