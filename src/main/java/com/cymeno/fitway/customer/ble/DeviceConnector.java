/*
 * Connects the app to BLE fitness equipment by one of two routes, chosen per address in
 * connectDevice from DatabaseManager.getConnectionState. One route is a direct BluetoothGatt
 * client whose callbacks arrive through GattCallbackForwarder. The other is an app.ble library
 * scan that connects once the target address is seen. GATT callbacks are routed by device address
 * to the driver record held in DatabaseManager. After service discovery, DeviceFactory builds that
 * driver, which is registered and then started through its disconnect() method. Reconnect retries
 * and the scan timeout run on a private HandlerThread, and targetAddress, targetHardwareType and
 * connecting carry one scan attempt from connectDevice into handleDeviceFound.
 */
package com.cymeno.fitway.customer.ble;

import static android.bluetooth.BluetoothGatt.GATT_SUCCESS;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.bleTagKey;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.model.DeviceFactory;
import com.cymeno.fitway.customer.ble.device.treadmill.ModelBasedDriver;
import com.cymeno.fitway.customer.event.ValueEntry;
import com.cymeno.fitway.customer.errors.UnsupportedDeviceException;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.DeviceRepository.DeviceSummary;

import app.ble.BleDevice;
import app.ble.BleScanner;
import app.ble.GattConnection;

import org.greenrobot.eventbus.EventBus;


public class DeviceConnector {
    private boolean connecting;
    private GattCallbackForwarder gattCallback;
    private BaseRunnerService.RunnerController service;
    /**
     * Last connection state seen by onConnectionStateChange; only the constructor and that method
     * write it, and it is the value pushed to the repository on a disconnect.
     */
    private int gattState;
    private BleDevice.Listener connectionListener;
    private BleScanner.ScanListener scanListener;
    /**
     * Bound to the "autoConnect" HandlerThread started in the constructor, so reconnect passes and
     * the scan timeout run off the main thread and share one message queue.
     */
    private Handler handler;
    /**
     * Hardware type a found device must report to be connected; connectDevice sets it to 0 before
     * each library scan.
     */
    private int targetHardwareType;
    /**
     * Rebuilt by every startScan call; handleDeviceFound and the scan timeout stop whichever
     * instance is current.
     */
    private BleDevice.Factory bleScanner;
    private DatabaseManager deviceRepository = DatabaseManager.getInstance();
    /**
     * Address the library scan looks for; connectDevice sets it only for connection-state code 1,
     * and it keeps its value afterwards.
     */
    private String targetAddress;

    public DeviceConnector(final BaseRunnerService.RunnerController service) {
        this.service = service;
        // The forwarder receives the platform GATT callbacks and hands them to the package-private
        // on* methods of this class.
        gattCallback = new GattCallbackForwarder(this);

        gattState = BluetoothProfile.STATE_DISCONNECTED;
        HandlerThread thread = new HandlerThread("autoConnect");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    /**
     * Only the first matching device found per attempt gets through. connecting is set once the
     * address matches and stays set until connectDevice clears it.
     */
    private void handleDeviceFound(BleDevice device) {

        Log.d(bleTagKey, "connecting");
        if (connecting) return;

        String mac = device.owner.getAddress();
        // This address comparison is case-sensitive, unlike the equalsIgnoreCase check in
        // connectDevice.
        if (mac.equals(targetAddress)) {
            connecting = true;
            // A type mismatch posts UnsupportedDeviceException and leaves connecting set, so no
            // other device found in this attempt is tried.
            if (targetHardwareType == device.hardwareType) {
                Log.d(bleTagKey, "connectFitShow : " + targetAddress);
                bleScanner.stopScan();
                device.connect(connectionListener);
                // Clearing every pending message on the handler cancels the 5-second scan timeout
                // and any reconnect pass queued by scheduleReconnect.
                handler.removeCallbacksAndMessages(null);
            } else {
                EventBus.getDefault().post(new UnsupportedDeviceException());
            }
        }
    }

    /**
     * After interval ms on the handler thread, calls connectDevice with newDevice false for every
     * address in the scan history. If any call returns false, the whole pass is queued again 10 s
     * later, so with three stored devices and one failing, all three are tried again. An empty
     * history or Bluetooth being off when this is called ends the chain.
     */
    public void scheduleReconnect(BaseRunnerService runnerService, int interval) {
        if (service.isBluetoothEnabled()) {
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    boolean retry = false;
                    for (DeviceSummary summary : deviceRepository.getScanHistory()) {
                        if (!connectDevice(runnerService, summary.getMacAddress(), false)) {
                            retry = true;
                        } else {
                            Log.e("BLE_DEVICE", "CONNECTED");
                        }
                    }

                    if (retry) {
                        scheduleReconnect(runnerService, 10000);
                    }
                }
            }, interval);
        }
    }

    /**
     * Notifications go to the record's setValue; the lookup result is used unchecked, so a record
     * must already be registered for the address.
     */
    void onCharacteristicChanged(
            BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {

        deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).setValue(characteristic);

    }

    /**
     * Successful reads go to the record's handleCharacteristic, which for TreadmillDevice
     * continues its setup chain; failed reads are dropped.
     */
    void onCharacteristicRead(
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            int status) {
        switch (status) {
            case GATT_SUCCESS:
                deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).handleCharacteristic(characteristic);
                break;
            default:
                break;
        }
    }

    /**
     * Only a successful write calls the record's connect(); any other status is ignored.
     */
    void onCharacteristicWrite(
            BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
            int status) {
        switch (status) {
            case GATT_SUCCESS:
                deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).connect();
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when a connection already exists or one has been started, and false when no
     * GATT client could be created or the stored state code is -1.
     */
    public synchronized boolean connectDevice(BaseRunnerService runnerService, String deviceMacAddress, boolean newDevice) {
        // Resets the scan gate so a scan started by this call can match its target.
        connecting = false;
        if (!deviceRepository.getConnectedDevices().isEmpty()) {
            for (BleDevice2 device : deviceRepository.getConnectedDevices()) {
                // A stored record with the same address, compared case-insensitively, and a
                // non-null connection object is reused before anything new is opened.
                if (deviceMacAddress.equalsIgnoreCase(device.getAddress()) && device.getConnection() != null) {
                    if (device.getConnection() instanceof BluetoothGatt) {
                        // connect() asks the existing client to reconnect; the record is marked
                        // connected as soon as the request is accepted, before any state callback.
                        boolean success = ((BluetoothGatt) device.getConnection()).connect();
                        if (success) {

                            device.setState(BluetoothProfile.STATE_CONNECTED);
                            Log.d(bleTagKey, "return 1");

                            return true;
                        }
                        ((BluetoothGatt) device.getConnection()).close();
                        continue;
                    }
                    // A connection made through the scanning library counts as already connected.
                    if (device.getConnection() instanceof BleDevice) {
                        return true;
                    }
                }
            }
        }
        BluetoothDevice btDevice = service.getBluetoothAdapter().getRemoteDevice(deviceMacAddress);

        if (btDevice == null) return false;
        else {
            // The per-address code picks the route: -1 fails, 0 and 2 open a GATT client with
            // autoConnect equal to newDevice, 1 starts a library scan for this address, and any
            // other value returns true with nothing started.
            int recordCount = DatabaseManager.getInstance().getConnectionState(deviceMacAddress);
            if (recordCount == -1) {
                return false;
            } else if (recordCount == 0) {

                if (btDevice.connectGatt(runnerService, newDevice, this.gattCallback) == null) {
                    return false;
                }
            } else if (recordCount == 1) {

                targetAddress = deviceMacAddress;
                Log.d(bleTagKey, "connector : " + targetAddress);

                targetHardwareType = 0;
                // This route returns true at once; the actual connection is made later in
                // handleDeviceFound.
                startScan();

            } else if (recordCount == 2) {

                if (btDevice.connectGatt(runnerService, newDevice, this.gattCallback) == null) {
                    return false;
                }

            }
            return true;
        }


    }

    /**
     * Only a successful status with STATE_CONNECTED leads to service discovery, whose result
     * arrives in onServicesDiscovered; the runner service's scan is stopped at the same time.
     */
    void onConnectionStateChange(
            BluetoothGatt gatt,
            int status,
            int newState) {
        switch (status) {
            case GATT_SUCCESS:
                switch (newState) {
                    case BluetoothGatt.STATE_CONNECTED:
                        gattState = BluetoothProfile.STATE_CONNECTED;
                        gatt.discoverServices();
                        service.stopScan();
                        break;
                    case BluetoothGatt.STATE_DISCONNECTED:
                        gattState = BluetoothProfile.STATE_DISCONNECTED;

                        // The repository state is updated only when it holds connected devices,
                        // then the client is closed unless a stored record owns it.
                        if (!deviceRepository.getConnectedDevices().isEmpty()) {
                            deviceRepository.setDeviceState(gatt.getDevice().getAddress(), gattState);
                        }
                        closeUnlessStored(gatt);

                        break;
                    default:
                        // We're CONNECTING or DISCONNECTING, ignore for now
                        break;
                }
                break;
            // Any failure status is handled as a disconnect, whatever newState reports.
            default:
                gattState = BluetoothProfile.STATE_DISCONNECTED;
                if (!deviceRepository.getConnectedDevices().isEmpty()) {
                    deviceRepository.setDeviceState(gatt.getDevice().getAddress(), gattState);
                }
                closeUnlessStored(gatt);
                break;
        }
    }

    /**
     * A client held by a stored record stays open, because connectDevice reconnects through it.
     */
    private void closeUnlessStored(BluetoothGatt gatt) {
        BleDevice2 record = deviceRepository.findConnectedDevice(gatt.getDevice().getAddress());
        // Example: if a record owns client A and a late callback arrives for client B with the
        // same address, B is closed and A stays open for reconnecting.
        if (record == null || record.getConnection() != gatt) {
            gatt.close();
        }
    }

    /**
     * Descriptor writes and reads both call the record's connect() regardless of status.
     */
    void onDescriptorWrite(
            BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
            int status) {
        deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).connect();
    }

    void onDescriptorRead(
            BluetoothGatt gatt, BluetoothGattDescriptor descriptor,
            int status) {
        deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).connect();
    }

    /**
     * RSSI readings are not used.
     */
    void onReadRemoteRssi(
            BluetoothGatt gatt, int rssi, int status) {

    }

    /**
     * The record is removed from the repository before its connection is closed; a null device is
     * only logged.
     */
    public void disconnectDevice(BleDevice2 device) {
        if (device != null) {
            deviceRepository.disconnectDevice(device);
            closeConnection(device.getConnection());
        } else {
            Log.e("Fitness device", "null");
        }

    }

    /**
     * Accepts either connection type a record can hold: a GATT client is disconnected and then
     * closed, while a library device is only asked to disconnect; any other object is ignored.
     */
    public void closeConnection(Object object) {
        if (object instanceof BluetoothGatt) {
            ((BluetoothGatt) object).disconnect();
            ((BluetoothGatt) object).close();
        } else if (object instanceof BleDevice) {
            ((BleDevice) object).disconnect();
        }

    }

    public void disconnectByAddress(String address) {


        // An unknown address is logged and nothing else happens.
        Object device = deviceRepository.findConnectedDevice(address);
        if (device != null) {

            if (device instanceof BleDevice2) {
                disconnectDevice((BleDevice2) device);
            }

        } else {
            Log.e("THROW_ERROR", "Device not found");
        }


    }


    /**
     * Each call builds a fresh connection listener and scanner; this listener is the one
     * handleDeviceFound passes to device.connect.
     */
    public void startScan() {


        connectionListener = new BleDevice.Listener<BleDevice>() {

            @Override
            public void onDataUpdated(BleDevice device) {

                deviceRepository.findConnectedDevice(device.owner.getAddress()).setValue(device);
            }

            @Override
            public void onStateChanged(BleDevice device, GattConnection.ConnectionState state) {
                // Connected registers a ModelBasedDriver wrapping the library device; Working then
                // attaches the device as that record's connection, so it relies on Connected
                // having come first, and connectDevice later treats the record as a library
                // connection.
                if (state == GattConnection.ConnectionState.Connected) {
                    deviceRepository.connectDevice(new ModelBasedDriver(device));
                    EventBus.getDefault().post(new ValueEntry(device.owner.getAddress(), 2));
                }

                if (state == GattConnection.ConnectionState.Working) {
                    DatabaseManager.getInstance().findConnectedDevice(device.owner.getAddress()).setConnection(device);
                }
            }

            @Override
            public void onDisconnected(BleDevice device, GattConnection.DisconnectReason reason) {
                // A null reason is ignored; otherwise the record is marked disconnected and a
                // ValueEntry with the same value 2 as on connect is posted.
                if (reason != null) {
                    if (!deviceRepository.getConnectedDevices().isEmpty()) {
                        deviceRepository.setDeviceState(device.owner.getAddress(), BluetoothProfile.STATE_DISCONNECTED);
                    }
                    EventBus.getDefault().post(new ValueEntry(device.owner.getAddress(), 2));
                }
            }

            @Override
            public void onStateChanged(BleDevice device, int code, int value) {
            }
        };
        bleScanner = BleDevice.Factory.create(scanListener = new BleScanner.ScanListener<BleDevice>() {
            @Override
            public void onAdapterStateChanged(BleScanner scanner, BleScanner.AdapterState state) {
                super.onAdapterStateChanged(scanner, state);
            }

            public void onDeviceFound(BleScanner scanner, BleDevice device, int rssi) {
                super.onDeviceFound(scanner, device, rssi);
                Log.d(bleTagKey, "RSSI : " + device.owner.getRssi() + " , " + rssi);
                // onDeviceFound forwards only while a target is set, but onDeviceAdded and
                // onPrimaryChanged forward every device; handleDeviceFound's address check filters
                // them either way.
                if (targetAddress != null) handleDeviceFound(device);
            }


            public void onDeviceAdded(BleScanner scanner, BleDevice device) {
                Log.d(bleTagKey, device.deviceId + " discocver ");
                handleDeviceFound(device);

            }

            @Override
            public void onPrimaryChanged(BleScanner scanner, BleDevice device, int rank) {
                Log.d(bleTagKey, device.deviceId + " nearest");
                handleDeviceFound(device);
            }

            @Override
            public void onDeviceRemoved(BleScanner scanner, BleDevice device, int reason) {
                super.onDeviceRemoved(scanner, device, reason);
                Log.d(bleTagKey, "remove : " + device.deviceId + " , " + reason);
            }
        });
        Log.d(bleTagKey, "start");
        // The listener is registered before scanning begins.
        bleScanner.start(scanListener);
        bleScanner.startScan();
        // After 5 seconds the scan stops and this timeout is cleared; a pending reconnect stays
        // queued.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                bleScanner.stopScan();
                handler.removeCallbacks(this);
            }
        }, 5000);

    }

    void onServicesDiscovered(
            BluetoothGatt gatt,
            int status) {
        switch (status) {
            case GATT_SUCCESS:
                // A null from DeviceFactory closes the client and posts a ValueEntry with value 5.
                // Otherwise the driver is registered and its disconnect() is called, which for
                // TreadmillDevice queues the first setup write and the model-number read.
                BleDevice2 driver = DeviceFactory.createDevice(gatt);
                if (driver == null) {
                    closeConnection(gatt);
                    EventBus.getDefault().post(new ValueEntry(gatt.getDevice().getAddress(),5));
                } else {

                    deviceRepository.connectDevice(driver);
                    deviceRepository.findConnectedDevice(gatt.getDevice().getAddress()).disconnect();
                }

                break;
            // A failed discovery is ignored and the client is left as it is.
            default:
                break;
        }
    }
}
