/*
 * Routes boxing-device events to two listener sets: count and realtime punch data go to
 * DataListener, history lists to HistoryListener. Sync replies follow the same handshake as the
 * bike computer: on the device's last sync time, uploading is switched on and the current time is
 * pushed. getInstance builds the one instance on first use, with its manager from
 * DeviceFactory; listeners join through addDataListener and addHistoryListener.
 */
package boxing;

import android.util.Log;

import fit.ble.sdk.AppContext;
import boxing.listener.DataListener;
import boxing.listener.HistoryListener;
import app.boxing.fist.FistInfoBase;
import app.boxing.fist.RealTimeFistInfo;
import device.factory.DeviceFactory;
import app.ble.state.BleCallbackHub;
import device.model.BleScanRecord;
import app.device.model.DeviceState.SyncState;
import app.device.model.DeviceState.UploadCtrlSwitch;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class BoxingDataManager extends BleCallbackHub {
    private final static String TAG4 = "a";
    private Set<DataListener> dataListeners = new HashSet<>();
    private Set<HistoryListener> historyListeners = new HashSet<>();

    public BoxingDataManager() {
        super( DeviceFactory.create(BleScanRecord.Boxing));
    }

    private void handleCountData(String address, int cmdid, int key, Object object) {
        // Count data is command -1 key 1 and needs an Integer payload; anything else is dropped.
        if (key == 1) {
            if (object instanceof Integer) {
                notifyCount(address, (int) object);
            }
        }
    }


    private void handleSyncReply(String address,int cmdid, int key, Object object) {
        switch (key) {
            case 1:
                PacketLogger.info(TAG4, LogTags.replyTag,"手环上传支持类型=="+object.toString());
                break;

            case 2:
                // Throws ClassCastException unless the payload is a Long.
                long lastUtc = (long) object;
                PacketLogger.info(TAG4, LogTags.replyTag,"手环上传上次同步UTC ==" + lastUtc);
                PacketLogger.error(TAG4, LogTags.sendTag,"可以往设备下发数据，上次同步UTC==" + lastUtc);
                boolean changed = SyncState.lastSyncUtc != lastUtc;
                sendSyncFlag(1);
                syncUtcTime();
                // Compared against the value held before syncUtcTime overwrote SyncState.lastSyncUtc.
                onNotifyStateChanged(getMacAddress(), changed);
                break;
        }
    }

    private void handleHistoryData(String address,int cmdid, int key, Object object) {
        switch (key) {
            case 255:
                Log.i(TAG4, "onParseRecieveNrtDataHandle 解析好的历史数据:"+object);
                // Non-list payloads end handling without notifying anyone; list elements are not
                // checked, so the cast to List<FistInfoBase> is unchecked.
                if (!(object instanceof List)) {
                    return;
                }
                // History listeners get a count of 9 before the list itself.
                notifyHistoryCount(address, 9);
                notifyHistoryList(address, (List<FistInfoBase>) object);
                break;
        }
    }

    private void sendSyncFlag(int flag) {
        UploadCtrlSwitch uploadCtrlSwitch = new UploadCtrlSwitch();
        uploadCtrlSwitch.rtDataSetting = flag;
        // Sent as command 1 key 4; flag 1 is what handleSyncReply passes.
        sendMessage(1, 4, uploadCtrlSwitch);
    }


    private static BoxingDataManager instance;

    public static synchronized BoxingDataManager getInstance() {
        if (instance == null) instance = new BoxingDataManager();
        return instance;
    }

    public synchronized boolean addDataListener(DataListener listener) {
        return listener != null && dataListeners.add(listener);
    }

    public synchronized boolean addHistoryListener(HistoryListener listener) {
        return listener != null && historyListeners.add(listener);
    }


    private void handleRealtimeData(String address,int cmdid, int key, Object object) {
        switch (key) {
            case 3:
                // Only key 3 with a RealTimeFistInfo payload becomes a punch callback.
                if (object instanceof RealTimeFistInfo) {
                    Log.i(TAG4, "onParseReceiveRtDataHandle mac:"+address+" cmdid:"+cmdid+" key:"+key+" 拳击数据:"+object);
                    notifyPunch(address, (RealTimeFistInfo) object);
                }
                break;
        }
    }


    public void syncUtcTime() {
        // 获取当前时区
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // 获取当前时间的时区偏移量，以秒为单位
        int offset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
        // Epoch seconds plus the zone and daylight offsets: at 1,000,000 s in a +1 h zone without
        // daylight saving, utc is 1,000,000 + 3,600 = 1,003,600.
        long utc = cal.getTimeInMillis() / 1000 + offset;
        SyncState.lastSyncUtc = utc;
        // 保存上次同步时间
        Prefs prefs = Prefs.getInstance(AppContext.getContext());
        // Persisted before the send so the saved value equals the one sent with command 1 key 8.
        prefs.saveLong("lastSyncUtc", SyncState.lastSyncUtc);
        sendMessage(1, 8, utc);
    }


    protected synchronized void notifyCount(String address, int count) {
        for (DataListener l : dataListeners) {
            if (l == null) {
                continue;
            }
            l.onStatus(address, count);
        }
    }


    protected synchronized void notifyPunch(String address, RealTimeFistInfo fistInfo) {
        for (DataListener l : dataListeners) {
            if (l == null) {
                continue;
            }
            l.onRealTimeInfo(address, fistInfo);
        }
    }


    protected synchronized void notifyHistoryCount(String address, int count) {
        for (HistoryListener l : historyListeners) {
            // History listeners are called without a null check, unlike the data-listener loops.
            l.onStatus(address, count);
        }

    }

    @Override
    public void onEvent(String address, int cmdid, int key, Object data) {
        switch (cmdid) {
            case 3:
                handleSyncReply(address, cmdid, key, data);
                break;

            case 1:
                handleRealtimeData(address,cmdid, key, data);
                break;

            case 4:
                handleHistoryData(address, cmdid, key, data);
                break;

            case -1:
                handleCountData(address, cmdid, key, data);
                break;
        }
    }

    @Override
    public void onDeviceStatusChanged(String mac, int statusCode) {

    }

    @Override
    public void onDeviceDisconnected(String mac) {

    }

    @Override
    public void onFileBytes(byte[] data, UUID uuid, String address) {

    }

    protected synchronized void notifyHistoryList(String address, List<FistInfoBase> list) {
        for (HistoryListener l : historyListeners) {
            l.onHistory(address, list);
        }
    }

}
