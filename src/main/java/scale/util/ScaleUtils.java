/*
 * Inspects Bluetooth scan results: it reads a device code from manufacturer data, recognises two
 * device kinds by their advertised name, and decides whether a device may be connected from the
 * current SdkConfig settings and model list.
 */
package scale.util;

import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanResult;

import app.protocol.SupportedModels;
import app.ble.util.DeviceUtils;
import ble.util.BleLog;

public class ScaleUtils {

	/**
	 * 解析广播值内的设备代码
	 * */
	public static String getBroadcastCode(ScanResult scanResult) {
		// 通过扫描结果，获取到ScanResult；通过getScanRecord获取广播内容；再通过getManufacturerSpecificData获取厂商自定义数据
		SparseArray<byte[]> array = scanResult.getScanRecord().getManufacturerSpecificData();

		// This default is kept when there is no manufacturer data or the first entry is 11 bytes
		// or shorter; otherwise the first two bytes become four uppercase hex digits.
		String devCode = "0000";
		if (array != null && array.size() > 0) {
			byte[] bytes = array.valueAt(0);
			if (bytes != null && bytes.length > 11) {
				// 取厂商数据的前两个字节，格式化为4位16进制字符串
				devCode = String.format("%02X%02X", bytes[0], bytes[1]);
			}
		}
		return devCode;
	}

	/**
	 * 判断是否为身高一体机
	 */
	public static boolean isHeightScale(ScanResult scanResult) {


		boolean isHD = scanResult.getName() != null && scanResult.getName().equals("QN-HS");
		if (isHD)
			BleLog.report("QNScaleUtils", "设备为身高一体机");
		return isHD;
	}

	/**
	 * 判断是否为健康秤
	 * */
	public static boolean isHealthScale(ScanResult scanResult) {
		return scanResult.getName() != null && scanResult.getName().equals("Health Scale");
	}

	/**
	 * 设备是否在支持的型号范围内
	 * 1.设备信息表是否包含设备名称
	 * 2.设备是否在可连接的服务信息表中
	 * 3.是否包含在设备类型表中
	 *
	 * @param scanResult 扫描结果
	 * @return false：设备不支持连接
	 */
	public static boolean isSupportedDevice(ScanResult scanResult) {
		// The checks run in order. connectOther equal to 1 accepts every device. Otherwise the
		// name must be in supportedScales, and the decoded internal model must match an entry in
		// SdkConfig.deviceModels, which holds whatever applyConfig last loaded.
		String devName = scanResult.getName();
		//1.设备信息表是否包含设备名称 2.设备是否在可连接的服务信息表中
		boolean isQNDev = SupportedModels.supportedScales.contains(devName);
		// 3.是否可连接其他设备
		boolean canConnectOther = SdkConfig.connectOther == 1 ? true : false;// 1为可连接

        String defaultModel = DeviceUtils.decodeInternalModel(scanResult);
        // 4.是否包含在设备类型表中
        boolean isContainModel = SdkConfig.isDeviceSupported(defaultModel);

        BleLog.report("QNScaleUtils", "isQNDev：" + isQNDev + ",canConnectOther:" + canConnectOther + ",isContainModel="
                + isContainModel + "，defaultModel:" + defaultModel);

		if (canConnectOther) {
            BleLog.report("QNScaleUtils", "能连接其他设备");
			return true;
		}
		if (!isQNDev) {
            BleLog.report("QNScaleUtils", "不能连接其他设备，且扫描的设备名称不包含在设备信息表中：" + devName + scanResult.getMac() + ";defaultModel:" + defaultModel);
			return false;
		}
		if (!isContainModel) {
            BleLog.report("QNScaleUtils", "不能连接其他设备，且扫描的设备内部型号不包含在设备信息表中：" + scanResult.getMac() + ";defaultModel:" + defaultModel);
			return false;

		}
		return true;
	}
}
