package com.cymeno.fitway.customer.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.cymeno.fitway.customer.ble.device.treadmill.E54TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.Fff0TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.ModelBasedDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import fitway.stub.GattPeripheral;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.Set;
import java.util.UUID;

/**
 * Treadmill job over BLE: the connector picks the E54 driver from the discovered services, the GATT
 * queue wakes the machine and reads its model, and start/speed/incline/stop go out as command
 * frames on E54EAA57. The peripheral side is Robolectric's GATT shadow.
 */
@RunWith(RobolectricTestRunner.class)
public class TreadmillDriverTest {
    static final String MAC = "00:11:22:33:44:55";
    static final UUID SERVICE = E54TreadmillDriver.SERVICE_UUID;
    static final UUID COMMAND = UUID.fromString("E54EAA57-371B-476C-99A3-74D267E3EDAE");
    static final UUID STATUS = UUID.fromString("E54EAA56-371B-476C-99A3-74D267E3EDAE");
    static final UUID CONTROL = UUID.fromString("E54EAA55-371B-476C-99A3-74D267E3EDAE");
    static final UUID INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    static final UUID MODEL = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    BluetoothGatt gatt;
    DeviceConnector connector;

    static BluetoothGattCharacteristic chr(UUID uuid) {
        return new BluetoothGattCharacteristic(uuid,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
    }

    @Before
    public void treadmillAdvertisesE54() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MAC);
        gatt = ShadowBluetoothGatt.newInstance(device);
        BluetoothGattService treadmill = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic status = chr(STATUS);
        status.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        treadmill.addCharacteristic(status);
        treadmill.addCharacteristic(chr(COMMAND));
        treadmill.addCharacteristic(chr(CONTROL));
        BluetoothGattService info = new BluetoothGattService(INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        info.addCharacteristic(chr(MODEL));
        shadowOf(gatt).addDiscoverableService(treadmill);
        shadowOf(gatt).addDiscoverableService(info);
        // The treadmill answers its model number: not the runner tag, so the driver takes mode 1.
        info.getCharacteristic(MODEL).setValue("Treadmill".getBytes());
        gatt.discoverServices();
        DatabaseManager.getInstance().clearScanResults();
        connector = new DeviceConnector(null);
        // The link reports its callbacks to the connector, as connectGatt would arrange.
        shadowOf(gatt).setGattCallback(new GattCallbackForwarder(connector));
    }

    /** Answers every queued GATT step the way the link would, so the queue runs dry. */
    void drain() {
        for (int i = 0; i < 6; i++) {
            connector.onCharacteristicWrite(gatt, gatt.getService(SERVICE).getCharacteristic(COMMAND), BluetoothGatt.GATT_SUCCESS);
        }
    }

    @Test
    public void connectorBuildsE54DriverAndCommandsReachTheTreadmill() {
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        TreadmillBase driver = (TreadmillBase) DatabaseManager.getInstance().findConnectedDevice(MAC);
        assertTrue(driver instanceof E54TreadmillDriver);
        // Discovery queued the wake byte, the model-number read and the notification switch.
        assertArrayEquals(new byte[]{(byte) 0x88}, gatt.getService(SERVICE).getCharacteristic(CONTROL).getValue());
        drain();

        driver.setWorkout(7, 1L);
        assertEquals(1, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 1 = init/start
        drain();
        driver.increaseSpeed();
        driver.setSpeed(60);
        drain();
        assertEquals(3, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 3 = speed
        driver.setIncline(4);
        drain();
        assertEquals(4, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 4 = incline
        driver.reset();
        drain();
        assertEquals(5, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 5 = stop
    }

    /** Resuming sends the resume frame and then a status query, not a pause. */
    @Test
    public void resumeIsFollowedByAStatusQuery() {
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        E54TreadmillDriver driver = (E54TreadmillDriver) DatabaseManager.getInstance().findConnectedDevice(MAC);
        drain();
        driver.resume();
        drain();
        assertEquals(2, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 2 = status query
    }

    /** A notification switch the phone refuses still lets the queue go on to the next command. */
    @Test
    public void refusedNotificationSwitchDoesNotStallTheQueue() {
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        E54TreadmillDriver driver = (E54TreadmillDriver) DatabaseManager.getInstance().findConnectedDevice(MAC);
        drain();
        driver.enableNotifications();   // the shadow link refuses the local switch
        driver.setWorkout(7, 1L);
        assertEquals(1, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 1 = init/start
    }

    /** A write or model read the phone refuses still lets the queue go on to the next command. */
    @Test
    public void refusedWriteOrReadDoesNotStallTheQueue() {
        BluetoothGattService info = gatt.getService(INFO);
        info.getCharacteristics().clear();
        info.addCharacteristic(new BluetoothGattCharacteristic(MODEL, BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);   // model read refused
        info.getCharacteristics().clear();
        info.addCharacteristic(chr(MODEL));
        info.getCharacteristic(MODEL).setValue("Treadmill".getBytes());
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_FAILURE);
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);   // wake write refused
        shadowOf(gatt).setWriteCharacteristicResult(BluetoothGatt.GATT_SUCCESS);
        TreadmillBase driver = (TreadmillBase) DatabaseManager.getInstance().findConnectedDevice(MAC);
        driver.setWorkout(7, 1L);
        assertEquals(1, shadowOf(gatt).getLatestWrittenBytes()[0]);   // opcode 1 = init/start
    }

    @Test
    public void unsupportedDeviceIsClosedAndNotStored() {
        BluetoothGatt other = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"));
        connector.onServicesDiscovered(other, BluetoothGatt.GATT_SUCCESS);
        assertTrue(shadowOf(other).isClosed());
        assertEquals(null, DatabaseManager.getInstance().findConnectedDevice("00:11:22:33:44:66"));
    }

    /** A failed link is closed; a stored treadmill's dropped link stays open for the reconnect. */
    @Test
    public void failedLinkIsClosedAndStoredLinkKeptForReconnect() {
        BluetoothGatt other = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66"));
        connector.onConnectionStateChange(other, 133, BluetoothGatt.STATE_DISCONNECTED);
        assertTrue(shadowOf(other).isClosed());
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        connector.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        assertFalse(shadowOf(gatt).isClosed());
    }

    /** An FFF0 treadmill polls on a thread of its own, which ends once its link drops. */
    @Test
    public void fff0PollingThreadEndsWhenTheLinkDrops() throws InterruptedException {
        BluetoothGatt fff0 = ShadowBluetoothGatt.newInstance(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:88"));
        BluetoothGattService service = new BluetoothGattService(Fff0TreadmillDriver.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(chr(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb")));
        shadowOf(fff0).addDiscoverableService(service);
        fff0.discoverServices();
        shadowOf(fff0).setGattCallback(new GattCallbackForwarder(connector));
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        connector.onServicesDiscovered(fff0, BluetoothGatt.GATT_SUCCESS);
        Thread polling = Thread.getAllStackTraces().keySet().stream().filter(t -> !before.contains(t) && t.getName().equals("abc")).findFirst().get();
        connector.onConnectionStateChange(fff0, BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_DISCONNECTED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        polling.join(2000);
        assertFalse(polling.isAlive());
    }

    /** Speed and incline stay within the limits the treadmill reports; steps act only while it runs. */
    @Test
    public void speedAndInclineAreHeldWithinTheTreadmillsLimits() {
        connector.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS);
        TreadmillBase driver = (TreadmillBase) DatabaseManager.getInstance().findConnectedDevice(MAC);
        drain();
        // Device information frame (type 8): speed 1.0 to 12.0 km/h, incline up to 12; status ready.
        int[] info = {0, 0, 0, 0, 0, 0, 10, 120, 0, 12, 0, 8};
        byte[] frame = new byte[12];
        for (int i = 0; i < 12; i++) frame[i] = (byte) ((((info[i] + 38) & 0xff) ^ 2) + 37);
        BluetoothGattCharacteristic status = gatt.getService(SERVICE).getCharacteristic(STATUS);
        status.setValue(frame);
        connector.onCharacteristicChanged(gatt, status);
        drain();
        byte[] before = shadowOf(gatt).getLatestWrittenBytes();
        driver.increaseSpeed();                                          // not running: ignored
        assertArrayEquals(before, shadowOf(gatt).getLatestWrittenBytes());
        driver.setSpeed(500);
        drain();
        assertEquals(120, shadowOf(gatt).getLatestWrittenBytes()[1] & 0xff);
        driver.setSpeed(2);
        drain();
        assertEquals(10, shadowOf(gatt).getLatestWrittenBytes()[1]);
        driver.setIncline(40);
        drain();
        assertEquals(12, shadowOf(gatt).getLatestWrittenBytes()[2]);
    }

    /**
     * The treadmill's advertisement (the 16-bit service FFF0, then eight bytes of maker data, XOR 0),
     * listed by the scan and chosen in the runner.
     */
    private static byte[] listedAndChosen(BluetoothDevice device) {
        byte[] adv = new byte[62];
        System.arraycopy(new byte[]{3, 3, (byte) 0xf0, (byte) 0xff, 9, (byte) 0xff}, 0, adv, 0, 6);
        DatabaseManager.getInstance().addScanResult(new ScanResult(device, ScanRecord.parseFromBytes(adv), -50, 0L));
        Robolectric.buildService(BaseRunnerService.class).create().get().getRunner().connectDevice(device.getAddress());
        return adv;
    }

    /**
     * A treadmill advertising FFF0 is listed as kind 1, so the runner finds it again with the
     * app.ble scanner and connects it as a BleDevice; its first frame goes out on FFF2.
     */
    @Test
    public void fff0TreadmillConnectsThroughTheLibraryScan() {
        String mac = "00:11:22:33:44:77";
        GattPeripheral.bluetoothOn();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        byte[] adv = listedAndChosen(device);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().iterator().next().onLeScan(device, -50, adv);

        GattPeripheral treadmill = GattPeripheral.at(mac).offer("fff0", "fff1", "fff2");
        treadmill.accept();
        assertTrue(treadmill.notifying("fff1"));
        assertTrue(DatabaseManager.getInstance().findConnectedDevice(mac) instanceof ModelBasedDriver);
        assertEquals("fff2", treadmill.writtenTo.get(0));
        // The identity request (0x50, the maker data gave no id), framed 0x02 ... XOR 0x03.
        assertArrayEquals(new byte[]{2, 0x50, 0, 0, 0, 0, 0, 0, 0, 0, 0x50, 3}, treadmill.written.get(0));
    }

    /** A device heard without a scan record is still listed, as kind 2. */
    @Test
    public void deviceWithoutScanRecordIsListed() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        DatabaseManager.getInstance().addScanResult(new ScanResult(device, null, -50, 0L));
        assertEquals(2, DatabaseManager.getInstance().getScannedDevices().get(0).getKind());
    }

    /** Another treadmill nearby, heard first, does not stop the chosen one from being connected. */
    @Test
    public void treadmillHeardAfterAnotherDeviceStillConnects() {
        String mac = "00:11:22:33:44:99";
        GattPeripheral.bluetoothOn();
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        byte[] adv = listedAndChosen(device);
        BluetoothAdapter.LeScanCallback scan = shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().iterator().next();
        scan.onLeScan(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:88"), -40, adv);
        scan.onLeScan(device, -50, adv);

        GattPeripheral.at(mac).offer("fff0", "fff1", "fff2").accept();
        assertTrue(DatabaseManager.getInstance().findConnectedDevice(mac) instanceof ModelBasedDriver);
    }
}
