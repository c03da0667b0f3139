/*
 * Background service that scans for Bluetooth LE devices, connects to the one the user picks,
 * enables notifications on recognised characteristics, and turns incoming values into text and
 * heart rate broadcasts. Clients bind through LocalBinder and work on its public fields and
 * methods directly; SensorSelectionActivity fills in the scan lists, adapter and scanner before it
 * calls scanDevices. GATT callbacks never touch the screen. They rebroadcast each event as an
 * app-local Intent, and the receiver registered in onStartCommand handles it on the main thread by
 * calling the SensorCallback, walking services or parsing data. onStartCommand must therefore run
 * before any scan, because it also creates the handler.
 */
package com.cymeno.fitway.customer.ble_hr.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorCallback;
import com.cymeno.fitway.customer.device.ScannedDevice;
import com.cymeno.fitway.customer.gatt.GattNames;
import com.cymeno.fitway.customer.gatt.GattUuids;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressLint({"LogNotTimber", "MissingPermission"})
public class BluetoothService extends Service {

    // Optional second consumer of heart rate values; it is checked for null before each use.
    private HeartRateListener dataListener;

    /**
     * Class for clients to access.
     */
    public class LocalBinder extends Binder {
        public BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    // The characteristic most recently read or notified. processReceivedData decides how to
    // interpret a message from it, and a disconnect resets it to null.
    BluetoothGattCharacteristic currentCharacteristic;
    private BluetoothGattService currentService;
    private String currentName;
    // Null until connect and again after a disconnect callback; configureCharacteristic,
    // readCharacteristic and getGattServices return early while it is null.
    public BluetoothGatt mBluetoothGatt;
    BroadcastReceiver receiver;
    // Flag held for clients: SensorSelectionActivity clears it on close, and setRestartOnStart
    // reads it.
    public boolean bound = false;
    // Holds a BluetoothProfile state.
    public int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    private boolean restartOnStart = false;
    private SensorCallback sensorCallback;

    public BluetoothLeScanner leScanner;
    // bluetoothDevices and scannedDevices are grown together by the scan callback. The first is
    // used to drop repeats and the second feeds the device list adapter; the activity creates
    // both.
    public List<BluetoothDevice> bluetoothDevices;
    public List<ScannedDevice>  scannedDevices;
    public BluetoothAdapter bluetoothAdapter;
    public boolean scanning;

    // Created in onStartCommand; scanDevices posts its timeout on it.
    private Handler handler;


    private ScanCallback scanCallback = new ScanCallback() {
        private void addDevice(BluetoothDevice device){
            // BluetoothDevice equality follows the hardware address, so a device that keeps
            // advertising is added once and onDevicesFound fires only for a new address.
            if (!bluetoothDevices.contains(device)) {
                bluetoothDevices.add(device);
                scannedDevices.add(new ScannedDevice(device));
                sensorCallback.onDevicesFound();
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            // Each result in a batch goes through the same duplicate check as a single result.
            for (ScanResult sr : results) {
                addDevice(sr.getDevice());
                Log.d(NetworkUtils2.bleTagKey, "BLE: " + sr.getDevice().getAddress());

            }
            Log.e("BLE_DATA_ACT", "Devices Found");
        }

        @Override
        public void onScanFailed(int errorCode) {
            // Failures are only logged; the client is not notified.
            Log.e("BLE_DATA_ACT", "Error " + errorCode);
            super.onScanFailed(errorCode);
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            super.onScanResult(callbackType, result);
            addDevice(result.getDevice());
            Log.e("BLE_DATA_ACT", "Device Found");

        }
    };

    public BluetoothService() {

    }

    private void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        // Restricting the Intent to this package keeps GATT events inside the app, where the
        // receiver from onStartCommand picks them up.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    List<String> discoveryLog = new ArrayList<String>();


    // Runs on the GATT callback thread. A heart rate value is published at once through
    // publishSensorText, the listener and broadcastHeartRate, and its data broadcast carries no
    // EXTRA_DATA. Any other characteristic gets its bytes as text plus a hex line, which
    // processReceivedData interprets.
    private void broadcastCharacteristic(final String action,
                                         final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);
        intent.setPackage(getPackageName());

        // This is special handling for the Heart Rate Measurement profile. Data parsing is
        // carried out as per profile specifications.
        if (ACTION_DATA_AVAILABLE.equals(action)) {
            if (GattUuids.heartRateMeasurementUuid.equals(characteristic.getUuid())) {
                int flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                int format = -1;
                if ((flag & 0x01) != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                    Log.d("s", "Heart rate format UINT16.");
                } else {
                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                    Log.d("s", "Heart rate format UINT8.");
                }
                // Offset 1 skips the leading flags byte of a Heart Rate Measurement value.
                final int heartRate = characteristic.getIntValue(format, 1);
                publishSensorText(""+heartRate);
                Log.d("BLE_DATA_ACT",String.valueOf(heartRate));
                if(dataListener != null){
                    dataListener.onDataReceived(String.valueOf(heartRate));
                }
                broadcastHeartRate(heartRate);

            } else {
                // For all other profiles, writes the data formatted in HEX.
                final byte[] data = characteristic.getValue();
                if (data != null && data.length > 0) {
                    final StringBuilder stringBuilder = new StringBuilder(data.length);
                    // Each byte becomes two upper-case hex digits and a space; for example, bytes
                    // 0x0A and 0xFF give "0A FF ".
                    for (byte byteChar : data)
                        stringBuilder.append(String.format("%02X ", byteChar));

                    // EXTRA_DATA holds the bytes decoded as text with the platform charset, then a
                    // newline, then the hex line.
                    intent.putExtra(EXTRA_DATA, new String(data) + "\n" +
                            stringBuilder.toString());
                }
            }
            // Sent even when the data was empty; in that case the receiver gets a null extra and
            // processReceivedData returns early.
            sendBroadcast(intent);
        }
    }

    // Called on the main thread by the receiver for every ACTION_DATA_AVAILABLE broadcast, and
    // interprets msg according to currentCharacteristic. Null or empty messages, which is what
    // heart rate broadcasts carry, stop here.
    private void processReceivedData(String msg) {
        Log.i("BLE_DATA_ACT",msg+"data");

        if (msg == null || msg.equals("")) {
            return;
        }
        if(currentCharacteristic == null) {
            return;
        }
        // GattNames.nameOf maps the UUID to a name; only these two names produce any output.
        if (GattNames.nameOf(currentCharacteristic.getUuid()).
                equals("BODY_SENSOR_LOCATION")) {
            // The codes 0 to 6 are matched as exact text. "0" is only logged, and any other text
            // is published as Undefined.
            // The location code is the first raw character of the message.
            msg = String.valueOf((int) msg.charAt(0));
            if (msg.equals("0")) {
                Log.i("S", "Other");
            } else if (msg.equals("1")) {
                publishSensorText("Chest");
                Log.i("S", "Chest");
            } else if (msg.equals("2")) {
                publishSensorText("Wrist");
                Log.i("S", "Wrist");
            } else if (msg.equals("3")) {
                publishSensorText("Finger");
                Log.i("S", "Finger");
            } else if (msg.equals("4")) {
                publishSensorText("Hand");
                Log.i("S", "Hand");
            } else if (msg.equals("5")) {
                publishSensorText("Ear Lobe");
                Log.i("S", "Ear Lobe");
            } else if (msg.equals("6")) {
                publishSensorText("Foot");
                Log.i("S", "Foot");
            } else {
                publishSensorText("Undefined");
                Log.i("S", "Undefined");
            }
        } else {
            if (GattNames.nameOf(currentCharacteristic.getUuid()).
                    equals("HEART_RATE_MEASUREMENT")) {
                publishSensorText(msg);
                int flag = currentCharacteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
                int format = -1;
                if ((flag & 0x01) != 0) {
                    format = BluetoothGattCharacteristic.FORMAT_UINT16;
                } else {
                    format = BluetoothGattCharacteristic.FORMAT_UINT8;
                }
                final int heartRate = currentCharacteristic.getIntValue(format, 1);
                publishSensorText(""+heartRate);
                Log.d("BLE_DATA_ACT","HR DAta : "+ heartRate);
                if(dataListener != null){
                    dataListener.onDataReceived(String.valueOf(heartRate));
                }
                // Sent to the rest of the app only while connectionState is STATE_CONNECTED.
                broadcastHeartRate(heartRate);
            }
        }
    }


    // Action strings that broadcastAction and broadcastCharacteristic send and that the receiver
    // from onStartCommand listens for.
    public final static String ACTION_GATT_CONNECTED =
            "android-er.ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "android-er.ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "android-er.ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE =
            "android-er.ACTION_DATA_AVAILABLE";

    public final static String EXTRA_DATA =
            "android-er.EXTRA_DATA";


    private static IntentFilter createIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_GATT_CONNECTED);
        intentFilter.addAction(ACTION_GATT_DISCONNECTED);
        intentFilter.addAction(ACTION_GATT_SERVICES_DISCOVERED);
        intentFilter.addAction(ACTION_DATA_AVAILABLE);
        return intentFilter;
    }

    // Tells listeners of the heart rate broadcast action that the sensor is gone, but only when
    // connectionState already says disconnected. disconnect() sets that state first so this call
    // takes effect.
    private void notifySensorDisconnected(){
        if(connectionState == BluetoothProfile.STATE_DISCONNECTED){
            Intent intent = new Intent("com.cymeno.treadmill.baserunner.setHeartRate");
            intent.putExtra("sensorDisconnected", true);
            sendBroadcast(intent);
        }
    }

    // Each reading goes out with sensorDisconnected set to false and the value under HEART_RATE;
    // readings that arrive in any other state are dropped.
    private void broadcastHeartRate(int heartRate){

        if(connectionState == BluetoothProfile.STATE_CONNECTED){
            Intent intent = new Intent("com.cymeno.treadmill.baserunner.setHeartRate");
            intent.putExtra("sensorDisconnected", false);
            intent.putExtra("HEART_RATE", heartRate);
            sendBroadcast(intent);
        }
    }

    public void connect(ScannedDevice device){
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
        }
        // autoConnect false asks for a direct connection attempt; the outcome arrives in
        // gattCallback.
        mBluetoothGatt = device.getDevice().connectGatt(this, false, gattCallback);
    }

    // Stores the flag for onStartCommand, and resets state at once only when no client holds the
    // bound flag.
    /** Whether the workout screen asked for the raw readings as well as the heart rate. */
    private boolean sendRawData = false;

    public void setSendRawData(boolean sendRawData){
        this.sendRawData = sendRawData;
    }

    public void setRestartOnStart(boolean restart){
        restartOnStart = restart;
        if(!bound){
            resetState();
        }
    }

    private void resetState(){
    }

    public void disconnect(){
        if(mBluetoothGatt != null){
            mBluetoothGatt.disconnect();
            // The state is set before the callback arrives, so notifySensorDisconnected sends now.
            // The receiver calls it again when the disconnect broadcast arrives, so listeners can
            // see the disconnect twice.
            connectionState = BluetoothProfile.STATE_DISCONNECTED;
            notifySensorDisconnected();
        }
    }

    private void notifyConnectionState(boolean connected){
        // Reached only from the receiver, which runs on the main thread, so the activity can
        // change views directly in onConnectionChanged.
        sensorCallback.onConnectionChanged(connected);
    }

    // May run on the GATT callback thread; SensorSelectionActivity moves the update onto its UI
    // thread. Does nothing while no callback is set.
    public void publishSensorText(String value){
        if(sensorCallback != null){
            sensorCallback.onSensorValue(value);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Local binding: clients reach this instance through LocalBinder.getService.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterReceiver(receiver);
    }

    BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Runs on a Binder thread; each branch records state and rebroadcasts, and the main-thread
        // receiver does the rest.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);

            if (newState == BluetoothProfile.STATE_CONNECTED) {
                connectionState = BluetoothProfile.STATE_CONNECTED;
                broadcastAction(ACTION_GATT_CONNECTED);
                // Service discovery is started by the call inside the next log statement, so that
                // statement is not just logging and cannot be removed on its own.
                Log.i("BLE_DATA_ACT", "Connected to GATT server.");
                // Attempts to discover services after successful connection.
                Log.i("BLE_DATA_ACT", "Attempting to start service discovery:" +
                        gatt.discoverServices());


            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connectionState = BluetoothProfile.STATE_DISCONNECTED;
                Log.i("BLE_DATA_ACT", "Disconnected from GATT server.");
                broadcastAction(ACTION_GATT_DISCONNECTED);
                // Clearing these makes processReceivedData and the GATT helpers return early until
                // the next connect.
                currentCharacteristic = null;
                currentService = null;
                gatt.close();
                mBluetoothGatt = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // The receiver answers this by walking the services in displayGattServices.
                broadcastAction(ACTION_GATT_SERVICES_DISCOVERED);
            } else {
                Log.w("BLE_DATA_ACT", "onServicesDiscovered received: " + status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Read results take the same path as notifications.
                currentCharacteristic = characteristic;
                broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic,
                                          int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // A successful write is followed by a read, whose result reaches
                // onCharacteristicRead.
                readCharacteristic(characteristic);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // Notifications enabled in configureCharacteristic arrive here. The characteristic is
            // remembered before broadcasting so processReceivedData can interpret the message.
            currentCharacteristic = characteristic;
            broadcastCharacteristic(ACTION_DATA_AVAILABLE, characteristic);
            Log.e("BLE_DATA_ACT", "change" + characteristic.getInstanceId());

        }


    };


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(restartOnStart){
            if(sensorCallback == null){
                resetState();
            }
            else{
                resetState();
            }
        }

        // The handler and receiver are made here rather than in onCreate. The activity's
        // bindOrStartService starts the service before binding, which ensures both exist before
        // scanDevices runs.
        handler = new Handler();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (ACTION_GATT_CONNECTED.equals(action)) {
                    notifyConnectionState(true);
                } else if (ACTION_GATT_DISCONNECTED.equals(action)) {
                    notifyConnectionState(false);
                    notifySensorDisconnected();
                } else if (ACTION_GATT_SERVICES_DISCOVERED.equals(action)) {
                    displayGattServices(getGattServices());
                } else if (ACTION_DATA_AVAILABLE.equals(action)) {
                    String msg = intent.getStringExtra(EXTRA_DATA);
                    processReceivedData(msg);
                }
            }
        };
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        ContextCompat.registerReceiver(this, receiver, createIntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return START_STICKY;
    }

    // Turns on local notification delivery for the characteristic, then, for selected UUIDs,
    // writes the client configuration descriptor so the device starts sending notifications to
    // onCharacteristicChanged.
    private void configureCharacteristic(BluetoothGattService gattService, BluetoothGattCharacteristic characteristic, boolean notify) {
        if (mBluetoothGatt == null) {
            Log.w("BLE_DATA_ACT", "BluetoothAdapter not initialized");
            return;
        }

        // This only enables delivery on this side; the descriptor writes below are what ask the
        // peripheral to send.
        mBluetoothGatt.setCharacteristicNotification(characteristic, notify);


        if (GattUuids.serviceUuidObject.equals(characteristic.getUuid())) {
            BluetoothGattDescriptor descriptor;
            descriptor = characteristic.getDescriptor(GattUuids.charUuidObject);
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }

        if ((characteristic.getUuid().toString()).equals(GattUuids.heartRateMeasurementUuid)) {
            Log.i("BLE_DATA_ACT", "Equals");
        }
        if ("00002a38-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString())) {
            Log.i("Sensor","BOdy Sensor");

            for (BluetoothGattDescriptor descriptor : characteristic.getDescriptors()) {
                String uuid = descriptor.getUuid().toString();
                Log.i("BLE_DATA_ACT",uuid);
            }

        }
        if ("00002a29-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString())) {
            Log.i("Sensor","MFT Name");


        }

        if ("00002a37-0000-1000-8000-00805f9b34fb".equals(characteristic.getUuid().toString())) {
            Log.i("BLE_DATA_ACT", "got heaert rate pulse sensor");

            // UUID.fromString throws if clientConfigUuid is not a valid UUID string.
            BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString(GattUuids.clientConfigUuid));
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.writeDescriptor(descriptor);
        }

    }

    // Runs on the main thread after discovery. Each service that GattNames recognises becomes
    // currentService. Every recognised characteristic in it is written, which triggers a read
    // through onCharacteristicWrite, and is then set up for notifications by
    // configureCharacteristic.
    private void displayGattServices(List<BluetoothGattService> gattServices){

        Log.e("s", "displayGattServices");
        if (gattServices == null) {
            return;
        }
        List<Map<String, String>> gattServiceData = new ArrayList<Map<String, String>>();

        List<List<Map<String, String>>> gattCharacteristicData = new ArrayList<>();

        List<BluetoothGattCharacteristic> gattCharacteristics = new ArrayList<BluetoothGattCharacteristic>();

        for (BluetoothGattService gattService : gattServices) {

            Log.i("BLE_DATA_ACT", GattNames.nameOf(gattService.getUuid()));
            currentName = (GattNames.nameOf(gattService.getUuid()));

            // GattNames.nameOf returns "Not Found" for UUIDs it does not know; such a service
            // leaves currentService unchanged.
            if (currentName.equals("Not Found")) {
                discoveryLog.add(null);
            } else {
                discoveryLog.add(null);
                currentService = gattService;
            }

            // Characteristics are taken from the last recognised service
            List<BluetoothGattCharacteristic> gattCharacteristicsInService = currentService.getCharacteristics();

            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristicsInService) {
                currentName = (GattNames.nameOf(gattCharacteristic.getUuid()));
                if (currentName.equals("Not Found")) {
                    discoveryLog.add(null);
                } else {
                    discoveryLog.add(null);
                    currentCharacteristic = gattCharacteristic;
                    mBluetoothGatt.writeCharacteristic(gattCharacteristic);
                    configureCharacteristic(currentService, currentCharacteristic, true);
                }
            }
        }
    }

    public List<BluetoothGattService> getGattServices() {
        // Returns null before connect and after disconnect, and displayGattServices treats that as
        // nothing to do.
        if (mBluetoothGatt == null) return null;

        return mBluetoothGatt.getServices();
    }

    // Returns the same characteristic at once; the value that is read arrives later in
    // onCharacteristicRead.
    public BluetoothGattCharacteristic readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null) {
            Log.w("BLE_DATA_ACT", "BluetoothAdapter not initialized");
            return characteristic;
        }
        mBluetoothGatt.readCharacteristic(characteristic);
        return characteristic;
    }

    // With enable true, it schedules a check after 10000 ms and starts an LE scan if the adapter
    // is on. If no devices have been found after ten seconds, the user sees a toast and the
    // callback gets onDebugTick; otherwise only the scanning flag is cleared. With enable false,
    // it stops the scan.
    public void scanDevices(final boolean enable) {
        if (enable) {
            handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // bluetoothDevices must already exist; the activity
                                        // creates it in setupDeviceList before calling this.
                                        if (bluetoothDevices.size() == 0) {
                                            Toast.makeText(BluetoothService.this, R.string.no_device_found, Toast.LENGTH_LONG).show();
                                            sensorCallback.onDebugTick();
                                        } else {
                                            scanning = false;
                                        }
                                    }
                                }
                    , 10000);
            // If the radio is off the timer still runs, so the no-device toast appears after ten
            // seconds.
            if (bluetoothAdapter.isEnabled()) {
                leScanner.startScan(scanCallback);
            }
            Log.e("BLE_DATA_ACT", "Enabled :" + bluetoothAdapter.isEnabled());
        } else if(bluetoothAdapter.isEnabled()){
            leScanner.stopScan(scanCallback);
        }
    }


    public void setDataListener(HeartRateListener listener){
        // Replaces any earlier listener; setting null turns this extra output off.
        dataListener = listener;
    }

    public void setSensorCallback(SensorCallback sensorCallback) {
        // The service keeps a single callback, so the last client to call this receives every
        // event.
        this.sensorCallback = sensorCallback;
    }
}
