/*
 * Singleton that pushes time, unit and user settings to a scale and passes its parsed replies to
 * optional callbacks. Settings are sent as message 1001 with a sub-type. Replies arrive in
 * onMessage as 1002 (parsed data), 1003 (acknowledgements) or 6 (newer-protocol data). When
 * getScanState() is 2, a main-thread handler resends each setting every 500 ms until its 1003
 * acknowledgement sets the matching syncFlags entry. The chain runs time, then unit, then user;
 * the scale's user-list reply starts the user-details resend. scaleUser must be set through
 * connectDevice or sendCommand before the chain runs.
 */
package app.scale;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.ble.state.BleCallbackHub;
import app.device.callback.DataSink;
import app.device.callback.HistoryCallback;
import app.device.callback.MeasureCallback;
import app.device.callback.ScaleInfoCallback;
import app.device.model.ScaleStableData;
import app.device.model2.ColorConfig;
import app.device.model2.UserRecord;
import app.device.protocol.data.BodyRecord;
import app.device.protocol.data.HistoryRecord;
import app.device.protocol.data.MeasureEntry;
import app.device.protocol.data.TimeStamp;
import app.device.protocol.data.UserInfo;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import device.factory.BleManagerCore;
import device.factory.DeviceFactory;
import device.model.ActivityData;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ScaleManager extends BleCallbackHub {

    private static final String TAG6 = ScaleManager.class.getSimpleName();

    /**
     * Created lazily by getInstance with a scale-type core from DeviceFactory.
     */
    private static ScaleManager instance;

    // 各命令是否已设置成功
    private Map<Integer, Boolean> syncFlags = null;

    /**
     * 解析好的数据回调
     */
    private DataSink scaleDataCallback;

    /**
     * 秤的用户信息回调
     */
    private HistoryCallback userListCallback;

    /**
     * 设备信息回调
     */
    private ScaleInfoCallback deviceInfoCallback;

    /**
     * 新协议秤上传数据回调
     */
    private MeasureCallback weightCallback;

    /**
     * Always a ColorConfig after connectDevice or sendCommand; it supplies gender, age, height,
     * the foreground id and the background unit to the resend handler.
     */
    private ColorConfig scaleUser;


    public static ScaleManager getInstance() {
        if (instance == null) {
            BleManagerCore manager = DeviceFactory.create(BleScanRecord.Scale);
            instance = new ScaleManager(manager);
        }
        return instance;
    }

    private ScaleManager(BleManagerCore manager) {
        super(manager);
    }

    public void setScaleDataCallback(DataSink scaleDataCallback) {
        this.scaleDataCallback = scaleDataCallback;
    }

    public void setUserListCallback(HistoryCallback userListCallback) {
        this.userListCallback = userListCallback;
    }

    public void setDeviceInfoCallback(ScaleInfoCallback deviceInfoCallback) {
        this.deviceInfoCallback = deviceInfoCallback;
    }

    public void setWeightCallback(MeasureCallback weightCallback) {
        this.weightCallback = weightCallback;
    }

    // 主线程handler
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            // A message whose sub-type is already acknowledged is dropped, which ends that resend
            // loop; syncFlags must be initialised by initSyncFlags first.
            Boolean isBoolean = syncFlags.get(msg.what);
            if (isBoolean != null && isBoolean) {
                PacketLogger.error(TAG6, LogTags.replyTag, "命令已经设置成功，无需重发  key==" + msg.what);
                return;
            }

            switch (msg.what) {
                case 1:
                    syncTime();
                    // Reschedules itself, so time is resent every 500 ms until the 1003/1
                    // acknowledgement arrives.
                    uiHandler.sendEmptyMessageDelayed(1, 500);
                    break;
                case 2: // 指定用户

                    // The list always holds one entry built from scaleUser, with its id taken from
                    // the foreground value.
                    MeasureEntry measureEntry = new MeasureEntry(scaleUser.getGender(), scaleUser.getAge(), scaleUser.getHeight());
                    measureEntry.setId(scaleUser.getForeground());

                    List<MeasureEntry> list = new ArrayList<>();
                    list.add(measureEntry);
                    syncUsers(list);
                    uiHandler.sendEmptyMessageDelayed(2, 500);
                    break;
                case 3: // 设置单位
                    setUnit(scaleUser.getBackground());
                    uiHandler.sendEmptyMessageDelayed(3, 500);
                    break;
                case 5: // 指定用户信息
                    sendUserInfo((MeasureEntry) msg.obj, 2);
                    // A new Message is obtained because the delivered one is recycled after
                    // handleMessage returns; the payload is copied over so the same entry is
                    // resent.
                    Message msgM = uiHandler.obtainMessage();
                    msgM.obj = msg.obj;
                    msgM.what = msg.what;
                    uiHandler.sendMessageDelayed(msgM, 500);
                    break;
            }
        }
    };

    // 初始化发送状态标记
    private void initSyncFlags() {
        // Keys are the 1001 sub-types 1, 2, 3 and 5, and false means not yet acknowledged. A fresh
        // map on each setup restarts every loop.
        syncFlags = new HashMap<>();
        syncFlags.put(1, false);
        syncFlags.put(2, false);
        syncFlags.put(3, false);
        syncFlags.put(5, false);
    }

    // 提取消息类型6的子消息分发
    private void dispatchProtocolData(int subType, Object data) {
        switch (subType) {
            case 1: // 稳定数据
                ScaleStableData scaleStableData = (ScaleStableData) data;

                if (weightCallback != null) {
                    weightCallback.onMeasurement(scaleStableData);
                }
                PacketLogger.warn(TAG6, LogTags.replyTag,
                        "新协议秤上传的稳定数据==" + scaleStableData);
                break;

            case 2: // 历史数据列表
                List historyList = (List) data;
                // An empty history list is logged but not forwarded.
                if (weightCallback != null && historyList.size() > 0) {
                    weightCallback.onHistoryList(historyList);
                }
                PacketLogger.warn(TAG6, LogTags.replyTag,
                        "新协议秤上传的历史数据==" + historyList.toString());
                break;

            case 3: // 实时体重
                // Real-time weight payloads that are not Float are ignored.
                if (data instanceof Float) {
                    Float scaleData = (Float) data;
                    if (weightCallback != null) {
                        weightCallback.onWeight(scaleData);
                    }
                }
                break;
        }
    }

    // 提取消息类型1002的子消息分发
    private void handleParsedData(int subType, Object data) {
        switch (subType) {
            case 2: // 体重
                Float scaleData = (Float) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "解析好的稳定体重==" + scaleData);
                if (scaleDataCallback != null) {
                    scaleDataCallback.putNumber(getMacAddress(), scaleData.floatValue());
                }
                break;

            case 3: // 脂肪数据
                BodyRecord bodyRecord = (BodyRecord) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "解析好的脂肪数据==" + data.toString());
                if (scaleDataCallback != null) {
                    scaleDataCallback.putFatInfo(getMacAddress(), bodyRecord);
                }
                break;

            case 4: // 设备信息
                UserInfo userInfo = (UserInfo) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "解析好的设备信息==" + data.toString() + "-------");
                if (deviceInfoCallback != null) {
                    deviceInfoCallback.onScaleInfo(userInfo);
                }
                break;
            case 5: // 用户信息
                List<MeasureEntry> userList = (List<MeasureEntry>) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "解析好的用户信息==" + data.toString());

                // A null or empty list does nothing.
                if (userList != null && userList.size() > 0) {
                    MeasureEntry measureEntry = userList.get(0);

                    PacketLogger.infoBanner(TAG6, "秤分配好ID后的回调-----onSuccessGetID(mac, user.getId())--mac==" + getMacAddress());
                    if (userListCallback != null) {
                        userListCallback.onUserList(userList);
                        userListCallback.onResult(getMacAddress(), measureEntry.getId());
                    }

                    // When the foreground id is 255, the id the scale assigned is adopted.
                    // Example: foreground 255 and scale id 3 give foreground 3 and entry id 3.
                    // With foreground 1, the entry is overwritten to 1 even though the callback
                    // was told 3.
                    if (scaleUser.getForeground() == 255) {
                        scaleUser.setForeground(measureEntry.getId());
                    }
                    measureEntry.setId(scaleUser.getForeground());
                    // Starts the sub-type 5 resend loop for this entry, sent as type 2.
                    Message message = uiHandler.obtainMessage();
                    message.what = 5;
                    message.obj = measureEntry;
                    uiHandler.sendMessage(message);
                }
                break;

            case 6: // 秤的时间
                int timeStamp = (int) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "设备时间" + new TimeStamp(timeStamp).toString() + "-------");
                break;

            case 7: // 历史
                HistoryRecord record = (HistoryRecord) data;
                PacketLogger.info(TAG6, LogTags.replyTag, "解析好的历史数据==" + data.toString());
                if (scaleDataCallback != null) {
                    scaleDataCallback.putHistory(getMacAddress(), record);
                }
                break;
        }
    }

    // 提取消息类型1003的子消息分发
    private void handleSyncResult(int where, Object data) {
        if (syncFlags == null) {
            return;
        }
        switch (where) {
            case 1: // 时间
                PacketLogger.info(TAG6, LogTags.replyTag, "同步时间成功");
                // Time acknowledged: its loop stops and the unit step starts at once.
                syncFlags.put(1, true);
                uiHandler.sendEmptyMessage(3);
                break;

            case 2: // 用户
                PacketLogger.info(TAG6, LogTags.replyTag, "同步用戶信息成功");
                // User acknowledged. Nothing is chained here; the next step waits for the scale's
                // 1002/5 user-list reply.
                syncFlags.put(2, true);

                break;

            case 3: // 单位
                PacketLogger.info(TAG6, LogTags.replyTag, "同步单位成功");
                syncFlags.put(3, true);
                // Unit acknowledged: the user step starts.
                uiHandler.sendEmptyMessage(2);
                break;

            case 5: // 指定用户信息
                PacketLogger.info(TAG6, LogTags.replyTag, "指定用戶信息成功");
                syncFlags.put(5, true);
                break;
        }
    }

    // 同步时间
    private boolean syncTime() {
        long timeStamp = TimeUtil.getLocalTimeSeconds();
        PacketLogger.error(TAG6, LogTags.replyTag, "设置秤的时间");
        // Sends TimeUtil's local time in seconds and always reports success.
        sendMessage(1001, 1, timeStamp);
        return true;
    }

    private boolean syncUsers(List<MeasureEntry> users) {
        PacketLogger.info(TAG6, LogTags.replyTag, "同步的用户信息--"+users.toString());
        // Sends only when the list is non-empty and its first entry is non-null.
        if (users.size() > 0 && users.get(0) != null) {
            Log.i(TAG6, "同步的用户信息--" + users.toString());
            sendMessage(1001, 2, users);
            return true;
        }
        return false;
    }

    public boolean sendUserInfo(MeasureEntry user, int type) {
        // 参数校验
        if (user == null || type > 2 || type < 0) {
            return false;
        }

        UserRecord record = new UserRecord(user, type);

        sendMessage(1001, 5, record);
        return true;
    }

    public boolean setUnit(int unit) {
        PacketLogger.infoBanner(TAG6, "设置单位--" + unit);
        // 参数校验
        if (unit < 0 || unit > 3) {
            PacketLogger.error(TAG6, LogTags.frameTag, "单位不正确，请确认unit的值");
            return false;
        }

        sendMessage(1001, 3, unit);
        return true;
    }





    @Override
    public boolean connectDevice(BleDeviceBase dev) {
        // 重置用户数据
        ColorConfig user = new ColorConfig();
        // A fresh ColorConfig discards settings from any earlier connection; sendCommand then
        // stores it again.
        this.scaleUser = user;

        return sendCommand(dev, user);
    }


    @Override
    public void onFileBytes(byte[] rawData, UUID uuid, String mac) {
    }

    @Override
    public void onEvent(String mac, int messageType, int subType, Object data) {
        // Message types other than 1002, 1003 and 6 are ignored.
        switch (messageType) {
            case 1002: // 解析后的数据
                handleParsedData(subType, data);
                break;

            case 1003: // 同步响应
                handleSyncResult(subType, data);
                break;

            case 6: // 新协议数据
                dispatchProtocolData(subType, data);
                break;

            // 其他消息类型忽略
        }
    }

    @Override
    public boolean sendCommand(BleDeviceBase dev, ActivityData user) {
        // Other ActivityData types are copied into a new ColorConfig, so the handler can always
        // read scaleUser as one.
        if (user instanceof ColorConfig) {
            this.scaleUser = (ColorConfig) user;
        } else {
            this.scaleUser = new ColorConfig();
            this.scaleUser.copyFrom(user);
        }

        return super.sendCommand(dev, user);
    }


    @Override
    public void onDeviceDisconnected(String mac) {
        // Scan state 1 sends time and unit once, with no acknowledgement tracking. State 2 resets
        // the flags and starts the resend chain after 600 ms. Other states do nothing.
        int state = getScanState();
        if (state == 1) {
            PacketLogger.info(TAG6, LogTags.sendTag, "新协议通道成功-----");
            syncTime();
            setUnit(scaleUser.getBackground());

        } else if (state == 2) {
            PacketLogger.info(TAG6, LogTags.sendTag, "旧协议通道成功-----");
            uiHandler.removeCallbacksAndMessages(null);
            initSyncFlags();
            uiHandler.sendEmptyMessageDelayed(1, 600);
        }
    }

    @Override
    public void onDeviceStatusChanged(String mac, int newState) {
    }
}
