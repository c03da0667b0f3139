/*
 * Formats characteristic and descriptor values, or any byte array, as uppercase hex pairs joined
 * by dashes behind a "(0x) " prefix.
 */
package ble.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

/**
 * 16进制
 */
public class HexUtils {
	private final static char[] HEX_CHARS = "0123456789ABCDEF".toCharArray();

	public static String getCharacteristicValueHex(BluetoothGattCharacteristic characteristic) {
		byte[] value = characteristic.getValue();
		return bytesToHex(value);
	}

	public static String getDescriptorValueHex(BluetoothGattDescriptor descriptor) {
		byte[] value = descriptor.getValue();
		return bytesToHex(value);
	}

	public static String bytesToHex(byte[] bytes) {
		// Null or empty input returns an empty string, without the prefix.
		if (bytes == null || bytes.length == 0) {
			return "";
		}

		// Three slots per byte minus one because the last byte has no dash; {0x01, (byte) 0xAB}
		// needs 5 chars and gives "(0x) 01-AB".
		char[] hexChars = new char[bytes.length * 3 - 1];
		for (int i = 0; i < bytes.length; i++) {
			// Masking with 0xFF makes negative bytes 0 to 255, so both shifts index HEX_CHARS
			// within 0 to 15.
			int b = bytes[i] & 0xFF;
			hexChars[i * 3] = HEX_CHARS[b >>> 4];
			hexChars[i * 3 + 1] = HEX_CHARS[b & 0x0F];
			if (i != bytes.length - 1) {
				hexChars[i * 3 + 2] = '-';
			}
		}

		return "(0x) " + new String(hexChars);
	}
}
