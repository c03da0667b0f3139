/*
 * Callback interface with six per-device events, each receiving a ScaleDevice; onErrorCode also
 * receives an int type.
 */
package app.listener;

import app.scale.data.ScaleDevice;

public interface DeviceListener {
    void onConnected(ScaleDevice device);

    void onDisconnected(ScaleDevice device);

    void onMeasuring(ScaleDevice device);

    void onCompleted(ScaleDevice device);

    void onErrorCode(ScaleDevice equipment, int type);

    void onWeightReady(ScaleDevice device);
}
