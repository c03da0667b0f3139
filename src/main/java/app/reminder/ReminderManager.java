/*
 * Transport layer for a wearable that holds back outgoing commands until the device has reported
 * its capabilities. Incoming bytes go to a SessionController, except heart-rate measurement
 * notifications, which are decoded here. onEvent handles the version reply (event 5, sub 1) by
 * sending a capability query and a last-sync query. It handles the capability reply (event 3, sub
 * 1) by storing the feature table and marking the link ready, after which dispatch forwards only
 * supported commands. start() must run first, since it creates the controller.
 */
package app.reminder;

import android.util.Log;

import app.device.model.DeviceSupportEntity;
import app.device.model.RtHeartRate;
import app.hub.decode.SessionController;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import device.base.TransportLayer;

import java.util.UUID;

public class ReminderManager extends TransportLayer {

    private static final String TAG = ReminderManager.class.getSimpleName();

    private SessionController protocol;
    /**
     * Null until the capability reply arrives; while it is null, isCommandSupported lets every
     * command through.
     */
    private DeviceSupportEntity capability = null;
    // 标记设备连接状态是否稳定（是否完成初始化）
    private boolean connected = false;
    // 标记是否需要启动时同步数据
    private boolean syncOnStart = true;

    // 处理能力查询返回结果
    private void handleCapabilityResult(int opcode, int subOpcode, Object data) {
        // Only sub-opcode 1 carries the DeviceSupportEntity; setting connected here is what lifts
        // the default block in isCommandBlocked.
        if (subOpcode == 0x01) {
            // 设备支持的功能
            capability = (DeviceSupportEntity) data;

            // 标记连接稳定
            connected = true;
        }
    }

    // 处理版本号响应
    private void handleVersion(int subOpcode, Object data) {
        if (subOpcode == 0x01) {
            // The payload is an int. When syncOnStart is set, both queries go out; they pass even
            // though connected is still false.
            int version = (int) data;
            PacketLogger.warn(TAG, LogTags.dataExchangeLog,
                    "设备上传传输层版本号==" + version);
            if (syncOnStart) {
                syncDeviceInfo();
            }
        }
    }

    // 检查指定提醒类型是否被设备支持
    private boolean isRemindTypeSupported(int type) {
        // A support value of 0 means unsupported and anything else supported. Example: dispatch(1,
        // 6) with a sedentary support of 0 logs and returns false, so the command is dropped.
        switch (type) {
            case 2: // 闹钟提醒
                int alarmSupport = capability.getRemindSupport().getAlarmRemind();
                if (alarmSupport == 0) {
                    Log.e(TAG, "设备不支持闹钟提醒，设置无效");
                }
                return alarmSupport != 0;

            case 3: // 喝水和久坐
                // 检查喝水和久坐的组合支持
                int waterSupport = capability.getRemindSupport().getDrinkWater();
                int sitSupport = capability.getRemindSupport().getLongSeat();
                // Type 3 covers drink and sedentary together, so it fails only when both are 0.
                // Similarly, category 1 below fails only when phone and incoming-call support are
                // both 0.
                if (waterSupport == 0 && sitSupport == 0) {
                    Log.e(TAG, "设备不支持喝水提醒和久坐，设置无效");
                    return false;
                }
                return true;

            case 5: // 闹钟信息展示
                int reminderSupport = capability.getRemindSupport().getAlarmShow();
                if (reminderSupport == 0) {
                    Log.e(TAG, "设备不支持闹钟信息展示，设置无效");
                }
                return reminderSupport != 0;

            case 6: // 久坐
                int stSupport = capability.getRemindSupport().getLongSeat();
                if (stSupport == 0) {
                    Log.e(TAG, "设备不支持久坐提醒，设置无效");
                }
                return stSupport != 0;

            case 7: // 喝水
                int wdSupport = capability.getRemindSupport().getDrinkWater();
                if (wdSupport == 0) {
                    Log.e(TAG, "设备不支持喝水提醒，设置无效");
                }
                return wdSupport != 0;

            default:
                // 其他类型默认支持
                return true;
        }
    }

    // 检查指定属性类型是否被设备支持
    private boolean isReminderSupported(int category) {
        switch (category) {
            case 2: // Android消息显示
                int msgSupport = capability.getRemindSupport().getMessageShow();
                if (msgSupport == 0) {
                    Log.e(TAG, "设备不支持Android消息显示，下发无效");
                }
                return msgSupport != 0;

            case 1: // 电话或来电提醒
                int eventSupport = capability.getRemindSupport().getTelephone();
                int phoneSupport = capability.getRemindSupport().getCallMsgShow();
                if (eventSupport == 0 && phoneSupport == 0) {
                    Log.e(TAG, "设备不支持电话或来电提醒，下发无效");
                    return false;
                }
                return true;

            default:
                // 其他类型默认支持
                return true;
        }
    }

    // 检查指令是否被设备支持
    private boolean isCommandSupported(int cmd, int param) {
        // 特殊情况：功能支持信息本身未获取时不检查
        if (capability == null) {
            return true;
        }

        // Command 1 treats its param as a reminder type and command 2 as a notification category;
        // any other command counts as supported.
        switch (cmd) {
            case 1: // 提醒功能
                return isRemindTypeSupported(param);

            case 2: // 消息和来电提醒
                return isReminderSupported(param);

            default:
                // 其他指令默认支持
                return true;
        }
    }

    // 检查指令是否需要拦截
    private boolean isCommandBlocked(int cmd, int param) {
        // 设备通信未链接稳定前默认拦截
        boolean shouldBlock = !connected;

        // Starts from !connected and only ever clears the block, so after the capability reply
        // nothing is blocked here. Before it, only command 1 with 0x11 or 0x12, command 3 with 1
        // or 2, and all of command 5 get through; for example, dispatch(1, 2) is dropped while
        // dispatch(3, 1) passes.
        switch (cmd) {
            case 1:
                // 0x11、0x12 不拦截
                if (param == 0x12 || param == 0x11) {
                    shouldBlock = false;
                }
                break;

            case 3: // 查询指令
                // 查询设备支持类型和上次同步时间不拦截
                if (param == 0x02 || param == 0x01) {
                    shouldBlock = false;
                }
                break;

            case 5:
                // 不拦截
                shouldBlock = false;
                break;
        }

        return shouldBlock;
    }

    // 同步设备信息
    private void syncDeviceInfo() {
        // Both queries go through dispatch, so they pass the same gate as any other command.
        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取设备支持类型");
        queryDeviceSupport();

        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取上次同步是时间");
        PacketLogger.info(TAG, LogTags.sendTag, "APP获取上次同步是时间");
        queryLastSync();
    }

    // 处理通知消息
    private void handleNotify(String mac, byte[] raw) {
        if (raw == null) {
            return;
        }

        // Byte 1 follows the flags byte of a heart rate measurement and is taken as the value. It
        // is reported with the MAC and the current time as event type 1, category -1.
        int heartRate = ByteUtils.bytesToInt(raw[1]);

        RtHeartRate event = new RtHeartRate(mac, heartRate, TimeUtil.nowMillis());
        stateListener.onEvent(mac, 1, -1, event);
    }

    // 检查指令能否下发，返回 true 表示拦截
    private boolean shouldDropCommand(int cmd, int param) {
        // The readiness check runs before the support check.
        PacketLogger.error(TAG, LogTags.appToDevPrefix,
                LogTags.resultTag + "      cmdid==" + cmd + "  Key==" + param);

        // 检查设备通信是否初始化完成
        if (isCommandBlocked(cmd, param)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备通信未准备就绪，无法下发数据");
            return true; // 拦截执行
        }

        // 检查设备是否支持该指令
        if (!isCommandSupported(cmd, param)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备不支持");
            return true; // 拦截执行
        }

        // 允许执行
        return false;
    }

    @Override
    public void onCharacteristic(byte[] data, UUID characUuid, String deviceMac) {
        String heartRateUuid = "00002a37-0000-1000-8000-00805f9b34fb";
        // Characteristic 2A37 (heart rate measurement) is handled locally; all other traffic goes
        // to the controller, which exists only after start().
        if (heartRateUuid.equalsIgnoreCase(characUuid.toString())) {
            handleNotify(deviceMac, data);
        } else {
            protocol.onCharacteristic(data, characUuid, deviceMac);
        }
    }

    @Override
    public void onEvent(String deviceMac, int eventType, int eventCategory, Object extra) {
        // The superclass handler runs first; only event types 3 and 5 are acted on here.
        super.onEvent(deviceMac, eventType, eventCategory, extra);

        switch (eventType) {
            case 0x03: // 功能支持信息查询
                handleCapabilityResult(eventType, eventCategory, extra);
                break;

            case 0x05: // 版本查询
                handleVersion(eventCategory, extra);
                break;
        }
    }

    @Override
    public void start() {
        protocol = new SessionController(this, this);
        protocol.setConnection(connection);
        protocol.start();
        PacketLogger.info(TAG, LogTags.frameTag, "手环创建协议对象");
    }

    @Override
    public void dispatch(int eventType, int eventCategory, Object extra) {
        // 在内部完成所有检查
        if (shouldDropCommand(eventType, eventCategory)) {
            return; // 不允许执行
        }

        // 执行命令
        protocol.dispatch(eventType, eventCategory, extra);

        // After command (1, 0x11) is forwarded, syncOnStart is set and both queries go out again.
        if (eventType == 0x01 && eventCategory == 0x11) {
            PacketLogger.info(TAG, LogTags.sendTag, "APP获取设备支持类型");
            syncOnStart = true;
            syncDeviceInfo();
        }
    }

    // 查询设备支持功能
    public void queryDeviceSupport() {
        dispatch(0x03, 0x01, null);
    }

    // 查询上次同步时间
    public void queryLastSync() {
        dispatch(0x03, 0x02, null);
    }
}
