package fitway.stub;

// Stand-in for a small BLE peripheral (jump rope, hub, band, kettlebell, bike computer, boxing
// sensor): the device side of a GATT link the app opened with connectGatt, played through
// Robolectric's BluetoothGatt shadow. It offers the services it is given, accepts the link, lets
// the app switch notifications on through each characteristic's CCC descriptor, keeps what the
// app writes (a write with no value too), answers a read with the value the device holds
// (hold()), and notifies the frames the device sends. An answer function plays the device's
// reply to each write. Time on the main looper runs on as the link settles, as a real link takes
// its time.
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.BiConsumer;

public class GattPeripheral extends BluetoothGattCallback {
    private static final UUID CCC = uuid("2902");

    private final BluetoothGatt gatt;
    private final BluetoothGattCallback app;
    private final List<BluetoothGattService> offered = new ArrayList<>();
    /** What the app wrote, in order: characteristic (short or full id) and value. */
    public final List<String> writtenTo = new ArrayList<>();
    public final List<byte[]> written = new ArrayList<>();
    /** The device's reply to a write: characteristic id and value. */
    public BiConsumer<String, byte[]> answer;

    /** A 16-bit id becomes the Bluetooth base UUID; a full UUID string is taken as it is. */
    public static UUID uuid(String id) {
        return UUID.fromString(id.length() == 4 ? "0000" + id + "-0000-1000-8000-00805f9b34fb" : id);
    }

    /** The phone has Bluetooth LE and its adapter is on. */
    public static void bluetoothOn() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private GattPeripheral(BluetoothGatt gatt) {
        this.gatt = gatt;
        this.app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(this);
    }

    /** The device behind the latest link the app opened to this address. */
    public static GattPeripheral at(String mac) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        List<BluetoothGatt> links = shadowOf(device).getBluetoothGatts();
        return new GattPeripheral(links.get(links.size() - 1));
    }

    /** Offers a service whose characteristics take reads and writes and can notify. */
    public GattPeripheral offer(String service, String... characteristics) {
        BluetoothGattService s = new BluetoothGattService(uuid(service), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (String c : characteristics) {
            BluetoothGattCharacteristic ch = new BluetoothGattCharacteristic(uuid(c),
                    BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                            | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
            ch.addDescriptor(new BluetoothGattDescriptor(CCC, BluetoothGattDescriptor.PERMISSION_WRITE));
            s.addCharacteristic(ch);
            shadowOf(gatt).allowCharacteristicNotification(ch);
        }
        shadowOf(gatt).addDiscoverableService(s);
        offered.add(s);
        return this;
    }

    /** Lets time pass on the main looper. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The device accepts the link; the app then finds the services and switches channels on. */
    public void accept() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle(5000);
    }

    /** The device goes out of range. */
    public void drop() {
        app.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        idle(100);
    }

    private BluetoothGattCharacteristic characteristic(String id) {
        for (BluetoothGattService s : offered) {
            BluetoothGattCharacteristic c = s.getCharacteristic(uuid(id));
            if (c != null) return c;
        }
        return null;
    }

    /** Whether the app switched this characteristic's notifications on. */
    public boolean notifying(String id) {
        BluetoothGattCharacteristic c = characteristic(id);
        byte[] config = c == null ? null : c.getDescriptor(CCC).getValue();
        return config != null && Arrays.equals(config, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
    }

    /** The value the device holds on a characteristic (a model name, ...); the app's read of it gets this answer. */
    public GattPeripheral hold(String id, byte... value) {
        characteristic(id).setValue(value);
        return this;
    }

    /** Sends a frame on a characteristic; it reaches the app only if its notifications are on. */
    public boolean send(String id, byte... value) {
        if (!notifying(id)) return false;
        BluetoothGattCharacteristic c = characteristic(id);
        c.setValue(value);
        app.onCharacteristicChanged(gatt, c);
        idle(100);
        return true;
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        String id = c.getUuid().toString();
        if (id.endsWith("-0000-1000-8000-00805f9b34fb") && id.startsWith("0000")) id = id.substring(4, 8);
        byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
        writtenTo.add(id);
        written.add(value);
        app.onCharacteristicWrite(g, c, status);
        if (answer != null) answer.accept(id, value);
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
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
        app.onCharacteristicRead(g, c, status);
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
        app.onCharacteristicRead(g, c, value, status);
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
        app.onDescriptorWrite(g, d, status);
    }
}
