/*
 * Receives BandManager's realtime callbacks: device status integers, heart-rate samples and
 * step-frequency samples.
 */
package fit.ble.band.listener;

import app.device.model.RtHeartRate;
import fit.ble.band.model.StepFrequency;

public interface DataListener {
	void onStatus(int connectStatus);
	void onHeartRate(RtHeartRate heart);
	void onStepFrequency(StepFrequency step);
}
