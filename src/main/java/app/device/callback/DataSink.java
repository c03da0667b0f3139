/*
 * Sink for measurement results, keyed by the device address: one call for a bare weight, one for a
 * full BodyRecord and one for a HistoryRecord.
 */
package app.device.callback;

import app.device.protocol.data.BodyRecord;
import app.device.protocol.data.HistoryRecord;

public interface DataSink {

    /**
     * 锁定用户时上传称重数据成功后回调
     *
     * @param address
     * @param weight
     */
    void putNumber(String address, double weight);

    /**
     * 称重数据
     *
     * @param address
     * @param fatInfo
     */
    void putFatInfo(String address, BodyRecord fatInfo);

    /**
     * 历史数据
     *
     * @param address
     * @param historyDatas
     */
    void putHistory(String address, HistoryRecord historyDatas);
}
