package fitway.stub;

// Stand-in for a WSP dual-mode (Bluetooth + Wi-Fi) body-composition scale: the peripheral side of
// its GATT link, played through Robolectric's BluetoothGatt shadow. It offers the scale's services
// (current time, user data, weight scale, body composition with the serial pair, device
// information), keeps user slots (register, access, profile, delete), answers the vendor's custom
// frames, the Wi-Fi set-up and the Wi-Fi status query, and notifies weight and body-composition
// frames when someone steps on it. Answers come a moment later on the main looper, as a real link
// delivers them.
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
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

public class WspScaleStandIn extends BluetoothGattCallback {
    private static final UUID CCC = uuid("2902");
    private static final int MAX_USERS = 8;

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** User slots: index on the scale -> key. */
    public final TreeMap<Integer, Integer> users = new TreeMap<>();
    /** Height (cm) written for each slot. */
    public final TreeMap<Integer, Integer> heights = new TreeMap<>();
    public int weightUnit = -1;
    /** Bone mass (0.1 kg) the body-composition frame carries. */
    public int bone;
    public boolean wifiConnected;
    /** The network and server the app set up. */
    public String wifiName, wifiPassword, serverUrl;
    private final ByteArrayOutputStream ssid = new ByteArrayOutputStream();
    private final ByteArrayOutputStream password = new ByteArrayOutputStream();
    private final ByteArrayOutputStream server = new ByteArrayOutputStream();
    private int accessed = -1;
    private final Calendar clock = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

    static UUID uuid(String id) {
        return UUID.fromString("0000" + id + "-0000-1000-8000-00805f9b34fb");
    }

    private WspScaleStandIn(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.app = shadowOf(gatt).getGattCallback();
    }

    /** Puts the scale behind a link the app has opened (BluetoothDevice.connectGatt). */
    public static WspScaleStandIn attach(BluetoothGatt gatt) {
        WspScaleStandIn scale = new WspScaleStandIn(gatt);
        int rw = BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        shadowOf(gatt).addDiscoverableService(service("1805", new String[]{"2a2b", "fff1", "fff2"}, rw | notify));
        shadowOf(gatt).addDiscoverableService(service("181c",
                new String[]{"2a9f", "2a8c", "2a8e", "2a85", "2a80", "2aff"}, rw | BluetoothGattCharacteristic.PROPERTY_INDICATE));
        shadowOf(gatt).addDiscoverableService(service("181d", new String[]{"2a9d", "2a9e"}, rw | notify));
        shadowOf(gatt).addDiscoverableService(service("181b", new String[]{"2a9c", "2a9b", "ffe1", "ffe2"}, rw | notify));
        shadowOf(gatt).addDiscoverableService(service("180a", new String[]{"2a25"}, rw));
        shadowOf(gatt).setGattCallback(scale);
        return scale;
    }

    private static BluetoothGattService service(String id, String[] characteristics, int properties) {
        BluetoothGattService service = new BluetoothGattService(uuid(id), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c), properties,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(ch);
        }
        // Feature words the app reads before it asks for weights and body composition.
        if (id.equals("181b")) service.getCharacteristic(uuid("2a9b")).setValue(new byte[]{0x1F, 0x02, 0, 0});
        if (id.equals("181d")) service.getCharacteristic(uuid("2a9e")).setValue(new byte[]{0x06, 0, 0, 0});
        if (id.equals("180a")) service.getCharacteristic(uuid("2a25")).setValue("WSP0001".getBytes());
        return service;
    }

    /** The scale accepts the link. */
    public void connect() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    private BluetoothGattCharacteristic characteristic(String id) {
        for (BluetoothGattService s : gatt.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(uuid(id));
            if (c != null) return c;
        }
        return null;
    }

    /** Sends a value on a characteristic whose updates the app switched on; others stay silent. */
    private void notify(String id, byte... value) {
        BluetoothGattCharacteristic c = characteristic(id);
        byte[] config = c.getDescriptor(CCC).getValue();
        if (config == null || config[0] == 0) return;
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
    }

    private static byte[] frame(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    /** Someone steps on: a live weight, the final weight, then body composition in two parts. */
    public void measure(double kg, int resistance50, int resistance500, double fatPercent) {
        int raw = (int) Math.round(kg / 0.05);
        int slot = accessed;
        int y = clock.get(Calendar.YEAR);
        int[] time = {y & 0xff, y >> 8, clock.get(Calendar.MONTH) + 1, clock.get(Calendar.DAY_OF_MONTH),
                clock.get(Calendar.HOUR_OF_DAY), clock.get(Calendar.MINUTE), clock.get(Calendar.SECOND)};
        Integer height = heights.get(slot);
        int bmi = height == null ? 0 : (int) Math.round(kg / Math.pow(height / 100.0, 2) * 10);
        handler.post(() -> {
            notify("2a9d", frame(0x00, raw & 0xff, raw >> 8, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
            notify("2a9d", frame(0x20, raw & 0xff, raw >> 8, time[0], time[1], time[2], time[3], time[4], time[5], time[6],
                    slot, bmi & 0xff, bmi >> 8));
            int tenth = (int) Math.round(kg * 10);
            int fat = (int) Math.round(fatPercent / 0.05);
            byte[] body = new byte[40];
            body[2] = (byte) tenth;
            body[3] = (byte) (tenth >> 8);
            for (int i = 0; i < 7; i++) body[4 + i] = (byte) time[i];
            body[22] = (byte) resistance50;
            body[23] = (byte) (resistance50 >> 8);
            body[24] = (byte) resistance500;
            body[25] = (byte) (resistance500 >> 8);
            body[26] = (byte) fat;
            body[27] = (byte) (fat >> 8);
            body[28] = (byte) bone;
            notify("2a9c", Arrays.copyOfRange(body, 0, 20));
            notify("2a9c", Arrays.copyOfRange(body, 20, 40));
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicWrite(g, c, status);
        byte[] v = c.getValue().clone();
        String id = c.getUuid().toString().substring(4, 8);
        handler.post(() -> answer(id, v));
    }

    /** The scale's side of each write, by characteristic. */
    private void answer(String id, byte[] v) {
        switch (id) {
            case "2a2b": // current time, UTC
                clock.set((v[0] & 0xff) | (v[1] & 0xff) << 8, v[2] - 1, v[3], v[4], v[5], v[6]);
                break;
            case "2a9f": // user control point
                if (v[0] == 0x01) {
                    int key = (v[1] & 0xff) | (v[2] & 0xff) << 8;
                    int slot = 1;
                    while (users.containsKey(slot)) slot++;
                    if (slot > MAX_USERS) {
                        notify("2a9f", frame(0x20, 0x01, 0x02));
                    } else {
                        users.put(slot, key);
                        notify("2a9f", frame(0x20, 0x01, 0x01, slot));
                    }
                } else if (v[0] == 0x02) {
                    int slot = v[1] & 0xff;
                    Integer key = users.get(slot);
                    int result = key == null ? 4 : key == ((v[2] & 0xff) | (v[3] & 0xff) << 8) ? 1 : 5;
                    accessed = result == 1 ? slot : -1;
                    notify("2a9f", frame(0x20, 0x02, result));
                } else if (v[0] == 0x03 && accessed != -1) {
                    users.remove(accessed);
                    notify("2a9f", frame(0x20, 0x03, 0x01));
                }
                break;
            case "2a8e": // height of the accessed user
                if (accessed != -1) heights.put(accessed, (v[0] & 0xff) | (v[1] & 0xff) << 8);
                break;
            case "ffe2": // the vendor's custom frames: opcode, parameters, byte sum
                custom(v);
                break;
            case "fff2": // Wi-Fi frames: opcode, length, parameter, ..., byte sum
                wifi(v);
                break;
            default:
                break;
        }
    }

    /**
     * The Wi-Fi set-up chain: each announce or chunk frame (96/98 name, 100/102 password, 104/106
     * server, 110/112 update server, 114 key) is answered with opcode + 1 and success; once the key
     * is in, the scale joins the network (116) and answers status queries (118) with 0x77.
     */
    private void wifi(byte[] v) {
        int op = v[0] & 0xff;
        byte[] params = Arrays.copyOfRange(v, 3, Math.max(3, (v[1] & 0xff) - 1));
        switch (op) {
            case 96: ssid.reset(); password.reset(); server.reset(); break;
            case 98: ssid.write(params, 0, params.length); break;
            case 102: password.write(params, 0, params.length); break;
            case 106: server.write(params, 0, params.length); break;
            case 117: return;
            case 118:
                notify("fff1", frame(0x77, 4, wifiConnected ? 1 : 0, 0));
                return;
            default: break;
        }
        if (op > 115) return;
        notify("fff1", frame(op + 1, 4, 1, 0));
        if (op == 114) {
            wifiName = new String(Base64.getDecoder().decode(ssid.toString()));
            wifiPassword = password.toString();
            serverUrl = server.toString();
            wifiConnected = true;
            handler.post(() -> notify("fff1", frame(116, 4, 1, 0)));
        }
    }

    private void custom(byte[] v) {
        int sum = 0;
        for (int i = 0; i < v.length - 1; i++) sum += v[i];
        if ((byte) sum != v[v.length - 1]) return; // a frame with a bad sum is dropped
        switch (v[0]) {
            case 0x03:
                weightUnit = v[2];
                notify("ffe1", frame(0x20, 0x03, v[2]));
                break;
            case 0x05: { // delete users by bit mask (bit n-1 = slot n)
                int mask = (v[1] & 0xff) | (v[2] & 0xff) << 8;
                for (int slot = 1; slot <= 16; slot++) {
                    if ((mask & (1 << (slot - 1))) != 0) {
                        users.remove(slot);
                        heights.remove(slot);
                    }
                }
                notify("ffe1", frame(0x20, 0x05, 0x00));
                break;
            }
            default:
                notify("ffe1", frame(0x20, v[0], 0x00));
                break;
        }
    }

    // Everything else the link reports goes to the app unchanged.

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        app.onConnectionStateChange(g, status, newState);
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        app.onServicesDiscovered(g, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        app.onCharacteristicRead(g, c, value, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
    }
}
