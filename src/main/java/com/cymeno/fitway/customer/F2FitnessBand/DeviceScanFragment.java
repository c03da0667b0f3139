/*
 * Shows a full-screen dialog that lists Bluetooth devices in two sections: bonded devices whose
 * name begins with "Tracker-F2", and devices found by a BLE scan that stops after five seconds.
 * The user's choice or cancellation goes to the hosting activity through DeviceSelectListener. The
 * fragment also works without its dialog: setup stores a target address and BLE handle, connects
 * to a matching bonded band, and starts a scan whose results are checked against that address.
 * Scan results reach DeviceListAdapter through one of two callbacks, which either merge them into
 * the list or look for the target. The scanning flag and the button text follow only the dialog's
 * scan.
 */
package com.cymeno.fitway.customer.F2FitnessBand;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import android.bluetooth.le.ScanResult;
import com.android.chileaf.bluetooth.scanner.ScanResultsCallback;
import com.cymeno.fitway.mycfitness.R;
import com.wear.sdk.ble.BleDeviceHandle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 扫描设备的对话框
 */
public class DeviceScanFragment extends DialogFragment {
    // RSSI placeholder for bonded devices that have not been seen in a scan
    private static final int DEVICE_RSSI_UNKNOWN = -1000;

    /**
     * Bound to the looper of the thread that creates the fragment; the delayed scan stops run on
     * that thread.
     */
    private final Handler handler = new Handler();

    private BluetoothAdapter bluetoothAdapter;
    private DeviceListAdapter adapter;

    private View permissionRationaleView;
    private Button cancelButton;
    private DeviceSelectListener listener;
    public Context scanContext;
    /**
     * Filled by setup and compared with the text form of each BluetoothDevice, which is its MAC
     * address.
     */
    String deviceAddress = "";
    protected BleDeviceHandle bandManager;
    /**
     * True only between startScan and stopScan. startScanForTarget leaves it unchanged, so the
     * dialog button does not react to a target scan.
     */
    private boolean scanning = false;
    /**
     * The guard keeps a late timer run from resetting the button after the user has already
     * stopped the scan.
     */
    private final Runnable stopScanRunnable = () -> {
        if (scanning) {
            stopScan();
        }
    };
    /**
     * Used by startScan for the dialog: each batch of results is merged into the visible list.
     */
    private ScanResultsCallback bondedScanCallback = new ScanResultsCallback() {
        @Override
        public void onScanResults(List<ScanResult> scanResults) {
            Log.i("scanResult", scanResults + "");
            adapter.updateScannedDevices(scanResults);
        }
    };
    /**
     * 监听回调
     */
    private ScanResultsCallback targetScanCallback = new ScanResultsCallback() {
        @Override
        public void onScanResults(List<ScanResult> scanResults) {
            Log.i("scanResult", scanResults + "");
            // The adapter must already exist, which is why setup creates it before starting this
            // scan.
            adapter.connectIfMatch(scanResults,bandManager,deviceAddress,scanContext);
        }
    };

    /**
     * The guard makes repeated calls do nothing. For example, an item click stops the scan, and
     * the later onDestroyView call then leaves cancelButton untouched.
     */
    private void stopScan() {
        if (scanning) {
            cancelButton.setText(R.string.scanner_action_scan);

            BleDeviceHandle.getInstance(getActivity()).stopScan();
            scanning = false;
        }
    }

    private void loadBondedDevices() {
        // Reads the system's bonded set on every call. addBondedDevices appends without clearing,
        // so each call adds that set to the list again.
        final Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
        Log.i("BoundedDevice", bondedDevices + "");
        adapter.addBondedDevices(bondedDevices,deviceAddress,bandManager);
    }

    public DeviceScanFragment() {
    }

    /**
     * The arguments bundle is empty; all inputs arrive later through setup or onAttach.
     */
    public static DeviceScanFragment newInstance() {
        DeviceScanFragment dialog = new DeviceScanFragment();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    private void startScan() {
        // Only coarse location is checked. Request code 34 is matched in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // After a first refusal, the rationale view is shown and no request is made. Because
            // the view is now visible, the next tap falls to the else branch and asks again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                    && permissionRationaleView.getVisibility() == View.GONE) {
                permissionRationaleView.setVisibility(View.VISIBLE);
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 34);
            }
        } else {
            if (permissionRationaleView != null) permissionRationaleView.setVisibility(View.GONE);

            // Only the scanned section is cleared; bonded rows stay in place.
            adapter.clearScannedDevices();

            cancelButton.setText(R.string.scanner_action_cancel);

            BleDeviceHandle.getInstance(getActivity()).startScan(bondedScanCallback);
            scanning = true;

            // Stop scanning after 5 seconds.
            handler.removeCallbacks(stopScanRunnable);
            // The earlier removeCallbacks makes a restart move the deadline instead of adding a
            // second stop. For example, a start at 0 s and a restart at 3 s give one stop at 8 s.
            handler.postDelayed(stopScanRunnable, 5 * 1000);
        }
    }
    /**
     * Scans for the address stored by setup without touching the scanning flag or the button. Each
     * call posts its own stop, which runs five seconds later only if no dialog scan is active at
     * that moment.
     */
    public void startScanForTarget(Context context) {
        adapter.clearScannedDevices();

        BleDeviceHandle.getInstance(context).startScan(targetScanCallback); //扫描设备

        // Stop scanning after 5 seconds.
        handler.postDelayed(() -> {
            if (!scanning) {
                BleDeviceHandle.getInstance(context).stopScan();
            }
        }, 5 * 1000);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(requireContext(), android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);

        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.fragment_device_scan_new_f2_band, null);
        ListView listView = view.findViewById(android.R.id.list);
        listView.setEmptyView(view.findViewById(android.R.id.empty));
        // The adapter is replaced here, so a list built earlier by setup is not the one the dialog
        // shows.
        listView.setAdapter(adapter = new DeviceListAdapter(getActivity()));

        builder.setView(view);

        final AlertDialog dialog = builder.create();

        // Set item click listener
        listView.setOnItemClickListener((adapterView, v, i, l) -> {
            // Stops the scan before dismissing, while the button that stopScan relabels still
            // exists.
            stopScan();

            dialog.dismiss();

            DeviceItem item = (DeviceItem) adapter.getItem(i);
            listener.onDeviceSelected(item.device, item.name);
        });

        permissionRationaleView = view.findViewById(R.id.permission_rationale);

        cancelButton = view.findViewById(R.id.action_cancel);
        // A single button toggles the scan. It reads cancel while scanning and scan otherwise, as
        // set by startScan and stopScan.
        cancelButton.setOnClickListener(v -> {
            if (v.getId() == R.id.action_cancel) {
                if (scanning) {
                    stopScan();
                } else {
                    startScan();
                }
            }
        });

        // Bonded devices are listed before the first scan, so they appear immediately.
        loadBondedDevices();

        // When the dialog is recreated from saved state, the scan is not restarted automatically;
        // the user taps the button to start it.
        if (savedInstanceState == null) {
            startScan();
        }

        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement DeviceSelectListener. Otherwise attaching fails at
            // once, with a message naming the context.
            listener = (DeviceSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnDeviceSelectedListener");
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Runs when the user cancels the dialog, for example with back. Calling dismiss after an
        // item click does not trigger onCancel.
        listener.onScanCancelled();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final BluetoothManager manager = (BluetoothManager) requireContext().getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            // bluetoothAdapter stays null when the system has no Bluetooth service.
            bluetoothAdapter = manager.getAdapter();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the scan before the views are destroyed, because stopScan still sets the button
        // text.
        stopScan();

        super.onDestroyView();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 34: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan();
                } else {
                    // A refusal makes the rationale visible, so the next startScan skips straight
                    // to a new request.
                    permissionRationaleView.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), R.string.no_required_permission, Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            }
        }
    }

    /**
     * 初始化
     */
    public void setup(Context context, String channel, String deviceAddress, BleDeviceHandle bleDeviceHandle) {
        // The adapter is created before loadBondedDevices and startScanForTarget because both use
        // it. A bonded band whose address equals deviceAddress is connected at once, and the scan
        // may connect it again if the band is seen.
        this.scanContext = context;
        this.deviceAddress = deviceAddress;
        this.bandManager = bleDeviceHandle;
        final BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null) {
            bluetoothAdapter = manager.getAdapter();
        }

        adapter = new DeviceListAdapter(context);
        loadBondedDevices();
        startScanForTarget(context);
    }

    public interface DeviceSelectListener {
        void onDeviceSelected(@NonNull BluetoothDevice d, @Nullable String name);

        void onScanCancelled();
    }

    private static class DeviceItem {
        private final BluetoothDevice device;
        private String name;
        private int rssi;
        private boolean bonded;

        /**
         * Bonded entries start with the unknown-RSSI marker, which getView reads to hide the
         * signal field.
         */
        private DeviceItem(@NonNull BluetoothDevice device) {
            this.device = device;
            this.name = device.getName();
            this.rssi = DEVICE_RSSI_UNKNOWN;
            bonded = true;
        }

        private DeviceItem(@NonNull ScanResult result) {
            this.device = result.getDevice();
            this.name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            this.rssi = result.getRssi();
            this.bonded = false;
        }

        /**
         * Entries are matched by MAC address only, so a device seen again updates its existing row
         * instead of adding a new one.
         */
        private boolean matches(@NonNull ScanResult result) {
            return this.device.getAddress().equals(result.getDevice().getAddress());
        }
    }

    /**
     * Orders rows as a bonded header, the bonded devices, a second header, then the scanned
     * devices, or one empty-state row if none were scanned. With 2 bonded and 0 scanned there are
     * 5 rows: header at 0, bonded at 1–2, header at 3, empty row at 4. With no bonded devices, the
     * bonded header and section are left out.
     */
    private static class DeviceListAdapter extends BaseAdapter {
        private final Context context;
        private final ArrayList<DeviceItem> bondedDevices = new ArrayList<>();
        private final ArrayList<DeviceItem> scannedDevices = new ArrayList<>();

        public DeviceListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header rows and the empty row are disabled, so ListView checks isEnabled for each
            // row.
            return false;
        }

        private void addBondedDevices(@NonNull Set<BluetoothDevice> devices, String deviceAddress, BleDeviceHandle bandManager) {
            final List<DeviceItem> bonded = this.bondedDevices;
            for (BluetoothDevice device : devices) {
                // Only bonded devices whose names start with "Tracker-F2" are listed; devices
                // without a name are skipped.
                if (device.getName() != null && device.getName().startsWith("Tracker-F2")) {
                    Log.i("BoundedDevice1", device + "");
                    bonded.add(new DeviceItem(device));
                    // A BluetoothDevice's text is its MAC address, so this connects the bonded
                    // band whose address equals deviceAddress.
                    if(("" + device).equals(deviceAddress)){
                        bandManager.connect(device, true);
                    }
                    Log.i("BoundedDevice2", device + " , Mac = " + deviceAddress);
                }
            }

            this.notifyDataSetChanged();
        }

        private void clearScannedDevices() {
            scannedDevices.clear();
            notifyDataSetChanged();
        }

        @Nullable
        private DeviceItem findMatchingDevice(@NonNull ScanResult result) {
            for (DeviceItem item : bondedDevices) {
                if (item.matches(result) && hasName(result))
                    return item;
            }

            for (DeviceItem item : scannedDevices) {
                if (item.matches(result))
                    return item;
            }

            return null;
        }

        private boolean hasName(@NonNull ScanResult result) {
            // A missing scan record counts as no name.
            final String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : "";
            return !TextUtils.isEmpty(name);
        }

        /**
         * A result that is unknown but named is appended as a new row, and a nameless unknown
         * result is dropped. For a known result that has a scan record, the name and RSSI are
         * overwritten, and the name can become null if the record carries none.
         */
        private void updateScannedDevices(@NonNull List<ScanResult> results) {
            DeviceItem item;
            for (ScanResult result : results) {
                item = findMatchingDevice(result);
                if (item == null) {
                    if (hasName(result))
                        scannedDevices.add(new DeviceItem(result));
                } else {
                    if (result.getScanRecord() != null) {
                        item.name = result.getScanRecord().getDeviceName();
                        item.rssi = result.getRssi();
                    }
                }
            }

            notifyDataSetChanged();
        }
        /**
         * Connects to any result whose address text equals deviceAddress and stops the scan; the
         * list itself is not changed.
         */
        private void connectIfMatch(@NonNull List<ScanResult> results,BleDeviceHandle bandManager,String deviceAddress,Context context) {
            DeviceItem item;
            for (ScanResult result : results) {
                item = findMatchingDevice(result);
                if (item == null) {
                    if (hasName(result)) {
                        Log.i("scanDevicesY = " , result.getDevice() + "");
                        if (deviceAddress.equals(result.getDevice() + "")) {
                            bandManager.connect(result.getDevice(), true);
                            BleDeviceHandle.getInstance(context).stopScan();
                        }
                    }
                } else {
                    if (result.getScanRecord() != null) {
                        Log.i("scanDevices2Y = " , result.getDevice() + "");
                        if (deviceAddress.equals(result.getDevice() + "")) {
                            bandManager.connect(result.getDevice(), true);
                            BleDeviceHandle.getInstance(context).stopScan();
                        }
                    }
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public boolean isEnabled(int position) {
            // Only type 1, the device rows, can be clicked.
            return getItemViewType(position) == 1;
        }

        @Override
        public int getItemViewType(int position) {
            // Row 0 is always a header. A second header at bondedDevices.size() + 1 exists only
            // when bonded devices are present.
            if (position == 0 || (!bondedDevices.isEmpty() && position == bondedDevices.size() + 1)) {
                return 0;
            }

            // The last row is the empty-state placeholder while nothing has been scanned.
            if (position == getCount() - 1 && scannedDevices.isEmpty()) {
                return 2;
            }

            return 1;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public int getCount() {
            final int bondedCount = bondedDevices.size() + 1;
            final int scannedCount = scannedDevices.isEmpty() ? 2 : scannedDevices.size() + 1;
            // A bondedCount of 1 means the bonded list is empty, so its header is dropped as well.
            // For example, with 0 bonded and 3 scanned, the count is 4.
            return bondedCount == 1 ? scannedCount : bondedCount + scannedCount;
        }

        @Override
        public Object getItem(int i) {
            final int bondedCount = bondedDevices.size() + 1;
            if (bondedDevices.isEmpty()) {
                // Header rows return string resource ids as Integer, which getView casts back. The
                // empty row has no item, and getView never asks for one.
                return (i == 0) ?
                        R.string.scanner_subtitle_not_bonded :
                        scannedDevices.get(i - 1);
            } else {
                if (i == 0) {
                    return R.string.scanner_subtitle_bonded;
                } else if (i < bondedCount) {
                    return bondedDevices.get(i - 1);
                } else if (i == bondedCount) {
                    return R.string.scanner_subtitle_not_bonded;
                }

                return scannedDevices.get(i - bondedCount - 1);
            }
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(context);

            // Because getViewTypeCount is 3, ListView passes back only recycled views of the same
            // type, so the casts below match.
            switch (getItemViewType(position)) {
                case 0:
                    TextView textView;
                    if (view == null) {
                        textView = new TextView(context);
                        view = textView;
                    } else {
                        textView = (TextView) view;
                    }

                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setText((int) getItem(position));
                    break;

                case 1:
                    if (view == null) {
                        view = inflater.inflate(R.layout.item_device_list_f2_band, viewGroup, false);
                        final ViewHolder holder = new ViewHolder();
                        holder.nameView = view.findViewById(R.id.name);
                        holder.addressView = view.findViewById(R.id.address);
                        holder.rssiView = view.findViewById(R.id.rssi);
                        view.setTag(holder);
                    }

                    DeviceItem item = (DeviceItem) getItem(position);
                    // The holder is attached when a type-1 row is inflated, so recycled type-1
                    // rows already carry it.
                    final ViewHolder holder = (ViewHolder) view.getTag();
                    holder.nameView.setText(item.name != null ? item.name : context.getString(R.string.not_available));
                    holder.addressView.setText(item.device.getAddress());
                    // A bonded device not seen in a scan has no RSSI to show, so the field is
                    // hidden. Otherwise the field is shown again.
                    if (item.bonded && item.rssi == DEVICE_RSSI_UNKNOWN) {
                        holder.rssiView.setVisibility(View.GONE);
                    } else {
                        holder.rssiView.setVisibility(View.VISIBLE);
                        holder.rssiView.setText(item.rssi + "dBm");
                    }
                    break;

                case 2:
                    // The empty-state text never changes, so it is set only when the view is first
                    // created.
                    if (view == null) {
                        textView = new TextView(context);
                        view = textView;
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setText(context.getString(R.string.scanner_empty));
                    }
                    break;
            }

            return view;
        }

        private class ViewHolder {
            private TextView nameView;
            private TextView addressView;
            private TextView rssiView;
        }
    }
}
