/*
 * Builds the byte commands sent to a measuring device and parses the hex-string replies it returns
 * into model objects. Most outgoing frames start with 0xFE, a total-length byte and a function
 * code, and Validator writes the checksum last, over the whole array, while the checksum slot is
 * still zero. The two-byte commands (end, weight, goal) carry no header or checksum. Parsers
 * convert hex text with ByteUtils.hexToBytes and check a length and sometimes a header. When a
 * check fails they return null, 0 or -1. parseHistoryRecord reuses parseMeasurement for the body
 * that follows its timestamp.
 */
package app.device.packet;

import android.util.Log;

import app.device.protocol.data.BodyRecord;
import app.device.protocol.data.HistoryRecord;
import app.device.protocol.data.MeasureEntry;
import app.device.protocol.data.TimeStamp;
import app.device.protocol.data.UserInfo;
import app.util.ByteUtils;
import app.util.TimeUtil;
import app.util.Validator;

import java.util.ArrayList;
import java.util.List;

public class PacketCodec {
    private static final String TAG = "b";

    /**
     * Packs the four one-byte fields shared by the record and user packets, in the order sport
     * flag, age, height, id. Each keeps only index 3 of ByteUtils.intToBytes, so the other three
     * bytes of each int are dropped.
     */
    private static byte[] packBodyFields(MeasureEntry measureEntry) {
        byte[] temp = new byte[4];

        temp[0] = ByteUtils.intToBytes(measureEntry.getSportFlag())[3];
        temp[1] = ByteUtils.intToBytes(measureEntry.getAge())[3];
        temp[2] = ByteUtils.intToBytes(measureEntry.getHeight())[3];
        temp[3] = ByteUtils.intToBytes(measureEntry.getId())[3];

        return temp;
    }

    /**
     * Unframed command with no 0xFE header, length byte or checksum, unlike the framed packets
     * below.
     */
    public static byte[] buildEndCommand() {
        byte[] endCmd = new byte[2];
        endCmd[0] = 4;// 功能命令
        endCmd[1] = 0;

        return endCmd;
    }

    public static byte[] buildTimeSyncPacket(long currentTimeSeconds) {
        byte[] packet = new byte[8];
        packet[0] = (byte) 0xFE;// 帧头 0xFE
        packet[1] = 0x08;// 总长度 8bytes
        packet[2] = 0x01;// 功能码 0x01

        // The cast keeps only the low 32 bits of the seconds value, and the four resulting bytes
        // are copied in the order intToBytes returns them.
        byte[] timestamp = ByteUtils.intToBytes((int) currentTimeSeconds);
        packet[3] = timestamp[0];// 时间戳
        packet[4] = timestamp[1];// 时间戳
        packet[5] = timestamp[2];// 时间戳
        packet[6] = timestamp[3];// 时间戳

        // The checksum covers all eight bytes while packet[7] is still zero, so it must run after
        // the timestamp bytes are written.
        byte checksum = Validator.checksum(packet);
        packet[7] = checksum;// 校验和

        return packet;
    }

    public static List<byte[]> buildRecordPackets(List<MeasureEntry> recordItems) {
        // A null list throws here. An empty list still yields one packet whose twelve data bytes
        // are all zero.
        int leftEntries = recordItems.size();

        //最多只取前3条
        if (leftEntries > 3){
            leftEntries = 3;
        }

        List<byte[]> packets = new ArrayList<byte[]>();

        if (leftEntries <= 3) {
            byte[] packet = new byte[17];
            packet[0] = (byte) 0xFE;// 帧头 0xFE
            packet[1] = 17;// 总长度 17bytes
            packet[2] = 2;// 功能码 0x02
            packet[3] = 17;
            // 最后写入数据的下标
            int lastIndex = 3;
            // Entry i fills bytes 4+4i to 7+4i. For two entries that is bytes 4–11, and lastIndex
            // ends at 11, so the zero fill below covers 12–15.
            for (int i = 0; i < leftEntries; i++) {
                byte[] temp = packBodyFields(recordItems.get(i));
                packet[4 + i * 4] = temp[0];
                packet[4 + i * 4 + 1] = temp[1];
                packet[4 + i * 4 + 2] = temp[2];
                lastIndex = 4 + i * 4 + 3;
                packet[lastIndex] = temp[3];
            }

            // 剩余位置补零，直到校验和之前
            for (int cnt = lastIndex + 1; cnt < 16; cnt++) {
                packet[cnt] = 0x00;
            }

            // Bytes 4–15 hold up to three 4-byte entries and byte 16 holds the checksum, computed
            // while that slot is still zero.
            byte checksum = Validator.checksum(packet);
            packet[16] = checksum;

            packets.add(packet);
        }

        return packets;
    }

    public static byte[] buildSingleValuePacket(int value) {
        byte[] packet = new byte[5];
        packet[0] = (byte) 0xFE;// 帧头 0xFE
        packet[1] = 5;// 总长度 5bytes
        packet[2] = 3;// 功能码 0x03

        // Only index 3 of intToBytes is sent, so the rest of the int is lost.
        packet[3] = ByteUtils.intToBytes(value)[3];// 数据

        byte checksum = Validator.checksum(packet);
        packet[4] = checksum;// 校验和

        return packet;
    }

    /**
     * Layout is header bytes 0–2, one byte of weightSaved at 3, the four packBodyFields bytes at
     * 4–7 (in the same order as one entry of buildRecordPackets), and the checksum at 8.
     */
    public static byte[] buildUserPacket(MeasureEntry measureEntry, int weightSaved) {
        byte[] packet = new byte[9];
        packet[0] = (byte) 0xFE;// 帧头 0xFE
        packet[1] = 9;// 总长度 9bytes
        packet[2] = 5;// 功能码 0x05

        packet[3] = ByteUtils.intToBytes(weightSaved)[3];// 保存的重量

        byte[] temp = packBodyFields(measureEntry);
        packet[4] = temp[0];
        packet[5] = temp[1];
        packet[6] = temp[2];
        packet[7] = temp[3];

        packet[8] = Validator.checksum(packet);

        return packet;
    }

    public static byte[] buildStringCommand(String value) {
        byte[] packet = new byte[5];
        packet[0] = (byte) 0xFE;// 帧头 0xFE
        packet[1] = 5;// 总长度 5bytes
        packet[2] = 100;// 功能码 0x64

        StringBuffer sb = new StringBuffer();
        sb.append(value.replace(" ", ""));

        // Spaces are removed before hex decoding, and only the third decoded byte (index 2) is
        // sent, so the input must decode to at least three bytes or the index throws. For example,
        // "01 02 0A" sends 0x0A.
        packet[3] = ByteUtils.hexToBytes(sb.toString())[2];// 数据内容

        packet[4] = Validator.checksum(packet);

        return packet;
    }

    public static int parseResponseCode(String data) {
        if (data != null) {
            String headerBuffer = data.replace(" ", "");
            // The length test runs on the text with spaces and the prefix test on the text without
            // them. The prefix match is case-sensitive, unlike the equalsIgnoreCase checks in the
            // parsers below.
            if (data.length() > 8 && headerBuffer.startsWith("fd0564")) {
                byte[] temp = ByteUtils.hexToBytes(data);
                // Returns byte 3 as 0–255. Every other path returns -1, which can never be a valid
                // code.
                return ByteUtils.toUnsigned(temp[3]);
            } else {
                return -1;
            }
        }

        return -1;
    }

    /**
     * 解析 FD0602 应答中的一位小数值
     * @return float类型值
     */
    public static float parseDecimalValue(String data) {
        if (data != null) {
            // If the stripped text is shorter than six characters, substring throws instead of the
            // method returning 0.
            String temp = data.replace(" ", "").substring(0, 6);

            byte[] packet = ByteUtils.hexToBytes(data);
            boolean valid = "FD0602".equalsIgnoreCase(temp);
            // Accepts exactly six bytes. Bytes 3 and 4 form a 16-bit value in tenths, so 123
            // becomes 12.3f. Any mismatch returns 0, which a caller cannot tell apart from a real
            // zero.
            if (packet.length == 6 && valid) {
                    int power = ByteUtils.toInt16(packet[3], packet[4]);
                return (float) (power * 1.0 / 10);
            }
        }
        return 0;
    }

    /**
     * 解析称量身体的测量信息
     * @param data 数据
     * @return 身体测量记录
     */
    public static BodyRecord parseMeasurement(String data) {
        if (data != null) {

            BodyRecord bodyRecord = new BodyRecord();
            MeasureEntry measureEntry = new MeasureEntry();

            byte[] packet = ByteUtils.hexToBytes(data);

            // Needs 21 bytes, and any extra bytes are ignored. Bytes 0–3 are the user fields, 4–5
            // the weight, 6 the water value, then six 16-bit pairs at 7–20.
            if (packet.length < 21) {
                return null;
            } else {
                measureEntry.setSportFlag(ByteUtils.toUnsigned(packet[0]));
                measureEntry.setAge(ByteUtils.toUnsigned(packet[1]));
                measureEntry.setHeight(ByteUtils.toUnsigned(packet[2]));
                measureEntry.setId(ByteUtils.toUnsigned(packet[3]));
                // 16-bit fields with a fractional part are stored in tenths, so 655 becomes 65.5.
                // BMR (bytes 15–16) and score (19–20) are kept as whole numbers.
                measureEntry.setWeight((float) (ByteUtils.toInt16(packet[4], packet[5]) * 1.0) / 10.0F);
                bodyRecord.setUser(measureEntry);
                bodyRecord.setWater(ByteUtils.toUnsigned(packet[6]));//水分
                bodyRecord.setFat((float) (ByteUtils.toInt16(packet[7], packet[8]) * 1.0 / 10));//脂肪
                bodyRecord.setBmi((float) (ByteUtils.toInt16(packet[9], packet[10]) * 1.0 / 10));//bmi

                bodyRecord.setBone((float) (ByteUtils.toInt16(packet[11], packet[12]) * 1.0 / 10));//骨骼

                bodyRecord.setMuscle((float) (ByteUtils.toInt16(packet[13], packet[14]) * 1.0 / 10));//肌肉

                bodyRecord.setBmr(ByteUtils.toInt16(packet[15], packet[16]));//基础代谢
                bodyRecord.setRatio((float) (ByteUtils.toInt16(packet[17], packet[18]) * 1.0 / 10));
                bodyRecord.setScore(ByteUtils.toInt16(packet[19], packet[20]));//健康分数

                return bodyRecord;
            }
        }
        return null;
    }

    /**
     * 解析用户信息
     * @return 用户信息对象
     */
    public static UserInfo parseUserInfo(String data) {
        if (data != null) {
            byte[] packet = ByteUtils.hexToBytes(data);

            // Requires more than nine bytes and byte 2 equal to 4. Bytes 3–5 are user id, age and
            // height, and the name starts at byte 6.
            if (packet.length > 9 && ByteUtils.toUnsigned(packet[2]) == 4) {
                UserInfo userInfo = new UserInfo();
                int userId = ByteUtils.toUnsigned(packet[3]);
                int age = ByteUtils.toUnsigned(packet[4]);
                int height = ByteUtils.toUnsigned(packet[5]);
                String userName = "";
                // 未找到逗号时从第一段结束处继续拼接
                int offset = Math.max(6, packet.length - 6);
                // Each byte maps to the char with the same unsigned value. On a comma, the comma
                // and the byte after it are skipped. For example, 20 bytes with a comma at 8 give
                // name bytes 6–7, then 10–18.
                for (int i=6; i<packet.length-6; i++) {
                    char indexChar = (char) ByteUtils.toUnsigned(packet[i]);
                    if (indexChar == ',') {
                        offset = i + 2;
                        break;
                    }

                    userName = userName + indexChar;
                }

                // Without a comma, reading continues where the first part stopped; the last byte
                // is never read.
                for (int i=offset; i<packet.length-1; i++) {
                    char indexChar = (char) ByteUtils.toUnsigned(packet[i]);
                    userName = userName + indexChar;
                }

                userInfo.setUserId(userId);
                userInfo.setAge(age);
                userInfo.setHeight(height);
                userInfo.setAlias("");
                userInfo.setUserName(userName);

                return userInfo;
            } else {
                return null;
            }
        }

        return null;
    }

    /**
     * 解析用户列表数据
     */
    public static List<MeasureEntry> parseHistoryList(String data) {
        if (data != null) {

            List<MeasureEntry> measureEntryList = new ArrayList<>();

            // Any trailing group shorter than four bytes is ignored. Null input returns null
            // rather than an empty list.
            byte[] packet = ByteUtils.hexToBytes(data);
            // Reads 4-byte groups up to the array end; a zero sport flag ends the list early.
            for (int i=0; i<=packet.length-4; i+=4) {
                MeasureEntry measureEntry = new MeasureEntry();
                int isSportMan = ByteUtils.toUnsigned(packet[i]);
                if (isSportMan == 0) {
                    break;
                }

                int age = ByteUtils.toUnsigned(packet[i+1]);
                int height = ByteUtils.toUnsigned(packet[i+2]);
                int userID = ByteUtils.toUnsigned(packet[i+3]);
                measureEntry.setSportFlag(isSportMan);
                measureEntry.setAge(age);
                measureEntry.setHeight(height);
                measureEntry.setId(userID);

                measureEntryList.add(measureEntry);
            }

            return measureEntryList;
        }

        return null;
    }

    /**
     * 解析 FD0806 应答中的整数值
     */
    public static int parseIntValue(String data) {
        if (data != null) {
            String temp = data.replace(" ", "").substring(0, 6);

            byte[] packet = ByteUtils.hexToBytes(data);
            boolean valid = "FD0806".equalsIgnoreCase(temp);

            // Accepts exactly eight bytes. Bytes 3–6 form the 32-bit result and byte 7 is not
            // checked. As in parseDecimalValue, stripped text under six characters throws at
            // substring, and a mismatch returns 0.
            if (packet.length == 8 && valid) {
                return ByteUtils.toInt32(packet[3], packet[4], packet[5], packet[6]);
            }
        }

        return 0;
    }

    /**
     * 解析历史记录
     * @return 历史记录对象
     */
    public static HistoryRecord parseHistoryRecord(String data) {
        if (data != null) {
            HistoryRecord historyRecord = new HistoryRecord();
            byte[] packet = ByteUtils.hexToBytes(data);
            Log.e(TAG,packet.length+"");
            // Bytes 0–3 are the timestamp and the rest go to parseMeasurement, which needs 21. A
            // 23- or 24-byte packet passes this check but yields a record whose history data is
            // null.
            if (packet.length < 23) {
                return null;
            }

            // The unsigned 32-bit seconds are shifted by the zone offset and scaled to
            // milliseconds. For example, a raw value of 7200 with an offset of 3600 gives 3600000
            // ms.
            long timestamp = ByteUtils.toUnsignedInt32(packet[0], packet[1], packet[2], packet[3]) - TimeUtil.getZoneOffsetSeconds();
            historyRecord.setHistoryTime(new TimeStamp(timestamp * 1000));

            // Dropping eight hex characters once spaces are removed skips the four timestamp
            // bytes.
            String temp = data.replace(" ", "").substring(8);
            Log.e(TAG,temp.length()+"");
            historyRecord.setHistoryData(parseMeasurement(temp));

            return historyRecord;
        }

        return null;
    }

    /**
     * 设置重量的设备命令
     * @return 可供发送的数据包
     */
    public static byte[] buildWeightCommand(int weightValue) {
        // The second byte is index 3 of intToBytes. As in buildEndCommand, there is no frame
        // header or checksum.
        byte[] bytes = ByteUtils.intToBytes(weightValue);
        return new byte[]{0x08,bytes[3]};
    }

    /**
     * 设置目标的设备命令
     * @return 可供发送的数据包
     */
    public static byte[] buildGoalCommand(int goalValue) {
        //发送格式：低字节 + 00
        byte[] bytes = ByteUtils.intToBytes(goalValue);
        return new byte[]{bytes[3],0x00};
    }
}
