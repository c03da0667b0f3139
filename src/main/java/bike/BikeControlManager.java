/*
 * When a bike computer's GATT connection is ready, flags the heart-rate characteristic for
 * notifications if the device exposes it. It then flags one more entry chosen by FitFileSync's
 * scan state.
 */
package bike;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import fit.FitFileSync;
import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

import java.util.Map;

/**
 * 自行车连接管理
 */
public class BikeControlManager extends BleDeviceConnection {

    public BikeControlManager(Context context) {
        super(context);
    }

    @Override
    public void onReconnectRequired(BleGattManager manager) {
    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager manager) {
        //设置是否监听
        Map<String, DeviceUuid> deviceUuidMap = manager.getDeviceUuidMap();

        // Dereferenced without a null check, so the map must contain this key, as
        // SelriRelDevice's map does.
        DeviceUuid hrDeviceUuid = deviceUuidMap.get("ID_180D_2A37");
        BluetoothGattService service = gatt.getService(hrDeviceUuid.getServiceUuid());
        if (service != null) {
            BluetoothGattCharacteristic characteristic =
                    service.getCharacteristic(hrDeviceUuid.getCharacteristicUuid());
            if(characteristic != null) {
                hrDeviceUuid.setNotifying(true);
            }

        }

        // Scan state 1 flags the FD19 entry and 2 the FC22 entry; any other value flags neither,
        // and these two are flagged without checking that their service exists on the device.
        int scanState = FitFileSync.getInstance().getScanState();
        if (scanState == 1) {
            DeviceUuid privateDeviceUuid = deviceUuidMap.get("ID_FD00_FD19");
            privateDeviceUuid.setNotifying(true);
        }
        if (scanState == 2) {
            DeviceUuid chanDeviceUuid = deviceUuidMap.get("ID_FC00_FC22");
            chanDeviceUuid.setNotifying(true);
        }
    }
}
