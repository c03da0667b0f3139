/*
 * Callback for step-count changes and real-time step, calorie and mileage snapshots.
 */
package health.callback;

import health.model.RealtimeData;

public interface StatusListener {

    void onStepChanged(int step);

    void onRealTimeData(RealtimeData realtimeData);


}
