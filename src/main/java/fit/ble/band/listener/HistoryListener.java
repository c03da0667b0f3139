/*
 * Receives history status, where BandManager sends 9, then parsed history.
 */
package fit.ble.band.listener;

import fit.ble.band.model.StepHistoryData;

public interface HistoryListener {
	void onStatus(int status);
 	void onHistory(StepHistoryData stepHistoryData);
}
