/*
 * Runs one shared Bluetooth LE scan for several scanners held in a static registry keyed by class
 * name. Advertisements reach the static callback and are cached per device as ScannedDevice
 * entries. Each scanner that requested scanning then matches them to its own connections or
 * creates new ones through its listener. A one-second timer posts ticks to the main-thread
 * handler, which ages cached devices and re-elects each scanner's primary by signal strength.
 * Adapter power changes arrive by broadcast, reset shared state and are passed on to listeners.
 */
package app.ble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class BleScanner<T extends GattConnection> {

	public static enum AdapterState {
		Unsupported, PoweredOff, PoweredOn
	}

	public static AdapterState state = AdapterState.Unsupported;
	private static BluetoothAdapter adapter = null;
	private static final HashMap<String, BleScanner> registry = new HashMap<String, BleScanner>();
	/**
	 * A four-character short UUID is placed into the Bluetooth base UUID, so "180a" becomes
	 * 0000180a-0000-1000-8000-00805f9b34fb; any other string is parsed as given.
	 */
	public static UUID toUuid(String uuid) {
		if (uuid.length() == 4) {
			uuid = "0000" + uuid + "-0000-1000-8000-00805f9b34fb";
		}
		return UUID.fromString(uuid);
	}

	/**
	 * Shared by all scanners and keyed by device, so RSSI and missed-scan counts persist between
	 * advertisements; it is emptied on every power change to on or off.
	 */
	private static final HashMap<BluetoothDevice, ScannedDevice> deviceCache = new HashMap<BluetoothDevice, ScannedDevice>();

	/**
	 * The hardware scan keeps running while any registered scanner has this set, and timeouts
	 * remove devices only for scanners that still have it set.
	 */
	private boolean scanRequested;
	/**
	 * Runs on the main looper, so listener callbacks and tick work happen on the main thread.
	 * Message 1 passes on a state change, and message 3 disconnects the connections of the scanner
	 * in obj; message 2 carries no scanner.
	 */
	protected static Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(final Message message) {
			final BleScanner scanner = (BleScanner)message.obj;
			switch (message.what) {
				case 1: // adapter state changed
					if (scanner.listener != null) {
						scanner.listener.onAdapterStateChanged(scanner, state);
					}
					break;
				case 2: // scanner timeout check
					BleScanner.onTick();
					break;
				case 3: // power down
					for (final Object connection: scanner.devices) {
						((GattConnection)connection).handleDisconnect();
					}
					scanner.devices.clear();
					break;
			}
		}
	};

	/**
	 * Only STATE_OFF and STATE_ON are acted on; transitional states return before anything
	 * changes. On power-off each scanner stops scanning and forgets its primary and devices before
	 * its listener is notified.
	 */
	private static BroadcastReceiver stateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
				switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)) {
					case BluetoothAdapter.STATE_OFF:
						state = AdapterState.PoweredOff;
						break;
					case BluetoothAdapter.STATE_ON:
						state = AdapterState.PoweredOn;
						break;
					default:
						return;
				}
				deviceCache.clear();
				for (final BleScanner scanner: registry.values()) {
					if (state == AdapterState.PoweredOff) {
						scanner.stopScan();
						scanner.primary = null;
						Message.obtain(handler, 3, scanner).sendToTarget(); // tell connected devices to disconnect next run loop
					}
					Message.obtain(handler, 1, scanner).sendToTarget();
				}
			}
		}
	};
	private static boolean scanning;
	/**
	 * Readings with a non-negative RSSI or a record shorter than 62 bytes are ignored. Each device
	 * is cached on first sight and its RSSI is refreshed every time. Then every scanner that
	 * requested scanning, and whose minRssi the reading meets, tries to match it.
	 */
	private static BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
			if (rssi < 0 && scanRecord.length >= 62) {
				ScannedDevice scannedDevice = deviceCache.get(device);
				if (scannedDevice == null) {
					scannedDevice = new ScannedDevice(device, scanRecord);
					deviceCache.put(device, scannedDevice);
				}
				scannedDevice.updateRssi(rssi);

				for (final BleScanner scanner: registry.values()) {
					if (!scanner.scanRequested || rssi < scanner.minRssi) continue;
					final GattConnection connection = scanner.matchDevice(scannedDevice);
					if (connection != null) {
						scanner.listener.onDeviceFound(scanner, connection, rssi);
					}
				}
			}
		}
	};
	private static Timer scanTimer;

	public ScanListener listener;
	private T primary;
	/**
	 * With the default of -90, a reading of -90 is used and a reading of -91 is skipped.
	 */
	public int minRssi = -90;
	public final List<T> devices = new ArrayList<T>();
	public final List<UUID> serviceFilter = new ArrayList<UUID>();

	/**
	 * An existing connection for the same device wins, and its owner is repointed at the current
	 * cached entry. Otherwise a non-empty serviceFilter requires at least one advertised UUID from
	 * the filter, and no advertised UUIDs means no match. A new connection is added unless the
	 * listener vetoes it. A vetoed one is still returned, so onDeviceFound fires for it, but it is
	 * created afresh the next time the device is seen.
	 */
	private T matchDevice(final ScannedDevice deviceInfo) {
		T connection = null;
		for (final Object item: devices) {
			final T compare = (T)item;
			if (deviceInfo.getDevice().equals(compare.owner.getDevice())) {
				connection = compare;
				break;
			}
		}

		if (connection != null) {
			connection.owner = deviceInfo;

			return connection;
		}
		if (serviceFilter.size() > 0) {
			final List<UUID> serviceUuids = deviceInfo.getServiceUuids();
			if (serviceUuids == null) {
				return null;
			}
			else {
				boolean hasServiceUuid = false;
				for (final UUID uuid: serviceUuids) {
					if (serviceFilter.contains(uuid)) {
						hasServiceUuid = true;
						break;
					}
				}
				if (!hasServiceUuid) return null;
			}
		}
		if ((connection = createDevice(deviceInfo)) == null) return null;
		connection.scanner = this;
		if (listener == null || listener.shouldAddDevice(this, connection)) {
			devices.add(connection);
			if (listener != null) {
				listener.onDeviceAdded(this, connection);
			}
		}

		return connection;
	}

	static void onTick() {
		checkTimeouts();
	}

	/**
	 * Each tick counts a missed scan for every disconnected cached device, and updateRssi resets
	 * that count. On exactly the eighth miss, the device's connections in every scanner drop to
	 * RSSI -200. Scanners still scanning may then remove them if the listener agrees, and the
	 * cache entry is dropped so the device is cached anew when it is next seen.
	 */
	private static void checkTimeouts() {
		for (final Iterator<Map.Entry<BluetoothDevice, ScannedDevice>> iterator = deviceCache.entrySet().iterator(); iterator.hasNext();) {
			final ScannedDevice info = iterator.next().getValue();
			if (info.isConnected()) continue;
			info.missedScans++;
			if (info.missedScans != 8) continue;
			for (final BleScanner scanner: registry.values()) {
				GattConnection matchingConnection = null;
				for (final Object item: scanner.devices) {
					final GattConnection connection = (GattConnection)item;
					if (connection.owner.getDevice().equals(info.getDevice())) {
						matchingConnection = connection;
					}
				}
				if (matchingConnection == null) continue; // not found here
				matchingConnection.owner.updateRssi(-200);

				if (!scanner.scanRequested) continue; // don't remove devices if we're not looking for them anymore

				if (scanner.listener != null && scanner.listener.shouldRemoveDevice(scanner, matchingConnection)) {
					int index = scanner.devices.indexOf(matchingConnection);
					scanner.devices.remove(matchingConnection);
					scanner.listener.onDeviceRemoved(scanner, matchingConnection, index);
				}
			}
			iterator.remove();
		}
		// pick the strongest device as primary, if it is clearly stronger
		for (final BleScanner scanner: registry.values()) {
			GattConnection bestMatchConnection = null;
			for (final Object item: scanner.devices) {
				final GattConnection connection = (GattConnection)item;
				if (bestMatchConnection == null || bestMatchConnection.owner.getRssi() < connection.owner.getRssi()) {
					bestMatchConnection = connection;
				}
			}
			// Missing values count as -100. With the primary at -85, a best at -76 wins (a gap of
			// 9 is over 7, and -76 is above -80), but a best at -79 does not (a gap of 6). A
			// primary below -95 is cleared while primaryRssi keeps its old value, so any device
			// above -80 then takes over.
			int bestRssi = bestMatchConnection != null ? bestMatchConnection.owner.getRssi() : -100;
			int primaryRssi = scanner.primary != null ? scanner.primary.owner.getRssi() : -100;
			if (primaryRssi < -95) {
				scanner.primary = null;
			}
			if (bestMatchConnection != scanner.primary && bestRssi - primaryRssi > 7 && bestRssi > -80) {
				scanner.primary = bestMatchConnection;
				if (scanner.listener != null) {
					scanner.listener.onPrimaryChanged(scanner, bestMatchConnection, scanner.devices.indexOf(bestMatchConnection));
				}
			}
		}
	}

	/**
	 * Without a listener this is only a lookup and may return null. With one, a missing scanner is
	 * built by reflection through its no-arg constructor and registered, any failure yielding
	 * null, and the scanner is then started with that listener.
	 */
	protected static BleScanner getInstance(final String clazz, final ScanListener listener) {
		BleScanner scanner = registry.get(clazz);
		if (scanner == null && listener != null) {
			try {
				scanner = (BleScanner)Class.forName(clazz).newInstance();
				try {
					registry.put(clazz, scanner);
				} catch (final Exception exception) {
				}
			} catch (final Exception exception) {
			}
		}
		if (scanner != null && listener != null) {
			scanner.start(listener);
		}
		return scanner;
	}

	protected T createDevice(final ScannedDevice scannedInfo) {
		return this.listener != null ? (T)this.listener.createDevice(this, scannedInfo) : null;
	}

	/**
	 * State becomes PoweredOff if enabling is refused and PoweredOn if the adapter is already on;
	 * otherwise it stays Unsupported until the receiver reports STATE_ON. The listener hears at
	 * once only if the adapter was already enabled or is off. Exceptions are swallowed, and the
	 * listener is stored either way.
	 */
	public void start(final ScanListener listener) {
		try {
			state = AdapterState.Unsupported;
			if ((adapter = BluetoothAdapter.getDefaultAdapter()) != null) {
				final boolean powerState = adapter.isEnabled();
				if (!adapter.enable()) {
					state = AdapterState.PoweredOff;
				}
				else if (adapter.getState() == BluetoothAdapter.STATE_ON) {
					state = AdapterState.PoweredOn;
				}
				if (listener != null && (powerState || state == AdapterState.PoweredOff)) {
					listener.onAdapterStateChanged(this, state);
				}
			}
			else if (listener != null) {
				listener.onAdapterStateChanged(this, state);
			}
			final Application application = (Application)Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
			application.registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		}
		catch (final Exception exception) {
		}
		this.listener = listener;
	}

	/**
	 * Returns -1 when there is no adapter or it is not powered on, and 0 otherwise. If another
	 * scanner has already requested a scan, this one simply joins it. Otherwise missed-scan
	 * counters are reset, so idle time does not age devices, and the scan starts along with a tick
	 * timer that first fires after one second.
	 */
	public int startScan() {
		if (adapter == null || state != AdapterState.PoweredOn) return -1;
		for (final BleScanner sc: registry.values()) {
			if (sc.scanRequested) {
				scanRequested = true;
				return 0;
			}
		}
		scanRequested = true;
		if (!scanning) {
			scanning = true;
			for (final Iterator<ScannedDevice> iterator = deviceCache.values().iterator(); iterator.hasNext();) {
				iterator.next().missedScans = 0;
			}
			adapter.startLeScan(scanCallback);
			(scanTimer = new Timer()).schedule(new TimerTask(){
				@Override
				public void run() {
					Message.obtain(BleScanner.handler, 2).sendToTarget();
				}
			}, 1000, 1000);
		}

		return 0;
	}

	/**
	 * Clears only this scanner's request; the shared scan and timer stop once no registered
	 * scanner still wants them.
	 */
	public void stopScan() {
		this.scanRequested = false;
		for (final BleScanner sc: registry.values()) {
			if (sc.scanRequested) return;
		}
		if (adapter != null && scanning) {
			adapter.stopLeScan(scanCallback);

			scanTimer.cancel();
			scanTimer = null;

			scanning = false;
		}
	}

	/**
	 * The default onAdapterStateChanged restarts scanning on power-on, so an override needs to
	 * keep doing that. The other defaults create no connections, accept every device and never
	 * remove one.
	 */
	public abstract static class ScanListener<T extends GattConnection> {

		public void onAdapterStateChanged(final BleScanner scanner, final AdapterState state) {
			if (state == AdapterState.PoweredOn) {
				scanner.startScan();
			}
		}
		public T createDevice(final BleScanner scanner, final ScannedDevice info) {
			return null;
		}
		public abstract void onDeviceAdded(final BleScanner scanner, final T connection);
		public void onDeviceRemoved(final BleScanner scanner, final T connection, final int index) {
		}
		public void onDeviceFound(final BleScanner scanner, final T connection, final int rssi) {
		}
		public boolean shouldAddDevice(final BleScanner scanner, final T connection) {
			return true;
		}
		public boolean shouldRemoveDevice(final BleScanner scanner, final T connection) {
			return false;
		}
		public abstract void onPrimaryChanged(final BleScanner scanner, final T connection, final int index);
	}

}
