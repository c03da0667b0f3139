/*
 * When the connection reports the device ready, this enables notifications on the single
 * characteristic entry that JumpDevice registers. The reconnect hook does nothing.
 */
package device.jump.ble;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import app.ble.gatt.BleGattManager;
import app.ble.gatt.DeviceUuid;
import com.belnolix.devicelib.base.control.manage.BleDeviceConnection;

public class JumpBleManager extends BleDeviceConnection {

	public JumpBleManager(Context mContext) {
		super(mContext);
	}

	@Override
	public void onDeviceReady(BluetoothGatt gatt, BleGattManager bleManger) {
		// The lookup returns null if the manager's map has no entry under this key.
		DeviceUuid id = bleManger.getDeviceUuidMap().get("ID_JUMP_FC00_FC25");
		id.setNotifying(true);
	}

	@Override
	public void onReconnectRequired(BleGattManager bleManger) {

	}


}
