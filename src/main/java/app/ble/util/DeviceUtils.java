/*
 * Classifies Bluetooth scale advertisements and reads flags and fields out of their raw scan
 * record bytes and manufacturer-specific data. detectScaleType is the hub: it picks a numeric type
 * code from the advertised local name, checks byte patterns and the first manufacturer company ID
 * (read by decodeCompanyId), and otherwise checks advertised service UUIDs. Every other public
 * method calls detectScaleType again and then reads type-specific byte offsets, so each call
 * repeats the classification and its log lines. No state is kept between calls, and callers may
 * use any method in any order with just a ScanResult.
 */
package app.ble.util;

import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import ble.util.BleLog;

import app.ble.uuid.BleUuids;

import java.util.List;
import java.util.UUID;

/**
 * 设备工具类
 */
public class DeviceUtils {

    /**
     * 检测是否是 CS10C 秤
     */
    private static boolean isCs10cScale(ScanResult scanResult) {
        // The name must match exactly, including case; a null name gives false.
        return null != scanResult.getLocalName() && scanResult.getLocalName().equals("Yolanda-CS10C");
    }

    /**
     * 检测设备类型
     *
     * @return [-1:非秤, 1:CS10C, 100:服务UUID识别的秤, 120:普通广播秤, 121:普通心率广播秤, 122:okok秤, 123:厨房秤, 124:QS1, 125:厨房双向秤, 130/131:WSP秤]
     */
    public static int detectScaleType(ScanResult scanResult) {
        // Stays -1 unless a branch recognises the advertisement; the CS10C check at the end can
        // still replace any result with 1.
        int scaleType = -1;

        String deviceName = scanResult.getLocalName();

        // Name branches use exact, case-sensitive matches, and only one branch runs; a name that
        // matches none falls through to the service-UUID check.
        if (!TextUtils.isEmpty(deviceName) && deviceName.equals("QN-S3")) {
            if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                int companyID = DeviceUtils.decodeCompanyId(scanResult.getScanRecord());
                // Only the first manufacturer entry's key is checked, and it must equal one of
                // these two literal IDs.
                boolean checkCompanyID = companyID == Integer.parseInt("ffff", 16) || companyID == Integer.parseInt("01a8", 16);
                if (checkCompanyID) {
                    byte[] scanRecord = scanResult.getScanRecord().getBytes();
                    // The record must be longer than 30 bytes because byte 20 is read below; a
                    // shorter or null record leaves the type at -1.
                    if (null != scanRecord && scanRecord.length > 30) {
                        // The first five raw record bytes become ten uppercase hex digits, which
                        // are compared with a fixed literal.
                        String scanPrefix = String.format("%02X%02X%02X%02X%02X", scanRecord[0], scanRecord[1], scanRecord[2], scanRecord[3], scanRecord[4]);
                        BleLog.report("ScaleBleUtils", "普通广播秤前缀=" + scanPrefix);
                        if (scanPrefix.equals("0201060609")) {
                            // Shifting then masking isolates bit 7 of byte 20 regardless of sign
                            // extension; for example 0x80 gives 1 (type 121) and 0x05 gives 0
                            // (type 120).
                            int isHeartRate = (scanRecord[20] >> 7) & 0x01;
                            scaleType = isHeartRate == 1 ? 121 : 120;
                        }
                    } else {
                        BleLog.report("ScaleBleUtils", "普通广播秤广播数据为空或者长度不对");
                    }
                } else {
                    BleLog.report("ScaleBleUtils", "checkScaleType,非公司companyID");
                }
            }
        } else if (!TextUtils.isEmpty(deviceName) && "QS1".equals(deviceName)) {
            if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                int companyID = DeviceUtils.decodeCompanyId(scanResult.getScanRecord());
                boolean checkCompanyID = companyID == Integer.parseInt("ffff", 16) || companyID == Integer.parseInt("01a8", 16);
                if (checkCompanyID) {
                    byte[] scanRecord = scanResult.getScanRecord().getBytes();
                    String scanPrefix = String.format("%02X%02X%02X%02X%02X", scanRecord[0], scanRecord[1], scanRecord[2], scanRecord[3], scanRecord[4]);
                    // Unlike the QN-S3 branch, the record length is not checked before bytes 0 to
                    // 8 are read.
                    if (scanPrefix.equals("0201061BFF")) {
                        // The variable is reused to hold raw bytes 7 and 8, which must read AABB
                        // or AACC for type 124.
                        scanPrefix = String.format("%02X%02X", scanRecord[7], scanRecord[8]);
                        if (scanPrefix.equals("AABB") || scanPrefix.equals("AACC")) {
                            scaleType = 124;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(deviceName) && "OKOK".equals(deviceName)) {
            // This branch does not look at manufacturer data or company ID; it only needs the raw
            // record to be longer than 16 bytes and bytes 2 and 3 to match.
            byte[] scanRecord = scanResult.getScanRecord().getBytes();
            if (null != scanRecord && scanRecord.length > 16) {
                String scanPrefix = String.format("%02X%02X", scanRecord[2], scanRecord[3]);
                BleLog.report("ScaleBleUtils", "okok广播秤前缀=" + scanPrefix);
                if ("AA75".equalsIgnoreCase(scanPrefix)) {
                    scaleType = 122;
                }
            } else {
                BleLog.report("ScaleBleUtils", "okok广播秤广播数据为空或者长度不对");
            }
        } else if (!TextUtils.isEmpty(deviceName) && "KitchenScale".equals(deviceName)) {
            byte[] scanRecord = scanResult.getScanRecord().getBytes();
            if (null != scanRecord && scanRecord.length > 16) {
                String scanPrefix1 = String.format("%02X%02X", scanRecord[2], scanRecord[3]);
                String scanPrefix2 = String.format("%02X%02X", scanRecord[7], scanRecord[8]);
                BleLog.report("ScaleBleUtils", "厨房广播秤前缀=" + scanPrefix1 + ",双向前缀：" + scanPrefix2);
                // The single-direction pattern at bytes 2 and 3 is tested first, so a record that
                // matches both patterns is classified as 123, not 125.
                if ("7A5F".equalsIgnoreCase(scanPrefix1)) {
                    scaleType = 123;
                } else if ("7A60".equalsIgnoreCase(scanPrefix2)) {
                    scaleType = 125;
                }
            } else {
                BleLog.report("ScaleBleUtils", "厨房广播秤广播数据为空或者长度不对");
            }
        } else {
            // Unnamed or unrecognised devices are accepted when any of the four listed service
            // UUIDs is advertised and the first company ID passes the same two-value check.
            List<ParcelUuid> uuids = scanResult.getScanRecord().getServiceUuids();
            if (null != uuids && (uuids.contains(new ParcelUuid(BleUuids.SERVICE_FFF0))
                    || uuids.contains(new ParcelUuid(BleUuids.SERVICE_FFE0))
                    || uuids.contains(new ParcelUuid(BleUuids.SERVICE_FEB3))
                    || uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
            )) {
                if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                    int companyID = DeviceUtils.decodeCompanyId(scanResult.getScanRecord());
                    boolean checkCompanyID = companyID == Integer.parseInt("ffff", 16) || companyID == Integer.parseInt("01a8", 16);
                    if (checkCompanyID) {
                        // Type 131 needs all three conditions: the 181d UUID, company ID ffff
                        // (01a8 does not qualify) and a first manufacturer value longer than 14
                        // bytes. Anything else falls to the byte-11 test.
                        if (uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
                                && companyID == Integer.parseInt("ffff", 16)
                                && scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0).length > 14
                        ) {
                            scaleType = 131;
                        } else {
                            byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
                            // Byte 11 equal to 0x30 or 0x31 gives 130; any other value, or a value
                            // of 11 bytes or fewer, gives the generic 100.
                            if (null != scanArray && scanArray.length > 11 && (scanArray[11] == 0x30 || scanArray[11] == 0x31)) {
                                scaleType = 130;
                            } else {
                                scaleType = 100;
                            }
                        }
                    } else {
                        BleLog.report("ScaleBleUtils", "checkScaleType,非公司companyID");
                    }
                } else {
                    BleLog.report("ScaleBleUtils", "设备广播数据为空");
                }
            } else {
                BleLog.report("ScaleBleUtils", "不是qnScale--scanResult:" + scanResult);
            }
        }
        // Applied last, so a CS10C name overrides whatever the branches above set; such a device
        // reaches this point through the UUID branch and may log a rejection first.
        if (isCs10cScale(scanResult)) {
            scaleType = 1;
            BleLog.report("ScaleBleUtils", "getLocalName=" + scanResult.getLocalName() + ",deviceName=" + scanResult.getDevice().getName());
        }
        return scaleType;
    }

    /**
     * 广播中的状态 MAC 与本地 MAC 后三字节不同时，表示秤已被其他设备连接
     */
    public static boolean isScaleConnected(ScanResult scanResult) {
        // Only types 124 and 125 carry an occupancy MAC in the broadcast; every other type, and
        // any short record, returns false.
        int scaleType = detectScaleType(scanResult);

        if (scaleType == 124) {
            byte[] scanRecord = scanResult.getScanRecord().getBytes();
            if (scanRecord.length > 21) {
                // The three bytes are written in reverse order (21, 20, 19) so they line up with
                // the reversed local address built below.
                String ownerMac = String.format("%02X%02X%02X", scanRecord[21], scanRecord[20], scanRecord[19]);
                String localMac = LocalAddress.getAddress();
                String[] localMacParts = localMac.split(":");
                // Builds the last three octets of the local address in reverse; for example
                // AA:BB:CC:DD:EE:FF gives FFEEDD. The address must have at least six
                // colon-separated parts.
                localMac = localMacParts[5] + localMacParts[4] + localMacParts[3];
                // FFFFFF in the broadcast means no owner is recorded, so the scale counts as free.
                if (ownerMac.equals("FFFFFF")) {
                    return false;
                } else {
                    if (ownerMac.equals("FFFFFF")) {
                        //可以连接
                        return false;
                    } else {
                        // A recorded owner that matches this phone's address is treated as not
                        // connected elsewhere; any other value returns true.
                        if (ownerMac.equals(localMac)) {
                            //扫描发现的状态字节mac和本地mac一致
                            return false;
                        } else {
                            //已被使用
                            return true;
                        }
                    }
                }
            } else {
                BleLog.report("ScaleBleUtils", "广播秤广播异常，无法获取是否已连接");
            }
        } else if (scaleType == 125) {
            byte[] scanRecord = scanResult.getScanRecord().getBytes();

            if (scanRecord.length > 19) {
                // The kitchen scale keeps the same three reversed bytes three positions earlier,
                // at 18, 17 and 16.
                String ownerMac = String.format("%02X%02X%02X", scanRecord[18], scanRecord[17], scanRecord[16]);
                String localMac = LocalAddress.getAddress();
                String[] localMacParts = localMac.split(":");
                localMac = localMacParts[5] + localMacParts[4] + localMacParts[3];
                if (ownerMac.equals("FFFFFF")) {
                    return false;
                } else {
                    if (ownerMac.equals("FFFFFF")) {
                        //可以连接
                        return false;
                    } else {
                        if (ownerMac.equals(localMac)) {
                            //扫描发现的状态字节mac和本地mac一致
                            return false;
                        } else {
                            //已被使用
                            return true;
                        }
                    }
                }
            } else {
                BleLog.report("ScaleBleUtils", "厨房秤广播异常，无法获取是否已连接");
            }
        }
        // Reached for all other scale types and for records too short to hold the state bytes.
        return false;
    }

    /**
     * 设备制造商 ID
     */
    public static int decodeCompanyId(ScanRecord scanRecord) {
        // The full raw record is logged as hex before decoding, so every classification pass
        // writes this line.
        BleLog.report("ScaleBleUtils", "广播数据:" + BleLog.toHexString(scanRecord.getBytes()));
        int companyId = 0;
        SparseArray<byte[]> md = scanRecord.getManufacturerSpecificData();
        if (null != md && md.size() > 0) {
            // SparseArray keeps its keys sorted, so index 0 is the smallest company ID present;
            // with no manufacturer data the result is 0, which matches neither accepted ID.
            companyId = md.keyAt(0);
        }
        BleLog.report("ScaleBleUtils", "decodeCompanyID:" + Integer.toHexString(companyId));
        return companyId;
    }

    /**
     * 解析内部型号
     */
    public static String decodeInternalModel(ScanResult scanResult) {
        // Stays 0000 when the scale is recognised but its model bytes are missing or too short; an
        // unrecognised device returns an empty string instead.
        String result = "0000";

        int scaleType = detectScaleType(scanResult);

        if (scaleType == -1) {
            BleLog.report("ScaleBleUtils", "解析内部型号时，校验设备为非公司设备");
            return "";
        }

        if (scaleType == 120 || scaleType == 121) {
            if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
                if (null != scanArray && scanArray.length > 16) {
                    // The two bytes are read high-offset first, so bytes 13 = 0x34 and 14 = 0x12
                    // give 1234.
                    result = String.format("%02X%02X", scanArray[14], scanArray[13]);
                }
            }
        } else if (scaleType == 124) {
            if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
                if (null != scanArray && scanArray.length > 23) {
                    result = String.format("%02X%02X", scanArray[21], scanArray[20]);
                }
            }
        } else if (scaleType == 122) {
            byte[] scanArray = scanResult.getScanRecord().getBytes();
            if (null != scanArray && scanArray.length > 16) {
                // The OKOK and kitchen types read model bytes 8 and 9 from the raw record in their
                // natural order, not from manufacturer data.
                result = String.format("%02X%02X", scanArray[8], scanArray[9]);
            }
        } else if (scaleType == 123) {
            byte[] scanArray = scanResult.getScanRecord().getBytes();
            if (null != scanArray && scanArray.length > 16) {
                result = String.format("%02X%02X", scanArray[8], scanArray[9]);
            }
        } else if (scaleType == 125) {
            byte[] scanArray = scanResult.getScanRecord().getBytes();
            // The two-way kitchen scale needs a raw record longer than 26 bytes and reads bytes 22
            // and 23.
            if (null != scanArray && scanArray.length > 26) {
                result = String.format("%02X%02X", scanArray[22], scanArray[23]);
            }
        } else {
            if (null != scanResult.getScanRecord().getManufacturerSpecificData() && scanResult.getScanRecord().getManufacturerSpecificData().size() > 0) {
                byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
                if (null != scanArray && scanArray.length > 1) {
                    // Covers types 1, 100, 130 and 131: the first two bytes of the first
                    // manufacturer value, in order.
                    result = String.format("%02X%02X", scanArray[0], scanArray[1]);
                }
            }
        }
        BleLog.report("ScaleBleUtils", "decodeInternalModel:" + result);
        return result;
    }

    /**
     * 是否没注册信息
     *
     * @return true 没有注册过信息;  false 已注册
     */
    public static boolean isNotRegistered(ScanRecord advertisingData) {
        if (null != advertisingData.getManufacturerSpecificData() && advertisingData.getManufacturerSpecificData().size() > 0) {
            byte[] scanArray = advertisingData.getManufacturerSpecificData().valueAt(0);
            if (null != scanArray && scanArray.length > 3) {
                // Only the value 1 in byte 3 means registered; any other value means not
                // registered.
                return scanArray[3] != 1;
            }
        }
        // Missing manufacturer data, or a value of three bytes or fewer, counts as not registered.
        return true;
    }

    /**
     * Returns byte 3 of the first manufacturer value for type 131 and 0 otherwise; Java bytes are
     * signed, so 0x80 or above comes back negative.
     */
    public static int getRegisteredCount(ScanResult scanResult) {
        int scaleType = detectScaleType(scanResult);
        if (scaleType == 131) {
            byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            BleLog.report("ScaleBleUtils", "wsp广播为：" + ByteUtils.bytesToHexString(scanArray) + ",已注册数为：" + scanArray[3]);
            return scanArray[3];
        }
        return 0;
    }

    /**
     * Same as the registered count but reads byte 2; it returns 0 for any type other than 131.
     */
    public static int getTotalCount(ScanResult scanResult) {
        int scaleType = detectScaleType(scanResult);
        if (scaleType == 131) {
            byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            BleLog.report("ScaleBleUtils", "wsp广播为：" + ByteUtils.bytesToHexString(scanArray) + ",总数为：" + scanArray[2]);
            return scanArray[2];
        }
        return 0;
    }

    public static boolean supportsBowProtocol(ScanResult scanResult) {
        int scaleType = detectScaleType(scanResult);
        if (scaleType == 131) {
            byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            // Bit 3 of byte 8; for example 0x08 or 0x18 gives true and 0x10 gives false.
            boolean supportBow = (((scanArray[8] >> 3) & 0x01) == 1);
            BleLog.report("ScaleBleUtils", "wsp广播为：" + ByteUtils.bytesToHexString(scanArray) + ",是否支持bow协议：" + supportBow);
            return supportBow;
        }
        return false;
    }

    /**
     * 是否是秤的广播
     */
    public static boolean isScaleDevice(ScanResult scanResult) {
        // These names count as scales without any byte checks; any other name falls back to
        // detectScaleType, so all types except -1 count.
        if (scanResult.getLocalName() != null && ("QN-Scale".equals(scanResult.getLocalName()) || "QN-Scale1".equals(scanResult.getLocalName()) || isCs10cScale(scanResult))) {
            return true;
        }
        return detectScaleType(scanResult) != -1;
    }

    /**
     * Reads bit 4 of byte 8 for type 131 only; for example 0x10 gives true. Unlike the bow check,
     * it first makes sure byte 8 exists.
     */
    public static boolean supportsEightElectrode(ScanResult scanResult) {
        int scaleType = detectScaleType(scanResult);
        if (scaleType == 131) {
            byte[] scanArray = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            BleLog.report("ScaleBleUtils", "wsp广播为：" + ByteUtils.bytesToHexString(scanArray));
            if (scanArray.length > 8) {
                return (((scanArray[8] >> 4) & 0x01) == 1);
            } else {
                BleLog.report("ScaleBleUtils", "wsp秤广播异常，无法获取是否支持八电极");
            }
        }
        return false;
    }
}
