/*
 * Adds WiFi provisioning to the base scale decoder; every frame first passes through the base
 * decoding, then provisioning opcodes are handled. configureWifi checks and splits the SSID and
 * key into chunk lists, then repeats a 0x60 start frame until the scale answers 0x61. Each
 * acknowledgement from the scale sends the next SSID chunk (0x62), then a 0x64 header with the key
 * chunk count, then the key chunks (0x66). chunkIndex is the shared position and is reset between
 * the two phases. Results from 0x68 and 0x6c are turned into states.
 */
package scale.decoder;

import android.text.TextUtils;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import sdk.ble.scale.config.ProtocolListener;
import app.ble.protocol.CommandBuilder;
import app.ble.uuid.BleUuids;
import app.ble.util.ByteUtils;
import ble.util.BleLog;

/**
 * 支持WiFi配网的解码器
 */

public class DoubleWifiDecoder extends BaseScaleDecoder implements ProtocolListener {

    private ArrayList<byte[]> ssidChunks;
    private ArrayList<byte[]> passwordChunks;
    private int authMode;
    private int flags;
    private int chunkIndex;
    /**
     * Counts the 0x60 start frames still allowed; configureWifi and opcode 0x61 set it back to 3.
     */
    private int retryCount = 3;
    /**
     * Posted at once and then every 400 ms, it sends at 0, 400 and 800 ms, and sets state 21 at
     * 1200 ms if no 0x61 has removed it. Each send restarts chunkIndex at 0.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount <= 0) {
                BleLog.error("已经发送了三次启动wifi配网的命令了");
                setState(21);
                return;
            }
            chunkIndex = 0;
            byte[] command = CommandBuilder.buildFrame(0x60, ssidChunks.size());
            callback.writeCommand(null, command);
            retryCount--;
            handler.postDelayed(retryRunnable, 400L);
        }
    };

    public DoubleWifiDecoder(BleScale bleScale, BleUser bleUser, WeightCallback callback) {
        super(bleScale, bleUser, callback);
    }

    /**
     * 取出下一段数据，构建命令并发送
     *
     * @param isSsid true为wifi名字，false为wifi密码
     */
    private void sendChunk(UUID serviceUuid, boolean isSsid) {
        // Frames carry a 1-based sequence number because chunkIndex is incremented before it is
        // sent: the first chunk goes out as 1 and leaves chunkIndex at 1. Empty lists or an index
        // past the end only log a message.
        int opcode = isSsid ? 0x62 : 0x66;
        ArrayList<byte[]> listData = isSsid ? ssidChunks : passwordChunks;
        if (listData == null || listData.isEmpty()) {
            BleLog.report("DoubleDecoderImpl", "构建WIFI配网命令数据异常");
            return;
        }
        if (chunkIndex > listData.size() - 1) {
            BleLog.report("DoubleDecoderImpl", "构建WIFI配网命令条数异常");
            return;
        }

        byte[] value = listData.get(chunkIndex);

        int[] chunkBytes = ByteUtils.toIntArray(value);

        byte[] command = CommandBuilder.buildFrame(opcode, ++chunkIndex, chunkBytes);
        callback.writeCommand(serviceUuid, command);
    }

    /**
     * 配置wifi
     *
     * @param ssid     wifi名字
     * @param wifiKey  wifi密码
     */
    @Override
    public boolean configureWifi(String ssid, String wifiKey, int authMode, int flags) {
        if (ssid == null) {
            setState(201);
            return false;
        }

        // Lengths are checked in bytes of the platform default charset. A null SSID or one over 32
        // bytes gives state 201, and a key outside 8 to 64 bytes gives 202. An empty key is
        // replaced by the fixed eight-character default, which passes that check.
        String wifiKeyNew = TextUtils.isEmpty(wifiKey) ? "12345678" : wifiKey;

        byte[] ssidBytes = ssid.getBytes();
        byte[] passwordBytes = wifiKeyNew.getBytes();

        if (ssidBytes.length > 32) {
            setState(201);
            return false;
        }

        if (passwordBytes.length < 8 || passwordBytes.length > 64) {
            setState(202);
            return false;
        }

        ArrayList<byte[]> tempSsidChunks = ByteUtils.splitBytes(ssidBytes, 16, 16);
        ArrayList<byte[]> tempPasswordChunks = ByteUtils.splitBytes(passwordBytes, 16, 16);

        this.ssidChunks = tempSsidChunks;
        this.passwordChunks = tempPasswordChunks;
        // authMode and flags are kept only for the 0x64 header sent after the last SSID chunk.
        this.authMode = authMode;
        this.flags = flags;
        setState(20);
        // Each call starts a fresh retry sequence of three attempts.
        handler.removeCallbacks(retryRunnable);
        retryCount = 3;
        handler.post(retryRunnable);
        return true;
    }

    @Override
    public void receiveData(UUID serviceUuid, byte[] value) {
        // The base decoder sees the same frame first, so a 0x12 frame is decoded there before the
        // check on bit 7 of byte 10 below.
        super.receiveData(serviceUuid, value);

        if (value == null) return;

        // Mirrors the base filter so a one-byte record count is not read as an opcode.
        if (serviceUuid.equals(BleUuids.RECORD_COUNT_UUID) && value.length == 1) {
            return;
        }

        byte opCode = value[0];
        switch (opCode) {
            case 0x12:
                if (value.length < 15) {
                    return;
                }
                if (((value[10] >> 7) & 0x01) == 1) {
                    return;
                } else {
                    setState(23);
                }
                break;
            case 0x61:
                // An answer to the start frame stops the retries; a status byte of 1 starts the
                // SSID with its first chunk.
                retryCount = 3;
                handler.removeCallbacks(retryRunnable);
                int stateCode1 = value[2];
                if (stateCode1 != 1) {
                    setState(21);
                } else {
                    sendChunk(serviceUuid, true);
                }
                break;
            case 0x63:
                int stateCode2 = value[2];
                if (stateCode2 != 1) {
                    // An acknowledgement at chunkIndex 0 means no chunk has been sent yet and is
                    // ignored. For example, with two SSID chunks, 0x61 sends chunk 1, the first
                    // 0x63 sends chunk 2, and the second 0x63 finds 2 equal to the size and sends
                    // the key header.
                    setState(21);
                } else if (ssidChunks == null) {
                    // 无wifi操作
                } else if (chunkIndex == 0) {
                } else if (chunkIndex == ssidChunks.size()) {
                    //发送密码
                    BleLog.debug("DoubleDecoderImpl", "发送所有设置wifi名字的命令");
                    if (passwordChunks == null || passwordChunks.isEmpty()) {
                        setState(21);
                        break;
                    }
                    chunkIndex = 0;
                    byte[] command = CommandBuilder.buildFrame(0x64, passwordChunks.size(), authMode,
                            this.flags);
                    callback.writeCommand(serviceUuid, command);
                } else {
                    sendChunk(serviceUuid, true);
                }
                break;
            case 0x65:
                int stateCode3 = value[2];
                if (stateCode3 != 1) {
                    setState(21);
                } else {
                    //发密码
                    sendChunk(serviceUuid, false);
                }
                break;
            case 0x67:
                int stateCode4 = value[2];
                if (stateCode4 != 1) {
                    setState(21);
                } else if (passwordChunks == null) {
                    // 无wifi操作
                } else if (chunkIndex == 0) {
                } else if (chunkIndex == passwordChunks.size()) {
                    // After the last key chunk nothing more is sent here; the outcome arrives as
                    // opcode 0x68.
                    BleLog.debug("DoubleDecoderImpl", "发送所有设置wifi秘钥的命令");
                } else {
                    //还有数据，接着发送
                    sendChunk(serviceUuid, false);
                }
                break;
            case 0x6c:
                int stateCode6 = value[2];
                if (stateCode6 == 1) {
                    setState(24);
                } else {
                    setState(25);
                }
                break;
            case 0x68:
                int stateCode7 = value[2];
                if (stateCode7 != 1) {
                    setState(21);
                } else {
                    setState(22);
                }
                // The status byte is echoed back in a 0x69 frame whether provisioning succeeded or
                // failed.
                byte[] command = CommandBuilder.buildFrame(0x69, value[2]);
                callback.writeCommand(serviceUuid, command);
                break;
        }
    }
}
