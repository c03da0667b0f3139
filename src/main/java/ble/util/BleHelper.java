/*
 * Static helpers for the BLE layer: a byte-to-hex formatter, a filter that decides from a scan
 * result whether a device is supported, and environment checks for the adapter, permissions,
 * location and BLE support. The device filter picks a rule by the advertised local name and checks
 * manufacturer IDs and fixed byte positions in the raw advertisement, falling back to service
 * UUIDs. The adapter lookup is shared by the Bluetooth-enabled, BLE-support and advertising
 * checks.
 */
package ble.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import java.util.List;
import java.util.UUID;

public final class BleHelper {

    /**
     * Each byte becomes two uppercase digits plus a space, so output keeps a trailing space;
     * {0x0A, (byte) 0xFF} gives "0A FF ". Formatter treats negative bytes as unsigned, so 0xFF is
     * not sign-extended.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0){
            return "";
        }

        StringBuilder hexString = new StringBuilder();

        for (byte b: bytes) {
            hexString.append(String.format("%02X ", b));
        }

        return hexString.toString();
    }

    /**
     * 根据设备广播判断是否是支持的设备
     * @param result 广播
     * @return 是否是支持的设备
     */
    private static boolean matchesScanResult(ScanResult result) {
        // The name picks exactly one branch, compared case-sensitively; a null or empty name falls
        // through to the service UUID branch.
        String name = result.getLocalName();

        // First name: needs manufacturer data whose lowest ID is one of two accepted values, a raw
        // record longer than 30 bytes, and a fixed five-byte prefix.
        if (!TextUtils.isEmpty(name) && name.equals("QN-S3")) {
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                int keyValue = getFirstManufacturerId(result.getScanRecord());
                // parseInt gives 65535 for "ffff" and 424 for "01a8"; an ID of 0 from an empty
                // record never matches either.
                if (keyValue == Integer.parseInt("ffff", 16) || keyValue == Integer.parseInt("01a8", 16)) {
                    byte[] advDatas = result.getScanRecord().getBytes();
                    if (advDatas != null && advDatas.length > 30) {
                        // Each %02X yields two characters, so five bytes form a 10-character
                        // string compared with the literal.
                        String front5 = String.format("%02X%02X%02X%02X%02X", advDatas[0], advDatas[1], advDatas[2], advDatas[3], advDatas[4]);
                        if (front5.equals("0201060609")) {
                            return true;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(name) && "QS1".equals(name)) {
            // Second name: same manufacturer ID test, a different five-byte prefix, and bytes 7
            // and 8 must also match a fixed pair.
            SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
            if (manufacturerData != null && manufacturerData.size() > 0) {
                int keyValue = getFirstManufacturerId(result.getScanRecord());
                if (keyValue == Integer.parseInt("ffff", 16) || keyValue == Integer.parseInt("01a8", 16)) {
                    byte[] advDatas = result.getScanRecord().getBytes();
                    // Length above 8 covers the reads up to index 8.
                    if (advDatas != null && advDatas.length > 8) {
                        String front5 = String.format("%02X%02X%02X%02X%02X", advDatas[0], advDatas[1], advDatas[2], advDatas[3], advDatas[4]);
                        String index7And8 = String.format("%02X%02X", advDatas[7], advDatas[8]);
                        if (front5.equals("0201061BFF") && index7And8.equals("AABB")) {
                            return true;
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(name) && "OKOK".equals(name)) {
            // Third name: no manufacturer check; only bytes 2 and 3 are compared,
            // case-insensitively, though the record must exceed 16 bytes.
            byte[] advDatas = result.getScanRecord().getBytes();
            if (advDatas != null && advDatas.length > 16) {
                String s = String.format("%02X%02X", advDatas[2], advDatas[3]);
                if ("AA75".equalsIgnoreCase(s)) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(name) && "KitchenScale".equals(name)) {
            // Fourth name: same layout as the previous branch with a different byte pair.
            byte[] advDatas = result.getScanRecord().getBytes();
            if (advDatas != null && advDatas.length > 16) {
                String s = String.format("%02X%02X",advDatas[2],advDatas[3]);
                if ("7A5F".equalsIgnoreCase(s)) {
                    return true;
                }
            }
        } else {
            // 通过广播中服务来过滤其他产品
            List<ParcelUuid> serviceUuids = result.getScanRecord().getServiceUuids();
            // Any one of the four listed service UUIDs qualifies, and the lowest manufacturer ID
            // must then be one of the same two accepted values.
            if (serviceUuids != null) {
                if (serviceUuids.contains(new ParcelUuid(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb")))
                        || serviceUuids.contains(new ParcelUuid(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb")))
                        || serviceUuids.contains(new ParcelUuid(UUID.fromString("0000feb3-0000-1000-8000-00805f9b34fb")))
                        || serviceUuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
                ) {
                    SparseArray<byte[]> manufacturerData = result.getScanRecord().getManufacturerSpecificData();
                    if (manufacturerData != null && manufacturerData.size() > 0) {
                        int keyValue = getFirstManufacturerId(result.getScanRecord());
                        if (keyValue == Integer.parseInt("ffff", 16) || keyValue == Integer.parseInt("01a8", 16)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * 获取首个厂商ID
     *
     * @param scanRecord 广播
     *
     * @return 首个厂商ID
     */
    private static int getFirstManufacturerId(ScanRecord scanRecord) {
        // SparseArray keeps keys in ascending order, so keyAt(0) is the lowest manufacturer ID,
        // not the first one in the packet; 0 is returned when there is no data.
        int firstId = 0;
        SparseArray<byte[]> manufacturerData = scanRecord.getManufacturerSpecificData();
        if (manufacturerData != null && manufacturerData.size() > 0) {
            firstId = manufacturerData.keyAt(0);
        }

        return firstId;
    }

    /**
     * 根据设备广播判断是否是支持的设备
     * @param result 广播
     * @return 是否是支持的设备
     */
    public static boolean isSupportedDevice(ScanResult result) {
        // Public entry point; the matching rules stay private in matchesScanResult.
        return matchesScanResult(result);
    }

    /**
     * 获取蓝牙适配器
     *
     * @param context 上下文
     *
     * @return 蓝牙适配器
     */
    public static BluetoothAdapter getBluetoothAdapter(Context context) {
        // May return null on API 18 and above when the system has no Bluetooth service; older
        // versions use the deprecated default adapter.
        BluetoothAdapter bluetoothAdapter;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                return null;
            }

            bluetoothAdapter = bluetoothManager.getAdapter();
        } else {
            //noinspection deprecation
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        return bluetoothAdapter;
    }

    /**
     * 是否有位置权限
     *
     * @param context 上下文
     *
     * @return true：有位置权限；false：无位置权限
     */
    public static boolean hasLocationPermission(Context context) {
        // 6.0以下不需要位置权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // Both coarse and fine location must be granted; either one alone returns false.
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) && hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 是否有权限
     *
     * @param context    上下文
     * @param permission 权限
     *
     * @return true：有权限；false：无权限
     */
    public static boolean hasPermission(Context context, String permission) {
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 蓝牙是否开启
     *
     * @param context 上下文
     *
     * @return true：开启；false：未开启
     */
    public static boolean isBluetoothEnabled(Context context) {
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter(context);
        // An adapter that is still turning on counts as enabled, so callers may proceed before it
        // is fully on.
        return bluetoothAdapter != null && (bluetoothAdapter.isEnabled() || bluetoothAdapter.getState() == BluetoothAdapter.STATE_TURNING_ON);
    }

    /**
     * 位置是否开启
     *
     * @param context 上下文
     *
     * @return true：开启；false：未开启
     */
    public static boolean isLocationEnabled(Context context) {
        // From API 23 either the GPS or the network provider suffices; below that location is
        // treated as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (manager == null) {
                return false;
            }

            boolean gpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean networkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            return gpsEnabled || networkEnabled;
        }

        return true;
    }

    /**
     * 设备是否支持BLE
     *
     * @param context 上下文
     *
     * @return true：设备支持BLE；false：设备不支持BLE
     */
    public static boolean supportsBle(Context context) {
        // The feature flag is checked first, then the adapter, then API level 18, and all three
        // must hold.
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) && BleHelper.getBluetoothAdapter(context) != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /**
     * 设备是否支持BLE广播
     *
     * @param context 上下文
     *
     * @return true：设备支持BLE广播；false：设备不支持BLE广播
     */
    public static boolean supportsBleAdvertising(Context context) {
        // The adapter is looked up again after supportsBle; getBluetoothLeAdvertiser returns null
        // when Bluetooth is off or advertising is unsupported, which makes the result false.
        if (!supportsBle(context)) {
            return false;
        }

        BluetoothAdapter bluetoothAdapter = BleHelper.getBluetoothAdapter(context);
        if (bluetoothAdapter == null) {
            return false;
        }

        // 5.0以上判断是否支持蓝牙广播
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && BleHelper.getBluetoothAdapter(context).getBluetoothLeAdvertiser() != null;
    }
}
