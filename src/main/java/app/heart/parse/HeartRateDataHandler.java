/*
 * Handles a heart-rate strap's two notification streams: live values on 2A37 become event 2002
 * with code 1, and frames on FA20 drive time sync and a history download. History lines are
 * gathered chunk by chunk and acknowledged over FA21. When the device signals the end, the channel
 * is closed and every line becomes timestamped records sent as event 2002 with code 2. packetLines
 * and lineBuffer carry state between frames.
 */
package app.heart.parse;

import app.ble.gatt.DeviceUuid;
import device.base.TransportLayer;
import app.device.model.RtHeartRate;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import app.util.Validator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 心率带事件处理器
 */

public class HeartRateDataHandler extends TransportLayer {

    private static final String TAG = HeartRateDataHandler.class.getSimpleName();
    /**
     * Finished lines as hex text; cleared after each completed download.
     */
    private List<String> packetLines = new ArrayList<>();//历史数据包每条完整数据集合
    private StringBuffer lineBuffer = new StringBuffer();//历史数据包每条完整数据缓冲区

    /**
     * src[1] is the chunk type: 1 starts a new line and its text is kept, 5 closes the line with
     * an acknowledgement, and anything else appends.
     */
    private void collectHistoryChunk(byte[] src, String value) {
        int type = ByteUtils.byteToInt(src[1]);
        if (1==type){
            this.lineBuffer = new StringBuffer();//每条数据开始初始化
        }
        if (5==type){//数据完成
            writeData(buildAckCommand(src), "ID_FA00_FA21");
            this.packetLines.add(this.lineBuffer.toString());

        }else{
            this.lineBuffer.append(value);
        }

    }

    /**
     * Acknowledgement of 0xE0, the high nibble of the first byte, 0, then a checksum; a first byte
     * of 0x38 gives E0 03 00 plus the checksum.
     */
    private byte[] buildAckCommand(byte[] src) {
        int v = (src[0] & 0xf0) >> 4;//高4位
        byte[] cmd = new byte[]{(byte) 224, (byte) v, 0, 0};
        cmd[3] = Validator.checksum(cmd);
        return cmd;
    }

    /**
     * Zone offset in seconds, with daylight saving as TimeUtil.getLocalTimeSeconds adds it; UTC+8
     * gives 28800.
     */
    private int getTimeZoneOffset() {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        return (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
    }

    /**
     * In each line, the first four bytes are a device time shifted by the zone offset, and every
     * remaining byte is one heart-rate value stamped with that same time.
     */
    private List<RtHeartRate> buildRecords(String deviceId) {//解析历史数据
        List<RtHeartRate> list = new ArrayList<RtHeartRate>();
        for (int i = 0; i < this.packetLines.size(); i++) {
            PacketLogger.debug(TAG, LogTags.frameTag, "第" + (i + 1) + "組：" +this.packetLines.get(i));
            byte[] bytes = ByteUtils.hexStringToBytes(this.packetLines.get(i).replace(" ", ""));
            long deviceTime = ByteUtils.bytesToLong(bytes[0], bytes[1], bytes[2], bytes[3]);
            long time = deviceTime - getTimeZoneOffset();
            for (int j = 4; j < bytes.length; j++) {
                int value = ByteUtils.byteToInt(bytes[j]);
                list.add(new RtHeartRate(deviceId, value, time));
            }
        }
        return list;
    }

    private void handleHeartRate(String deviceId, byte[] src) {
        if (src == null) {
            return;
        }
        // The second byte is the heart rate; the timestamp is taken when the frame arrives.
        int hr = ByteUtils.byteToInt(src[1]);
        long ms = TimeUtil.nowMillis();
        onEvent(deviceId, 2002, 1, new RtHeartRate(deviceId, hr, ms));
    }

    /**
     * Low nibble 6 ends the download and 8 carries a chunk; other values are ignored here.
     */
    protected void handleHistoryFrame(String deviceId, byte[] src, String line) {
        int low = Validator.lowNibble(src[0]);
        if (low == 6) {
            writeData(buildAckCommand(src), "ID_FA00_FA21");
            PacketLogger.info(TAG, LogTags.frameTag, "同步历史数据完成，关闭通道并解析数据");
            PacketLogger.info(TAG, LogTags.frameTag, "心率带关闭历史数据通道");
            DeviceUuid mCharacteristic = new DeviceUuid("0000fa00-0000-1000-8000-00805f9b34fb",
                    "0000fa20-0000-1000-8000-00805f9b34fb");
            this.connection.openChannel(mCharacteristic, false);

            List<RtHeartRate> records = buildRecords(deviceId);
            onEvent(deviceId, 2002, 2, records);

            packetLines = new ArrayList<>();
        } else if (low == 8) {
            // Passes on the hex text minus its first four and last two characters.
            collectHistoryChunk(src, line.substring(4, line.length() - 2));
        }
    }

    private void handleTimeSync(byte[] src) {
        long totalSeconds;
        byte b4;
        byte b3;
        byte b2;
        byte b1;
        if (src[0] == 1) {
            writeData(ByteUtils.hexStringToBytes("E1 00 03 4A 1E AA 14 01 00 27 10 42".replace(" ", "")), "ID_FA00_FA21");
        }
        // Low nibble 2 requests the clock: the reply is E2 01, the local seconds as four
        // big-endian bytes, then the low byte of the sum of bytes 0-5. For 65793 seconds the bytes
        // are 00 01 01 01 and the checksum is 230.
        if ((src[0] & 15) == 2) {
            totalSeconds = TimeUtil.getLocalTimeSeconds();
            b4 = (byte) (totalSeconds / 16777216);
            b3 = (byte) ((totalSeconds % 16777216) / 65536);
            b2 = (byte) ((totalSeconds % 65536) / 256);
            b1 = (byte) (totalSeconds % 256);
            byte[] command = new byte[]{-30, 1, b4, b3, b2, b1, 0};
            int sum = 0;
            for (int i = 0; i <= 5; i++) {
                if (command[i] < 0) {
                    sum += command[i] + 256;
                } else {
                    sum += command[i];
                }
            }
            command[6] = (byte) (sum & 255);
            writeData(command, "ID_FA00_FA21");
        }
    }

    @Override
    public void onCharacteristic(byte[] src, UUID uuid, String deviceId) {
        // Every FA20 frame goes through both time sync and history handling; each acts only on the
        // first-byte values it knows.
        switch (uuid.toString()) {
            case "0000fa20-0000-1000-8000-00805f9b34fb"://历史数据
                handleTimeSync(src);//同步时间
                handleHistoryFrame(deviceId, src, ByteUtils.bytesToHex(src));
                break;
            case "00002a37-0000-1000-8000-00805f9b34fb"://实时数据
                handleHeartRate(deviceId, src);//实时心率数据
                break;
            default:
                break;
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void dispatch(int statue, int what, Object obj) {

    }


}
