package device.jump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.protocol.callback.DeviceCallback;
import device.callback.BleDeviceStateCallback;
import device.callback.BleSystemCallback;
import device.factory.BleManagerCore;
import device.factory.DeviceFactory;
import device.jump.data.JumpResult;
import device.jump.parse.JumpCalculator;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import fitway.stub.GattPeripheral;

/**
 * Jump rope through the device factory: the core connects over the shared BLE connection, finds
 * the rope's service, opens its counter channel and turns two counter frames into a jump count.
 */
@RunWith(RobolectricTestRunner.class)
public class JumpRopeTest {
    private static final String MAC = "AA:BB:CC:00:00:21";
    private static final String SERVICE = "8fc3fc00-f21d-11e3-976c-0002a5d5c51b";
    private static final String COUNTER = "8fc3fc25-f21d-11e3-976c-0002a5d5c51b";

    private static byte[] counter(int count, int ticks) {
        return new byte[]{0x01, 0x00, (byte) (count >> 24), (byte) (count >> 16), (byte) (count >> 8), (byte) count,
                (byte) (ticks >> 8), (byte) ticks};
    }

    @Test
    public void countsJumpsFromTheRope() {
        GattPeripheral.bluetoothOn();
        AppContext.getInstance().bind(RuntimeEnvironment.getApplication());
        BleManagerCore rope = DeviceFactory.create(BleScanRecord.Jump);
        List<JumpResult> results = new ArrayList<>();
        List<Integer> states = new ArrayList<>();
        rope.setResultListener(new DeviceCallback() {
            @Override public void onEvent(String mac, int code, int key, Object extra) {
                if (code == 3002 && key == 1) results.add((JumpResult) extra);
            }
            @Override public void onFileBytes(byte[] b, UUID id, String mac) { }
        });
        rope.setValueCallback(new BleDeviceStateCallback() {
            @Override public void onStatusChanged(String address, int status) { states.add(status); }
            @Override public void onFlagChanged(String address, boolean flag) { }
        });
        BleDeviceBase device = new BleDeviceBase();
        device.setType(BleScanRecord.Jump);
        device.setAddress(MAC);
        // With the phone's Bluetooth off no link is opened.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        assertFalse(rope.connectDevice(device));
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertTrue(rope.connectDevice(device));

        GattPeripheral peripheral = GattPeripheral.at(MAC).offer(SERVICE, COUNTER);
        peripheral.accept();
        assertTrue(peripheral.notifying(COUNTER));
        assertEquals(5, rope.getBleState());
        assertTrue(rope.isChannelOpen("ID_JUMP_FC00_FC25"));

        // 100 jumps at tick 1000, then 130 jumps at tick 4072: 30 jumps in 3072 ticks (3 s).
        peripheral.send(COUNTER, counter(100, 1000));
        peripheral.send(COUNTER, counter(130, 4072));
        assertEquals(2, results.size());
        assertNull(results.get(0).getData());
        assertEquals("JumpSportData{jumpDataRate=3.0, jumpNumbers=30, jumpTime=3072}", results.get(1).getData().toString());
        assertEquals(130, results.get(1).getTicks().getCount());

        // The rope goes out of range: reported disconnected, and the link is opened again.
        peripheral.drop();
        assertEquals(0, (int) states.get(states.size() - 1));
        assertEquals(2, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());
        // The user disconnects: no link is reopened.
        GattPeripheral again = GattPeripheral.at(MAC).offer(SERVICE, COUNTER);
        again.accept();
        rope.disconnect(false);
        again.drop();
        assertEquals(2, shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts().size());

        // Connected again, then the phone's Bluetooth is switched off: the listener hears it, the
        // link is closed and the rope reported disconnected.
        List<Boolean> adapter = new ArrayList<>();
        rope.setStateListener(new BleSystemCallback() {
            @Override public void onBleSwitchedBySystem(boolean on) { adapter.add(on); }
            @Override public void onBleSwitchRequested(String mac) { }
        });
        assertTrue(rope.connectDevice(device));
        GattPeripheral.at(MAC).offer(SERVICE, COUNTER).accept();
        assertEquals(5, rope.getBleState());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        GattPeripheral.idle(100);
        assertEquals(List.of(false), adapter);
        assertEquals(0, rope.getBleState());
        assertEquals(0, (int) states.get(states.size() - 1));
        List<BluetoothGatt> links = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC)).getBluetoothGatts();
        assertTrue(shadowOf(links.get(links.size() - 1)).isClosed());
    }

    @Test
    public void counterWrapsAndNeverCountsBackwards() {
        JumpCalculator calculator = new JumpCalculator();
        calculator.computeJump(counter(50, 65000));
        // The 16-bit tick counter wrapped: 65000 -> 500 is 1036 ticks.
        assertEquals("JumpSportData{jumpDataRate=1.0117188, jumpNumbers=4, jumpTime=1036}",
                calculator.computeJump(counter(54, 500)).toString());
        // A count below the last one (the rope was reset) gives no jumps rather than a negative number.
        assertEquals("JumpSportData{jumpDataRate=0.0, jumpNumbers=0, jumpTime=0}",
                calculator.computeJump(counter(3, 500)).toString());
        assertEquals(3, calculator.getLastCounter().getCount());
    }
}
