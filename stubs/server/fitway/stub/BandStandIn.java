package fitway.stub;

// Stand-in for a fitness band (or a kettlebell) that speaks the framed band protocol on service
// FD00: the peripheral side of its GATT link, played through Robolectric's BluetoothGatt shadow.
// It offers the heart-rate, battery and FD00 services, announces its protocol version once the app
// listens on FD19, acknowledges every container the app writes on FD1A, answers the capability and
// last-sync queries, keeps the settings and alarms the app sends, and hands over its stored history
// records when the app asks for a sync. Frames: 0xFF, flags (0x80|index for the pieces of a long
// message, 0x40 on its last piece, 0x20 for an acknowledgement), total length, payload, byte-sum.
// Answers come a moment later on the main looper, as a real link delivers them.
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BandStandIn extends BluetoothGattCallback {
    private static final UUID CCC = uuid("2902");
    private static final UUID NOTIFY = uuid("fd19");
    private static final UUID WRITE = uuid("fd1a");

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
    private int sequence;
    /** What the band reports it supports: reminder bits (call, message, alarm, alarm text, sit, drink) and stored-data bits. */
    public int remindSupport = 0xff, dataSupport = 0x3f;
    public int version = 1;
    public long lastSyncUtc = 1_700_000_000L;
    /** Settings the app wrote, one per item: group-1 key, then its payload. */
    public final List<int[]> settings = new ArrayList<>();
    /** Stored history records, each a group-4 item: key, then its data; handed over on a sync. */
    public final List<int[]> history = new ArrayList<>();
    /** Acknowledgements the app sent for the band's messages. */
    public int acknowledged;

    static UUID uuid(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private BandStandIn(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.app = shadowOf(gatt).getGattCallback();
    }

    /** Puts the band behind a link the app has opened (BluetoothDevice.connectGatt). */
    public static BandStandIn attach(BluetoothGatt gatt) {
        BandStandIn band = new BandStandIn(gatt);
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ;
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        band.add("fd00", new String[]{"fd19", "fd18"}, notify);
        band.service("fd00").addCharacteristic(characteristic("fd1a", write));
        band.add("180d", new String[]{"2a37"}, notify);
        band.add("180f", new String[]{"2a19"}, notify);
        for (BluetoothGattService s : band.services) {
            shadowOf(gatt).addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) shadowOf(gatt).allowCharacteristicNotification(c);
        }
        shadowOf(gatt).setGattCallback(band);
        return band;
    }

    private final List<BluetoothGattService> services = new ArrayList<>();

    private void add(String id, String[] characteristics, int properties) {
        BluetoothGattService service = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) service.addCharacteristic(characteristic(c, properties));
        services.add(service);
    }

    private BluetoothGattService service(String id) {
        for (BluetoothGattService s : services) if (s.getUuid().equals(uuid(id))) return s;
        return null;
    }

    private static BluetoothGattCharacteristic characteristic(String id, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(id), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
        return c;
    }

    /** The band accepts the link. */
    public void connect() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    private static int sum(byte[] b, int n) {
        int s = 0;
        for (int i = 0; i < n; i++) s += b[i] & 0xff;
        return s & 0xff;
    }

    /** Notifies one frame on FD19, if the app switched its updates on. */
    private void notifyFrame(byte[] frame) {
        BluetoothGattCharacteristic c = service("fd00").getCharacteristic(NOTIFY);
        byte[] config = c.getDescriptor(CCC).getValue();
        if (config == null || config[0] == 0) return;
        c.setValue(frame);
        app.onCharacteristicChanged(gatt, c);
    }

    /** Sends one message: a single frame up to 14 payload bytes, else 20-byte pieces and a shorter last one. */
    private void send(int... payload) {
        int seq = ++sequence;
        byte[] all = new byte[payload.length + 2];
        all[0] = (byte) (seq >> 8);
        all[1] = (byte) seq;
        for (int i = 0; i < payload.length; i++) all[i + 2] = (byte) payload[i];
        List<byte[]> frames = new ArrayList<>();
        if (all.length <= 16) {
            frames.add(frame(0, all, 0, all.length));
        } else {
            for (int off = 0, index = 0; off < all.length; off += 16, index++) {
                int n = Math.min(16, all.length - off);
                boolean last = off + n >= all.length;
                frames.add(frame((last ? 0xC0 : 0x80) | index, all, off, n));
            }
        }
        handler.post(() -> {
            for (byte[] f : frames) notifyFrame(f);
        });
    }

    private static byte[] frame(int flags, byte[] data, int off, int n) {
        byte[] f = new byte[n + 4];
        f[0] = (byte) 0xFF;
        f[1] = (byte) flags;
        f[2] = (byte) f.length;
        System.arraycopy(data, off, f, 3, n);
        f[f.length - 1] = (byte) sum(f, f.length - 1);
        return f;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicWrite(g, c, status);
        byte[] f = c.getValue().clone();
        if (!WRITE.equals(c.getUuid()) || f.length < 4 || f[0] != (byte) 0xFF) return;
        int flags = f[1] & 0xff;
        int length = f[2] & 0xff;
        if (length != f.length || (f[length - 1] & 0xff) != sum(f, length - 1)) return;
        if ((flags & 0x20) != 0) {
            acknowledged++;
            return;
        }
        incoming.write(f, 3, length - 4);
        if (flags != 0 && (flags & 0x40) == 0) return;
        byte[] container = incoming.toByteArray();
        incoming.reset();
        // Every container is acknowledged with its sequence number, then its items are answered.
        byte[] ack = {(byte) 0xFF, 0x20, 0x06, container[0], container[1], 0};
        ack[5] = (byte) sum(ack, 5);
        handler.post(() -> notifyFrame(ack));
        int group = container[2] & 0xff;
        for (int i = 4; i + 2 < container.length; i += 3 + (container[i + 2] & 0xff)) {
            int key = container[i] & 0xff;
            int n = Math.min(container[i + 2] & 0xff, container.length - i - 3);
            int[] item = new int[n + 1];
            item[0] = key;
            for (int k = 0; k < n; k++) item[k + 1] = container[i + 3 + k] & 0xff;
            answer(group, item);
        }
    }

    private void answer(int group, int[] item) {
        if (group == 1) {
            settings.add(item);
        } else if (group == 3 && item[0] == 1) {
            send(3, 0x10, 1, 0, 3, 0, remindSupport, dataSupport);
        } else if (group == 3 && item[0] == 2) {
            send(3, 0x10, 2, 0, 4, (int) (lastSyncUtc >> 24) & 0xff, (int) (lastSyncUtc >> 16) & 0xff,
                    (int) (lastSyncUtc >> 8) & 0xff, (int) lastSyncUtc & 0xff);
        } else if (group == 4) {
            for (int[] record : history) {
                int[] payload = new int[record.length + 4];
                payload[0] = 4;
                payload[1] = 0x10;
                payload[2] = record[0];
                payload[4] = record.length - 1;
                System.arraycopy(record, 1, payload, 5, record.length - 1);
                send(payload);
            }
            send(4, 0x10, 0xFF, 0, 0);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
        // Once the app listens on FD19 the band tells its protocol version.
        byte[] value = d.getValue();
        if (NOTIFY.equals(d.getCharacteristic().getUuid()) && value != null && value[0] != 0) {
            send(5, 0x10, 1, 0, 1, version);
        }
    }

    /** The last value the app wrote under a settings key, or null. */
    public int[] setting(int key) {
        int[] found = null;
        for (int[] s : settings) if (s[0] == key) found = s;
        return found == null ? null : Arrays.copyOfRange(found, 1, found.length);
    }
}
