/*
 * Byte and hex-string helpers for BLE traffic: unsigned big-endian reads, char and byte
 * conversion, hex dumps, MAC parsing, packet splitting and UUID building. The three build methods
 * follow one path: check that the device MAC has six colon fields, append its octets in reverse
 * order, append protocol-specific fields as hex text, then pass the result through toUuidString
 * and UUID.fromString. A bad MAC, a text that is too short or a parse failure is logged and
 * becomes a null return. All methods are static and keep no state.
 */
package app.ble.util;

import android.text.TextUtils;

import ble.util.BleLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class ByteUtils {
    public static int toUnsignedByte(byte b) {
        return b & 0xff;
    }

    public static int toUnsignedShort(byte high8Positions, byte low8Positions) {
        // Masking with 255 stops sign extension, so bytes 0x01 and 0xFF give 0x01FF = 511 rather
        // than a negative value.
        return ((high8Positions & 255) << 8) + (low8Positions & 255);
    }

    public static long toUnsignedInt(byte byte1, byte byte2, byte byte3, byte byte4) {
        // byte1 is widened to long before the 24-bit shift so values of 0x80 and above stay
        // positive; 0xFF, 0, 0, 0 gives 4278190080.
        return ((long) (byte1 & 255) << 24) + ((byte2 & 255) << 16) + ((byte3 & 255) << 8) + (byte4 & 255);
    }

    public static byte[] stringToBytes(String str) {
        char[] chars = str.toCharArray();
        byte[] bs = new byte[chars.length];
        for (int i = 0; i < chars.length; i++) {
            // Each char keeps only its low 8 bits; no charset is applied, so characters above
            // U+00FF lose data.
            bs[i] = (byte) chars[i];
        }
        return bs;
    }

    public static String bytesToString(byte[] data) {
        StringBuffer str = new StringBuffer();
        for (int i = 0; i < data.length; i++) {
            // Negative bytes sign-extend when cast, so 0x80 becomes U+FF80; stringToBytes still
            // turns that back into 0x80.
            str.append((char) (data[i]));
        }
        return str.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (byte byteChar : bytes) {
            // Two uppercase hex digits plus a space per byte, so {0x0A, 0xFF} gives "0A FF " with
            // a trailing space.
            stringBuilder.append(String.format("%02X ", byteChar));
        }
        return stringBuilder.toString();
    }

    public static int[] macToIntArray(String mac) {
        String[] strs = mac.split(":");
        int[] ints = new int[strs.length];
        for (int i = 0; i < strs.length; i++) {
            // Each colon field is parsed as base 16, so "AA:0B" gives {170, 11}; a non-hex field
            // throws NumberFormatException, and no field count is enforced.
            ints[i] = Integer.parseInt(strs[i], 16);
        }
        return ints;
    }

    public static int[] toIntArray(byte[] data) {
        if (data == null) return null;
        int[] ints = new int[data.length];
        for (int i = 0; i < data.length; i++) {
            // Copies signed values, so 0xFF becomes -1, unlike toUnsignedByte.
            ints[i] = data[i];
        }
        return ints;

    }

    public static byte[] intToBytes(int value, int length) {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Fills from the end with the least significant byte last: (0x010203, 3) gives {0x01,
            // 0x02, 0x03}, while length 2 keeps only {0x02, 0x03}.
            bytes[length - i - 1] = (byte) ((value >> (i * 8)) & 0xFF);
        }
        return bytes;
    }

    public static byte[] toByteArray(List<Byte> bytes) {
        // Returns null, not an empty array, for a null or empty list.
        if (bytes == null || bytes.isEmpty()) return null;
        int size = bytes.size();
        byte[] data = new byte[size];
        for (int i = 0; i < size; i++) {
            data[i] = bytes.get(i);
        }
        return data;
    }

    public static ArrayList<byte[]> splitBytes(byte[] bytes, int firstPackSize, int packSize) {
        // One first packet of firstPackSize, then full packets of packSize, plus one more for any
        // remainder. For 50 bytes with first 20 and pack 18: (30 / 18) + 1 = 2, the remainder 12
        // adds one, giving 3 packets of 20, 18 and 12.
        int num = 1;
        if (bytes.length > firstPackSize) {
            num = ((bytes.length - firstPackSize) / packSize) + 1;
            if (((bytes.length - firstPackSize) % packSize) != 0) {
                num += 1;
            }
        }
        ArrayList<byte[]> result = new ArrayList<>(num);
        if (num == 1) {
            // Input that fits in the first packet is returned as the same array, not a copy.
            result.add(bytes);
            return result;
        }
        int dstPos = 0;
        for (int i = 0; i < num; i++) {
            byte[] data;
            int dataLen;
            if (i == 0) {
                dataLen = firstPackSize;
            } else if (i == num - 1) {
                // The last packet takes what is left after the first packet and the i - 1 full
                // middle packets: 50 - 20 - 18 = 12 in the example above.
                dataLen = bytes.length - firstPackSize - (Math.abs(i - 1) * packSize);
            } else {
                dataLen = packSize;
            }
            data = new byte[dataLen];
            BleLog.debug("ConvertUtils", "splitArray--size:" + dataLen);
            // copy dataLen bytes starting at dstPos of the source into this packet
            System.arraycopy(bytes, dstPos, data, 0, dataLen);
            // Advancing dstPos makes each packet start where the previous one ended.
            dstPos += dataLen;
            result.add(data);
        }
        return result;
    }

    public static UUID buildUuid(String device, String SN, int functionByte) {
        if (TextUtils.isEmpty(device)) {
            BleLog.debug("ConvertUtils", "buildUuid时mac为空");
            return null;
        }
        String[] broadcastIdStrings = device.split(":");
        if (broadcastIdStrings != null && broadcastIdStrings.length == 6) {
            // Text is "fefe", the MAC octets reversed, SN unchanged, functionByte in hex, then ten
            // zeros; with a four-character SN that is 32 hex digits, the size of a UUID.
            StringBuilder sb = new StringBuilder("fefe");
            for (int i = broadcastIdStrings.length - 1; i >= 0; i--) {
                sb.append(broadcastIdStrings[i]);
            }
            sb.append(SN);
            String hexString = Integer.toHexString(functionByte);
            // Values under 0x10 get a leading zero so the field stays two digits; values above
            // 0xFF give more digits and shift everything after them.
            if (hexString.length() == 1) {
                hexString = "0" + hexString;
            }
            sb.append(hexString);
            sb.append("0000000000");
            String uuidString = toUuidString(sb.toString());
            if(TextUtils.isEmpty(uuidString)){
            	return null;
            }
            BleLog.report("ConvertUtils", "buildUuid时数据为:" + uuidString);
            // UUID.fromString throws IllegalArgumentException on malformed text; it is caught here
            // so the method returns null instead.
            try {
                return UUID.fromString(uuidString);
            } catch (Exception e) {
                e.printStackTrace();
                BleLog.report("ConvertUtils", "buildUuid时总数据异常:" + sb.toString());
            }
        } else {
            BleLog.debug("ConvertUtils", "buildUuid时mac数据异常:" + device);
        }
        return null;
    }
    
    public static UUID buildFoodietUuid(String device, String appmac, String protocolType, int userId) {
        if (TextUtils.isEmpty(device)) {
            BleLog.debug("ConvertUtils", "buildUuidFoodiet时mac为空");
            return null;
        }
        String[] broadcastIdStrings = device.split(":");
        if (broadcastIdStrings != null && broadcastIdStrings.length == 6) {

            // appmac is split without an empty check, so it must be non-null.
            String[] appmacArr = appmac.split(":");
            if (appmacArr != null && appmacArr.length == 6) {
                // Layout: device MAC reversed, "02", protocolType, userId as uppercase hex (two
                // digits below 256), the last three appmac octets in reverse order, then "000000";
                // a four-character protocolType makes 32 hex digits.
                StringBuilder sb = new StringBuilder();
                for (int i = broadcastIdStrings.length - 1; i >= 0; i--) {
                    sb.append(broadcastIdStrings[i]);
                }
                sb.append("02");
                sb.append(protocolType);
                sb.append(String.format("%02X", userId));
                // mac addr low 3 bytes
                sb.append(appmacArr[5]);
                sb.append(appmacArr[4]);
                sb.append(appmacArr[3]);
                sb.append("000000");

                String uuidString = toUuidString(sb.toString());
	            if(TextUtils.isEmpty(uuidString)){
	            	return null;
	            }
                BleLog.report("ConvertUtils", "buildUuidFoodiet时数据为:" + uuidString);
                try {
                    return UUID.fromString(uuidString);
                } catch (Exception e) {
                    e.printStackTrace();
                    BleLog.debug("ConvertUtils", "buildUuidFoodiet时总数据异常:" + sb.toString());
                }
            } else {
                BleLog.debug("ConvertUtils", "buildUuidFoodiet时APPmca数据异常:" + device);
            }
        } else {
            BleLog.debug("ConvertUtils", "buildUuidFoodiet时mac数据异常:" + device);
        }
        return null;
    }
    
    public static UUID buildQs1Uuid(String device, String appmac, String protocolType, int userId, boolean isTwoPerson, boolean isCrypt, int cyclekey) {
        if (TextUtils.isEmpty(device)) {
            BleLog.debug("ConvertUtils", "buildUuidQS1时mac为空");
            return null;
        }
        String[] broadcastIdStrings = device.split(":");
        if (broadcastIdStrings != null && broadcastIdStrings.length == 6) {
            String[] appmacArr = appmac.split(":");
            if (appmacArr != null && appmacArr.length == 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = broadcastIdStrings.length - 1; i >= 0; i--) {
                    sb.append(broadcastIdStrings[i]);
                }
                sb.append(protocolType);
                String uuString;
                // One mode byte follows protocolType. Encrypted: the low nibble of cyclekey
                // becomes the high nibble and the low two bits of userId fill the bottom, so
                // cyclekey 3 with userId 1 gives "31". Two-person: 0xF0 with userId's low two
                // bits, so userId 2 gives "f2". Otherwise userId is written as is.
                if(isCrypt){
                	int preTemp = ((cyclekey << 4) & 0xFF) | (userId & 0x03);
                	uuString = Integer.toHexString(preTemp);
                }else if(!isTwoPerson){
                	uuString = Integer.toHexString(userId);
                }else{
                	int preTemp = 0xF0 | (userId & 0x03);
                	uuString = Integer.toHexString(preTemp);
                }
                
                BleLog.debug("ConvertUtils", "unitStr:" + uuString);
                // Only a single hex digit is padded; a single-person userId of 256 or more writes
                // three or more digits.
                if (uuString.length() == 1) {
                    uuString = "0" + uuString;
                }
                sb.append(uuString);
                // mac addr low 3 bytes
                sb.append(appmacArr[5]);
                sb.append(appmacArr[4]);
                sb.append(appmacArr[3]);

                // Current Unix time in seconds is appended as four bytes, least significant first,
                // so 0x12345678 appends "78563412"; the UUID therefore changes from second to
                // second.
                long time = Calendar.getInstance().getTimeInMillis() / 1000;
                sb.append(String.format("%02X", time & 0xFF));
                sb.append(String.format("%02X", time >> 8 & 0xFF));
                sb.append(String.format("%02X", time >> 16 & 0xFF));
                sb.append(String.format("%02X", time >> 24 & 0xFF));

                String uuidString = toUuidString(sb.toString());
	            if(TextUtils.isEmpty(uuidString)){
	            	return null;
	            }
                BleLog.report("ConvertUtils", "buildUuidQS1时数据为:" + uuidString);
                try {
                    return UUID.fromString(uuidString);
                } catch (Exception e) {
                    e.printStackTrace();
                    BleLog.debug("ConvertUtils", "buildUuidQS1时总数据异常:" + sb.toString());
                }
            } else {
                BleLog.debug("ConvertUtils", "buildUuidQS1时APPmca数据异常:" + device);
            }
        } else {
            BleLog.debug("ConvertUtils", "buildUuidQS1时mac数据异常:" + device);
        }
        return null;
    }

    public static String toUuidString(String str) {
        if (TextUtils.isEmpty(str) || str.length() < 20) {
            BleLog.debug("ConvertUtils", "strToUuid时数据异常:"+str);
            // Callers treat this empty string as failure and return null.
            return "";
        }
        StringBuilder uuid = new StringBuilder(str);
        // Each insert index counts the dashes already added, giving groups of 8, 4, 4, 4 and the
        // rest; the 20-character minimum keeps index 23 within the lengthened text.
        uuid.insert(8, "-");
        uuid.insert(13, "-");
        uuid.insert(18, "-");
        uuid.insert(23, "-");
        return uuid.toString();
    }
}
