package h.a.a.b.i;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Callbacks of the fitness-band client {@link h.a.a.b.BandClient}. The link callbacks carry the
 * names of the Nordic BLE library's BleManagerCallbacks. Data: heart rate, and three counters
 * (steps, calories, distance in metres); the client reports no device status change or
 * notification. Every method has a do-nothing default, so a screen overrides only what it shows.
 */
public interface BandClientCallbacks {
    default void onDeviceConnecting(BluetoothDevice device) { }
    default void onDeviceConnected(BluetoothDevice device) { }
    default void onDeviceDisconnecting(BluetoothDevice device) { }
    default void onDeviceDisconnected(BluetoothDevice device) { }
    default void onLinkLossOccurred(BluetoothDevice device) { }
    default void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) { }
    default void onDeviceReady(BluetoothDevice device) { }
    default void onBondingRequired(BluetoothDevice device) { }
    default void onBonded(BluetoothDevice device) { }
    default void onError(BluetoothDevice device, String message, int errorCode) { }
    @Deprecated
    default boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) { return false; }
    @Deprecated
    default void onBatteryValueReceived(BluetoothDevice device, int batteryLevel) { }

    default void onManufacturerReceived(BluetoothDevice device, String manufacturer) { }
    default void onModelReceived(BluetoothDevice device, String model) { }
    default void onSerialNumberReceived(BluetoothDevice device, String serialNumber) { }
    default void onFirmwareVersionReceived(BluetoothDevice device, String firmware) { }
    default void onHardwareVersionReceived(BluetoothDevice device, String hardwareVersion) { }
    default void onDeviceNameReceived(BluetoothDevice device, String deviceName) { }
    default void onDeviceStateReceived(BluetoothDevice device, String deviceState) { }
    default void onProductionReceived(BluetoothDevice device, int production) { }
    default void onNetworkSignalReceived(BluetoothDevice device, int networkSignal) { }
    default void onRssiReceived(BluetoothDevice device, int rssi) { }

    default void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) { }
    default void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance) { }
    default void onDeviceStatusChanged(BluetoothDevice device) { }
    default void onDeviceNotification(BluetoothDevice device) { }
}
