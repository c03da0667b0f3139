/*
 * Single-method callback that receives a BluetoothState through onPacket.
 */
package app.listener;

import app.protocol.BluetoothState;

public interface PacketListener {
    void onPacket(BluetoothState bluetoothState);
}
