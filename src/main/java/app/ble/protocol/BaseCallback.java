package app.ble.protocol;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

/**
 * Base contract for receiving decoded scale events.
 */
public interface BaseCallback {

    void onScaleData(ScaleMeasuredBean measuredBean);

    void onHistoryData(List<ScaleMeasuredBean> historyList);

    /** Called when the decoder's current unit value changes. */
    void onUnitChanged(int unit);

    void onProgress(double weight, double pctProgress);

    /** The decoder's measurement state (see BaseDecoder.setState). */
    void onStateChanged(int state);

}
