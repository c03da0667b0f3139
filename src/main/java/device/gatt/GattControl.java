/*
 * Decides which GATT characteristics of the boxing device get notifications turned on, by flagging
 * entries in the map that the BleGattManager supplies. B flags the heart-rate entry only when the
 * connected device actually exposes that service and characteristic. It then adds one more
 * characteristic, chosen by the device type read from the BoxingDataManager singleton.
 */
package device.gatt;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import boxing.BoxingDataManager;

import java.util.Map;

public class GattControl extends BleDeviceConnection {

    public GattControl(Context context) {
        super(context);
    }

    /**
     * 根据设备的服务和设备类型，标记需要打开通知的特征
     *
     * @param gatt     设备Gatt
     * @param gattRole Gatt管理角色
     */
    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager gattRole) {
        Map<String, DeviceUuid> deviceUuidMap = gattRole.getDeviceUuidMap();
        //步骤1：触发心率监听
        DeviceUuid deviceUuid = deviceUuidMap.get("ID_180D_2A37");
        BluetoothGattService bluetoothGattService = gatt.getService(deviceUuid.getServiceUuid());
        if (bluetoothGattService != null) {
            BluetoothGattCharacteristic characteristic = bluetoothGattService.getCharacteristic(deviceUuid.getCharacteristicUuid());
            if (characteristic != null) {
                deviceUuid.setNotifying(true);
            }
        }
        // Type 1 adds FD00/FD19 and type 2 adds FC00/FC22, both flagged without checking the
        // device's services; any other type gets only the heart-rate entry.
        int deviceType = BoxingDataManager.getInstance().getScanState();
        //步骤2：按设备类型打开对应特征的通知
        if (deviceType == 1) {
            deviceUuidMap.get("ID_FD00_FD19").setNotifying(true);
        }
        if (deviceType == 2) {
            deviceUuidMap.get("ID_FC00_FC22").setNotifying(true);
        }

    }

    /**
     * @param gattRole Gatt管理角色
     */
    @Override
    public void onReconnectRequired(BleGattManager gattRole) {

    }
}
