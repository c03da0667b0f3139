package app.device.callback;

import app.device.protocol.data.MeasureEntry;

import java.util.List;

/**
 * 访客数据的回调接口
 */
public interface HistoryCallback {


    /**
     * 用户列表
     * @param users
     */
    void onUserList(List<MeasureEntry> users);

    /**
     * 访客
     * @param id
     */
    void onResult(String address, int id);

}
