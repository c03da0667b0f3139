package h.a.a.b;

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
import android.content.Context;

import com.android.chileaf.bluetooth.scanner.ScanResultsCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import h.a.a.b.i.j_2;

/**
 * Fitness-band client of the band SDK (obfuscated name; the app also knows it as
 * com.ble.band.manager.BleDeviceHandle and com.wear.sdk.ble.BleDeviceHandle). It scans, holds one
 * GATT link to a band, reads the band's device information and battery, and turns Heart Rate
 * Measurement notifications (0x180D/0x2A37) into {@link j_2#q} calls while reporting is on.
 * Connection state follows BluetoothProfile: 0 disconnected, 1 connecting, 2 connected,
 * 3 disconnecting.
 */
public class h_2 {

    /** History records of one kind (sport, sleep or sport-day), as the band hands them over. */
    public interface a {
        void a(BluetoothDevice device, List<int[]> records);
    }

    /** The pending or open connection; f() cancels it. */
    public final class b {
        public void f() {
            l0();
        }
    }

    public static final UUID HEART_RATE_SERVICE = uuid16(0x180D);
    public static final UUID HEART_RATE_MEASUREMENT = uuid16(0x2A37);
    public static final UUID BATTERY_SERVICE = uuid16(0x180F);
    public static final UUID BATTERY_LEVEL = uuid16(0x2A19);
    public static final UUID DEVICE_INFORMATION_SERVICE = uuid16(0x180A);
    static final UUID CLIENT_CONFIG = uuid16(0x2902);
    /** Manufacturer, model, serial, firmware and hardware revision strings, read in this order. */
    static final UUID[] DEVICE_INFORMATION = {uuid16(0x2A29), uuid16(0x2A24), uuid16(0x2A25), uuid16(0x2A26), uuid16(0x2A27)};

    protected final Context context;
    protected final Set<j_2> callbacks = Collections.synchronizedSet(new LinkedHashSet<>());
    protected a sportHistory, sleepHistory, sportDayHistory;
    protected BluetoothGatt gatt;
    protected BluetoothDevice device;
    protected int connectionState = BluetoothProfile.STATE_DISCONNECTED;
    protected boolean reporting;
    private final LinkedList<BluetoothGattCharacteristic> reads = new LinkedList<>();
    private ScanCallback scanCallback;

    protected h_2(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static UUID uuid16(int value) {
        return UUID.fromString(String.format("%08x-0000-1000-8000-00805f9b34fb", value));
    }

    /** Adds a callback; adding one twice keeps one. */
    public void k1(j_2 callback) {
        if (callback != null) callbacks.add(callback);
    }

    public void W2(a callback) { sportHistory = callback; }

    public void V2(a callback) { sleepHistory = callback; }

    public void X2(a callback) { sportDayHistory = callback; }

    public int u0() {
        return connectionState;
    }

    public b o0() {
        return new b();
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
        for (j_2 c : snapshot()) c.M(null);
    }

    public void stopScan() {
        if (scanCallback == null) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter != null ? adapter.getBluetoothLeScanner() : null;
        if (scanner != null) scanner.stopScan(scanCallback);
        scanCallback = null;
        for (j_2 c : snapshot()) c.v(null);
    }

    /** Connects to the band; a link already open to another band is closed first. */
    public void c3(BluetoothDevice device, boolean autoConnect) {
        if (device == null) return;
        if (gatt != null) close();
        this.device = device;
        setState(BluetoothProfile.STATE_CONNECTING);
        gatt = device.connectGatt(context, autoConnect, gattCallback);
    }

    /** Drops the link; with no link this only resets the state. */
    public void l0() {
        if (gatt == null) {
            setState(BluetoothProfile.STATE_DISCONNECTED);
            return;
        }
        setState(BluetoothProfile.STATE_DISCONNECTING);
        gatt.disconnect();
    }

    /** Turns heart-rate reporting on or off (the band's HR notifications). */
    public void t3(boolean enabled) {
        reporting = enabled;
        BluetoothGattCharacteristic hr = characteristic(HEART_RATE_SERVICE, HEART_RATE_MEASUREMENT);
        if (gatt == null || hr == null) return;
        gatt.setCharacteristicNotification(hr, enabled);
        BluetoothGattDescriptor config = hr.getDescriptor(CLIENT_CONFIG);
        if (config != null) {
            config.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            gatt.writeDescriptor(config);
        }
    }

    private void close() {
        if (gatt != null) gatt.close();
        gatt = null;
        reads.clear();
    }

    private List<j_2> snapshot() {
        synchronized (callbacks) {
            return new ArrayList<>(callbacks);
        }
    }

    private void setState(int state) {
        connectionState = state;
        for (j_2 c : snapshot()) {
            switch (state) {
                case BluetoothProfile.STATE_CONNECTING: c.D(device); break;
                case BluetoothProfile.STATE_CONNECTED: c.E(device); break;
                case BluetoothProfile.STATE_DISCONNECTING: c.H(device); break;
                default: c.P(device); break;
            }
        }
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID uuid) {
        BluetoothGattService s = gatt != null ? gatt.getService(service) : null;
        return s != null ? s.getCharacteristic(uuid) : null;
    }

    private void readNext() {
        while (!reads.isEmpty()) {
            if (gatt != null && gatt.readCharacteristic(reads.peek())) return;
            reads.poll();
        }
    }

    /** Hands one read or notified value to the callbacks. */
    protected void deliver(BluetoothGattCharacteristic characteristic, byte[] value) {
        UUID uuid = characteristic.getUuid();
        BluetoothDevice d = device;
        if (HEART_RATE_MEASUREMENT.equals(uuid)) {
            Object[] hr = parseHeartRate(value);
            if (hr == null) return;
            @SuppressWarnings("unchecked") List<Integer> rr = (List<Integer>) hr[3];
            for (j_2 c : snapshot()) c.q(d, (Integer) hr[0], (Boolean) hr[1], (Integer) hr[2], rr);
        } else if (BATTERY_LEVEL.equals(uuid)) {
            if (value.length > 0) for (j_2 c : snapshot()) c.m(d, value[0] & 0xff);
        } else {
            String text = new String(value, java.nio.charset.StandardCharsets.UTF_8).trim();
            for (j_2 c : snapshot()) {
                if (uuid.equals(DEVICE_INFORMATION[0])) c.t(d, text);
                else if (uuid.equals(DEVICE_INFORMATION[1])) c.K(d, text);
                else if (uuid.equals(DEVICE_INFORMATION[2])) c.e0(d, text);
                else if (uuid.equals(DEVICE_INFORMATION[3])) c.b0(d, text);
                else if (uuid.equals(DEVICE_INFORMATION[4])) c.r(d, text);
            }
        }
    }

    /**
     * Heart Rate Measurement: flags, then the rate (8 or 16 bits), energy expended (16 bits) and
     * RR intervals (16 bits each, 1/1024 s) when the flags say so. Returns rate, contact (null when
     * the band has no contact sensor), energy (null when absent) and the RR list; null when the
     * value is too short for what its flags announce.
     */
    public static Object[] parseHeartRate(byte[] value) {
        if (value == null || value.length < 2) return null;
        int flags = value[0] & 0xff;
        int offset = 1;
        int rate;
        if ((flags & 0x01) != 0) {
            if (value.length < 3) return null;
            rate = (value[1] & 0xff) | ((value[2] & 0xff) << 8);
            offset = 3;
        } else {
            rate = value[1] & 0xff;
            offset = 2;
        }
        Boolean contact = (flags & 0x04) != 0 ? Boolean.valueOf((flags & 0x02) != 0) : null;
        Integer energy = null;
        if ((flags & 0x08) != 0) {
            if (value.length < offset + 2) return null;
            energy = (value[offset] & 0xff) | ((value[offset + 1] & 0xff) << 8);
            offset += 2;
        }
        List<Integer> rr = new ArrayList<>();
        if ((flags & 0x10) != 0) {
            for (; offset + 1 < value.length; offset += 2) {
                rr.add((value[offset] & 0xff) | ((value[offset + 1] & 0xff) << 8));
            }
        }
        return new Object[]{rate, contact, energy, rr};
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                setState(BluetoothProfile.STATE_CONNECTED);
                g.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                boolean lost = connectionState != BluetoothProfile.STATE_DISCONNECTING;
                close();
                if (lost) for (j_2 c : snapshot()) c.R(device);
                setState(BluetoothProfile.STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            if (status != BluetoothGatt.GATT_SUCCESS) {
                for (j_2 c : snapshot()) c.W(device, "Service discovery failed", status);
                return;
            }
            boolean hr = characteristic(HEART_RATE_SERVICE, HEART_RATE_MEASUREMENT) != null;
            for (j_2 c : snapshot()) c.S(device, hr);
            for (UUID uuid : DEVICE_INFORMATION) {
                BluetoothGattCharacteristic info = characteristic(DEVICE_INFORMATION_SERVICE, uuid);
                if (info != null) reads.add(info);
            }
            BluetoothGattCharacteristic battery = characteristic(BATTERY_SERVICE, BATTERY_LEVEL);
            if (battery != null) reads.add(battery);
            for (j_2 c : snapshot()) c.f(device);
            if (reporting) t3(true);
            readNext();
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            reads.poll();
            if (status == BluetoothGatt.GATT_SUCCESS) deliver(characteristic, characteristic.getValue());
            readNext();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            if (reporting || !HEART_RATE_MEASUREMENT.equals(characteristic.getUuid())) deliver(characteristic, characteristic.getValue());
        }
    };
}
