/*
 * Maps a raw measurement to a transformed one and returns the bean to use.
 */
package app.callback;

import com.dravanex.scale.model.ScaleMeasuredBean;

public interface ScaleDataAdjuster {
    ScaleMeasuredBean transform(ScaleMeasuredBean rawData);
}
