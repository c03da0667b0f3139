package app.util;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class ByteUtils {

    /**
     * String 转换为 byte[]
     *
     * @param hex
     * @return
     */
    public static byte[] hexStringToBytes(String hex) {
        hex = hex.replace(" ", "");
        if (hex == null || hex.equals("")) {
            return null;
        }
        hex = hex.toUpperCase();
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        char[] chars = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (hexCharValue(chars[pos]) << 4 | hexCharValue(chars[pos + 1]));
        }
        return result;
    }

    public static int bytesToInt(byte... srcList) {
        int res = 0;
        switch (srcList.length) {
            case 1: {
                res = srcList[0] & 0xFF;
                break;
            }
            case 2: {
                res = ((srcList[0] & 0xFF) << 8) + (srcList[1] & 0xFF);
                break;
            }
            case 3: {
                res = ((srcList[0] & 0xFF) << 16) + ((srcList[1] & 0xFF) << 8) + (srcList[2] & 0xFF);
                break;
            }
            case 4: {
                res = ((srcList[0] & 0xFF) << 24) + ((srcList[1] & 0xFF) << 16) + ((srcList[2] & 0xFF) << 8) + (srcList[3] & 0xFF);
                break;
            }
        }
        return res;
    }

    /**
     * byte[]转long,大端模式,不定长
     *
     * @param srcList 待转换的byte[],最长4byte
     * @return 转换结果，长度不在1~4时为0
     */
    public static long bytesToLong(byte... srcList) {
        long res = 0;
        switch (srcList.length) {
            case 1: {
                res = srcList[0] & 0xFF;
                break;
            }
            case 2: {
                res = ((srcList[0] & 0xFF) << 8) + (srcList[1] & 0xFF);
                break;
            }
            case 3: {
                res = ((srcList[0] & 0xFF) << 16) + ((srcList[1] & 0xFF) << 8) + (srcList[2] & 0xFF);
                break;
            }
            case 4: {
                res = ((long) (srcList[0] & 0xFF) << 24) + ((long) (srcList[1] & 0xFF) << 16) + ((long) (srcList[2] & 0xFF) << 8) + (srcList[3] & 0xFF);
                break;
            }
        }
        return res;
    }

    public static byte[] intsToBytes(int offset, int length, int... input) {
        if (input == null || input.length == 0
                || offset < 0 || offset >= input.length
                || length < 0 || offset + length > input.length) {
            return null;
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) input[offset + i];
        }
        return out;
    }

    /**
     * int[]转int,不定长
     *
     * @param srcList 待转换的int[],最长4个int
     * @return 大端模式的int，长度不在1~4时为0
     */
    public static int intsToInt(int... srcList) {
        int res = 0;
        switch (srcList.length) {
            case 1: {
                res = srcList[0];
                break;
            }
            case 2: {
                res = (srcList[0] << 8) + srcList[1];
                break;
            }
            case 3: {
                res = (srcList[0] << 16) + (srcList[1] << 8) + srcList[2];
                break;
            }
            case 4: {
                res = (srcList[0] << 24) + (srcList[1] << 16) + (srcList[2] << 8) + srcList[3];
                break;
            }
        }
        return res;
    }

    /**
     * int[]转long,不定长
     *
     * @param bigEndian true：大端模式，否则，小端模式
     * @param srcList   待转换的int[],最长8个int
     * @return 正负无上限的long
     */
    public static long intsToLong(boolean bigEndian, int... srcList) {
        long res = 0L;
        if (srcList == null || srcList.length == 0 || srcList.length > 8) {
            return res;
        }
        for (int i = 0; i < srcList.length; i++) {
            res += ((long) (srcList[i] & 0xFF)) << (bigEndian ? srcList.length - 1 - i : i) * 8;
        }
        return res;
    }

    /**
     * int[]转long,大端模式,不定长
     *
     * @param srcList 待转换的int[],最长8个int
     * @return 大端模式的long
     */
    public static long intsToLongBigEndian(int... srcList) {
        return intsToLong(true, srcList);
    }

    public static byte[] sublistToBytes(int offset, int length, List<Byte> input) {
        if (input == null || input.size() == 0
                || offset < 0 || offset >= input.size()
                || length < 0 || offset + length > input.size()) {
            return null;
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = input.get(offset + i);
        }
        return out;
    }

    public static byte[] listToBytes(List<Byte> input) {
        if (input == null) return null;
        return sublistToBytes(0, input.size(), input);
    }


    /**
     * 十六进制字符转byte 如 F to 0x0F
     *
     * @param r
     * @return byte value between 0-15
     */
    public static byte hexCharValue(char r) {
        return (byte) "0123456789ABCDEF".indexOf(r);
    }

    /**
     * Turns an array of hex character values into a byte array.
     *
     * @param chars 16进制char 数组
     * @return the corresponding byte array
     */
    public static byte[] hexCharsToBytes(char[] chars) {
        int nChars = chars.length;

        if ((nChars & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }

        byte[] r = new byte[nChars >> 1];

        for (int k = 0, i = 0; k < nChars; k++) {
            int high_nibble = hexDigit(chars[k], k);
            int low_nibble = hexDigit(chars[++k], k);
            r[i++] = (byte) (((high_nibble << 4) | low_nibble) & 0xFF);
        }
        return r;
    }

    /**
     * Returns the value of the given hexadecimal character.
     *
     * @param c     the character, 0-9,a-f,A-F
     * @param index the character index in string (for error reporting)
     * @throws RuntimeException if the character is not a valid hexadecimal digit
     */
    protected static int hexDigit(char c, int index) {
        int digit = Character.digit(c, 16);
        if (digit == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + c
                    + " at index " + index);
        }
        return digit;
    }

    /**
     * 将byte数组转换为十六进制字符串，字母小写
     *
     * @param data
     * @return
     */
    public static String bytesToHex(byte[] data) {
        return bytesToHexCase(data,true);
    }

    /**
     * 将byte数组转换为十六进制字符串
     *
     * @param data  byte array
     * @param lower 字母是否小写
     * @return
     */
    public static String bytesToHexCase(byte[] data, boolean lower) {
        final char[] HEX_DIGITS_LOWER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        final char[] HEX_DIGITS_UPPER = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        return encodeToString(data, lower == true ? HEX_DIGITS_LOWER : HEX_DIGITS_UPPER);
    }

    protected static char[] encodeHex(byte[] data, char[] toDigits) {
        if (data == null || toDigits == null) {
            return new char[0];
        }
        final int l = data.length;
        final char[] out = new char[l << 1];
        // two characters form the hex value.
        for (int i = 0, j = 0; i < l; i++) {
            out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
            out[j++] = toDigits[0x0F & data[i]];
        }

        return out;
    }

    protected static String encodeToString(byte[] data, char[] toDigits) {
        return new String(encodeHex(data, toDigits));
    }

    public static byte[] stringToAsciiBytes(String s) {
        return stringToBytes(s, "ASCII");
    }

    public static String asciiBytesToString(byte[] bytes) {
        return bytesToString(bytes, "ASCII");
    }

    public static byte[] stringToBytes(String s, String charsetName) {
        if (s == null) return null;
        byte[] bs = null;
        try {
            bs = s.getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bs;
    }

    public static String bytesToString(byte[] bytes, String charsetName) {
        String str = null;
        try {
            // 用指定的字符编码解码newBytes，并返回相应的字符串
            str = new String(bytes, charsetName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

    public static String bytesToUtf8String(byte[] bytes) {
        return bytesToString(bytes, "UTF-8");
    }

    public static byte[] emptyBytes(int testID) {
        switch (testID) {
            case 0:
            default:
                return new byte[]{};
        }

    }


    /**
     * Test the bit at index b in register val.
     *
     * @param val
     * @param b
     * @return bit value
     */
    public static int testBit(int val, int b) {
        int bitmask = 0;
        switch (b) {
            case 0:
                bitmask = 0x01;
                break;
            case 1:
                bitmask = 0x02;
                break;
            case 2:
                bitmask = 0x04;
                break;
            case 3:
                bitmask = 0x08;
                break;
            case 4:
                bitmask = 0x10;
                break;
            case 5:
                bitmask = 0x20;
                break;
            case 6:
                bitmask = 0x40;
                break;
            case 7:
                bitmask = 0x80;
                break;
            default:
                bitmask = 0xFF;
                break;
        }
        return ((val & bitmask) > 0) ? 1 : 0;
    }

    /** The byte read as unsigned, 0..255. */
    public static int byteToInt(byte b) {
        return b & 0xff;
    }

    /** Two bytes read as one unsigned 16-bit value, high byte first. */
    public static int combineBytes(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    // ---- Readers and writers the device decoders call; multi-byte values are big-endian. ----

    /** The byte read as unsigned, 0..255. */
    public static int toUnsigned(byte b) {
        return b & 0xff;
    }

    /** Bit {@code bit} (0 = lowest) of the value, as 0 or 1. */
    public static int getBit(int value, int bit) {
        return (value >> bit) & 1;
    }

    /** Unsigned 16-bit value, high byte first. */
    public static int toInt16(byte high, byte low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    public static int toInt32(byte b1, byte b2, byte b3, byte b4) {
        return ((b1 & 0xff) << 24) | ((b2 & 0xff) << 16) | ((b3 & 0xff) << 8) | (b4 & 0xff);
    }

    public static long toUnsignedInt32(byte b1, byte b2, byte b3, byte b4) {
        return toInt32(b1, b2, b3, b4) & 0xffffffffL;
    }

    /** Up to four values, each taken as an unsigned byte, joined high first. */
    public static int toInt(int... values) {
        int result = 0;
        for (int v : values) result = (result << 8) | (v & 0xff);
        return result;
    }

    public static int readInt(int... values) {
        return toInt(values);
    }

    public static int readUnsigned(int value) {
        return value & 0xff;
    }

    public static int readShort(int high, int low) {
        return ((high & 0xff) << 8) | (low & 0xff);
    }

    /** Up to eight values, each taken as an unsigned byte, joined high first. */
    public static long readLong(int... values) {
        long result = 0;
        for (int v : values) result = (result << 8) | (v & 0xff);
        return result;
    }

    /** The value as four bytes, high first. */
    public static byte[] intToBytes(int value) {
        return toBytes(value, 4);
    }

    /** The low {@code length} bytes of the value, high first. */
    public static byte[] toBytes(int value, int length) {
        byte[] out = new byte[length];
        for (int i = length - 1; i >= 0; i--, value >>= 8) out[i] = (byte) value;
        return out;
    }

    /** {@code length} values from {@code start} of the source, as bytes. */
    public static byte[] copyBytes(int start, int length, int[] source) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) out[i] = (byte) source[start + i];
        return out;
    }

    public static byte[] stringToBytes(String s) {
        return stringToBytes(s, "UTF-8");
    }

    public static byte[] hexToBytes(String hex) {
        return hexStringToBytes(hex);
    }

    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    public static String bytesToHexString(byte[] data) {
        return bytesToHex(data);
    }

    /** A name the device sent: UTF-8, cut at the first zero byte. */
    public static String decodeName(byte[] bytes) {
        int end = 0;
        while (end < bytes.length && bytes[end] != 0) end++;
        return new String(bytes, 0, end, java.nio.charset.StandardCharsets.UTF_8);
    }

    public static String bytesToPwd(byte[] bytes) {
        return decodeName(bytes);
    }

    public static String bytesToWifiInfoStr(byte[] bytes) {
        return decodeName(bytes);
    }

    /** The bytes of a frame built up as a list (the one in app.ble.util.ByteUtils). */
    public static byte[] toByteArray(java.util.List<Byte> bytes) {
        return app.ble.util.ByteUtils.toByteArray(bytes);
    }
}
