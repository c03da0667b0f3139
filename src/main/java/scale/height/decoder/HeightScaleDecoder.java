/*
 * Decodes frames from a BLE scale that measures weight and height, choosing a handler by the first
 * byte of each frame and answering through the callback. A 0x12 user-info frame records the user
 * slot, the weight divisor and the feature flags, then sends the measure settings and the clock.
 * The 0x21 reply then asks for stored records, which 0x23 frames add to measuredList until the
 * last one arrives. Live 0x10 frames report weight in progress and final results, with a handler
 * timeout watching for a stalled weight. Wi-Fi and server setup is a chain of request and reply
 * frames that walks chunk lists using the shared wifiChunkIndex and chunkIndex counters.
 */
package scale.height.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import ble.util.BleLog;
import ble.scale.decoder.api.ScaleDecoder;
import app.callback.DecodeListener;
import app.callback.DecoderManager;
import app.callback.UserManager;
import app.ble.protocol.BaseDecoder;
import app.ble.protocol.CommandBuilder;
import app.util.ByteUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds the protocol state for one scale connection; state, handler, user, setState,
 * createScaleData and createMeasuredBean come from BaseDecoder.
 */
public class HeightScaleDecoder extends BaseDecoder implements ScaleDecoder {

    /**
     * 权限
     */
    private int userIndex;
    /** Battery level and device mode from the 0x12 frame. */
    private int level;
    /**
     * Narrowed to a byte when stored in scaleUser.
     */
    private int deviceMode;

    /**
     * 协议倍率
     */
    private double weightDivisor = 100.0;

    /**
     * 是否有心率
     */
    private boolean hasHeartRate;

    /**
     * 上次同步时间
     */
    private long lastSyncTime = 0;

    /**
     * 是否有高级阻抗
     */
    private boolean hasAdvancedImpedance;

    /**
     * 是否是充电秤
     */
    private boolean isCharging;

    /**
     * 存储数量,用于判断记录是否传输完毕
     */
    private int storeTotal;

    /**
     * 是否有基础阻抗
     */
    private boolean hasBasicImpedance;

    /**
     * 测量结果数据源
     */
    private List<ScaleMeasuredBean> measuredList = new ArrayList<>();

    /**
     * 重试任务
     */
    private Runnable wifiRetryTask = new Runnable() {
        @Override
        public void run() {
            if (wifiRetryCount <= 0) {
                BleLog.error("HeightScaleDecoderImpl", "已经发送了三次启动wifi配网的命令了");
                setState(21);
                return;
            }
            // Restarts the SSID chunks from the first entry for the exchange that follows the 0x61
            // reply.
            wifiChunkIndex = 0;
            byte[] data = CommandBuilder.buildFrame(0x60, wifiSsidChunks.size());
            callback.sendData(null, data);
            wifiRetryCount--;
            BleLog.report("HeightScaleDecoderImpl", "发送开启wifi配网命令");
            // 400毫秒后重试
            handler.postDelayed(wifiRetryTask, 400L);
        }
    };

    /**
     * wifi起始索引
     */
    private int wifiChunkIndex;

    /**
     * 数据重发次数
     */
    private int wifiRetryCount = 3;

    /**
     * SSID分块列表
     */
    private ArrayList<byte[]> wifiSsidChunks;

    /**
     * 密码分块列表
     */
    private ArrayList<byte[]> wifiPasswordChunks;

    /**
     * 服务器URL分块列表
     */
    private ArrayList<byte[]> serverUrlChunks;

    /**
     * 是否已开始
     */
    private boolean started;

    /**
     * FOTA URL分块列表
     */
    private ArrayList<byte[]> fotaUrlChunks;

    /**
     * 分块索引
     */
    private int chunkIndex = 0;

    /**
     * fotaURL
     */
    private String fotaUrl;

    /**
     * 身高
     */
    private double height;

    /**
     * 身高模式
     */
    private int heightMode;

    /**
     * 回调
     */
    protected ScaleCallback callback;

    /**
     * 上次重量和时间
     */
    private double lastWeight;
    private long lastMeasureTime;

    /**
     * 秤端扩展信息
     */
    private ScaleExtraInfo scaleUser;

    /**
     * Keeps its own callback reference typed as ScaleCallback and seeds scaleUser with the scale
     * category and the cached unit.
     */
    public HeightScaleDecoder(BleScale scale, BleUser user, ScaleCallback callback) {
        super(scale, user, callback);
        this.callback = callback;
        scaleUser = new ScaleExtraInfo();
        scaleUser.setCount(scale.getScaleCategory());
        scaleUser.setValue(UserManager.getInstance().getScaleConfig().getUnit());
    }

    /**
     * 用户信息
     */
    private BleUser createDeviceInfo() {

        // Copies selected fields of the current user into a new BleUser for live results; history
        // records use user directly.
        BleUser bleUser = new BleUser();
        bleUser.setAthleteType(user.getAthleteType());
        bleUser.setBirthday(user.getBirthday());
        bleUser.setHeight(user.getHeight());
        bleUser.setGender(user.getGender());
        // 测量用户ID
        bleUser.setUserId(user.getUserId());
        // 辅料重量
        bleUser.setClothesWeight(user.getClothesWeight());
        return bleUser;
    }

    /**
     * 打包发送数据，发送多次的FOTA信令
     *
     * @param i 0 server url 其他 fota url
     */
    private void sendUrlChunk(int i) {
        // Sends the chunk at chunkIndex with a 1-based sequence number, then advances the index.
        // With 3 chunks, the first call sends chunk 0 as number 1 and leaves chunkIndex at 1; each
        // reply sends the next until the index reaches 3.
        int cmd;
        ArrayList<byte[]> data;
        if (i == 0) {
            cmd = 0x6a;
            data = serverUrlChunks;
            BleLog.report("HeightScaleDecoderImpl", "发送设置server URL命令");
        } else {
            cmd = 0x70;
            data = fotaUrlChunks;
            BleLog.report("HeightScaleDecoderImpl", "发送设置fota lUrl命令");
        }

        if (data == null || data.isEmpty()) {
            BleLog.report("HeightScaleDecoderImpl", "构建配置服务器命令数据异常");
            return;
        }
        // Once every chunk has been sent, a further call logs and sends nothing.
        int chunkIndex1 = chunkIndex + 1;
        if (chunkIndex1 > data.size()) {
            BleLog.report("HeightScaleDecoderImpl", "构建配置服务器命令条数异常");
            return;
        }
        // The chunk bytes go through app.ble.util.ByteUtils, which is a different class from the
        // imported app.util.ByteUtils.
        int[] payload = app.ble.util.ByteUtils.toIntArray(data.get(chunkIndex));
        byte[] cmdPayload = CommandBuilder.buildFrame(cmd, chunkIndex1, payload);
        callback.sendData(null, cmdPayload);
        chunkIndex = chunkIndex1;
    }

    /**
     * 构建wifi命令
     *
     * @param isNameCmd true wifi name
     *                  false wifi pwd
     */
    private void sendWifiChunk(boolean isNameCmd) {
        // Works like sendUrlChunk, but uses wifiChunkIndex and an empty list is allowed.
        byte[] cmdPayload;
        int cmd;
        ArrayList<byte[]> sourceList;
        if (isNameCmd) {
            cmd = 0x62;
            sourceList = wifiSsidChunks;
            BleLog.report("HeightScaleDecoderImpl", "发送设置wifi名称命令");
        } else {
            cmd = 0x66;
            sourceList = wifiPasswordChunks;
            BleLog.report("HeightScaleDecoderImpl", "发送设置wifi密码命令");
        }
        if (sourceList == null) {
            BleLog.report("HeightScaleDecoderImpl", "构建WIFI配网命令数据异常");
            return;
        }
        if (!sourceList.isEmpty()) {
            int index = wifiChunkIndex + 1;
            if (index > sourceList.size()) {
                BleLog.report("HeightScaleDecoderImpl", "构建WIFI配网命令条数异常");
                return;
            }
            int[] payload = app.ble.util.ByteUtils.toIntArray(sourceList.get(wifiChunkIndex));
            cmdPayload = CommandBuilder.buildFrame(cmd, index, payload);
            wifiChunkIndex = index;
        } else {
            // An empty list still sends a frame that carries only the sequence number and moves
            // the index off 0, which the reply handlers need before they act.
            cmdPayload = CommandBuilder.buildFrame(cmd, ++wifiChunkIndex);
        }
        callback.sendData(null, cmdPayload);
    }

    /**
     * 发送配置信息给秤
     */
    private void sendMeasureConfig(UUID uuid, int unit, int bitWidth) {

        // Turns the unit value into the value sent with the 0x13 frame. 2 stays 2; 4 stays 4 only
        // with advanced impedance, otherwise 1; 8 stays 8 only with basic impedance, otherwise 2;
        // anything else gives 1. For example, unit 8 with bit 2 clear sends 2.
        int impedanceTest;
        switch (unit) {
            case 2:
                impedanceTest = 2;
                break;
            case 4:
                impedanceTest = hasAdvancedImpedance ? 4 : 1;
                break;
            case 8:
                impedanceTest = hasBasicImpedance ? 8 : 2;
                break;
            default:
                impedanceTest = 1;
                break;
        }
        // User gender 1 is sent as 0, and every other value as 1.
        int gender = user.getGender() == 1 ? 0 : 1;
        byte[] userInfoPayload = CommandBuilder.buildFrame(
                0x13,
                userIndex,
                impedanceTest,
                bitWidth,
                user.getHeight(),
                user.getAge(),
                gender);
        callback.sendData(uuid, userInfoPayload);
    }

    /**
     * 数据接收
     */
    public void receiveData(final UUID uuid, byte[] data) {
        // Drops null input, then hands the frame to onDataReceived.
        if (data == null) {
            return;
        }
        onDataReceived(uuid, data);
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] data) {
        // Empty frames are dropped, and byte 0 selects the handler.
        if (data == null || data.length == 0) {
            return;
        }
        switch (data[0]) {
            // 用户信息响应返回
            case 0x12:
                // Bytes up to index 13 are read, so shorter frames are ignored.
                if (data.length < 15) return;
                // 秤端上用户权限
                userIndex = ByteUtils.toUnsigned(data[2]);

                storeTotal = data[13];

                // The flags below must be parsed before sendMeasureConfig, because the value it
                // sends depends on them.
                if (!started && state == 1) {
                    started = true;
                    setState(5);
                }
                // 电量和模式
                level = data[9];
                deviceMode = data[11];

                scaleUser.setMode((byte) deviceMode);
                scaleUser.setLevel(level);

                DecodeListener listener = DecoderManager.getInstance().getListener();
                if (listener != null) {
                    listener.onMeasured(scaleUser);
                }

                // 重量倍率
                boolean supportLeSt = (data[10] & 1) == 1;
                weightDivisor = supportLeSt ? 100.0 : 10.0;
                // 是否是充电秤
                isCharging = ((data[10] >> 4) & 1) == 1;

                // 是否有心率
                hasHeartRate = ((data[10] >> 5) & 1) == 1;

                // 阻抗支持
                hasAdvancedImpedance = ((data[10] >> 1) & 1) == 1;
                hasBasicImpedance = ((data[10] >> 2) & 1) == 1;

                // 单位和信息宽度
                int unit = 1;
                int consent = 16;
                // 获取称目前的缓存单位
                ScaleConfig scaleConfig = UserManager.getInstance().getScaleConfig();
                if (scaleConfig != null) {
                    unit = scaleConfig.getUnit();
                    consent = scaleConfig.getBitWidth();
                }
                sendMeasureConfig(uuid, unit, consent);

                // 是否支持心率
                callback.onHeartRate(hasHeartRate);
                // A charging scale gets a read request 100 ms later; any other scale gets
                // onStatus(-1) at once.
                if (isCharging) {
                    BleLog.debug("HeightScaleDecoderImpl", "充电款秤");
                    // 延时发送读取命令
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BleLog.debug("HeightScaleDecoderImpl", "发送读取命令");
                            callback.requestRead(uuid);
                        }
                    }, 100L);
                } else {
                    callback.onStatus(-1);
                }

                // 设置时间给秤
                lastSyncTime = System.currentTimeMillis() / 1000;
                int[] syncTimePayload = new int[4];
                for (int i = 0; i < 4; ++i) {
                    syncTimePayload[i] = (int) (lastSyncTime >> (i * 8)) & 0xff;
                }
                byte[] syncTimeData = CommandBuilder.buildFrame(0x20, userIndex, syncTimePayload);
                callback.sendData(uuid, syncTimeData);
                // 设置时间给秤 end

                break;
            case 0x14:
                // A 0x14 frame only repeats the clock sync, using the userIndex from the last 0x12
                // frame.
                lastSyncTime = System.currentTimeMillis() / 1000;
                int[] syncTimePayload1 = new int[4];
                for (int i = 0; i < 4; ++i) {
                    syncTimePayload1[i] = (int) (lastSyncTime >> (i * 8)) & 0xff;
                }
                byte[] syncTimeData1 = CommandBuilder.buildFrame(0x20, userIndex, syncTimePayload1);
                callback.sendData(uuid, syncTimeData1);
                break;
            // 同步时间响应
            case 0x21:
                // 有存储数据时请求历史数据
                if (storeTotal > 0) {
                    byte[] historyRequest = CommandBuilder.buildFrame(0x22, userIndex);
                    callback.sendData(uuid, historyRequest);
                }
                break;
            // 历史数据返回
            case 0x23:
                // History layout: byte 3 record index, bytes 4 to 7 seconds, 8 and 9 weight, 10 to
                // 13 two impedances, 14 heart rate, 15 and 16 height.
                if (data.length < 17) return;
                double stWeight = toWeight(ByteUtils.combineBytes(data[8], data[9]), weightDivisor);
                height = ByteUtils.combineBytes(data[15], data[16]) * 0.1;

                // Zero-weight records are dropped, although the height field has already been
                // overwritten by then.
                if (stWeight == 0) return;

                // Builds the seconds little-endian from bytes 4 to 7, then multiplies by 1000 for
                // Date; bytes 0x10, 0, 0, 0 give 16000 ms.
                long stBleTimeStamp =
                        (((data[7] << 24) & 0xffffffff) + ((data[6] << 16) & 0xffffff) + ((data[5] << 8) & 0xffff) + (data[4] & 0xff)) * 1000L;
                BleLog.report("HeightScaleDecoderImpl", "测量时间戳为：" + stBleTimeStamp);
                int stBleImpedance = ByteUtils.combineBytes(data[10], data[11]);
                int stBleImpedance2 = ByteUtils.combineBytes(data[12], data[13]);

                // Readings of 60000 or more are stored as 0, meaning no impedance.
                if (stBleImpedance >= 60000) stBleImpedance = 0;
                if (stBleImpedance2 >= 60000) stBleImpedance2 = 0;
                BleScaleData bleStData = createScaleData(stWeight, new Date(stBleTimeStamp), stBleImpedance, stBleImpedance2, false);
                bleStData.setHeight(height);
                bleStData.setHeightMode(heightMode);

                if (hasHeartRate) {
                    // 心率
                    bleStData.setHeartRate(data[14] & 0xff);
                }

                ScaleMeasuredBean stBleScaleMeasured = createMeasuredBean(bleStData, user);
                measuredList.add(stBleScaleMeasured);

                BleLog.debug("HeightScaleDecoderImpl", "storeList:" + measuredList.size());

                // The list is delivered only when byte 3 equals storeTotal; with storeTotal 3,
                // records marked 1 and 2 are only kept, and the one marked 3 triggers delivery.
                if (data[3] == storeTotal && measuredList.size() > 0) {
                    // 历史数据读取完成，返回测量结果
                    callback.onMeasuredList(measuredList);
                }
                break;
            // 启动wifi广播回复
            case 0x61:
                // The retry is stopped before the length check, so even a short reply ends the
                // retries.
                wifiRetryCount = 3;
                handler.removeCallbacks(wifiRetryTask);
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    setState(21);
                    return;
                }
                sendWifiChunk(true);
                break;
            // 启动wifi广播（名称） 回复
            case 0x63:
                // Ignored until a chunk has gone out. When every SSID chunk has been sent, the
                // index is reset and a 0x64 frame starts the password step with its chunk count;
                // with no password list, state becomes 21.
                if (wifiSsidChunks != null && wifiChunkIndex != 0) {
                    if (wifiChunkIndex == wifiSsidChunks.size()) {
                        BleLog.report("HeightScaleDecoderImpl", "发送设置wifi名字的命令完成");
                        if (wifiPasswordChunks != null) {
                            wifiChunkIndex = 0;
                            byte[] data1 = CommandBuilder.buildFrame(0x64, wifiPasswordChunks.size());
                            callback.sendData(uuid, data1);
                            break;
                        } else {
                            setState(21);
                            return;
                        }
                    }
                    sendWifiChunk(true);
                } else {
                    return;
                }
                break;
            // Status byte 0x01 accepts the password step and sends the first password chunk.
            case 0x65:
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    setState(21);
                } else {
                    sendWifiChunk(false);
                }
                break;
            // 启动wifi广播（密码） 回复
            case 0x67:
                // The password step counts as done once the index reaches or passes the list size.
                // It then sets state 30 and starts the server step with 0x68 and the server chunk
                // count, so serverUrlChunks must be set by this point.
                if (wifiPasswordChunks != null && wifiChunkIndex != 0) {

                    if (wifiChunkIndex == wifiPasswordChunks.size() || wifiChunkIndex > wifiPasswordChunks.size()) {
                        BleLog.report("HeightScaleDecoderImpl", "发送设置wifi秘钥命令完成");
                        setState(30);
                        chunkIndex = 0;
                        byte[] bytes = CommandBuilder.buildFrame(0x68, serverUrlChunks.size());
                        callback.sendData(uuid, bytes);
                        BleLog.report("HeightScaleDecoderImpl", "启动服务器配置的命令");
                        break;
                    } else {
                        sendWifiChunk(false);
                    }
                }
                break;
            // 启动服务器配置
            case 0x69:
                // Status byte 0x01 starts the server URL chunks; any other value sets state 31.
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    // 未接受到启动响应
                    BleLog.report("HeightScaleDecoderImpl", "server ip设置失败");
                    setState(31);
                } else {
                    sendUrlChunk(0);
                }
                break;
            case 0x6b:
                // After the last server chunk, chunkIndex is reset and 0x6e starts the FOTA step
                // with its chunk count, so fotaUrlChunks must be set by then.
                if (serverUrlChunks != null && chunkIndex != 0) {
                    if (chunkIndex == serverUrlChunks.size()) {
                        chunkIndex = 0;
                        BleLog.report("HeightScaleDecoderImpl", "serverURL数据发送完成");
                        // 启动fota url下发
                        byte[] bytes = CommandBuilder.buildFrame(0x6e, fotaUrlChunks.size());
                        callback.sendData(uuid, bytes);
                    } else {
                        sendUrlChunk(0);
                    }
                } else {
                    return;
                }
                break;
            // Status byte 0x01 starts the FOTA URL chunks; any other value sets state 31.
            case 0x6f:
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    BleLog.report("HeightScaleDecoderImpl", "启动fotaurl设置失败");
                    setState(31);
                } else {
                    sendUrlChunk(1);
                }
                break;
            case 0x71:
                // After the last FOTA chunk, fotaUrl is hex-decoded and sent as the 0x72 payload
                // with sequence 0x01.
                if (fotaUrlChunks != null && chunkIndex != 0) {
                    if (chunkIndex == fotaUrlChunks.size()) {
                        chunkIndex = 0;
                        BleLog.report("HeightScaleDecoderImpl", "fotaurl数据发送完成");
                        // 发送加密密钥
                        int[] bytes = app.ble.util.ByteUtils.toIntArray(ByteUtils.hexToBytes(fotaUrl));
                        byte[] key = CommandBuilder.buildFrame(0x72, 0x01, bytes);
                        callback.sendData(uuid, key);
                    } else {
                        sendUrlChunk(1);
                    }
                }
                break;
            // Ends the server setup with state 32 on success or 31 on failure.
            case 0x73:
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    BleLog.report("HeightScaleDecoderImpl", "加密密钥设置失败");
                    setState(31);
                } else {
                    setState(32);
                    BleLog.report("HeightScaleDecoderImpl", "加密密钥设置成功");
                    BleLog.report("HeightScaleDecoderImpl", "WIFI服务器配置完成");
                }
                break;
            // On success, sends 0x75 and then 0x76, each with 0x01.
            case 0x74:
                // 回复秤端收到是否进行配网
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    setState(21);
                    BleLog.report("HeightScaleDecoderImpl", "秤端配网失败");
                } else {
                    BleLog.report("HeightScaleDecoderImpl", "秤端配网成功");
                    byte[] bytes = CommandBuilder.buildFrame(0x75, 0x01);
                    callback.sendData(uuid, bytes);
                    byte[] bytes1 = CommandBuilder.buildFrame(0x76, 0x01);
                    callback.sendData(uuid, bytes1);
                }
                break;
            // Reports the scale's Wi-Fi link as state 34 when connected, or 35 otherwise.
            case 0x77:
                // 回复秤端是否连接成功
                if (data.length < 3) return;
                if (data[2] != 0x01) {
                    setState(35);
                    BleLog.report("HeightScaleDecoderImpl", "wifi未连接");
                } else {
                    setState(34);
                    BleLog.report("HeightScaleDecoderImpl", "wifi已成功");
                }
                break;
            case 0x10:
                // Live layout: bytes 3 and 4 weight, 5 status, 6 to 9 two impedances, 10 heart
                // rate, 11 and 12 height, 15 height mode; byte 15 is read, so 16 bytes are needed.
                if (data.length < 16) {
                    return;
                }
                double weightStatus = toWeight(ByteUtils.combineBytes(data[3], data[4]), weightDivisor);
                height = ByteUtils.combineBytes(data[11], data[12]) * 0.1;
                int impedance = ByteUtils.combineBytes(data[6], data[7]);
                int impedance2 = ByteUtils.combineBytes(data[8], data[9]);
                // Status 0 is a weight in progress. The 1.5 s timeout restarts only for a positive
                // weight, so a zero reading cancels any pending timeout.
                if (data[5] == 0) {
                    // 正在测量
                    setState(6);
                    lastWeight = weightStatus;
                    lastMeasureTime = System.currentTimeMillis();
                    callback.onWeight(weightStatus, 0);
                    handler.removeCallbacks(weightTimeoutTask);
                    if (weightStatus > 0) {
                        handler.postDelayed(weightTimeoutTask, 1500L);
                    }
                } else if (data[5] == 1) {
                    // 测量成功
                    if (hasHeartRate) {
                        byte[] heartCmd = CommandBuilder.buildReplyCommand(userIndex, 0x10);
                        callback.sendData(uuid, heartCmd);
                    }
                    if (impedance >= 60000) impedance = 0;
                    if (impedance2 >= 60000) impedance2 = 0;

                    boolean isError = false;
                    long now = System.currentTimeMillis();
                    // Set when the final weight equals the last in-progress weight and at least
                    // 4500 ms have passed; 70.0 at t and 70.0 at t+5000 gives true.
                    if (lastWeight == weightStatus && ((now - lastMeasureTime) >= 3000 + 1500)) {
                        isError = true;
                    }
                    BleLog.report("HeightScaleDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isError);
                    // 化成数据结构
                    BleScaleData bleScaleData = createScaleData(weightStatus, Calendar.getInstance().getTime(), impedance, impedance2, isError);
                    bleScaleData.setHeight(height);
                    bleScaleData.setHeightMode(heightMode);
                    ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(bleScaleData, createDeviceInfo());
                    if (!hasHeartRate) {
                        if (state != 9) {
                            setState(9);
                            callback.onMeasured(scaleMeasuredBean);
                        }
                    } else {
                        setState(8);
                    }

                    callback.onFinalWeight(weightStatus);
                } else if (data[5] == 2) {
                    // 带阻抗结果
                    byte[] heartCmd = CommandBuilder.buildReplyCommand(userIndex, 0x10);
                    callback.sendData(uuid, heartCmd);
                    if (impedance >= 60000) impedance = 0;
                    if (impedance2 >= 60000) impedance2 = 0;

                    boolean isError = false;
                    long now = System.currentTimeMillis();
                    if (lastWeight == weightStatus && ((now - lastMeasureTime) >= 3000 + 1500)) {
                        isError = true;
                    }
                    BleLog.report("HeightScaleDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isError);
                    BleScaleData impedanceScaleData = createScaleData(weightStatus,
                            Calendar.getInstance().getTime(),
                            impedance,
                            impedance2,
                            isError);
                    impedanceScaleData.setHeight(height);
                    impedanceScaleData.setHeightMode(heightMode);
                    impedanceScaleData.setHeartRate(data[10] & 0xff);
                    ScaleMeasuredBean impedanceScaleMeasured = createMeasuredBean(impedanceScaleData, createDeviceInfo());
                    if (state == 9) break;

                    setState(9);
                    callback.onMeasured(impedanceScaleMeasured);
                } else if (data[5] == 3) {
                    // do nothing
                } else if (data[5] == 4) {
                    // Status 4 stores the height mode first, and only mode 0 goes on to build and
                    // deliver a result.
                    heightMode = data[15];
                    if (data[15] != 0) {
                        break;
                    }

                    byte[] heartCmd = CommandBuilder.buildReplyCommand(userIndex, 0x10);
                    callback.sendData(uuid, heartCmd);

                    if (impedance >= 60000) impedance = 0;
                    if (impedance2 >= 60000) impedance2 = 0;

                    boolean isError = false;
                    long now = System.currentTimeMillis();
                    if (lastWeight == weightStatus && ((now - lastMeasureTime) >= 3000 + 1500)) {
                        isError = true;
                    }
                    BleLog.report("HeightScaleDecoderImpl", "本次测量时是否有完整的阻抗测量：" + isError);
                    BleScaleData impedanceScaleData = createScaleData(weightStatus,
                            Calendar.getInstance().getTime(),
                            impedance,
                            impedance2,
                            isError);
                    impedanceScaleData.setHeight(height);
                    impedanceScaleData.setHeightMode(heightMode);
                    impedanceScaleData.setHeartRate(data[10] & 255);
                    ScaleMeasuredBean impedanceScaleMeasured = createMeasuredBean(impedanceScaleData, createDeviceInfo());
                    if (state == 9) break;
                    setState(9);
                    callback.onMeasured(impedanceScaleMeasured);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs 1.5 s after the last positive in-progress weight, and moves state 6 to 7 only if no
     * other frame has changed the state and the weight is not 0.
     */
    private Runnable weightTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (lastWeight != 0 && callback != null && state == 6) {
                setState(7);
            }
        }
    };
}
