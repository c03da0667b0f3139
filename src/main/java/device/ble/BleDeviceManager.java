/*
 * Turns on notifications once a GATT connection is ready: ID_180D_2A37 if the device exposes it,
 * then one of two further channels chosen by DeviceHub's scan state.
 */
package device.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;
import device.hub.DeviceHub;

import java.util.Map;

/**
 * 设备蓝牙核心管理类
 */

public class BleDeviceManager extends BleDeviceConnection {

    public BleDeviceManager(Context context) {
        super(context);
    }

    @Override
    public void onReconnectRequired(BleGattManager helper) {
    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager helper) {
        Map<String, DeviceUuid> uuidMap = helper.getDeviceUuidMap();
        DeviceUuid id_180d_2a37 = uuidMap.get("ID_180D_2A37");
        // The map must contain ID_180D_2A37, since a null entry would fail here; the gatt lookup
        // is checked, so a device without it is skipped.
        BluetoothGattService heartRateService = gatt.getService(id_180d_2a37.getServiceUuid());
        if (heartRateService != null && heartRateService.getCharacteristic(id_180d_2a37.getCharacteristicUuid()) != null) {
            id_180d_2a37.setNotifying(true);
        }
        // 根据扫描状态开启对应通道
        int type = DeviceHub.getInstance().getScanState();
        // State 1 enables ID_FD00_FD19, the channel isHubChannelOpen checks; state 2 enables
        // ID_FC00_FC22; other values enable neither.
        if (type == 1) {
            DeviceUuid id_fd00_fd19 = uuidMap.get("ID_FD00_FD19");
            id_fd00_fd19.setNotifying(true);
        }
        if (type == 2) {
            DeviceUuid id_fc00_fc22 = uuidMap.get("ID_FC00_FC22");
            id_fc00_fc22.setNotifying(true);
        }
    }
}
