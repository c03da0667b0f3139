/*
 * Decodes notifications from a body-composition scale and drives a multi-step Wi-Fi and server
 * setup over the same link, passing results and outgoing frames to a ScaleEventListener.
 * handleCharacteristic routes each characteristic value by UUID. Weight packets create the pending
 * measureData or storedData record. Body-composition fragments are queued and joined, then
 * parseBodyData completes that record and either keeps it as history or delivers it as a live
 * result. Anything else goes to handleCommand, whose replies step a chain of opcodes that
 * configWifi starts: SSID, password, server URL, OTA URL and key. The chunk lists and indexes it
 * uses are shared fields.
 */
package scale.callback;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;
import android.util.Base64;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.WspWifiInfo;

import app.ble.protocol.BaseDecoder;
import app.ble.protocol.CommandBuilder;
import app.ble.util.ByteUtils;
import app.callback.DeviceListener;
import app.callback.UserManager;
import app.scale.parcel.DeviceSetting;
import app.scale.parcel.LevelCount;
import app.scale.parcel.UserDefinedDeleteData;
import app.scale.util.ScaleDataConverter;
import ble.util.BleLog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Decoder state persists across notifications, so a weight packet and the body packets that follow
 * it must arrive on the same instance in that order.
 */
public class WspDoubleDecoder extends BaseDecoder implements DeviceListener {

    /**
     * Same listener object as the one handed to the base class, kept here under its
     * ScaleEventListener type so its scale-specific callbacks can be called.
     */
    private ScaleEventListener scaleListener;

    private ScaleExtraInfo extraInfo;

    /**
     * History records that accumulate while the scale replays stored measurements; parseBodyData
     * flushes them in one onHistoryData call when the first live body packet arrives.
     */
    private List<ScaleMeasuredBean> storedResults = new ArrayList<>();

    /**
     * Precision code passed to ScaleDataConverter.getStepForPrecision when decoding weight
     * packets; if the step it yields is 0, weight is reported as 0.
     */
    private int measureWeightRatio = 4; // 测量时体重小数点

    /**
     * Precision code used by parseBodyData for muscle mass, lean body mass and body fat, for
     * stored and live packets alike.
     */
    private int storedWeightRatio = 4;

    /**
     * 是否是实时数据
     */
    private boolean isRealTime = false;

    /**
     * 是否是存储数据
     */
    private boolean isStoredData;

    /**
     * Pending stored record, created by a weight packet whose stored flag is set and completed by
     * the next body packet.
     */
    private BleScaleData storedData;

    /**
     * Pending live record, created by a live weight packet and completed by the next body packet.
     */
    private BleScaleData measureData;

    private BleUser storedExtra;

    private BleUser measureExtra;

    private boolean isPregnantWoman = false;

    /**
     * Kept across packets: a short packet or a raw value of 255 leaves the previous value in
     * place.
     */
    private double leftWeight = 0.0d;

    /**
     * Chunks set by configWifi and consumed in order by sendWifiChunk; wifiChunkIndex tracks
     * progress through them.
     */
    private ArrayList<byte[]> ssidChunks;

    private ArrayList<byte[]> passwordChunks;

    private ArrayList<byte[]> serverUrlChunks;

    private String encryptKey;

    /**
     * Number of SSID or password chunks already sent in the current phase. It is pre-incremented
     * when a frame is built, so frames carry 1-based indexes, and it is reset to 0 when a phase
     * starts.
     */
    private int wifiChunkIndex;

    /**
     * Same role as wifiChunkIndex, for the server URL and OTA URL phases.
     */
    private int urlChunkIndex;

    /**
     * Attempts left for the start command that retryTask sends. It is reset to 3 when a reply
     * with opcode 97 arrives and when configWifi starts the chain.
     */
    private int retryCount = 3;

    private ArrayList<byte[]> fotaUrlChunks;

    /**
     * Holds raw fragments from the body-composition characteristic until two, or three for
     * eight-electrode scales, are present to join.
     */
    private ConcurrentLinkedQueue<byte[]> packetQueue = new ConcurrentLinkedQueue<>();

    /**
     * Also builds extraInfo from the scale category and the value in the shared UserManager
     * config.
     */
    public WspDoubleDecoder(BleScale deviceInfo, BleUser userInfo, ScaleEventListener listener) {
        super(deviceInfo, userInfo, listener);
        this.scaleListener = listener;
        this.deviceInfo = deviceInfo;
        extraInfo = new ScaleExtraInfo();
        extraInfo.setCount(deviceInfo.getScaleCategory());
        extraInfo.setValue(UserManager.getInstance().getConfig().getUnit());
    }

    /**
     * Returns a fresh BleUser copying the profile fields from userInfo, so each pending record
     * gets its own user snapshot and setUserIndex on it leaves userInfo unchanged.
     */
    private BleUser createExtraData() {
        BleUser measureExtra = new BleUser();
        measureExtra.setAthleteType(userInfo.getAthleteType());
        measureExtra.setBirthday(userInfo.getBirthday());
        measureExtra.setHeight(userInfo.getHeight());
        measureExtra.setGender(userInfo.getGender());
        measureExtra.setUserId(userInfo.getUserId());
        measureExtra.setClothesWeight(userInfo.getClothesWeight());
        measureExtra.setAlgorithm(userInfo.getAlgorithm());
        return measureExtra;
    }

    /**
     * Sends the next URL chunk: urlType 0 selects the server list with opcode 106, anything else
     * the OTA list with opcode 112. Replies 107 and 113 call it again until urlChunkIndex reaches
     * the list size.
     */
    private void sendUrlChunk(int urlType) {
        int opcode;
        ArrayList<byte[]> urlChunk;
        if (urlType == 0) {
            opcode = 106;
            urlChunk = serverUrlChunks;
            BleLog.report("WspDoubleDecoderImpl", "发送设置server URL命令");
        } else {
            opcode = 112;
            urlChunk = fotaUrlChunks;
            BleLog.report("WspDoubleDecoderImpl", "发送设置fota lUrl命令");
        }
        // Nothing is sent when the list is missing or empty or every chunk has been sent, so the
        // chain stalls silently apart from the log.
        if (urlChunk == null || urlChunk.isEmpty()) {
            BleLog.report("WspDoubleDecoderImpl", "构建配置服务器命令数据异常");
            return;
        }
        if (urlChunkIndex > urlChunk.size() - 1) {
            BleLog.report("WspDoubleDecoderImpl", "构建配置服务器命令条数异常");
            return;
        }

        byte[] chunk = urlChunk.get(urlChunkIndex);
        int[] data = ByteUtils.toIntArray(chunk);
        // Pre-increment makes the first frame carry index 1. After it, urlChunkIndex equals the
        // number of chunks sent, which is what the ack handlers compare with the list size.
        byte[] cmd = CommandBuilder.buildFrame(opcode, ++urlChunkIndex, data);
        scaleListener.onRawData(cmd);
    }

    /**
     * Copies the decoded values into scaleData field by field. The true resistances are always
     * stored, while the plain resistance fields are forced to 0 when weight is 0.
     */
    private void fillScaleData(BleScaleData scaleData, Date measureTime, int bmr, double muscle,
                               double muscleMass, double lbm, double water, int resistance50,
                               int resistance500, double weight, double bodyfat, int bone,
                               double subfat, double protein, int bodyAge, int heartRate,
                               double score, int bodyState, double heartIndex, int scaleAlgorithm) {
        scaleData.setBodyfat(bodyfat);
        scaleData.setMeasureTime(measureTime);
        scaleData.setBmr(bmr);
        scaleData.setMuscle(muscle);
        scaleData.setMuscleMass(muscleMass);
        scaleData.setLbm(lbm);
        scaleData.setWater(water);
        scaleData.setTrueResistance50(resistance50);
        scaleData.setTrueResistance500(resistance500);
        scaleData.setResistance50((weight == 0 ? 0 : resistance50));
        scaleData.setResistance500((weight == 0 ? 0 : resistance500));
        scaleData.setBone(bone);
        scaleData.setSubfat(subfat);
        scaleData.setProtein(protein);
        scaleData.setBodyAge(bodyAge);
        scaleData.setHeartRate(heartRate);
        scaleData.setScore(score);
        scaleData.setBodyShape(bodyState);
        scaleData.setHeartIndex(heartIndex);
        scaleData.setMethod(scaleAlgorithm);
    }

    /**
     * Reads ten eight-electrode resistances as pairs from bytes 39 to 58 of the joined packet.
     * Each pair is scaled by 0.1, so a raw 4500 becomes 450.0.
     */
    private void fillResistance(BleScaleData scaleData, byte[] packet) {
        // Byte 58 is the last one read, so at least 59 bytes are required. handleCharacteristic
        // applies the same limit before calling parseBodyData.
        if (packet.length < 59) {
            BleLog.report("WspDoubleDecoderImpl", "八电极收到的数据有误");
            return;
        }
        double resistanceLF20 = ByteUtils.toUnsignedShort(packet[40], packet[39]) * 0.1;
        double resistanceLF100 = ByteUtils.toUnsignedShort(packet[42], packet[41]) * 0.1;

        double resistanceRF20 = ByteUtils.toUnsignedShort(packet[44], packet[43]) * 0.1;
        double resistanceRF100 = ByteUtils.toUnsignedShort(packet[46], packet[45]) * 0.1;

        double resistanceLH20 = ByteUtils.toUnsignedShort(packet[48], packet[47]) * 0.1;
        double resistanceLH100 = ByteUtils.toUnsignedShort(packet[50], packet[49]) * 0.1;

        double resistanceRH20 = ByteUtils.toUnsignedShort(packet[52], packet[51]) * 0.1;
        double resistanceRH100 = ByteUtils.toUnsignedShort(packet[54], packet[53]) * 0.1;

        double resistanceT20 = ByteUtils.toUnsignedShort(packet[56], packet[55]) * 0.1;
        double resistanceT100 = ByteUtils.toUnsignedShort(packet[58], packet[57]) * 0.1;

        scaleData.setResistanceLF20((int) Math.round(resistanceLF20));
        scaleData.setResistanceLF100((int) Math.round(resistanceLF100));
        scaleData.setResistanceRF20((int) Math.round(resistanceRF20));
        scaleData.setResistanceRF100((int) Math.round(resistanceRF100));
        scaleData.setResistanceLH20((int) Math.round(resistanceLH20));
        scaleData.setResistanceLH100((int) Math.round(resistanceLH100));
        scaleData.setResistanceRH20((int) Math.round(resistanceRH20));
        scaleData.setResistanceRH100((int) Math.round(resistanceRH100));
        scaleData.setResistanceT20((int) Math.round(resistanceT20));
        scaleData.setResistanceT100((int) Math.round(resistanceT100));
    }

    /**
     * Sends the next SSID chunk (opcode 98) or password chunk (opcode 102), chosen by the flag.
     */
    private void sendWifiChunk(boolean ssid) {
        byte[] frame;

        int opcode;
        ArrayList<byte[]> chunkArray;
        if (ssid) {
            opcode = 98;
            chunkArray = ssidChunks;
            BleLog.report("WspDoubleDecoderImpl", "发送设置wifi名称命令");
        } else {
            opcode = 102;
            chunkArray = passwordChunks;
            BleLog.report("WspDoubleDecoderImpl", "发送设置wifi密码命令");
        }

        if (chunkArray == null) {
            BleLog.report("WspDoubleDecoderImpl", "构建WIFI配网命令数据异常");
            return;
        }

        // An empty password list still produces one frame with an index but no payload. For
        // example, with no password, the 101 reply sends opcode 102 with index 1, wifiChunkIndex
        // becomes 1, and the 103 ack then sees 1 > 0 and moves on to the server URL.
        if (chunkArray.isEmpty()) {
            frame = CommandBuilder.buildFrame(opcode, ++wifiChunkIndex);
        } else {
            // Guards against running past the list when an extra ack arrives after the last chunk.
            if (wifiChunkIndex > chunkArray.size() - 1) {
                BleLog.report("WspDoubleDecoderImpl", "构建WIFI配网命令条数异常");
                return;
            }
            byte[] encryptedChunk = chunkArray.get(wifiChunkIndex);
            int[] chunkData = ByteUtils.toIntArray(encryptedChunk);
            frame = CommandBuilder.buildFrame(opcode, ++wifiChunkIndex, chunkData);
        }

        scaleListener.onRawData(frame);
    }

    /**
     * Decodes a joined body-composition packet and completes whichever pending record the
     * preceding weight packet created, so measureData or storedData must already exist. is8E adds
     * the eight-electrode resistances.
     */
    private void parseBodyData(byte[] packet, boolean is8E) {
        // Weight here is always the raw value times 0.1, while muscle mass, lean body mass and
        // body fat use the step from storedWeightRatio.
        double realWeightRatio = ScaleDataConverter.getStepForPrecision(storedWeightRatio);
        double weight = ByteUtils.toUnsignedShort(packet[3], packet[2]) * 0.1;
        int year = ByteUtils.toUnsignedShort(packet[5], packet[4]);
        // Fields in bytes 4 to 10 set year, month, day and time; the month is reduced by 1 because
        // Calendar months count from 0, and milliseconds keep the value from getInstance. The zone
        // plus DST offset is then added, so at UTC+8 a stamp of 10:00:00 becomes 18:00:00 local.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, packet[6] - 1);
        calendar.set(Calendar.DAY_OF_MONTH, packet[7]);
        calendar.set(Calendar.HOUR_OF_DAY, packet[8]);
        calendar.set(Calendar.MINUTE, packet[9]);
        calendar.set(Calendar.SECOND, packet[10]);
        // 将毫秒部分相加
        calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
        // 获取当前系统时间的毫秒数
        long currentTimeMillis = System.currentTimeMillis();
        // 获取 Calendar 的毫秒数
        long calendarTimeMillis = calendar.getTimeInMillis();
        // 比较毫秒数
        Date date;
        // A stamp later than now is replaced by the current time, so records are never dated in
        // the future.
        if (calendarTimeMillis > currentTimeMillis) {
            date = new Date(currentTimeMillis);
            BleLog.report("WspDoubleDecoderImpl", "秤返回的异常时间戳：" + calendar.getTime().toString());
        } else {
            date = calendar.getTime();
        }
        BleLog.report("WspDoubleDecoderImpl", "收到数据时间戳:", date.getTime());
        int bmr = ByteUtils.toUnsignedShort(packet[13], packet[12]);
        double muscle = ByteUtils.toUnsignedShort(packet[15], packet[14]) * 0.1;
        double muscleMass = ByteUtils.toUnsignedShort(packet[17], packet[16]) * realWeightRatio;
        double lbm = ByteUtils.toUnsignedShort(packet[19], packet[18]) * realWeightRatio;
        double water = ByteUtils.toUnsignedShort(packet[21], packet[20]) * 0.1;
        int resistance50, resistance500;
        // When the scale scrambles its resistances, the two raw values are recombined. For
        // example, raw 500 and 600 give r50 = 600×3 − 750 = 1050 and r500 = 750 − 600 = 150, each
        // rounded half-up.
        if (deviceInfo.isResistanceDisrupt()) {
            int resistance1 = ByteUtils.toUnsignedShort(packet[23], packet[22]);
            int resistance2 = ByteUtils.toUnsignedShort(packet[25], packet[24]);
            BleLog.report("WspDoubleDecoderImpl", " 收到阻抗resistance50=" + resistance1 + ",resistance500=" + resistance2);
            resistance50 = new BigDecimal(String.valueOf(resistance2 * 3 - (resistance1 * 1.5))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            resistance500 = new BigDecimal(String.valueOf((resistance1 * 1.5 - resistance2))).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
        } else {
            resistance50 = ByteUtils.toUnsignedShort(packet[23], packet[22]);
            resistance500 = ByteUtils.toUnsignedShort(packet[25], packet[24]);
        }
        BleLog.report("WspDoubleDecoderImpl", "阻抗是否扰乱:" + deviceInfo.isResistanceDisrupt() + "收到阻抗:" + "resistance50=" + resistance50 + ",resistance500=" + resistance500);
        double bodyfat = ByteUtils.toUnsignedShort(packet[27], packet[26]) * realWeightRatio;
        int bone = packet[28] & 0xFF;
        double subfat = ByteUtils.toUnsignedShort(packet[30], packet[29]) * 0.1;
        double protein = ByteUtils.toUnsignedShort(packet[32], packet[31]) * 0.1;
        int bodyAge = packet[33] & 0xFF;
        int heartRate = packet[34] & 0xFF;
        double score = ByteUtils.toUnsignedShort(packet[36], packet[35]) * 0.1;
        int bodyState = packet[37] & 0xFF;
        double heartIndex = (packet[38] & 0xFF) * 0.1;
        // A stored packet becomes a history entry instead of being delivered immediately.
        if (isStoredData) {
            fillScaleData(storedData, date, bmr, muscle, muscleMass, lbm, water, resistance50, resistance500, weight, bodyfat, bone, subfat, protein, bodyAge,
                    heartRate, score, bodyState, heartIndex, deviceInfo.getAlgorithm());
            if (is8E) {
                fillResistance(storedData, packet);
            }
            ScaleMeasuredBean measureResult = createMeasureResult(storedData, storedExtra);
            measureResult.setScaleProtocolType(1);
            storedResults.add(measureResult);
            BleLog.report("WspDoubleDecoderImpl", "人体成分返回存储数据：" + ByteUtils.bytesToHexString(packet));
        } else {
            // The first live body packet after a replay delivers all queued history as a copy,
            // then clears the list, so history always reaches the listener before the live result.
            if (!storedResults.isEmpty()) {
                ArrayList<ScaleMeasuredBean> mOfflineScaleResult = new ArrayList<>();
                mOfflineScaleResult.addAll(storedResults);
                scaleListener.onHistoryData(mOfflineScaleResult);
                storedResults.clear();
            }

            fillScaleData(measureData, date, bmr, muscle, muscleMass, lbm, water, resistance50, resistance500, weight, bodyfat, bone, subfat, protein, bodyAge,
                    heartRate, score, bodyState, heartIndex, deviceInfo.getAlgorithm());

            if (is8E) {
                fillResistance(measureData, packet);
            }

            ScaleMeasuredBean measureResult = createMeasureResult(measureData, measureExtra);
            measureResult.setScaleProtocolType(1);

            // Live delivery happens only while unit is not 9, and setUnit(9) is called just before
            // onScaleData.
            if (unit != 9) {
                setUnit(9);
                scaleListener.onScaleData(measureResult);
            }
            BleLog.report("WspDoubleDecoderImpl", "人体成分返回测量数据：" + ByteUtils.bytesToHexString(packet));
        }


    }

    @Override
    public void onNotify(UUID uuid, byte[] packet) {

    }

    /**
     * Entry point for characteristic values. Dispatch uses the UUID string: feature read, weight,
     * body composition, user control point and serial number are handled here, and everything else
     * is treated as a custom command reply. code is the level used for user-visit replies.
     */
    public void handleCharacteristic(BluetoothGattCharacteristic gattCharacteristic, int code) {
        {
            byte[] packet = gattCharacteristic.getValue();
            if (packet == null) {
                return;
            }
            if (gattCharacteristic.getUuid().toString().equals("00002a9b-0000-1000-8000-00805f9b34fb")) {
                ByteUtils.toUnsignedInt(packet[3], packet[2], packet[1], packet[0]);
                BleLog.report("WspDoubleDecoderImpl", "人体成分支持属性回复结果=" + ByteUtils.bytesToHexString(packet));
                // The feature reply, whatever its content, signals that body data can be read and
                // that user sync is complete.
                scaleListener.onReadyToReadBodyData();
                scaleListener.onSyncUserInfoComplete();
                setUnit(5);
            } else if (gattCharacteristic.getUuid().toString().equals("00002a9d-0000-1000-8000-00805f9b34fb")) {
                // Flag byte bits: bit 4 set means stored data, bit 5 clear means real-time, bit 6
                // starts fat measurement, bit 7 starts heart rate. Sign extension of the byte does
                // not affect these single-bit tests.
                int flag = packet[0];
                //是否是存储数据
                isStoredData = ((flag >> 4) & 1) == 1;
                BleLog.report("WspDoubleDecoderImpl", "是否是存储数据：" + isStoredData);
                //是实时数据
                isRealTime = ((flag >> 5) & 1) == 0;
                BleLog.report("WspDoubleDecoderImpl", "是否是实时数据：" + isRealTime);
                //体脂启动
                boolean fatStartFlag = (flag >> 6 & 1) == 1;
                BleLog.report("WspDoubleDecoderImpl", "是否启动测脂：" + fatStartFlag);
                //启动心率flag
                boolean hrStartFlag = (flag >> 7 & 1) == 1;
                BleLog.report("WspDoubleDecoderImpl", "是否启动心率：" + hrStartFlag);
                //体重 单位 KG
                double realWeightRatio = ScaleDataConverter.getStepForPrecision(measureWeightRatio);
                double weight;
                if (realWeightRatio != 0) {
                    weight = ScaleDataConverter.normalizeValue(ByteUtils.toUnsignedShort(packet[2], packet[1]), realWeightRatio);
                } else {
                    BleLog.report("WspDoubleDecoderImpl", "KG体重分辨率错误，realWeightRatio=" + realWeightRatio + "，weightRatio" + measureWeightRatio);
                    weight = 0.;
                }
                // Fat-start and heart-rate-start packets only switch state. The rest of the
                // packet, including the stored or live record setup, is skipped.
                if (fatStartFlag) {
                    scaleListener.onStableWeight(weight);
                    setUnit(7);
                    return;
                } else if (hrStartFlag) {
                    setUnit(8);
                    return;
                }

                // Bytes up to index 12 are read below, so shorter packets are dropped.
                byte[] realPacket = new byte[packet.length];
                if (realPacket.length < 13) {
                    return;
                }
                System.arraycopy(packet, 0, realPacket, 0, packet.length);
                // Pregnancy flag and left-side weight exist only in packets longer than 17 bytes;
                // left weight is bytes 16 and 17 times 0.1, so raw 350 gives 35.0.
                if (realPacket.length > 17) {
                    isPregnantWoman = (realPacket[15] & 1) == 1;
                    int leftWeightTmp = ByteUtils.toUnsignedShort(realPacket[17], realPacket[16]);
                    BleLog.report("WspDoubleDecoderImpl", "左重量为：" + leftWeightTmp);
                    if (leftWeightTmp != 0xFF) {
                        leftWeight = leftWeightTmp * 0.1;
                    }
                }
                BleLog.report("WspDoubleDecoderImpl", "isPregnantWoman=" + isPregnantWoman
                        + ",leftWeight=" + leftWeight);
                // Real-time packets only report the changing weight; no record is created.
                if (isRealTime) {
                    //isRealTime
                    setUnit(6);
                    scaleListener.onRealTimeWeight(weight, isPregnantWoman, leftWeight);
                } else {
                    // Final weights carry BMI in bytes 11 and 12 and the scale's user index in
                    // byte 10, with the timestamp in bytes 3 to 9 handled the same way as in
                    // parseBodyData.
                    double bmi = ByteUtils.toUnsignedShort(realPacket[12], realPacket[11]) * 0.1;
                    int year = ByteUtils.toUnsignedShort(realPacket[4], realPacket[3]);
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.YEAR, year);
                    calendar.set(Calendar.MONTH, realPacket[5] - 1);
                    calendar.set(Calendar.DAY_OF_MONTH, realPacket[6]);
                    calendar.set(Calendar.HOUR_OF_DAY, realPacket[7]);
                    calendar.set(Calendar.MINUTE, realPacket[8]);
                    calendar.set(Calendar.SECOND, realPacket[9]);
                    // 将毫秒部分相加
                    calendar.add(Calendar.MILLISECOND, calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET));
                    int userIndex = realPacket[10] & 0xFF;
                    long currentTimeMillis = System.currentTimeMillis();
                    // 获取 Calendar 的毫秒数
                    long calendarTimeMillis = calendar.getTimeInMillis();
                    // 比较毫秒数
                    Date date;
                    if (calendarTimeMillis > currentTimeMillis) {
                        date = new Date(currentTimeMillis);
                    } else {
                        date = calendar.getTime();
                    }
                    if (isStoredData) {
                        // createScaleData receives the current time, which is then overwritten
                        // with the clamped scale timestamp.
                        storedData = createScaleData(weight, java.util.Calendar.getInstance().getTime(), 0, 0, true);
                        storedExtra = createExtraData();
                        storedData.setBmi(bmi);
                        storedData.setPregnantWoman(isPregnantWoman);
                        storedData.setLeftWeight(leftWeight);
                        storedData.setMeasureTime(date);
                        storedExtra.setUserIndex(userIndex);
                    } else {
                        measureData = createScaleData(weight, java.util.Calendar.getInstance().getTime(), 0, 0, true);
                        measureExtra = createExtraData();
                        measureData.setBmi(bmi);
                        measureData.setPregnantWoman(isPregnantWoman);
                        measureData.setLeftWeight(leftWeight);
                        measureData.setMeasureTime(date);
                        measureExtra.setUserIndex(userIndex);
                        // fatStartFlag is always false here, since its branch returned earlier, so
                        // a live final weight is always announced as stable.
                        if (!fatStartFlag) {
                            scaleListener.onStableWeight(weight);
                        }
                    }
                }
                BleLog.report("WspDoubleDecoderImpl", "体重返回数据：" + ByteUtils.bytesToHexString(packet));
            } else if (gattCharacteristic.getUuid().toString().equals("00002a9c-0000-1000-8000-00805f9b34fb")) {
                // Fragments are queued in arrival order. Joining takes exactly the queue's
                // contents once the count is reached, so a lost fragment shifts later groups.
                packetQueue.offer(packet);
                BleLog.report("WspDoubleDecoderImpl", "人体成分返回数据：" + ByteUtils.bytesToHexString(packet) + "---数据包数---" + packetQueue.size());
                if (deviceInfo.isSupportWspEight()) {
                    // Eight-electrode scales need three fragments; the result must be at least 59
                    // bytes for fillResistance.
                    if (packetQueue.size() == 3) {
                        byte[] firstPacket = packetQueue.poll();
                        byte[] secondPacket = packetQueue.poll();
                        byte[] thirdPacket = packetQueue.poll();
                        int length = firstPacket.length + secondPacket.length + thirdPacket.length;
                        byte[] realPacket = new byte[length];
                        System.arraycopy(firstPacket, 0, realPacket, 0, firstPacket.length);
                        System.arraycopy(secondPacket, 0, realPacket, firstPacket.length, secondPacket.length);
                        System.arraycopy(thirdPacket, 0, realPacket, firstPacket.length + secondPacket.length, thirdPacket.length);
                        // A short joined packet is discarded after its fragments have already been
                        // polled, so the next group starts clean.
                        if (realPacket.length < 59) {
                            return;
                        }
                        parseBodyData(realPacket, true);
                    }
                } else {
                    // Other scales need two fragments and at least 39 bytes, since parseBodyData
                    // reads up to index 38.
                    if (packetQueue.size() == 2) {
                        byte[] firstPacket = packetQueue.poll();
                        byte[] secondPacket = packetQueue.poll();
                        int length = firstPacket.length + secondPacket.length;
                        byte[] realPacket = new byte[length];
                        System.arraycopy(firstPacket, 0, realPacket, 0, firstPacket.length);
                        System.arraycopy(secondPacket, 0, realPacket, firstPacket.length, secondPacket.length);
                        if (realPacket.length < 39) {
                            return;
                        }
                        parseBodyData(realPacket, false);
                    }

                }
            } else if (gattCharacteristic.getUuid().toString().equals("00002a9f-0000-1000-8000-00805f9b34fb")) {
                // Replies prefixed 0x20: subtype 1 is user registration, subtype 2 is user access.
                if (packet[0] == (byte) 0x20) {
                    if (packet[1] == (byte) 0x01) {
                        DeviceSetting deviceSetting = new DeviceSetting();
                        // On success byte 3 is the slot the scale assigned. It is written into
                        // userInfo and marked for user-info sync. On failure only the user id
                        // label is reported.
                        boolean success = packet[2] == (byte) 0x01;
                        deviceSetting.setEnabled(success);
                        if (success) {
                            deviceSetting.setIndex((packet[3] & 0xFF));
                            deviceSetting.setLabel(userInfo.getUserId());
                            userInfo.setUserIndex(packet[3] & 0xFF);
                            userInfo.setNeedSyncUserInfo(true);
                            scaleListener.onDataReadFinished();
                            BleLog.report("WspDoubleDecoderImpl", "注册用户成功,userIndex=" + (packet[3] & 0xFF));
                        } else {
                            deviceSetting.setLabel(userInfo.getUserId());
                            BleLog.report("WspDoubleDecoderImpl", "注册用户失败，超过秤端最大用户");
                        }
                        scaleListener.onUserRegisterData(deviceSetting);
                    } else if (packet[1] == (byte) 0x02) {
                        LevelCount levelCount = new LevelCount();
                        levelCount.setLevel(code);
                        levelCount.setCount(packet[2] & 0xFF);
                        scaleListener.onUserVisitData(levelCount);
                        BleLog.report("WspDoubleDecoderImpl", "用户(" + code + ")访问结果：" + (packet[2] & 0xFF) + "，1-访问成功 4-访问失败(UserIndex 错误）5-访问失败（Key错误)");
                    }
                }
            } else if (gattCharacteristic.getUuid().toString().equals("00002a25-0000-1000-8000-00805f9b34fb")) {
                // The serial number string goes straight to onWspBowSn.
                String sn = ByteUtils.bytesToString(packet);
                BleLog.report("WspDoubleDecoderImpl", "读取的SN=" + sn);
                scaleListener.onWspBowSn(sn);
            } else {
                handleCommand(packet, code);
            }
        }
    }

    /**
     * Handles custom replies. Those with a 0x20 prefix are mostly logged by subtype. Otherwise the
     * first byte is an opcode in the Wi-Fi and server chain that configWifi starts, and each reply
     * decides the next frame to send.
     */
    public void handleCommand(byte[] response, int code) {
        if (response == null) {
            return;
        }
        // Only subtypes 5 and 8 reach the listener; the others are logged.
        if (response[0] == (byte) 0x20) {
            if (response[1] == 0x03) {
                BleLog.report("WspDoubleDecoderImpl", "秤体改变单位数据返回，weightUnit=" + (response[2] & 0xFF));
            } else if (response[1] == 0x04) {
                BleLog.report("WspDoubleDecoderImpl", "OTA 升级结果：" + response[2] + ",0 未执行，1 已执OWs行");
            } else if (response[1] == 0x05) {
                boolean success = response[2] == (byte) 0x00;
                BleLog.report("WspDoubleDecoderImpl", "自定义协议删除用户，result=" + success);
                UserDefinedDeleteData userDefinedDeleteData = new UserDefinedDeleteData();
                userDefinedDeleteData.setResult(success);
                scaleListener.onUserDefinedDeleteData(userDefinedDeleteData);
            } else if (response[1] == 0x06) {
                BleLog.report("WspDoubleDecoderImpl", "自定义协议通知秤延迟息屏时间，result=" + response[2] + ", 0为成功，1为失败");
            } else if (response[1] == 0x07) {
                BleLog.report("WspDoubleDecoderImpl", "自定义更新用户测量最新数据，result=" + response[2] + ", 0为成功，1为失败");
            } else if (response[1] == 0x08) {
                BleLog.report("WspDoubleDecoderImpl", "自定义APP设置秤端位置信息，result=" + response[2] + ", 0为成功，1为失败");
                scaleListener.onWspBowLocation(response[2] == 0x00);
            } else if (response[1] == 0x09) {
                BleLog.report("WspDoubleDecoderImpl", "自定义APP设置秤端用户名，result=" + response[2] + ", 0为成功，1为失败");
            } else if (response[1] == 0x0A) {
                // The indicator mask comes from bytes 2 and 3.
                BleLog.report("WspDoubleDecoderImpl", "自定义APP设置/读取秤端控制显示指标，回复的指标为=" + ByteUtils.toUnsignedShort(response[3], response[2]));
            }
            return;
        }

        // WIFI配网与服务器配置命令的回复
        switch (response[0]) {
            case 99: {
                if (ssidChunks == null) {
                    return;
                }

                // Ack for an SSID chunk. An index of 0 means no chunk was sent in this phase, so
                // the ack is ignored.
                if (wifiChunkIndex == 0) {
                    return;
                }

                // With three SSID chunks, the acks arrive at indexes 1 and 2 and each sends the
                // next chunk. At 3 the phase ends, the index resets, and opcode 100 announces the
                // password chunk count.
                if (wifiChunkIndex == ssidChunks.size()) {
                    BleLog.report("WspDoubleDecoderImpl", "发送设置wifi名字的命令完成");
                    if (passwordChunks == null) {
                        setUnit(21);
                        scaleListener.onConnectionState(1243);
                        return;
                    }
                    wifiChunkIndex = 0;
                    byte[] cmd = CommandBuilder.buildFrame(100, passwordChunks.size());
                    scaleListener.onRawData(cmd);
                } else {
                    sendWifiChunk(true);
                }

                break;
            }
            // Reply to the start command: it stops retryTask and restores retryCount before the
            // result decides whether the first SSID chunk is sent.
            case 97: {
                retryCount = 3;
                handler.removeCallbacks(retryTask);
                if (response[2] == 1) {
                    sendWifiChunk(true);
                } else {
                    setUnit(21);
                    scaleListener.onConnectionState(1243);
                }
                break;
            }
            // Reply to the password-count command; success sends the first password chunk.
            case 101: {
                if (response[2] == 1) {
                    sendWifiChunk(false);
                } else {
                    setUnit(21);
                    scaleListener.onConnectionState(1243);
                }
                break;
            }

            case 103: {
                if (passwordChunks == null) {
                    return;
                }
                if (wifiChunkIndex == 0) {
                    return;
                }
                // The greater-than test also covers the empty password case, where one empty frame
                // leaves the index at 1 against a size of 0.
                if (wifiChunkIndex == passwordChunks.size() || wifiChunkIndex > passwordChunks.size()) {
                    BleLog.report("WspDoubleDecoderImpl", "发送设置wifi秘钥命令完成");
                    setUnit(30);
                    urlChunkIndex = 0;
                    // Opens the server URL phase by announcing its chunk count with opcode 104.
                    byte[] cmd = CommandBuilder.buildFrame(104, serverUrlChunks.size());
                    scaleListener.onRawData(cmd);
                    BleLog.report("WspDoubleDecoderImpl", "启动服务器配置的命令");
                } else {
                    sendWifiChunk(false);
                }
                break;
            }
            // Reply to the server URL count; success sends the first URL chunk.
            case 105: {
                if (response[2] == 1) {
                    sendUrlChunk(0);
                } else {
                    BleLog.report("WspDoubleDecoderImpl", "server ip设置失败");
                    setUnit(31);
                    scaleListener.onConnectionState(1243);
                }
                break;
            }
            // Ack for a server URL chunk. After the last one the index resets and opcode 110
            // announces the OTA URL chunk count.
            case 107: {  // 发送serverUrl命令
                if (serverUrlChunks == null) {
                    return;
                }

                if (urlChunkIndex == 0) {
                    return;
                }

                if (urlChunkIndex == serverUrlChunks.size()) {
                    urlChunkIndex = 0;
                    BleLog.report("WspDoubleDecoderImpl", "serverURL数据发送完成");
                    byte[] cmd = CommandBuilder.buildFrame(110, fotaUrlChunks.size());
                    scaleListener.onRawData(cmd);

                } else {
                    sendUrlChunk(0);
                }

                break;
            }

            // Reply to the OTA URL count; success sends the first OTA URL chunk.
            case 111: {
                if (response[2] == 1) {
                    sendUrlChunk(1);
                } else {
                    BleLog.report("WspDoubleDecoderImpl", "启动fotaurl设置失败");
                    setUnit(31);
                    scaleListener.onConnectionState(1243);
                }

                break;
            }
            // Ack for an OTA URL chunk. After the last one the stored encryption key is sent in
            // one frame, opcode 114, which ends the sending chain.
            case 113: {
                if (fotaUrlChunks == null) {
                    return;
                }

                if (urlChunkIndex == 0) {
                    return;
                }

                if (urlChunkIndex == fotaUrlChunks.size()) {
                    urlChunkIndex = 0;
                    BleLog.report("WspDoubleDecoderImpl", "fotaurl数据发送完成");
                    int[] keyData = ByteUtils.toIntArray(ByteUtils.stringToBytes(encryptKey));
                    byte[] cmd = CommandBuilder.buildRawFrame(114, 0x01, keyData);
                    scaleListener.onRawData(cmd);
                } else {
                    sendUrlChunk(1);
                }
                break;
            }

            // Key reply: success marks the whole setup as complete, failure reports state 1243.
            case 115: {
                if (response[2] == 1) {
                    setUnit(32);
                    BleLog.report("WspDoubleDecoderImpl", "加密密钥设置成功");
                    BleLog.report("WspDoubleDecoderImpl", "WIFI服务器配置完成");
                } else {
                    BleLog.report("WspDoubleDecoderImpl", "加密密钥设置失败");
                    setUnit(31);
                    scaleListener.onConnectionState(1243);
                }
                break;
            }

            // Wi-Fi link status reported by the scale; byte 2 equal to 1 means connected.
            case 0x77: {
                if (response[2] != 1) {
                    BleLog.report("WspDoubleDecoderImpl", "秤端与wifi未连接");
                } else {
                    BleLog.report("WspDoubleDecoderImpl", "秤端与wifi已连接");
                }
                scaleListener.onWifiConnectStatus(response[2] == 1);
                break;
            }
            // Scale network result. Success is followed by opcode 117, the onWifiConfigSuccess
            // callback and opcode 118, in that order.
            case 116: {
                if (response[2] != 1) {
                    setUnit(21);
                    BleLog.report("WspDoubleDecoderImpl", "秤端配网失败");
                    scaleListener.onConnectionState(1240);
                    return;
                }
                BleLog.report("WspDoubleDecoderImpl", "秤端配网成功");
                setUnit(22);
                byte[] getConfigCmd = CommandBuilder.buildFrame(117, 1);
                scaleListener.onRawData(getConfigCmd);
                scaleListener.onWifiConfigSuccess();
                byte[] getWifiStatusCmd = CommandBuilder.buildFrame(118, 1);
                scaleListener.onRawData(getWifiStatusCmd);
                break;
            }
        }
    }

    /**
     * 设置WIFI 名称、密码、OTAurl等
     */
    public boolean configWifi(WspWifiInfo wifiInfo) {
        // Validates the settings, stores them as chunk lists in fields, then starts the chain by
        // posting retryTask. A true return only means the chain started; progress and failures
        // arrive later through the listener.
        String ssid = wifiInfo.getWifiName();
        String wifiPassword = wifiInfo.getWifiPassword();
        String serverUrl = wifiInfo.getServerUrl();
        String fotaUrl = wifiInfo.getFotaUrl();
        String encryptionKey = wifiInfo.getEncryptionKey();
        BleLog.report("WspDoubleDecoderImpl", "设置的wifi名称为：" + ssid +
                ",serverUrl:" + serverUrl + ",fotaUrl:" + fotaUrl);
        // 检查 SSID 是否存在
        if (ssid == null) {
            // A null SSID is rejected before any field is changed.
            BleLog.report("WspDoubleDecoderImpl", "WIFI名称为空，不能设置");
            setUnit(201);
            return false;
        }

        byte[] encryptedPassword;
        // An empty or null password becomes an empty array, which later yields an empty chunk list
        // and a single payload-free password frame.
        if (TextUtils.isEmpty(wifiPassword)) {
            encryptedPassword = new byte[0];
        } else {
            encryptedPassword = ByteUtils.stringToBytes(wifiPassword);
        }
        // The SSID is Base64 encoded before conversion. Its 32-character limit is checked on the
        // original string, while the password limit applies to the converted byte length.
        byte[] encryptedChunk = ByteUtils.stringToBytes(Base64.encodeToString(ssid.getBytes(), Base64.NO_WRAP));

        // 检查 SSID 和密码是否超过长度要求
        if (wifiInfo.getWifiName().length() > 32) {
            BleLog.report("WspDoubleDecoderImpl", "WIFI名称超过32位");
            setUnit(201);
            return false;
        }
        if (encryptedPassword.length > 64) {
            BleLog.report("WspDoubleDecoderImpl", "WIFI密钥超过64位");
            setUnit(202);
            return false;
        }

        // Server URL, OTA URL and encryption key are all required, each failure setting its own
        // state code. These checks run before any field is written.
        if (TextUtils.isEmpty(serverUrl)) {
            BleLog.report("WspDoubleDecoderImpl", "WIFI配置服务器地址为空");
            setUnit(26);
            return false;
        }
        if (TextUtils.isEmpty(fotaUrl)) {
            BleLog.report("WspDoubleDecoderImpl", "WIFI配置OTA地址为空");
            setUnit(28);
            return false;
        }
        if (TextUtils.isEmpty(encryptionKey)) {
            BleLog.report("WspDoubleDecoderImpl", "WIFI配置加密密钥为空");
            setUnit(29);
            return false;
        }

        // SSID, password and both URLs are split with ByteUtils.splitBytes(…, 16, 16). The chunk
        // counts sent in the 96, 100, 104 and 110 frames are the sizes of these lists.
        ArrayList<byte[]> ssidChunks = ByteUtils.splitBytes(encryptedChunk, 16, 16);
        ArrayList<byte[]> passwordChunks;
        if (encryptedPassword.length > 0) {
            passwordChunks = ByteUtils.splitBytes(encryptedPassword, 16, 16);
        } else {
            passwordChunks = new ArrayList<>();
        }

        // Fields are replaced only after every check passes, so a rejected call leaves a running
        // chain untouched.
        this.ssidChunks = ssidChunks;
        this.passwordChunks = passwordChunks;
        this.encryptKey = encryptionKey;

        byte[] serverUrlBytes = ByteUtils.stringToBytes(serverUrl);
        byte[] fotaUrlBytes = ByteUtils.stringToBytes(fotaUrl);

        ArrayList<byte[]> servUrlChunks = ByteUtils.splitBytes(serverUrlBytes, 16, 16);
        ArrayList<byte[]> ftUrlChunks = ByteUtils.splitBytes(fotaUrlBytes, 16, 16);

        this.serverUrlChunks = servUrlChunks;
        this.fotaUrlChunks = ftUrlChunks;
        this.urlChunkIndex = 0;

        // 构建连接命令
        setUnit(20);
        // retryTask resets wifiChunkIndex itself, so only urlChunkIndex is reset here.
        retryCount = 3;
        handler.post(retryTask);

        return true;
    }

    /**
     * Returns the live list itself, so callers see later additions and the clear done on a live
     * measurement.
     */
    public List<ScaleMeasuredBean> getStoredResults() {
        return storedResults;
    }

    /**
     * Sends the start command, opcode 96 with the SSID chunk count, and schedules itself every 2
     * seconds until a 97 reply removes it. After three unanswered attempts it reports state 1242.
     */
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            if (retryCount <= 0) {
                BleLog.error("WspDoubleDecoderImpl", "已经发送了三次启动wifi配网的命令了");
                scaleListener.onConnectionState(1242);
                setUnit(21);
                return;
            }
            // Each attempt restarts the SSID phase from chunk 0, so a late 97 reply still begins
            // with the first chunk.
            wifiChunkIndex = 0;
            byte[] cmd = CommandBuilder.buildFrame(96, ssidChunks.size());
            scaleListener.onRawData(cmd);
            retryCount--;
            BleLog.report("WspDoubleDecoderImpl", "发送开启wifi配网命令");
            // Rescheduling comes after the decrement, so with retryCount at 3 the command is sent
            // at 0, 2 and 4 seconds and failure is reported at 6 seconds.
            handler.postDelayed(retryTask, 2000L);
        }
    };
}
