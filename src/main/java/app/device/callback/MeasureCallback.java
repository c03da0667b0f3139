package app.device.callback;

import app.device.model.ScaleStableData;

import java.util.List;

/**
 * 设备回调
 *
 */
public interface MeasureCallback {


    /**
     * 实时体重
     *
     * @param weight
     */
    void onWeight(float weight);

    /**
     * 测量结果
     *
     * @param result
     */
    void onMeasurement(ScaleStableData result);

    /**
     * 历史数据集合
     *
     * @param userFatInfos
     */
    void onHistoryList(List<ScaleStableData> userFatInfos);

}
