/*
 * Long-lived bound service that owns the Bluetooth runner: on creation it builds a
 * RunnerController and registers a receiver that feeds adapter on/off changes back into it.
 * Clients bind, take the service from LocalBinder and call RunnerController to scan, connect,
 * disconnect or forget devices, with connection work going to DeviceConnector and device state to
 * DatabaseManager. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.cymeno.fitway.customer.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.cymeno.fitway.customer.ble.DeviceConnector;
import com.cymeno.fitway.customer.ble.DeviceScanner;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.receivers.BluetoothStateReceiver;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.bluetooth.BluetoothController;

public class BaseRunnerService extends Service {

    /**
     * Created once in onCreate; getRunner returns null if called before that.
     */
    private RunnerController runner;
    /**
     * Handed to every binding client so it can reach this service instance directly.
     */
    private final IBinder binder = new LocalBinder();
    private DatabaseManager databaseManager;
    private BluetoothStateReceiver bluetoothStateReceiver;

    public RunnerController getRunner() {
        return runner;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        databaseManager = DatabaseManager.getInstance();
        // Setup runs before the runner exists, so the Bluetooth objects are built after it.
        AppSetup.getInstance(getApplicationContext());
        runner = new RunnerController();
        // The runner must exist first because the receiver calls it on every state change.
        bluetoothStateReceiver = new BluetoothStateReceiver(runner);
        registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null only if onCreate failed before registering, which would otherwise make unregister
        // throw.
        if (bluetoothStateReceiver != null) {
            unregisterReceiver(bluetoothStateReceiver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    /**
     * Facade over the Bluetooth helper, scanner and connector; an inner class so it can pass the
     * service as the Context these calls need.
     */
    public class RunnerController {

        private DeviceConnector gattClient;
        private DeviceScanner scanner;
        private BluetoothController bluetoothHelper;

        /**
         * The helper is created first because the scanner takes it.
         */
        RunnerController() {
            bluetoothHelper = new BluetoothController(BaseRunnerService.this);
            scanner = new DeviceScanner(bluetoothHelper);
            gattClient = new DeviceConnector(this);
        }



            /**
             * Called with 0 from BluetoothStateReceiver when the adapter turns on.
             */
            public void scheduleReconnect(int interval){
                gattClient.scheduleReconnect(BaseRunnerService.this,interval);
            }

        public void connectDevice(String address){
            Log.d(NetworkUtils2.bleTagKey,"baserunner : " + address);

            // The false flag is passed unchanged to DeviceConnector.
            gattClient.connectDevice(BaseRunnerService.this,address,false);
        }

        public void disconnectDevice(String address){
            gattClient.disconnectByAddress(address);

        }

        /**
         * Disconnecting all goes through DatabaseManager, not the connector used for single-device
         * calls.
         */
        public void disconnectAll() {
            databaseManager.disconnectAll();
        }

        public BluetoothAdapter getBluetoothAdapter() {
            return bluetoothHelper.getAdapter2();
        }

        public TreadmillBase getActiveDevice() {
            return databaseManager.getActiveDevice();
        }



        public boolean isBluetoothEnabled() {
            return bluetoothHelper.isAdapterEnabled();
        }



        public void forgetDevice(BleDevice2 device) {
            databaseManager.forgetDevice(device);
        }

        /**
         * Period is passed unchanged to DeviceScanner.startScan; stopScan ends a scan early.
         */
        public void startScan(int period) {
            scanner.startScan(period);
        }

        public void stopScan() {
            scanner.cancelScan();
        }
    }

    /**
     * Lets clients in the same process get the service instance after binding.
     */
    public class LocalBinder extends Binder {
        public BaseRunnerService getService() {
            return BaseRunnerService.this;
        }
    }
}
