/*
 * Per-device callbacks for changes in weight, unit, heart rate, resistance and MeasureResult
 * state, plus onMetricsReady, which receives a list of ScaleDataBuilder entries.
 */
package app.listener;

import app.scale.data.MeasureResult;
import app.scale.data.ScaleDataBuilder;
import app.scale.data.ScaleDevice;

import java.util.List;

public interface DeviceDataListener {
    void onMetricsReady(ScaleDevice device, List<ScaleDataBuilder> list);

    void onWeightChanged(ScaleDevice device, double weight);

    void onUnitChanged(ScaleDevice device, int unit);

    void onHeartRateChanged(ScaleDevice device, int heartRate);

    void onStateChanged(ScaleDevice device, MeasureResult state);

    void onResistanceChanged(ScaleDevice device, int resistance);

    void onStateChanged(ScaleDevice device, int state);

    void onBatteryLevel(ScaleDevice device, int level);

}
