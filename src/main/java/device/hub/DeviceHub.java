/*
 * Turns BLE events from the shared core into listener callbacks and sends setup commands back to
 * the hub, with one instance serving the whole app. onEvent sorts each event by cmdid: cmdid -1
 * and 8 are wrapped in Messages and handed to the main-looper handler, which routes them by key to
 * the notify methods, while cmdid 3, 4 and 5 are handled at once on the calling thread. When the
 * device reports its last sync time, the hub sends work mode 1, then syncs the clock, then reports
 * whether the two times differ. Both outgoing commands first require the ID_FD00_FD19 channel to
 * be connected.
 */
package device.hub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import fit.ble.sdk.AppContext;
import device.factory.BleManagerCore;
import device.factory.DeviceFactory;
import device.model.BleScanRecord;
import app.device.model.DeviceState;
import app.device.model.NrtDataTypeModel;
import app.hub.wifi.info.GetOrSetWifiSocketInfo;
import app.hub.wifi.info.HubIpInfo;
import app.hub.wifi.info.InternalOrExternalNetMode;
import app.hub.wifi.info.LoginStatus;
import app.hub.wifi.info.ScannedWifiInfo;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.wifi.info.WifiStatus;
import app.hub.wifi.info.WifiWorkingMode;
import app.ble.state.BleCallbackHub;
import device.hub.listener.DeviceListener;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * 设备拓展服务 设备入口
 */

public class DeviceHub extends BleCallbackHub {

    /**
     * Created by getInstance on first use and reused afterwards; the constructor is private, so no
     * other code path makes one.
     */
    private static DeviceHub instance;
    /**
     * Receivers of every notify call; HashSet iteration order is unspecified, and the notify loops
     * skip null entries.
     */
    private Set<DeviceListener> listeners = new HashSet<>();//传送BLE各种数据的监听
    private final static String TAG5 = "a";//TAG
    /**
     * Bound to the main looper, so every listener callback reached through it runs on the main
     * thread, whatever thread called onEvent. Only what values -1 and 8 are handled; others are
     * ignored.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case -1:
                    // Only cmdid -1 messages carry a Bundle, set in onEvent to hold the mac; a
                    // message without one is dropped.
                    Bundle t_bundle = msg.getData();
                    if (null != t_bundle) {
                        String mac = t_bundle.getString("mac");
                        dispatchUniversalData(mac, msg.what, msg.arg1, msg.obj);
                    }
                    break;
                case 8:
                    // cmdid 8 messages carry no mac, so dispatchDeviceEvent gets only the key and
                    // the payload.
                    dispatchDeviceEvent(msg.what, msg.arg1, msg.obj);
                    break;
            }
        }
    };

    private DeviceHub(BleManagerCore core) {
        super(core);
        setAutoConnect(false);
    }

    /**
     * The first call builds the core from DeviceFactory with BleScanRecord.HubConfig and wraps it;
     * later calls return that same object.
     */
    public static DeviceHub getInstance() {
        if (null == instance) {
            BleManagerCore config = DeviceFactory.create(BleScanRecord.HubConfig);
            instance = new DeviceHub(config);
        }
        return instance;
    }

    public synchronized boolean addListener(DeviceListener listener) {
        return listener != null && listeners.add(listener);
    }

    /**
     * True only while the ID_FD00_FD19 channel is connected; sendWorkMode and syncTime send
     * nothing without it.
     */
    public boolean isHubChannelOpen() {
        return isConnected("ID_FD00_FD19");
    }

    @Override
    public void onEvent(String mac, int cmdid, int key, Object object) {
        switch (cmdid) {
            case -1:
                Bundle bundle = new Bundle();
                bundle.putString("mac", mac);
                Message message = handler.obtainMessage();
                message.what = cmdid;
                message.arg1 = key;
                message.obj = object;
                message.setData(bundle);
                handler.sendMessage(message);
                break;
            // 转到主线程分发
            case 8:
                Message message3 = handler.obtainMessage();
                message3.what = cmdid;
                message3.arg1 = key;
                message3.obj = object;
                handler.sendMessage(message3);
                break;
            case 3:
                handleOtherData(cmdid, key, object);
                break;
            // 历史数据
            case 4:
                handleHistoryData(cmdid, key, object);
                break;
            case 1:
                handleDeviceStatus(cmdid, key, object);
                break;

            case 5:
                // The Integer value itself is never read; any Integer payload just triggers a
                // fresh syncTime.
                if (object instanceof Integer) {
                    syncTime();
                }
                break;
        }
    }

    private void handleDeviceStatus(int cmdid, int key, Object object) {

    }

    @Override
    public void onDeviceStatusChanged(String deviceId, int status) {

    }

    @Override
    public void onDeviceDisconnected(String deviceId) {

    }

    @Override
    public void onFileBytes(byte[] buf, UUID service, String mac) {

    }

    /**
     * 处理设备上传的支持类型和上次同步UTC
     */
    private void handleOtherData(int cmdid, int key, Object object) {
        // Key 1 calls toString on the payload, so it must be non-null; key 2 casts it with (long),
        // so it must be a Long or a ClassCastException is thrown.
        switch (key) {
            case 1:
                PacketLogger.info(TAG5, LogTags.replyTag, "设备上传支持类型==" + object.toString());
                break;
            case 2:
                PacketLogger.info(TAG5, LogTags.replyTag, "设备上传上次同步UTC ==" + (long) object);
                //可以下发数据
                PacketLogger.error(TAG5, LogTags.sendTag, "可以往设备下发数据，，，上次同步UTC==" + (long) object);
                // Compared before syncTime overwrites lastSyncUtc, so the device's value is
                // checked against the UTC stored before this reply.
                boolean changed = (long) object != DeviceState.SyncState.lastSyncUtc;
                sendWorkMode(1);
                syncTime();//开启同步时间
                this.onNotifyStateChanged(getMacAddress(), changed);
                break;
        }
    }

    private void handleHistoryData(int cmdid, int key, Object object) {
        // Only key 255 with an NrtDataTypeModel payload is handled, and the record is only logged,
        // not passed to listeners.
        if (key == 255) {
            if (!(object instanceof NrtDataTypeModel)) {
                return;
            }
            NrtDataTypeModel nrt_t = (NrtDataTypeModel) object;
            PacketLogger.info(TAG5, LogTags.replyTag, "解析好的历史数据  " + nrt_t.toString());
        }
    }

    /**
     * 设置工作模式
     */
    private boolean sendWorkMode(int mode) {
        // Returns false without sending when the channel is down; true says only that
        // sendMessage(1, 4, ...) was called.
        if (!isHubChannelOpen()) {
            return false;
        }
        DeviceState.UploadCtrlSwitch modeControl = new DeviceState.UploadCtrlSwitch();
        modeControl.rtDataSetting = mode;
        sendMessage(1, 4, modeControl);
        return true;
    }

    /**
     * 发送数据(设置时间同步)
     */
    public boolean syncTime() {
        if (!isHubChannelOpen()) {
            return false;
        }
        // Adds the zone and daylight offsets to epoch seconds: a UTC+8 zone without daylight
        // saving gives 28800 s, and epoch 1000000000 becomes 1000028800.
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        int utcOffset = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;// 时区偏移
        long utc = cal.getTimeInMillis() / 1000;// UTC
        utc = utc + utcOffset;
        // Stored in the shared DeviceState field and saved through Prefs before sending, so
        // handleOtherData's comparison sees this value.
        DeviceState.SyncState.lastSyncUtc = utc;
        Prefs.getInstance(AppContext.getContext()).saveLong("lastSyncUtc", DeviceState.SyncState.lastSyncUtc);
        sendMessage(1, 8, utc);// 同步时间
        return true;
    }

    /**
     * 根据key分发通用数据
     *
     * @param mac
     * @param cmdid      cmd_id
     * @param key        key
     * @param objectList
     */
    private void dispatchUniversalData(String mac, int cmdid, int key, Object objectList) {
        Log.i(TAG5, "onParseReceiveUniversalDataHandle mac" + mac + " cmdid:" + cmdid + " key" + key + " object:" + objectList);

        // String.valueOf turns a null payload into the text "null", so keys 2 to 4 still notify
        // listeners; key 1 ignores anything but an Integer.
        String data = String.valueOf(objectList);
        switch (key) {
            case 1:
                if (objectList instanceof Integer) {
                    int subType = (int) objectList;
                    notifyInt(subType);
                }
                break;
            case 2:
                notifyTextReceived(data);
                break;
            case 3:
                notifyStatusText(data);
                break;
            case 4:
                notifyStringReceived(data);
                break;
        }


    }


    private void dispatchDeviceEvent(int cmdid, int key, Object object) {
        // Each key expects one payload type and ignores a mismatch. For key 2, a String payload
        // means connected, with that string passed on as the mac; an Integer means disconnected,
        // with a null mac.
        switch (key) {
            case 2:
                if (object instanceof String) {
                    notifyStateChanged(true, (String) object);
                    break;
                }
                if (object instanceof Integer) {
                    notifyStateChanged(false, null);
                }
                break;
            case 1:
                if (object instanceof LoginStatus) {
                    notifyRecordReceived((LoginStatus) object);
                }
                break;
            case 10:
                if (object instanceof WifiStatus) {
                    notifyInfoReceived((WifiStatus) object);
                }
                break;
            case 8:
                if (object instanceof HubIpInfo) {
                    notifySettingReceived((HubIpInfo) object);
                }
                break;
            case 7:
                if (object instanceof byte[]) {
                    notifyRawBytes((byte[]) object);
                }
                break;
            case 6:
                if (object instanceof InternalOrExternalNetMode) {
                    InternalOrExternalNetMode model = (InternalOrExternalNetMode) object;
                    notifyPacketH(model);
                }
                break;
            case 9:
                if (object instanceof List) {
                    notifyListReceived((List<ScannedWifiInfo>) object);
                }
                break;
            case 5:
                if (object instanceof GetOrSetWifiSocketInfo) {
                    notifyDeviceInfo((GetOrSetWifiSocketInfo) object);
                }
                break;
            case 4:
                if (object instanceof WifiStaInfo) {
                    notifyBatchReceived((WifiStaInfo) object);
                }
                break;
            case 3:
                if (object instanceof WifiWorkingMode) {
                    notifyPacketReceived((WifiWorkingMode) object);
                }
                break;
        }
    }


    private synchronized void notifyRawBytes(byte[] object) {
        for (DeviceListener listener : listeners) {
        }
    }

    private synchronized void notifyPacketH(InternalOrExternalNetMode model) {
        for (DeviceListener listener : listeners) {
        }
    }

    /**
     * Every notify method below follows this pattern: loop over listeners, skip nulls, call one
     * callback.
     */
    private synchronized void notifyStateChanged(boolean isConnect, String macAddress) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onStateChanged(isConnect, macAddress);
            }
        }
    }

    private synchronized void notifyRecordReceived(LoginStatus record) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onRecordReceived(record);
            }
        }
    }

    private synchronized void notifyStringReceived(String text) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onStringReceived(text);
            }
        }
    }

    private synchronized void notifyTextReceived(String text) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onTextReceived(text);
            }
        }
    }

    private synchronized void notifyInfoReceived(WifiStatus info) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onInfoReceived(info);
            }
        }
    }

    private synchronized void notifyStatusText(String text) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onStatusText(text);
            }
        }
    }

    private synchronized void notifyListReceived(List<ScannedWifiInfo> list) {
        if (list == null) {
            return;
        }
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onListReceived(list);
            }
        }
    }

    private synchronized void notifyDeviceInfo(GetOrSetWifiSocketInfo info) {
        if (info == null) {
            return;
        }
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                // Splits the payload into the isSocketAOrSocketB flag and the WifiSocketInfo,
                // which become onDeviceInfo's two arguments.
                listener.onDeviceInfo(info.isSocketAOrSocketB(), info.getWifiSocketInfo());
            }
        }
    }

    private synchronized void notifySettingReceived(HubIpInfo info) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onSettingReceived(info);
            }
        }
    }

    private synchronized void notifyBatchReceived(WifiStaInfo batch) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onBatchReceived(batch);
            }
        }
    }

    private synchronized void notifyPacketReceived(WifiWorkingMode packet) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onPacketReceived(packet);
            }
        }
    }

    private synchronized void notifyInt(int workMode) {
        for (DeviceListener listener : listeners) {
            if (listener != null) {
                listener.onIntReceived(workMode);
            }
        }
    }

}
