package h.a.a.b;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;

import com.android.chileaf.bluetooth.scanner.ScanResultsCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.device.model.RtHeartRate;
import app.wearable.sync.BraceletManager;
import device.callback.BleDeviceStateCallback;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import fit.ble.sdk.AppContext;
import h.a.a.b.i.BandClientCallbacks;
import health.callback.HeartRateListener;
import health.callback.StatusListener;
import health.callback.SyncListener;
import health.model.HistoryData;
import health.model.RealtimeData;

/**
 * Fitness-band client of the band SDK (its subclasses com.ble.band.manager.BleDeviceHandle and
 * com.wear.sdk.ble.BleDeviceHandle are what the app holds). It scans for bands
 * and hands the band itself on to the tree's band manager {@link BraceletManager} (a Tracker link):
 * connecting, real-time heart rate and steps, and the band's stored history, which it asks for
 * once the link is ready and a history callback is set. Connection state follows
 * BluetoothProfile: 0 disconnected, 1 connecting, 2 connected, 3 disconnecting.
 */
public class BandClient implements BleDeviceStateCallback, StatusListener, SyncListener, HeartRateListener {

    /**
     * History records of one kind, as the band hands them over: StepData (sport), SleepData, or
     * DaysTotal (sport-day).
     */
    public interface HistoryCallback {
        void onHistoryReceived(BluetoothDevice device, List<?> records);
    }

    /** A request to drop the band's link; enqueue() carries it out. */
    public final class DisconnectRequest {
        public void enqueue() {
            disconnect();
        }
    }

    protected final Context context;
    protected final Set<BandClientCallbacks> callbacks = Collections.synchronizedSet(new LinkedHashSet<>());
    protected HistoryCallback sportHistory, sleepHistory, sportDayHistory;
    protected BluetoothDevice device;
    protected boolean reporting;
    private BraceletManager band;
    private int linkState;
    private ScanCallback scanCallback;

    protected BandClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The band manager, with the band SDK bound to the application on first use; null without BLE. */
    private BraceletManager band() {
        if (band == null) {
            try {
                AppContext.getContext();
            } catch (RuntimeException unbound) {
                try {
                    AppContext.getInstance().bind(context);
                } catch (RuntimeException noBle) {
                    return null;
                }
            }
            band = BraceletManager.getInstance();
            band.registerDeviceStateCallback(this);
            band.addStatusListener(this);
        }
        return band;
    }

    /** Adds a callback; adding one twice keeps one. */
    public void addListener(BandClientCallbacks callback) {
        if (callback != null) callbacks.add(callback);
    }

    public void removeListener(BandClientCallbacks callback) {
        callbacks.remove(callback);
    }

    public void setSportHistoryCallback(HistoryCallback callback) { sportHistory = callback; requestHistory(); }

    public void setSleepHistoryCallback(HistoryCallback callback) { sleepHistory = callback; requestHistory(); }

    public void setSportDayHistoryCallback(HistoryCallback callback) { sportDayHistory = callback; requestHistory(); }

    public int getConnectionState() {
        return linkState;
    }

    public DisconnectRequest disconnectRequest() {
        return new DisconnectRequest();
    }

    /** Scans for bands; each batch of results goes to the callback as one list. */
    public void startScan(ScanResultsCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null || callback == null) return;
        stopScan();
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                callback.onScanResults(Collections.singletonList(result));
            }

            @Override
            public void onBatchScanResults(List<ScanResult> results) {
                callback.onScanResults(new ArrayList<>(results));
            }
        };
        scanner.startScan(scanCallback);
    }

    public void stopScan() {
        if (scanCallback == null) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) scanner.stopScan(scanCallback);
        scanCallback = null;
    }

    /** Connects to the band through the band manager, as a Tracker. */
    public void connect(BluetoothDevice device, boolean autoConnect) {
        BraceletManager band = band();
        if (device == null || band == null) return;
        this.device = device;
        BleDeviceBase tracker = new BleDeviceBase();
        tracker.setType(BleScanRecord.Tracker);
        tracker.setAddress(device.getAddress());
        band.setAutoConnect(autoConnect);
        if (!band.connectDevice(tracker)) for (BandClientCallbacks c : snapshot()) c.onError(device, "Connect refused", -1);
    }

    /** Drops the link, with no reconnect; with no link this only resets the state. */
    public void disconnect() {
        if (band == null || linkState == 0) {
            linkState = 0;
            for (BandClientCallbacks c : snapshot()) c.onDeviceDisconnected(device);
            return;
        }
        linkState = 3;
        for (BandClientCallbacks c : snapshot()) c.onDeviceDisconnecting(device);
        band.disconnect(false);
    }

    /** Turns the band's real-time heart rate on or off. */
    public void setReporting(boolean enabled) {
        reporting = enabled;
        BraceletManager band = band();
        if (band == null) return;
        if (enabled) band.setHeartRateListener(this);
        band.sendSyncMode(enabled ? 1 : 0);
    }

    /** Asks the band for its stored history once the link is ready and someone takes it. */
    private void requestHistory() {
        if (band != null && band.getBleState() == 5
                && (sportHistory != null || sleepHistory != null || sportDayHistory != null)) {
            band.startSync(this);
        }
    }

    private List<BandClientCallbacks> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }

    private BluetoothDevice device(String address) {
        if (device == null || !device.getAddress().equalsIgnoreCase(address)) {
            device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        }
        return device;
    }

    /** Band manager link states: 0 down, 2 connecting, 3 connected, 4 services found, 5 ready. */
    @Override
    public void onStatusChanged(String address, int status) {
        BluetoothDevice d = device(address);
        int before = linkState;
        switch (status) {
            case 0:
                linkState = 0;
                for (BandClientCallbacks c : snapshot()) {
                    if (before == 2) c.onLinkLossOccurred(d);
                    c.onDeviceDisconnected(d);
                }
                break;
            case 2:
                linkState = 1;
                for (BandClientCallbacks c : snapshot()) c.onDeviceConnecting(d);
                break;
            case 3:
                linkState = 2;
                for (BandClientCallbacks c : snapshot()) c.onDeviceConnected(d);
                break;
            case 5:
                linkState = 2;
                for (BandClientCallbacks c : snapshot()) c.onDeviceReady(d);
                requestHistory();
                break;
        }
    }

    @Override
    public void onFlagChanged(String address, boolean flag) {
    }

    @Override
    public void onData(RtHeartRate heart) {
        if (!reporting) return;
        for (BandClientCallbacks c : snapshot()) c.onHeartRateMeasurementReceived(device, heart.getHeartRate(), null, null, new ArrayList<>());
    }

    @Override
    public void onStepChanged(int step) {
    }

    @Override
    public void onRealTimeData(RealtimeData realtimeData) {
        for (BandClientCallbacks c : snapshot()) c.onDeviceDataReceived(device, realtimeData.getStep(), Math.round(realtimeData.getCalorie()), Math.round(realtimeData.getMileage() * 1000));
    }

    @Override
    public void onStatus(int status) {
    }

    /** Steps go to the sport callback, sleep to the sleep callback, day totals to the sport-day one. */
    @Override
    public void onHistory(HistoryData history) {
        HistoryCallback sport = sportHistory, sleep = sleepHistory, day = sportDayHistory;
        if (sport != null) sport.onHistoryReceived(device, history.getSteps());
        if (sleep != null) sleep.onHistoryReceived(device, history.getSleeps());
        if (day != null) day.onHistoryReceived(device, history.getDailyTotals());
    }
}
