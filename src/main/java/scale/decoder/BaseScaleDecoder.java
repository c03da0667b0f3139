/*
 * Decodes notification frames from a scale by their first byte and answers through the callback's
 * write methods. Opcode 0x12 fixes modelId, the weight divisor, the versions and the unit flags,
 * sends the 0x13 settings frame and starts time commands; until it arrives, modelId is 0 and the
 * divisor is 100. A later 0x21 frame stops those time commands and sends the model and account
 * commands. Opcode 0x10 carries live and final weights, 0x23 carries stored records collected in
 * storedList, and 0x41 clears the protocol config. All branches share the live weight, the
 * divisor, modelId and the state set through setState.
 */
package scale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.callback.DecodeListener;
import app.callback.DecoderManager;
import sdk.ble.scale.config.ProtocolConfig;
import app.callback.ProtocolManager;
import app.callback.UserManager;
import app.ble.uuid.BleUuids;
import app.ble.protocol.BaseDecoder;
import app.ble.protocol.CommandBuilder;
import app.util.ByteUtils;
import ble.util.BleLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class BaseScaleDecoder extends BaseDecoder implements ScaleListener {

    private List<ScaleMeasuredBean> storedList;
    private double lastWeight;
    private long lastWeightTime;
    private boolean supportsJin;
    private boolean supportsStLb;
    private ScaleExtraInfo scaleInfo;
    /**
     * Passed to toWeight for every weight field; the 0x12 handler replaces it with 100 or 10 from
     * bit 0 of byte 10.
     */
    private double weightDivisor = 100;
    private long measureStartTime = 0;
    private int modelId;
    private boolean hasStarted;
    /**
     * Set on the first live 0x10 frame and never cleared here, so the record read or the -1 count
     * is requested only once per decoder instance.
     */
    private boolean readCommandSent = false;
    private boolean supportsStoredData;
    private boolean highPrecisionFlag;
    protected WeightCallback callback;
    private boolean supportsExtendedConfig;
    /**
     * Moves state 6 to 7 once no live frame has come for 1500 ms, because each live frame cancels
     * and reposts it. It does nothing if the last weight is 0 or the scale has left state 6.
     */
    private Runnable stableCheckRunnable = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0 && callback != null) {
                if (state == 6) {
                    setState(7);
                }
            }
        }
    };
    /**
     * Counts runs of pollRunnable; only opcode 0x21 sets it back to 0.
     */
    private int pollCount = 0;
    /**
     * Writes the time command on its first three runs (pollCount 0, 1 and 2). It keeps reposting
     * itself every 250 ms after that, until opcode 0x21 removes it.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (pollCount < 3) {
                byte[] keepAlive = CommandBuilder.buildTimeCommand(modelId, measureStartTime);
                callback.writeProtocolCommand(null, keepAlive);
            }
            pollCount++;
            handler.postDelayed(this, 250L);
        }
    };

    /**
     * Reads the unit from UserManager's scale config at construction; the 0x12 handler reads the
     * unit again and falls back to 1 when that config is null.
     */
    public BaseScaleDecoder(BleScale bleScale, BleUser bleUser,
                            WeightCallback callback) {
        super(bleScale, bleUser, callback);
        this.storedList = new ArrayList<>();
        this.callback = callback;
        this.scaleInfo = new ScaleExtraInfo();
        this.scaleInfo.setDeviceName(bleScale.getDeviceName());
        this.scaleInfo.setUnit(UserManager.getInstance().getScaleConfig().getUnit());
    }

    /**
     * Copies the app user's profile. Packets longer than 14 bytes override it with the profile the
     * scale reports. Bytes 15 to 18 are read as well when the packet has at least 19 bytes.
     */
    private BleUser buildScaleData(byte[] bytes) {
        BleUser user = new BleUser();
        user.setUserId(this.user.getUserId());
        user.setBirthday(this.user.getBirthday());
        user.setHeight(this.user.getHeight());
        user.setGender(this.user.getGender());
        user.setUserShape(this.user.getUserShape());
        user.setAthleteType(this.user.getAthleteType());

        // Byte 11 is stored as a signed byte; byte 12 is inverted, so 1 gives gender 0 and any
        // other value gives 1. Height and the age byte are read unsigned.
        if (bytes.length > 14) {
            user.setUserIndex(bytes[11]);
            user.setGender((bytes[12] & 0xff) == 1 ? 0 : 1);
            user.setHeight(bytes[13] & 0xff);
            user.setBirthday(this.user.estimateBirthday(bytes[14] & 0xff));
            if (bytes.length > 18) {
                int bodyAge = ByteUtils.bytesToInt(bytes[15], bytes[16]);
                // The values are in tenths, so a raw 253 gives 25.3.
                user.setBodyAge(bodyAge * 0.1);
                int bmr = ByteUtils.bytesToInt(bytes[17], bytes[18]);
                user.setBmr(bmr * 0.1);
            }
        }
        return user;
    }

    /**
     * highPrecisionFlag is only set from a 0x12 frame when modelId is 0xFF, so for other models
     * only modelId 0x21 counts.
     */
    private boolean isHighPrecision() {
        return modelId == 0x21 || highPrecisionFlag;
    }

    /**
     * Maps the requested unit to one the scale accepts, then sends frame 0x13 with the user's
     * height, age and inverted gender. Unit 4 falls back to 1 without supportsJin, and unit 8
     * falls back to 2 without supportsStLb. For example, unit 8 on a scale whose byte 10 bit 2 is
     * clear is sent as 2, and any unknown unit is sent as 1.
     */
    private void sendSettings(UUID serviceUuid, int unit, int precision) {
        int unitTemp;
        switch (unit) {
            case 2:
                unitTemp = 2;
                break;
            case 4:
                unitTemp = 4;
                if (!supportsJin) {
                    unitTemp = 1;
                }
                break;
            case 8:
                unitTemp = 8;
                if (!supportsStLb) {
                    unitTemp = 2;
                }
                break;
            default:
                unitTemp = 1;
        }
        byte[] rsp = CommandBuilder.buildFrame(0x13, modelId, unitTemp, precision,
                user.getHeight(), user.getAge(), user.getGender() == 1 ? 0 : 1);
        callback.writeCommand(serviceUuid, rsp);
    }

    /**
     * Reads the protocol config once; the account command goes out after 300 ms and the measure
     * command after 500 ms. Nothing is scheduled when the config is null.
     */
    private void sendDelayedCommands(final UUID serviceUuid) {
        final ProtocolConfig config = ProtocolManager.getInstance().getConfig();
        if (config != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    byte[] initCommand = CommandBuilder.buildAccountCommand(modelId, bleScale.getMac(),
                            measureStartTime);
                    callback.writeConfigCommand(serviceUuid, initCommand);
                }
            }, 300L);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Both versions come from the last 0x12 frame; for example, scale 26 with BLE
                    // 24 gives true, and scale 25 gives false.
                    boolean versionSupported = scaleVersion > 25 && bleVersion > 23;
                    byte[] decoderCommand = CommandBuilder.buildMeasureCommand(supportsExtendedConfig, modelId,
                            bleScale.getMac(), versionSupported, measureStartTime, Integer.toHexString(config.getType()),
                            Integer.toHexString(config.getVersion()), Integer.toHexString(config.getMode()), Integer.toHexString(config.getFlags()), config.getStart(),
                            config.getEnd());
                    callback.writeConfigCommand(serviceUuid, decoderCommand);
                }
            }, 500L);
        }
    }

    @Override
    public void decodeData(final UUID serviceUuid, byte[] value) {
        // Bytes 3 and 4 hold the weight, and byte 5 selects live (0), final (1) or final with
        // heart rate (2).
        if (value == null) return;
        byte opCode = value[0];
        switch (opCode) {
            case 0x10:
                double weight = toWeight(ByteUtils.bytesToInt(value[3], value[4]), weightDivisor);
                if (value[5] == 0) {
                    // The first live frame decides whether stored records are read: model 0x20 or
                    // the stored-data flag triggers readRecords, and any other scale reports a
                    // count of -1.
                    if (!readCommandSent) {
                        readCommandSent = true;
                        //发读取数据总命令
                        if (modelId == 0x20 || supportsStoredData) {
                            BleLog.debug("QNDecoderImpl", "发送读取命令");
                            callback.readRecords(serviceUuid);
                        } else {
                            callback.onRecordCount(-1);
                        }
                    }

                    setState(6);

                    // lastWeight and lastWeightTime are compared later by the final frame to
                    // decide whether impedance was fully measured.
                    lastWeight = weight;
                    lastWeightTime = System.currentTimeMillis();
                    double assetA = 0;
                    // When byte 1 equals 0x0E, bytes 11 and 12 are read as the second weight;
                    // otherwise 0 is reported.
                    if (value[1] == (byte) 0x0E) {
                        assetA = toWeight(ByteUtils.bytesToInt(value[11], value[12]), weightDivisor);
                    }
                    callback.onWeightChanged(weight, assetA);

                    // Reposting on each frame restarts the 1500 ms wait; a zero weight only
                    // cancels it, so state 7 is not reached at 0.
                    handler.removeCallbacks(stableCheckRunnable);
                    if (weight > 0) {
                        handler.postDelayed(stableCheckRunnable, 1500L);
                    }
                } else if (value[5] == 1) {
                    // High-precision scales get no reply here, and they report through
                    // onMeasureData on every such frame instead of completing once.
                    if (!isHighPrecision()) {
                        byte[] command = CommandBuilder.buildReplyCommand(modelId, 16);
                        callback.writeCommand(serviceUuid, command);
                    }

                    int resistance1 = ByteUtils.bytesToInt(value[6], value[7]);
                    int resistance2 = ByteUtils.bytesToInt(value[8], value[9]);
                    // Resistance readings of 60000 or more are treated as none, for example 65535
                    // becomes 0.
                    if (resistance1 >= 60000) {
                        resistance1 = 0;
                    }
                    if (resistance2 >= 60000) {
                        resistance2 = 0;
                    }

                    // True only if the final weight equals the last live weight and at least 4500
                    // ms passed since that live frame. For example, a live frame at 10000 ms and a
                    // final frame at 14600 ms gives true, while a final frame at 13000 ms gives
                    // false.
                    boolean hasMeasuredImpedance = lastWeight == weight &&
                            (System.currentTimeMillis() - lastWeightTime) >= 4500L;
                    BleLog.report("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + hasMeasuredImpedance);

                    BleScaleData scaleData = createScaleData(
                            weight, Calendar.getInstance().getTime(), resistance1, resistance2,
                            hasMeasuredImpedance);

                    if (value[1] == (byte) 0x0E) {
                        scaleData.setLeftWeight(toWeight(
                                ByteUtils.bytesToInt(value[11], value[12]), weightDivisor));
                    }

                    ScaleMeasuredBean scaleBean = createMeasuredBean(scaleData,
                            buildScaleData(value));

                    // The state 9 check makes onMeasureCompleted fire once even if the scale
                    // repeats the final frame.
                    if (!isHighPrecision()) {
                        if (state != 9) {
                            setState(9);
                            callback.onMeasureCompleted(scaleBean);
                        }
                    } else {
                        setState(8);
                        callback.onMeasureData(serviceUuid, scaleBean);
                    }

                    callback.onMeasureWeight(weight);
                } else if (value[5] == 2) {
                    byte[] command = CommandBuilder.buildReplyCommand(modelId, 16);
                    callback.writeCommand(serviceUuid, command);

                    int resistance1 = ByteUtils.bytesToInt(value[6], value[7]);
                    int resistance2 = ByteUtils.bytesToInt(value[8], value[9]);
                    if (resistance1 >= 60000) {
                        resistance1 = 0;
                    }
                    if (resistance2 >= 60000) {
                        resistance2 = 0;
                    }

                    boolean hasMeasuredImpedance = lastWeight == weight &&
                            (System.currentTimeMillis() - lastWeightTime) >= 4500L;
                    BleLog.report("QNDecoderImpl", "本次测量时是否有完整的阻抗测量：" + hasMeasuredImpedance);

                    BleScaleData scaleData = createScaleData(
                            weight, Calendar.getInstance().getTime(), resistance1, resistance2,
                            hasMeasuredImpedance);
                    if (value[1] == (byte) 0x0E) {
                        scaleData.setLeftWeight(toWeight(
                                ByteUtils.bytesToInt(value[11], value[12]), weightDivisor));
                    }
                    scaleData.setHeartRate(value[10] & 0xff);

                    ScaleMeasuredBean scaleBean =  createMeasuredBean(scaleData,
                            buildScaleData(value));

                    if (state != 9) {
                        setState(9);
                        callback.onMeasureCompleted(scaleBean);
                    }
                }
                break;
            case 0x12:
                // modelId is taken from byte 2 before the length check, so even a frame shorter
                // than 15 bytes updates it.
                modelId = ByteUtils.toUnsigned(value[2]);
                if (value.length < 15) {
                    return;
                }

                // hasStarted makes the move from state 1 to 5 happen once per decoder.
                if (!hasStarted && state == 1) {
                    hasStarted = true;
                    setState(5);
                }

                // Bytes 9 and 11 are read as signed bytes; the inherited scaleVersion and
                // bleVersion later gate versionSupported in sendDelayedCommands.
                int scaleVer = value[9];
                int bleVer = value[11];
                scaleVersion = scaleVer;
                bleVersion = bleVer;
                scaleInfo.setBleVersion((byte) bleVer);
                scaleInfo.setScaleVersion(scaleVer);
                DecodeListener scaleWorking = DecoderManager.getInstance().getListener();
                if (scaleWorking != null) {
                    scaleWorking.onMeasured(scaleInfo);
                }
                // For example, byte 10 equal to 0x03 sets the divisor to 100 and supportsJin to
                // true, while supportsStLb stays false.
                weightDivisor = (value[10] & 0x01) == 1 ? 100 : 10;
                ScaleConfig protocolConfig = UserManager.getInstance().getScaleConfig();
                int unit = protocolConfig == null ? 1 :
                        protocolConfig.getUnit();
                int precision = protocolConfig == null ? 16 : protocolConfig.getBitWidth();
                supportsJin = ((value[10] >> 1) & 0x01) == 1;
                supportsStLb = ((value[10] >> 2) & 0x01) == 1;
                // These three flags are only read for model 0xFF; other models keep their earlier
                // values, which are false by default.
                if (modelId == 0xFF) {
                    supportsStoredData = ((value[10] >> 4) & 0x01) == 1;
                    highPrecisionFlag = ((value[10] >> 5) & 0x01) == 1;
                    supportsExtendedConfig = ((value[12] >> 6) & 0x01) == 1;
                }
                callback.onDeviceInfo(bleScale.getModelId(), bleScale.getMac());
                callback.setHighPrecision(isHighPrecision());
                sendSettings(serviceUuid, unit, precision);
                // Scales that do not wait for a time request get the time command after 300 ms,
                // followed by pollRunnable. The others wait for opcode 0x14. The runnable reads
                // measureStartTime when it runs, so it sends the value set just below.
                if (!callback.waitsForTimeRequest()) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] command = CommandBuilder.buildTimeCommand(modelId, measureStartTime);
                            callback.writeProtocolCommand(serviceUuid, command);
                            handler.postDelayed(pollRunnable, 250L);
                        }
                    }, 300L);
                }
                measureStartTime = System.currentTimeMillis();
                callback.onVersions(scaleVersion, bleVersion);
                break;
            case 0x14:
                // Answers the scale's time request with the same time command and starts polling,
                // but only for callbacks that wait for it.
                if (callback.waitsForTimeRequest()) {
                    byte[] keepAlive = CommandBuilder.buildTimeCommand(modelId, measureStartTime);
                    callback.writeProtocolCommand(serviceUuid, keepAlive);
                    handler.postDelayed(pollRunnable, 250L);
                }
                break;
            case 0x23:
                // Stored record: a zero weight in bytes 9 and 10 is skipped. Bytes 5 to 8 form a
                // little-endian seconds count, so 0x10 0x00 0x00 0x00 gives ts 16.
                double weight2 = toWeight(ByteUtils.bytesToInt(value[9], value[10]), weightDivisor);
                if (weight2 == 0) {
                    return;
                }
                long ts = 0;
                for (int i = 0; i < 4; i++) {
                    ts |= ((value[5 + i] & 0xFFL) << (i * 8));
                }
                long currentTime = System.currentTimeMillis();
                // 设备时间以秒为单位，加上固定偏移后转为毫秒
                long measureTime = (ts + 946656000L) * 1000L;
                // Records dated in the future or more than 31536000000 ms before now are dropped
                // without being stored.
                if (currentTime < measureTime || currentTime - measureTime > 31536000_000L) {
                    return;
                }
                int r1 = ByteUtils.bytesToInt(value[11], value[12]);
                int r2 = ByteUtils.bytesToInt(value[13], value[14]);
                if (r1 >= 60000) {
                    r1 = 0;
                }
                if (r2 >= 60000) {
                    r2 = 0;
                }
                BleScaleData scaleData = createScaleData(
                        weight2, new Date(measureTime), r1, r2, false);

                if (isHighPrecision()) {
                    scaleData.setHeartRate(value[15] & 0xff);
                }
                if (value[1] == (byte) 0x0E) {
                    scaleData.setLeftWeight(toWeight(ByteUtils.bytesToInt(value[16], value[17]), weightDivisor));
                }
                // Stored records use the app user as-is rather than a profile parsed from the
                // frame.
                ScaleMeasuredBean scaleBean = createMeasuredBean(scaleData, user);
                storedList.add(scaleBean);
                BleLog.debug("QNDecoderImpl", "storeList:" + storedList.size());
                // When bytes 3 and 4 are equal, the whole accumulated list is delivered. The list
                // is not cleared here, so a later delivery also contains earlier records.
                if (value[3] == value[4] && storedList.size() > 0) {
                    callback.onHistoryData(storedList);
                }
                break;
            case 0x21:
                // Stops the time polling started by 0x12 or 0x14 and resets its counter for the
                // next session.
                pollCount = 0;
                handler.removeCallbacks(pollRunnable);
                // With a protocol config, frame 34 goes out at once over the config channel,
                // followed by the delayed account and measure commands. Without one, only frame 34
                // is sent over the protocol channel after 250 ms.
                if (ProtocolManager.getInstance().getConfig() != null) {
                    byte[] deviceInfoCommand = CommandBuilder.buildFrame(34, modelId);
                    callback.writeConfigCommand(serviceUuid, deviceInfoCommand);
                    sendDelayedCommands(serviceUuid);

                } else {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            byte[] protocolCommand = CommandBuilder.buildFrame(34, modelId);
                            callback.writeProtocolCommand(serviceUuid, protocolCommand);
                        }
                    }, 250L);
                }
                break;
            case 0x41:
                BleLog.info("获取型号:" + String.format("%02X%02X", value[4], value[3]));
                // Clearing the config makes any later 0x21 frame take the branch without a config.
                ProtocolManager.getInstance().setConfig(null);
                callback.onModelRead();
                break;
        }
    }

    @Override
    public void sendWeightLimit(UUID serviceUuid, double v1, int v2, double v3, int v4) {
        // Both limits are scaled by 10, truncated and split into high and low bytes; for example,
        // 65.5 becomes 655, which is sent as 2 and 143.
        int v1Int = (int) (v1 * 10);
        int v3Int = (int) (v3 * 10);
        byte[] cmd1 = CommandBuilder.buildFrame(31, modelId, 16,
                v1Int >> 8, v1Int & 0xff, v2, v3Int >> 8, v3Int & 0xff, v4);
        callback.writeCommand(serviceUuid, cmd1);
    }

    @Override
    public void receiveData(UUID serviceUuid, byte[] value) {
        if (value == null) return;
        // A single byte on the record-count characteristic is reported unsigned, for example 0xC8
        // as 200; every other frame goes to decodeData.
        if (serviceUuid.equals(BleUuids.RECORD_COUNT_UUID) && value.length == 1) {
            callback.onRecordCount(value[0] & 0xFF);
        } else {
            decodeData(serviceUuid, value);
        }
    }
}
