/*
 * Callback for sync status codes and the HistoryData batch a sync produces.
 */
package health.callback;

import health.model.HistoryData;

public interface SyncListener {

    public void onStatus(int status);

    public void onHistory(HistoryData historyData);
}
