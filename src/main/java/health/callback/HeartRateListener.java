/*
 * Callback that receives each real-time heart-rate reading as an RtHeartRate.
 */
package health.callback;

import app.device.model.RtHeartRate;

public interface HeartRateListener {

    void onData(RtHeartRate heart);


}
