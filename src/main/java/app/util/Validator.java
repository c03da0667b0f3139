/*
 * Holds stateless helpers for rounding, byte checksums and string format checks. Each method works
 * only on its arguments.
 */
package app.util;

import android.text.TextUtils;
import android.util.Patterns;

import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Validator {

	/**
	 * 四舍五入保留小数位
	 */
	public static double round(double value, int scale) {
		if (Double.isInfinite(value) || Double.isNaN(value)) {
			value = 0.0;
		}
		// Going through Double.toString keeps the decimal the double prints as, so round(2.675, 2)
		// rounds "2.675" half-up to 2.68. Infinity and NaN are set to 0.0 first because BigDecimal
		// cannot hold them.
		BigDecimal bd = new BigDecimal(new Double(value).toString());
		bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
		return bd.doubleValue();
	}

	/**
	 * byte[] 数据和校验(不含最后一个字节)
	 * @param bytes
	 * @return
	 */
	public static byte checksum(byte[] bytes) {
		int checksum = 0;
		int length = bytes.length;
		// Sums every byte except the last as an unsigned value and keeps the low 8 bits. For
		// example, {0x01, 0xFF, x} gives 1 + 255 = 256, which returns 0. Arrays of zero or one
		// byte also give 0.
		for (int i = 0; i <= length - 2; i++) {
			byte b = bytes[i];

			int ub = b;
			if (b < 0) {
				ub = 256 + b;// 将byte转换为int,一个byte为8bit,一个int为4个byte,32bit,int
								// - byte = 24个进制为1的(即 0xFFFFFF,前24位都为1),bit
								// 与一个int做与运算,扩展的bit对结果值无影响,(因为as byte:ub&0x80(1000_0000,扩
								// 展的bit一定为0)). 举例 0b111101 & 0x80 == false
								// 0b111101 & 0x40 == true 0b111101 & 0x20 == true
								// 0b111101 & 0xF == false 0b111101 & 0xF0 == false
			}
			checksum += ub;
		}

		checksum &= 0xFF;
		return (byte) checksum;
	}

	/**
	 * 验证 Domain Name
	 */
	public static boolean isDomainName(String value) {
		return android.util.Patterns.DOMAIN_NAME.matcher(value).matches();
	}

	/**
	 * 
	 * 验证IP地址
	 */
	public static boolean isIpAddress(String value) {
		return android.util.Patterns.IP_ADDRESS.matcher(value).matches();
	}

	public static boolean isMacAddress(String mac) {

		if (TextUtils.isEmpty(mac)) {
			return false;
		}

		boolean bRet = false; // 12位
		// Accepts six hex pairs separated by colons, separated by hyphens, or run together, in
		// upper or lower case.
		if (mac.matches("([A-Fa-f0-9]{2}:){5}[A-Fa-f0-9]{2}")) {
			bRet = true;
		}
		// 12位，以-分割
		else if (mac.matches("([A-Fa-f0-9]{2}-){5}[A-Fa-f0-9]{2}")) {
			bRet = true;
		} else if (mac.matches("([A-Fa-f0-9]{2}){6}")) {
			// 12位，连在一起
			bRet = true;
		} else {
			bRet = false;
		}

		return bRet;
	}

	public static boolean isDigitsOnly(String str) {
		// The * quantifier also matches an empty string, so "" returns true.
		Pattern pattern = Pattern.compile("[0-9]*"); // 输入字符串必须为纯数字
		Matcher matcher = pattern.matcher(str);
		if (matcher.matches() == false) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 判断是否为合法的子网掩码(点分十进制，1位须连续在前)
	 * 
	 * @param ip
	 * @return
	 */
	public static boolean isSubnetMask(String ip) {
		boolean result = false;
		if (TextUtils.isEmpty(ip)) {
			return result;
		}
		if (ip.matches("(\\d{1,3}\\.){3}\\d{1,3}")) {
			String[] segments = ip.split("\\.");
			Boolean flag = null;
			for (int i = 0; i < segments.length; i++) {
				int segment = Integer.parseInt(segments[i]);
				if (segment < 0 || segment > 255) {
					return false;
				}
				for (int j = 0; j < 8; j++) {
					boolean bit = (1 == ((segment >> (7 - j)) & 1));
					if (flag == null) {
						flag = bit;
					} else if (!flag && bit) {
						return false;
					} else {
						flag = bit;
					}
				}
			}
			result = true;
		}
		return result;
	}

	public static boolean hasEqualNibbles(byte a) {
		// Compares the two 4-bit halves of a, so 0x55 gives true and 0x5A gives false. Masking
		// after the shift drops the sign bits, so 0xAA also gives true.
		byte high = (byte) ((a >> 4) & 0x0F);
		byte low = (byte) (a & 0x0F);
		if (high == low)
			return true;
		else
			return false;
	}

	public static int lowNibble(byte a) {
		return (a & 0x0F);
	}

}
