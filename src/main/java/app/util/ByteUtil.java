package app.util;

import java.util.Calendar;
import java.util.List;

public class ByteUtil {

	/**
	 * This Calendar is shared by the whole class.
	 */
	static Calendar calendar = Calendar.getInstance();

	// @add used to operate 2 int values add without out of byte range(unsigned)	
	public static int addModulo(int a, int b, int m) {
		int result = (a + b) % m;
		result = 0xFF & result;
		return result;
	}
	
	/**
	 * copy starting,from start ,end-1.(not copy end)
	 * */
	public static void copyBytesToList(byte[] bytes, int start,int end, List<Byte> destinationList) {
		// Copies from start up to end, not including end. If start >= end, nothing is added.
		for (int i = start; i < end; i++) {
			destinationList.add(bytes[i]);
		}
	}


	// sum len bytes starting at start onto sum, return the low byte of the result
	public static int checksumBytes(int sum, byte[] bytes, int start, int len) {
		for (int i = 0; i < len; i++) {
			byte b = bytes[i + start];

			int ub = b;
			if (b < 0) {
				ub = 256 + b;// 将byte转换为int,一个byte为8bit,一个int为4个byte,32bit,int
								// - byte = 24个进制为1的(即 0xFFFFFF,前24位都为1),bit
								// 与一个int做与运算,扩展的bit对结果值无影响,(因为as byte:ub&0x80(1000_0000,扩
								// 展的bit一定为0)). 举例 0b111101 & 0x80 == false
								// 0b111101 & 0x40 == true 0b111101 & 0x20 == true
								// 0b111101 & 0xF == false 0b111101 & 0xF0 == false
			}
			sum += ub;// sum 的范围不会超出int的32bit
		}
		sum = 0xFF & sum;

		return sum;
	};

	// /////////////////////hex string to byte[]///////////////////////////////////////////
	public static byte[] hexToBytes(String hexString) {
		// An odd-length string drops its last character. Only uppercase 0-9 and A-F map correctly.
		byte[] result = new byte[hexString.length() / 2];
		char[] hexChars = hexString.toCharArray();
		for (int i = 0; i < result.length; i++) {
			int firstIndex = i * 2;
			int secondIndex = firstIndex + 1;

			int byte1 = hexCharToByte(hexChars[firstIndex]);
			int byte0 = hexCharToByte(hexChars[secondIndex]);
			// An invalid character maps to -1. ORing in -1 sets every bit, so that byte becomes
			// 0xFF with no error raised.
			result[i] = (byte) (byte1 << 4 | byte0);
		}
		return result;
	}

	public static byte hexCharToByte(char hexChar) {
		byte result = -1;
		// Lowercase letters are not in this map, so they return -1.
		String hexCharMap = "0123456789ABCDEF";
		result = (byte) hexCharMap.indexOf(hexChar);
		return result;
	}

}
