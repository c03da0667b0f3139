/*
 * Chooses which GATT characteristics are marked for notification. Method B looks up entries in the
 * manager's UUID map, flags the 2a37 characteristic when the device exposes it, and then flags one
 * more entry chosen by the bracelet's device type. Method n does nothing.
 */
package device.config;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;
import app.wearable.sync.BraceletManager;
import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;

import java.util.Map;

public class GattConfigurator extends BleDeviceConnection {

    public GattConfigurator(Context context) {
        super(context);
    }

    @Override
    public void onDeviceReady(BluetoothGatt bluetoothGatt, BleGattManager gattAbstractManager) {
        Map<String, DeviceUuid> valMap = gattAbstractManager.getDeviceUuidMap();

        // This entry is flagged only when both its service and its characteristic exist on the
        // connected device.
        DeviceUuid obj = valMap.get(TrackerDevice.ID_180D_2A37);
        BluetoothGattService service = bluetoothGatt.getService(obj.getServiceUuid());
        //获取服务成功 才可以打开通道
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(obj.getCharacteristicUuid());
            if (characteristic != null) {
                obj.setNotifying(true);
            }
        }

        int type = BraceletManager.getInstance().getScanState();
        // Type 1 flags FD00/FD19 and type 2 flags FC00/FC22, with no check against the device; any
        // other type flags neither.
        if (type == 1) {

            DeviceUuid p = valMap.get(TrackerDevice.ID_FD00_FD19);
            p.setNotifying(true);
        }

        if (type == 2) {
            DeviceUuid p = valMap.get(TrackerDevice.ID_FC00_FC22);
            p.setNotifying(true);
        }
    }

    @Override
    public void onReconnectRequired(BleGattManager gattAbstractManager) {

    }
}
