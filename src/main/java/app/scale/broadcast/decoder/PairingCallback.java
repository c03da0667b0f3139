/*
 * Tells the owner when a scale binds to this phone or to another device.
 */
package app.scale.broadcast.decoder;

public interface PairingCallback {
    void onPaired();

    void onUnpaired();
}
