/*
 * Callbacks with no-argument onStart and onStop, plus methods that receive a BroadcastDevice,
 * ScaleDevice, ScaleMeasurement or integer status.
 */
package app.listener;

import app.scale.data.BroadcastDevice;
import app.scale.data.ScaleDevice;
import app.scale.data.ScaleMeasurement;

public interface ConnectionListener {
    void onStart();

    void onStop();

    void onBroadcastDevice(BroadcastDevice device);

    void onScaleUpdate(ScaleDevice device);

    void onInfo(ScaleMeasurement measurement);

    void onStatus(int code);
}
