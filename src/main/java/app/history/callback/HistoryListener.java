/*
 * Callback pair: a device's integer value, or its parsed history.
 */
package app.history.callback;

import app.history.model.HistoryEntity;

public interface HistoryListener {

    void onDeviceValue(String mac, int value);

    void onHistory(String mac, HistoryEntity entity);


}
