/*
 * Connection handler that decides which characteristics get notifications once a device's GATT
 * services are available. It looks entries up in the manager's UUID map by key and sets their
 * notifying flag. It does not write descriptors itself. The heart-rate entry is enabled only when
 * the device exposes both that service and that characteristic.
 */
package app.heartrate;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;
import device.kettlebell.KettlebellHandler;

import java.util.Map;

public class HeartRateManager extends BleDeviceConnection {

    public HeartRateManager(Context context) {
        super(context);
    }

    @Override
    public void onReconnectRequired(BleGattManager manager) {

    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager manager) {
        Map<String, DeviceUuid> map = manager.getDeviceUuidMap();

        //心率通知
        DeviceUuid uuid = map.get("ID_180D_2A37");
        BluetoothGattService heartRateService = gatt.getService(uuid.getServiceUuid());
        if (heartRateService != null) {
            BluetoothGattCharacteristic heartRateCharacteristic = heartRateService.getCharacteristic(uuid.getCharacteristicUuid());
            if (heartRateCharacteristic != null) {
                uuid.setNotifying(true);
            }
        }

        // The extra channel follows getScanState(): 1 enables ID_FD00_FD19, 2 enables
        // ID_FC00_FC22, and any other value enables neither.
        KettlebellHandler handler = KettlebellHandler.create();
        int pullWays = handler.getScanState();

        // 按设备类型开启对应通道
        if (pullWays == 1) {
            map.get("ID_FD00_FD19").setNotifying(true);
        }

        if (pullWays == 2) {
            map.get("ID_FC00_FC22").setNotifying(true);
        }
    }
}
