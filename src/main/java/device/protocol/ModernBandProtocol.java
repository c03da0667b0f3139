/*
 * Front end for a band that may use the newer session protocol or the legacy one. Data on the 2a37
 * characteristic is decoded here as heart rate. All other data, and every outgoing dispatch, goes
 * to SessionController when isConnected() is true and to LegacyBandProtocol otherwise. On the
 * newer path, commands are held back until a capability report arrives through onEvent and are
 * then checked against it. start must be called before any data or command.
 */
package device.protocol;

import android.util.Log;

import device.base.TransportLayer;
import app.device.model.DeviceSupportEntity;
import app.device.model.RtHeartRate;
import app.hub.decode.SessionController;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;

import java.util.UUID;

public class ModernBandProtocol extends TransportLayer {

    private static final String TAG = "b";
    private SessionController modernProtocol;
    private LegacyBandProtocol legacyProtocol;
    /**
     * Stays null until an event of type 3 with key 1 arrives; while it is null, isCommandSupported
     * lets every command through.
     */
    private DeviceSupportEntity capability = null;
    private boolean capabilityReady = false;
    /**
     * It is only ever set true in this class, so every version event calls syncDeviceInfo.
     */
    private boolean versionSyncPending = true;


    public void requestCapability() {
        // Keys 1 and 2 of type 3 are exempt in isNotReady, so this request and the next can go out
        // before any capability is known.
        dispatch(3, 1, null);
    }

    public void requestLastSyncTime() {
        dispatch(3, 2, null);
    }

    private void storeCapability(int type, int key, Object value) {
        if (key == 1) {
            capability = (DeviceSupportEntity) value;
            capabilityReady = true;
        }
    }

    private void handleVersion(int key, Object value) {
        if (key == 1) {
            // When key is 1, value must be a boxed Integer holding the version.
            int ver = (int) value;
            PacketLogger.warn(TAG, LogTags.dataExchangeLog, "设备上传传输层版本号==" + ver);
            if (versionSyncPending) {
                syncDeviceInfo();
            }
        }
    }

    private boolean supportsNotify(int key) {
        boolean on = true;
        switch (key) {
            case 1:
                int phoneSup = capability.getRemindSupport().getTelephone();
                int call = capability.getRemindSupport().getCallMsgShow();
                // Key 1 is refused only when phone and call support are both 0; either one alone
                // keeps it enabled.
                if (phoneSup == 0 && call == 0) {
                    on = false;
                    Log.e(TAG, "设备不支持电话或来电提醒，下发无效");
                }
                break;
            case 2: {
                int msg = capability.getRemindSupport().getMessageShow();
                on = (msg != 0);
                if (!on) Log.e(TAG, "设备不支持Android消息显示，下发无效");
            }
            break;
        }

        return on;
    }

    private boolean isCommandSupported(int type, int key) {
        if (capability == null) return true;
        switch (type) {
            case 1:
                return supportsReminder(key);
            case 2:
                return supportsNotify(key);
            default:
                return true;
        }

    }

    private boolean isNotReady(int type, int key) {
        // Before the capability report, only type 1 keys 17 and 18, type 3 keys 1 and 2, and every
        // type 5 command may be sent. For example, dispatch(1, 2, x) is rejected but dispatch(1,
        // 17, x) goes out. Once capabilityReady is true, this returns false for every command.
        boolean stopped = !capabilityReady;
        switch (type) {
            case 1:
                return key == 17 || key == 18 ? false : stopped;
            case 3:
                return key == 1 || key == 2 ? false : stopped;
            case 5:
                return false;
            default:
                return stopped;
        }

    }

    private boolean supportsReminder(int key) {
        boolean on = true;
        switch (key) {
            case 2:
                int alarm = capability.getRemindSupport().getAlarmRemind();
                on = (alarm != 0);
                if (!on) Log.e(TAG, "设备不支持闹钟提醒，设置无效");
                break;
            case 3:
                int drink = capability.getRemindSupport().getDrinkWater();
                int sit = capability.getRemindSupport().getLongSeat();
                // Key 3 is refused only when drink and sit are both unsupported; keys not listed
                // here are always allowed.
                if (drink == 0 && sit == 0) {
                    on = false;
                    Log.e(TAG, "设备不支持喝水提醒和久坐，设置无效");
                }
                break;
            case 6: {
                int v = capability.getRemindSupport().getLongSeat();
                on = (v != 0);
                if (!on) Log.e(TAG, "设备不支持久坐提醒，设置无效");
            }
            break;
            case 7: {
                int v = capability.getRemindSupport().getDrinkWater();
                on = (v != 0);
                if (!on) Log.e(TAG, "设备不支持喝水提醒，设置无效");
            }
            break;
            case 5: {
                int v = capability.getRemindSupport().getAlarmShow();
                on = (v != 0);
                if (!on) Log.e(TAG, "设备不支持闹钟信息展示，设置无效");
            }
            break;
        }
        return on;
    }

    private boolean rejectUnsupported(int type, int key) {
        PacketLogger.error(TAG, LogTags.appToDevPrefix, LogTags.commandPrefix + "      cmdid==" + type + "  Key==" + key);
        // Readiness is checked first, so before the capability report a command is logged as not
        // ready rather than unsupported.
        if (isNotReady(type, key)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备通信未准备就绪，无法下发数据");
            return true;
        }
        if (!isCommandSupported(type, key)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备不支持");
            return true;
        }
        return false;
    }

    private void syncDeviceInfo() {
        // 获取设备支持类型
        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取设备支持类型");
        // Both requests are exempt from the readiness gate, so this can run before any capability
        // is stored.
        requestCapability();
         // 获取上次同步是时间
        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取上次同步是时间");
        PacketLogger.info(TAG, LogTags.sendTag, "APP获取上次同步是时间");
        requestLastSyncTime();
    }


    @Override
    public void onCharacteristic(byte[] val, UUID uuid, String mac) {
        // The 2a37 characteristic is handled here on both paths, before the connection check.
        if ("00002a37-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid.toString())) {
            handleHeartRate(mac, val);
        } else {
            if (isConnected()) {
                modernProtocol.onCharacteristic(val, uuid, mac);
            } else {
                legacyProtocol.onCharacteristic(val, uuid, mac);
            }

        }

    }

    @Override
    public void onEvent(String mac, int type, int key, Object value) {
        // The base handler runs first; only after it are capability and version events stored or
        // acted on.
        super.onEvent(mac, type, key, value);
        switch (type) {
            case 3:
                storeCapability(type, key, value);
                break;
            case 5:
                handleVersion(key, value);
                break;
        }
    }

    private void handleHeartRate(String mac, byte[] val) {
        if (val == null) return;
        // Reads only the second byte, so val needs at least two bytes; the result goes out as
        // event 1 with key -1, stamped with the current time.
        int heart = ByteUtils.bytesToInt(val[1]);
        RtHeartRate heartData = new RtHeartRate(mac, heart, TimeUtil.nowMillis());
        stateListener.onEvent(mac, 1, -1, heartData);
    }

    @Override
    public void start() {
        // Both sub-protocols get this object as callback and transport and the same connection, so
        // either one can take over depending on isConnected().
        modernProtocol = new SessionController(this, this);
        modernProtocol.setConnection(connection);
        modernProtocol.start();
        PacketLogger.info(TAG, LogTags.resultTag, "手环创建协议对象");
        legacyProtocol = new LegacyBandProtocol(this, this);
        legacyProtocol.setConnection(connection);
        legacyProtocol.start();
    }

    @Override
    public void dispatch(int type, int subtype, Object value) {
        if (isConnected()) {
            if (rejectUnsupported(type, subtype)) return;
            modernProtocol.dispatch(type, subtype, value);
            if (type == 1 && subtype == 17) {
                PacketLogger.info(TAG, LogTags.sendTag, "APP" + "获取设备支持类型");
                // After a type 1/17 command, the capability and the last sync time are requested
                // again.
                versionSyncPending = true;
                syncDeviceInfo();
            }
        } else {
            legacyProtocol.dispatch(type, subtype, value);
        }

    }

}
