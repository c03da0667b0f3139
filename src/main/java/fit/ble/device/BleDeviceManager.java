/*
 * Decides which characteristics are flagged for notification once a GATT connection is ready. The
 * heart-rate entry is flagged only if the device exposes that service and characteristic. One
 * further entry is chosen from BandManager's scan state.
 */
package fit.ble.device;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;
import fit.ble.band.BandManager;

import java.util.Map;

public class BleDeviceManager extends BleDeviceConnection {
    public BleDeviceManager(Context context) {
        super(context);
    }
    @Override
    public void onReconnectRequired(BleGattManager bleTool) {

    }

    @Override
    public void onDeviceReady(BluetoothGatt gatt, BleGattManager bleTool) {
        Map<String, DeviceUuid>deviceGattMap = bleTool.getDeviceUuidMap();
        // The map must hold this key, as ArmBandDevice's does, or the next line fails.
        DeviceUuid item = deviceGattMap.get("ID_180D_2A37");
        BluetoothGattService service = gatt.getService(item.getServiceUuid());
        if(service!=null){
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(item.getCharacteristicUuid());
            if(characteristic!=null){
                item.setNotifying(true);
            }
        }
        int scanState = BandManager.getInstance().getScanState();
        // Scan state 1 flags FD00/FD19, 2 flags FC00/FC22, and any other state flags neither.
        if(scanState==1){
            deviceGattMap.get("ID_FD00_FD19").setNotifying(true);
        }
        if(scanState==2){
            deviceGattMap.get("ID_FC00_FC22").setNotifying(true);
        }
    }
}
