/*
 * Callback contract that delivers the extra scale information of one decoded measurement.
 */
package app.callback;

import com.dravanex.scale.model.ScaleExtraInfo;

public interface DecodeListener {

    void onMeasured(ScaleExtraInfo scaleInfo);

}
