package app.ble.protocol;

import com.dravanex.scale.model.h_2;

import java.util.List;

/**
 * Base contract for receiving decoded scale events.
 */
public interface BaseCallback {

    void onScaleData(h_2 measuredBean);

    void onHistoryData(List<h_2> historyList);

    /** Called when the decoder's current unit value changes. */
    void onUnitChanged(int unit);

    void onProgress(double weight, double pctProgress);

}
