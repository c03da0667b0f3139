/*
 * Sits between the BLE link and the boxing business layer. Raw characteristic bytes go to a
 * SessionController created in start. onEvent turns real-time punches (command 1) and history
 * batches (command 4) into parsed objects, records readiness from command 3, reacts to the version
 * report of command 5, then hands everything to the parent. Outgoing commands pass through
 * dispatch, which drops them until the device is ready, except for the queries that establish
 * readiness. The history list is shared state: it is filled across packets, returned on the end
 * marker and emptied in processPayload.
 */
package device.punch;

import android.util.Log;

import device.base.TransportLayer;
import app.device.model.DeviceSupportEntity;
import app.device.model.NrtDataTypeModel;
import app.hub.decode.SessionController;
import app.boxing.fist.FistInfoBase;
import app.boxing.fist.FistType;
import app.boxing.fist.RealTimeFistInfo;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * PunchDataParser — 拳击设备的数据解析与指令分发
 *
 * 解析设备上传的实时与历史拳击数据，并在下发指令前检查设备是否就绪、是否支持该指令。
 */
public class PunchDataParser extends TransportLayer {
    private static final String TAG = "a";

    // ============================================================
    //  私有字段
    // ============================================================

    private DeviceSupportEntity deviceStatus = null;

    /**
     * Null until start runs; onCharacteristic and dispatch both use it, so start must come first.
     */
    private SessionController protocol;

    /**
     * Set only by a command 3 / key 1 reply and never reset here; while false, isNotReady blocks
     * every command except the readiness queries.
     */
    private boolean ready = false;

    /**
     * When true, a version report triggers queryDeviceInfo; the shown code only ever assigns true.
     */
    private boolean autoSync = true;

    /**
     * Used only to format history timestamps for logging, in the default locale.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Accumulates parsed history punches across several packets; the same instance is returned to
     * callers and cleared in processPayload.
     */
    private List<FistInfoBase> history;

    public PunchDataParser() {
        super();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        this.history = new ArrayList<>();
    }

    /**
     * 实时数据接收处理由此处进入
     *
     * @param address mac地址
     * @param cmdID   一级命令码
     * @param valueID 二级命令码
     * @param obj     解析后的数据内容
     * @return 解析出的实时拳击数据，无法解析时为 null
     */
    private Object parseRealTime(String address, int cmdID, int valueID, Object obj) {
        // Only sub-code 3 carries a punch. Two leading values hold the punch number, followed by a
        // 13-value record or a 19-value record with time, giving 15 or 21 values. Any other shape
        // yields null.
        if (valueID == 3 && obj instanceof int[]) {
            int[] ints = (int[]) obj;
            if (ints.length == 15 || ints.length == 21) { // 13 = data + 2byte para
                RealTimeFistInfo realTimeFistInfo = parseFistInfo(ints, 2, ints.length - 2);
                if (realTimeFistInfo != null) {
                    realTimeFistInfo.setFistNum(ByteUtils.intsToInt(ints[0], ints[1]));
                    PacketLogger.info(TAG, LogTags.replyTag, "onParseReceiveRtDataHandle" + " mac:" + address + " " + "实时拳击数据" + "\n" + "data:" + Arrays.toString(ints) + "\n" + "realTimeFistInfo:" + realTimeFistInfo);
                    return realTimeFistInfo;
                }
            }
        }
        return null;
    }

    /**
     * 接收设备业务回复
     *
     * @param cmdId  一级命令码
     * @param key    二级命令码
     * @param object 业务详细返回信息
     */
    private void onReady(int cmdId, int key, Object object) {
        // Key 1 marks the link ready even when the payload is not a DeviceSupportEntity; only a
        // DeviceSupportEntity is kept, and once one is kept isSupported starts checking per
        // command.
        if (key == 1) {
            if (object instanceof DeviceSupportEntity) {
                deviceStatus = (DeviceSupportEntity) object;
            }
            ready = true;
        }
    }

    /**
     * 获取APP，设备之间的通信传输版本号
     *
     * @param valueID 二级命令
     * @param object  版本号
     */
    private void onVersion(int valueID, Object object) {
        if (valueID == 1) {
            // The payload must be an Integer here, otherwise the cast throws.
            int version = (int) object;
            PacketLogger.warn(TAG, LogTags.dataExchangeLog, "设备上传传输层版本号==" + version);
            if (autoSync) {
                queryDeviceInfo();
            }
        }
    }

    /**
     * 解析一拳的数据：实时数据长度为 13，历史数据长度为 19（额外带时间）
     *
     * @param ints   数据
     * @param offset 起始位置
     * @param length 数据长度
     * @return 解析结果，参数不合法时为 null
     */
    private RealTimeFistInfo parseFistInfo(int[] ints, int offset, int length) {
        // Rejects an offset of 0 and any length other than 13 or 19, and checks that the array
        // holds offset+length values, so the reads below stay in bounds.
        if (ints == null || offset <= 0 || length <= 0 || ints.length < offset + length
                || (length != 13 && length != 19)) {
            return null;
        }
        RealTimeFistInfo realTimeFistInfo = new RealTimeFistInfo();
        int cursor = offset;
        // Java evaluates arguments left to right, so the cursor++ reads consume the record in
        // order: 1 type, 2 out time, 2 in time, 2 speed, 3 distance, 3 power, 13 values in all.
        // Speed is divided by 100, and distance and power by 1000, so a speed field of 1234
        // becomes 12.34.
        realTimeFistInfo.setFistType(FistType.fromIndex(ByteUtils.intsToInt(ints[cursor++])));
        realTimeFistInfo.setFistOutTime(ByteUtils.intsToInt(ints[cursor++], ints[cursor++]));
        realTimeFistInfo.setFistInTime(ByteUtils.intsToInt(ints[cursor++], ints[cursor++]));
        realTimeFistInfo.setFistSpeed(ByteUtils.intsToInt(ints[cursor++], ints[cursor++]) / 100.0);
        realTimeFistInfo.setFistDistance(ByteUtils.intsToInt(ints[cursor++], ints[cursor++], ints[cursor++]) / 1000.0);
        realTimeFistInfo.setFistPower(ByteUtils.intsToInt(ints[cursor++], ints[cursor++], ints[cursor++]) / 1000.0);
        if (length == 19) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // 秒数 * 1000 + 毫秒数，再减去时区偏移
            long timeStamp = ByteUtils.intsToLongBigEndian(ints[cursor++], ints[cursor++], ints[cursor++], ints[cursor++]) * 1000L
                    + ByteUtils.intsToLongBigEndian(ints[cursor], ints[cursor + 1]) - calendar.get(Calendar.ZONE_OFFSET)
                    - calendar.get(Calendar.DST_OFFSET);
            PacketLogger.info(TAG, LogTags.replyTag, "parseRealTimeFistInfo timeStamp:" + timeStamp + " time:" + dateFormat.format(Long.valueOf(timeStamp)));
            realTimeFistInfo.setUtc(timeStamp);
        }
        return realTimeFistInfo;
    }

    /**
     * 硬件包数据入口
     * 由该方法，将数据传入 {@link SessionController#onCharacteristic(byte[], UUID, String)}
     *
     * @param receivedBytes 接收字节
     * @param uuid          uuid
     * @param address       mac地址
     */
    @Override
    public void onCharacteristic(byte[] receivedBytes, UUID uuid, String address) {
        // protocol is still null here if start has not run.
        protocol.onCharacteristic(receivedBytes, uuid, address);
    }

    /**
     * 交由父类处理后清空历史数据缓存
     *
     * @param cmdID   一级命令
     * @param valueID 二级命令
     * @param object  业务数据
     */
    @Override
    protected void processPayload(int cmdID, int valueID, Object object) {
        // The parent handles the payload first, so it sees the history before it is emptied; if
        // that payload is the history list itself, any holder of that reference will find it empty
        // afterwards.
        super.processPayload(cmdID, valueID, object);
        history.clear();
        Log.i(TAG, "clearHistoryCache after clear fistInfoBaseList:" + history);
    }

    /**
     * 历史数据接收处理由此处进入
     *
     * @param address mac地址
     * @param cmdID   一级命令码
     * @param valueID 二级命令码
     * @param obj     解析后的数据内容
     * @return 已缓存的历史拳击数据，无法解析时为 null
     */
    private Object parseHistory(String address, int cmdID, int valueID, Object obj) {
        // Sub-code 11 is one batch of history records and sub-code 255 is the end marker; every
        // other sub-code yields null.
        switch (valueID) {
            case 11:
                // 非 int[] 的数据视为不合法
                if (!(obj instanceof int[])) {
                    PacketLogger.info(TAG, LogTags.replyTag, " 不合法的拳击历史数据:" + obj);
                    return null;
                }
                int[] ints = (int[]) obj;
                PacketLogger.info(TAG, LogTags.replyTag, " 合法的拳击历史数据:" + Arrays.toString(ints));
                // 首位为条目数，其后每条 19 位，长度不匹配时不解析
                if (ints.length < 20 || (ints.length - 1) / 19 != ints[0] || (ints.length - 1) % 19 != 0) {
                    return null;
                }
                int cursor = 1;
                for (int i = 0; i < ints[0]; i++) {
                    RealTimeFistInfo realTimeFistInfo = parseFistInfo(ints, cursor, 19);
                    if (realTimeFistInfo != null) {
                        history.add(realTimeFistInfo);
                        PacketLogger.info(TAG, LogTags.replyTag, "onParseReceiveNrtDataHandle" + " mac:" + address + " " + "拳击历史数据单项" + ":" + realTimeFistInfo);
                    }
                    cursor += 19;
                }
                // Returns the cumulative list, so each batch's result also holds the entries of
                // earlier batches until processPayload clears it.
                return history;
            case 255:
                PacketLogger.info(TAG, LogTags.replyTag, " 解析拳击历史数据结束 object:" + obj);
                // The end marker returns the whole list only when its payload is an
                // NrtDataTypeModel; otherwise it falls through to null.
                if (obj instanceof NrtDataTypeModel) {
                    PacketLogger.info(TAG, LogTags.replyTag, "onParseReceiveNrtDataHandle" + " mac:" + address + " " + "拳击历史数据" + ":" + "\n" + history);
                    return history;
                }
                break;
        }
        return null;
    }

    /**
     * 根据一级命令码解析设备回复，再交由父类上报
     *
     * @param address mac地址
     * @param cmdID   一级命令码
     * @param valueID 二级命令码
     * @param obj     解析后的数据内容
     */
    @Override
    public void onEvent(String address, int cmdID, int valueID, Object obj) {
        // Commands 1 and 4 replace the payload with the parsed result, which may be null; commands
        // 3 and 5 keep the original payload; in every case the parent is still called.
        switch (cmdID) {
            case 1:
                obj = parseRealTime(address, cmdID, valueID, obj);
                break;
            case 3:
                onReady(cmdID, valueID, obj);
                break;
            case 4:
                obj = parseHistory(address, cmdID, valueID, obj);
                break;
            case 5:
                onVersion(valueID, obj);
                break;
        }
        super.onEvent(address, cmdID, valueID, obj);
    }

    /**
     * 创建并启动拳击协议对象
     */
    @Override
    public void start() {
        protocol = new SessionController(this, this);
        protocol.setConnection(this.connection);
        protocol.start();
        PacketLogger.info(TAG, LogTags.frameTag, "拳击创建协议对象");
    }

    /**
     * 发送数据的接口，根据 cmdId,valueID 交由协议对象组装具体数据。
     *
     * @param cmdId   一级命令码
     * @param valueID 二级命令码
     * @param object  辅助数据(调用时所用)
     */
    @Override
    public void dispatch(int cmdId, int valueID, Object object) {
        // Blocked commands return silently, before the parent or the controller sees them.
        if (isCommandBlocked(cmdId, valueID)) {
            return;
        }
        super.dispatch(cmdId, valueID, object);
        protocol.dispatch(cmdId, valueID, object);
        switch (cmdId) {
            case 1:
                switch (valueID) {
                    // After sending 1/17, the parser also turns automatic sync on and re-queries
                    // support types and last sync time.
                    case 17:
                        PacketLogger.info(TAG, LogTags.sendTag, "APP获取设备支持类型");
                        autoSync = true;
                        queryDeviceInfo();
                        break;
                }
                break;
        }
    }

    /**
     * Sends command 3 / key 1. isNotReady exempts it, so it goes out before the device is ready,
     * and a command 3 / key 1 reply is what sets ready.
     */
    public void requestSupportTypes() {
        dispatch(3, 1, null);
    }

    public void requestLastSyncTime() {
        dispatch(3, 2, null);
    }

    /**
     * 判断一级命令码为 2 时是否支持此业务命令
     *
     * @param valueID 二级命令码
     * @return 支持返回 true
     */
    private boolean isSupportedCmd(int valueID) {
        return true;
    }

    /**
     * 判断一级命令码为 1 时是否支持此业务命令
     *
     * @param valueID 二级命令码
     * @return 支持返回 true
     */
    private boolean isSupportedKey(int valueID) {
        return true;
    }

    /**
     * 判断传输命令是否支持
     *
     * @param cmdId   一级命令码
     * @param valueID 二级命令码
     * @return 支持返回 true ，否则 false
     */
    private boolean isSupported(int cmdId, int valueID) {
        // Until a DeviceSupportEntity has been received, every command counts as supported;
        // command 3 and other codes always pass.
        if (deviceStatus == null) {
            return true;
        }
        switch (cmdId) {
            case 1:
                return isSupportedKey(valueID);
            case 2:
                return isSupportedCmd(valueID);
        }
        return true;
    }

    /**
     * 根据业务类型，判断设备是否通讯准备就绪
     *
     * @param cmdId  一级命令码
     * @param valueID 二级命令码
     * @return 未准备就绪返回 true ，否则 false
     */
    private boolean isNotReady(int cmdId, int valueID) {
        // Starts from !ready and exempts 1/17, 1/18, 3/1 and 3/2. For example, before ready, 2/5
        // returns true and is blocked, while 1/18 returns false and is sent.
        boolean notReady = !ready;
        switch (cmdId) {
            case 1:
                if (valueID == 18) {
                    notReady = false;
                }
                switch (valueID) {
                    case 17:
                        return false;
                }
                break;
            case 3:
                if (valueID == 2) {
                    notReady = false;
                }
                switch (valueID) {
                    case 1:
                        return false;
                }
                break;
        }
        return notReady;
    }

    /**
     * 主动获取设备支持类型，及上次同步时间
     */
    private void queryDeviceInfo() {
        // Both queries are exempt from the readiness check, so this works right after the version
        // report, before the device has confirmed it is ready.
        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取设备支持类型");
        requestSupportTypes();
        PacketLogger.info(TAG, LogTags.dataExchangeLog, "APP获取上次同步是时间");
        PacketLogger.info(TAG, LogTags.sendTag, "APP获取上次同步是时间");
        requestLastSyncTime();
    }

    /**
     * 判断是命令是否不可执行
     *
     * @param cmdID   一级命令码
     * @param valueID 二级命令码
     * @return 不可执行返回true
     */
    private boolean isCommandBlocked(int cmdID, int valueID) {
        // Every attempt is logged at error level. Readiness is checked before support, so a device
        // that is not ready reports that reason even for unsupported commands.
        PacketLogger.error(TAG, LogTags.appToDevPrefix, LogTags.resultTag + "      cmdid==" + cmdID + "  Key==" + valueID);
        if (isNotReady(cmdID, valueID)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备通信未准备就绪，无法下发数据");
            return true;
        }// 设备可能不支持
        if (!isSupported(cmdID, valueID)) {
            PacketLogger.error(TAG, LogTags.dataTag, "设备不支持");
            return true;
        }
        return false;
    }
}
