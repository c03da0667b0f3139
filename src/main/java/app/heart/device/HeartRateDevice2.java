/*
 * When the link is ready, enables notifications on the history channel FA20 and the live heart
 * rate channel 2A37; FA21 is not enabled here.
 */
package app.heart.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

import java.util.Map;

/**
 * 心率带设备
 */
public class HeartRateDevice2 extends BleDeviceConnection {
    public HeartRateDevice2(Context context) {
        super(context);
    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager gattManager) {
        Map<String, DeviceUuid> bluetoothGattCharacteristicMap = gattManager.getDeviceUuidMap();
        // Both keys must be in the map, as HeartRateDevice registers them; a missing key makes get
        // return null and the next call throw.
        DeviceUuid dataChannel = bluetoothGattCharacteristicMap.get("ID_FA00_FA20");
        dataChannel.setNotifying(true);

        DeviceUuid rateChannel = bluetoothGattCharacteristicMap.get("ID_180D_2A37");
        rateChannel.setNotifying(true);
    }

    @Override
    public void onReconnectRequired(BleGattManager gattManager) {

    }
}
