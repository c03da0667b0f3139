/*
 * Scans for Bluetooth LE devices and hands each accepted advertisement to a single scan callback
 * on the main thread, while telling a set of system callbacks when the phone's Bluetooth is off or
 * switches. Each result from the platform's onLeScan goes through one of three modes: an exact
 * address match once setFilterAddress has been called, name-prefix matching once any device filter
 * has been added, or no filtering at all. A broadcast receiver follows the adapter switch and
 * restarts scanning with the last callback when Bluetooth comes back on.
 */
package com.belnolix.devicelib.base.control.manage;

import android.annotation.TargetApi;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import device.model.BleScanRecord;
import device.callback.BleScanCallback;
import device.callback.BleSystemCallback;
import app.ble.gatt.ScanResult2;
import app.util.BleAdapterProvider;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BleScanner implements BluetoothAdapter.LeScanCallback {

    private static final String TAG = BleScanner.class.getSimpleName();

    /**
     * Results are re-posted through this main-looper handler, so the scan callback always runs on
     * the UI thread, whatever thread the platform delivers scans on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Only setFilterAddress sets this to false and nothing sets it back, so once an address is
     * set, address mode overrides any device filters.
     */
    private boolean unfiltered = true;//是否不过滤，默认不过滤
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Maps each record to its accepted name prefixes; while null, every device is reported.
     */
    private HashMap<BleScanRecord, String[]> deviceFilters = null;
    private String filterAddress;
    private boolean reportBonded;
    /**
     * Stays set after a scan starts, so the STATE_ON branch below can resume scanning; stopScan
     * clears it to null.
     */
    private BleScanCallback listener;

    protected Set<BleSystemCallback> listeners = new HashSet<>();
    // 蓝牙广播接收
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 手机蓝牙状态改变
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (state) {
                        case BluetoothAdapter.STATE_OFF:
                            // Both branches pass true, so listeners get onBleSwitchedBySystem with
                            // the adapter's current enabled flag, not the broadcast state.
                            PacketLogger.error(TAG, LogTags.ADAPTER,"  手机蓝牙关闭");
                            // 手机蓝牙关闭
                            dispatchAdapterState(true);
                            break;
                        case BluetoothAdapter.STATE_ON:
                            PacketLogger.error(TAG, LogTags.ADAPTER,"  手机蓝牙开启");
                            dispatchAdapterState(true);
                            // This is a callback that was never cleared by stopScan, so scanning
                            // resumes without the caller asking again.
                            if(listener!=null){
                                startScan(listener);
                            }
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public BleScanner(boolean reportBonded) {
        this.reportBonded = reportBonded;
        // The application comes from a reflective call; if it throws, the exception is dropped and
        // no switch changes are ever received.
        try {
            // The phone's Bluetooth switch reaches mBluetoothReceiver for the scanner's whole life.
            Application application = (Application) Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
            application.registerReceiver(mBluetoothReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        } catch (Exception e) {
        }
    }


    public BleScanner() {
        this(false);
    }

    /**
     * The comparison ignores case, so "aa:bb" matches "AA:BB"; an empty filter address or an empty
     * device address never matches.
     */
    private boolean matchesAddress(String address) {


        if (TextUtils.isEmpty(filterAddress) || TextUtils.isEmpty(address) ||
                !filterAddress.equalsIgnoreCase(address)) {
            return false;
        }

        // 收到指定地址的广播的处理

        PacketLogger.info(TAG, LogTags.SCAN, "扫描到过滤的设备 marryAddress==" + filterAddress);

        return true;
    }

    /**
     * With changed true, every non-null listener gets the current enabled state; with false,
     * listeners hear nothing while the adapter is on, and each gets onBleSwitchRequested(null)
     * while it is off. A missing adapter counts as off.
     */
    private boolean dispatchAdapterState(boolean changed) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean	state = adapter != null ? adapter.isEnabled() : false;
        for (BleSystemCallback callback: listeners) {
            if (callback != null) {
                if (changed) {
                    callback.onBleSwitchedBySystem(state);
                } else if (!state) {
                    callback.onBleSwitchRequested(null);
                }
            }
        }

        return state;
    }

    /**
     * The listener is read when the runnable runs, not when it is posted, so results already
     * queued when stopScan runs are dropped.
     */
    private void postResult(final ScanResult2 result){
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onScanResult(result);
                }
            }
        });
    }


    /**
     * Devices with no address or no advertised name never match, so unnamed devices are skipped in
     * name mode.
     */
    private BleScanRecord findMatchingFilter(String address, String scanName) {
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(scanName)) {
            return null;
        }

        // 连接的名字匹配
        BleScanRecord match = null;
        for (BleScanRecord pedId : deviceFilters.keySet()) {
            String[] filters = deviceFilters.get(pedId);

            if (filters == null) {
                continue;
            }

            // The break ends this entry's prefixes at the first hit, but the outer loop goes on.
            // If several records match, the one seen last in HashMap order is returned. For
            // example, prefixes {"ABC", "AB"} and the name "ABCD" stop at "ABC".
            for (int i = 0; i < filters.length; i++) {
                if (!TextUtils.isEmpty(filters[i])) {
                    if (scanName.startsWith(filters[i])) {
                        match = pedId;
                        break;
                    }
                }
            }
        }

        return match;
    }

    /**
     * This always returns true; a later call with an equal key replaces that key's prefixes.
     */
    public boolean addDeviceFilter(BleScanRecord info, String[] prefixes) {
        if (deviceFilters == null) {
            deviceFilters = new HashMap<>();
        }
        deviceFilters.put(info, prefixes);
        return true;
    }

    /**
     * This returns false for null or for a listener already in the set.
     */
    public boolean addListener(BleSystemCallback listener) {
        if (listener != null) {
            return listeners.add(listener);
        }

        return false;
    }

    public void setFilterAddress(String address){
        this.filterAddress = address;
        unfiltered = false;
    }

    /**
     * If the adapter is off, listeners are told and nothing starts; a null callback also starts
     * nothing.
     */
    public void startScan(BleScanCallback callback) {
        boolean state = dispatchAdapterState(false);
        if (!state) {
            return;
        }

        if (callback != null) {
            this.listener = callback;

            if(bluetoothAdapter == null) {
                bluetoothAdapter = BleAdapterProvider.getAdapter();
            }

            // Bonded devices go through onLeScan with RSSI 0 and no scan record, so they pass the
            // same filtering as live advertisements.
            if (reportBonded) {
                // 已配对的设备，上报一次
                Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
                if (bondedDevices != null && bondedDevices.size() > 0) {
                    for (BluetoothDevice device : bondedDevices) {
                        ScanResult2 bondScanResult = new ScanResult2();
                        bondScanResult.setDevice(device);

                        onLeScan(device, 0, null);
                    }
                }
            }

            bluetoothAdapter.startLeScan(this);
        }

    }

    /**
     * If the adapter is off, the method returns before clearing the callback, so the STATE_ON
     * branch can still restart this scan later.
     */
    public void stopScan() {
        boolean state = dispatchAdapterState(false);
        if (!state) {
            return;
        }

        if (bluetoothAdapter == null) {
            PacketLogger.info(TAG, LogTags.SCAN, "扫描未开启，无需停止扫描");
            return;
        }

        // The callback is cleared before the platform stop, so any result posted in between is
        // dropped in postResult.
        listener = null;
        bluetoothAdapter.stopLeScan(this);
    }

    public boolean removeListener(BleSystemCallback listener) {
        if (listener != null) {
            return listeners.remove(listener);
        }

        return false;
    }

    @Override
    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

        if (!unfiltered) {
            if (matchesAddress(device.getAddress())) {
                final ScanResult2 scanResult = new ScanResult2(device, rssi, scanRecord);
                postResult(scanResult);
            }
            return;

        }
        

        if (deviceFilters == null) {
            final ScanResult2 scanResult = new ScanResult2(device, rssi, scanRecord);
            postResult(scanResult);
            return;
        }

        //deviceFilters不为null时，即为过滤模式---执行下面的代码
        String code = device.getAddress();
        String codeName = device.getName();
        // Only name-mode results carry the matched record; results from the other two modes do
        // not.
        BleScanRecord filter = findMatchingFilter(code, codeName);
        if (filter == null) {
            return;
        }
        final ScanResult2 scanResult = new ScanResult2(device, rssi, scanRecord, filter);
        postResult(scanResult);
    }
}
