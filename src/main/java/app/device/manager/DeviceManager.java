/*
 * A BLE connection that turns on notifications once the device is ready. It reads the scale's
 * device type from the ScaleManager singleton and enables one characteristic from the map that the
 * GattManager returns.
 */
package app.device.manager;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import app.scale.ScaleManager;

import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

import java.util.Map;

public class DeviceManager extends BleDeviceConnection {

	public DeviceManager(Context context) {
		super(context);
	}

	@Override
	public void onReconnectRequired(BleGattManager gattManager) {
		
	}

	@Override
	public void onDeviceReady(BluetoothGatt gatt, BleGattManager gattManager) {
		// The keys read below must be in this map, as ScaleDevice provides them; if a key is
		// missing, get returns null and setNotifying throws.
		Map<String, DeviceUuid> deviceUuidMap = gattManager.getDeviceUuidMap();
		int deviceType= ScaleManager.getInstance().getScanState();
		// Type 1 uses the FD00 service and type 2 the FC00 service; any other type turns on no
		// notifications.
		if (deviceType==1){
			deviceUuidMap.get("ID_FD00_FD19").setNotifying(true);
		}
		if (deviceType==2){
			deviceUuidMap.get("ID_FC00_FC22").setNotifying(true);
		}

	}
}
