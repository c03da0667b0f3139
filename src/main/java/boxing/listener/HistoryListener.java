package boxing.listener;

import app.boxing.fist.FistInfoBase;

import java.util.List;

/**
 * 拳击历史数据的回调接口。
 */
public interface HistoryListener {
    /** 状态回调 */
    void onStatus(String deviceMac, int status);

    /**
     * 收到历史拳击数据
     *
     * @param fistInfoBaseList 历史拳击数据列表
     */
    void onHistory(String deviceMac, List<FistInfoBase> fistInfoBaseList);
}
