package h.a.a.b.i;

import android.bluetooth.BluetoothDevice;

import java.util.List;

/**
 * Callbacks of the fitness-band client {@link h.a.a.b.BandClient} (obfuscated names, as the band SDK
 * ships them). Link events: D connecting, E connected, H disconnecting, P disconnected, R link
 * lost, S services discovered, f ready, w bonding required, z bonded, W error, j0/m battery
 * (deprecated). Device information: t manufacturer, K model, e0 serial, b0 firmware, r hardware
 * version, X name, l0 state, a production, b network signal, c RSSI. Data: q heart rate, O three
 * counters (steps, calories, distance in metres); the client reports no M or v. Every method has
 * a do-nothing default, so a screen overrides only what it shows.
 */
public interface BandClientCallbacks {
    default void D(BluetoothDevice device) { }
    default void E(BluetoothDevice device) { }
    default void H(BluetoothDevice device) { }
    default void P(BluetoothDevice device) { }
    default void R(BluetoothDevice device) { }
    default void S(BluetoothDevice device, boolean optionalServicesFound) { }
    default void f(BluetoothDevice device) { }
    default void w(BluetoothDevice device) { }
    default void z(BluetoothDevice device) { }
    default void W(BluetoothDevice device, String message, int errorCode) { }
    @Deprecated
    default boolean j0(BluetoothDevice device) { return false; }
    @Deprecated
    default void m(BluetoothDevice device, int batteryLevel) { }

    default void t(BluetoothDevice device, String manufacturer) { }
    default void K(BluetoothDevice device, String model) { }
    default void e0(BluetoothDevice device, String serialNumber) { }
    default void b0(BluetoothDevice device, String firmware) { }
    default void r(BluetoothDevice device, String hardwareVersion) { }
    default void X(BluetoothDevice device, String deviceName) { }
    default void l0(BluetoothDevice device, String deviceState) { }
    default void a(BluetoothDevice device, int production) { }
    default void b(BluetoothDevice device, int networkSignal) { }
    default void c(BluetoothDevice device, int rssi) { }

    default void q(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) { }
    default void O(BluetoothDevice device, int first, int second, int third) { }
    default void M(BluetoothDevice device) { }
    default void v(BluetoothDevice device) { }
}
