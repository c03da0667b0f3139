package boxing.listener;

import app.boxing.fist.RealTimeFistInfo;

/**
 * 拳击实时数据的回调接口。
 */
public interface DataListener {
    /** 状态回调 */
    void onStatus(String deviceMac, int status);

    /**
     * 收到一拳实时数据
     *
     * @param realTimeFistInfo 本次拳击的解析结果
     */
    void onRealTimeInfo(String deviceMac, RealTimeFistInfo realTimeFistInfo);
}
