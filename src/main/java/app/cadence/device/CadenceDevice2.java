/*
 * Connection hook that, once the GATT link is ready, turns on notifications for the cadence
 * measurement entry of the manager's UUID map.
 */
package app.cadence.device;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

import java.util.Map;

/**
 * 踏频器设备
 */
public class CadenceDevice2 extends BleDeviceConnection {
    public CadenceDevice2(Context context) {
        super(context);
    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager gattManager) {
        Map<String, DeviceUuid> deviceUuidMap = gattManager.getDeviceUuidMap();
        // The key must exist in the map, as CadenceDevice registers it; otherwise get returns null
        // and this call throws.
        deviceUuidMap.get("ID_1816_2A5B").setNotifying(true);
    }

    @Override
    public void onReconnectRequired(BleGattManager gattManager) {

    }
}
