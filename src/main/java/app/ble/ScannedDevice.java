/*
 * Holds what is known about one advertising device: fields parsed from its scan record, an RSSI
 * reading with a stepped level, its connection state and its GATT handle. The scanner creates it
 * from the raw record and feeds it RSSI readings. connect opens GATT, and subscribeInfo later
 * queues requests for the device-information characteristics, whose string results are stored as
 * fields.
 */
package app.ble;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class ScannedDevice
{
	/**
	 * Incremented by the scanner's timeout tick and reset by every RSSI update; it is
	 * package-private so BleScanner can change it directly.
	 */
	int missedScans;
	public GattConnection.ConnectionState state = GattConnection.ConnectionState.Disconnected;

	private BluetoothDevice device;
	private final HashMap<String, Object> advertisedFields = new HashMap<String, Object>();
	private BluetoothGatt gatt;

	private boolean servicesDiscovered = false;
	private BluetoothGattService service;
	private static final UUID deviceInfoService = BleScanner.toUuid("180a");
	private static final UUID manufacturerNameUuid = BleScanner.toUuid("2a29");
	private static final UUID modelNumberUuid = BleScanner.toUuid("2a24");
	private static final UUID hardwareRevisionUuid = BleScanner.toUuid("2a27");
	private static final UUID firmwareRevisionUuid = BleScanner.toUuid("2a26");
	private static final UUID[] infoCharacteristics = new UUID[] {ScannedDevice.manufacturerNameUuid, ScannedDevice.modelNumberUuid, ScannedDevice.hardwareRevisionUuid, ScannedDevice.firmwareRevisionUuid};
	private GattConnection.Request.ResponseCallback notifyCallback = new GattConnection.Request.ResponseCallback() {
		@Override public void onResult(final Object data) {
			if (!(data instanceof BluetoothGattCharacteristic)) return;
			final BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)data;
			ScannedDevice.this.putField(characteristic.getUuid().toString(), characteristic.getStringValue(0));
		}
	};

	private static final int[] rssiLevels = new int[] {-95, -88, -78, -67, -55, -42};
	private int rssi = -80;
	private int rssiIndex = 1;

	ScannedDevice(final BluetoothDevice device, final byte[] advertisementData)
	{
		this.device = device;

		try
		{
			this.parseAdvertisement(advertisementData);
		}
		catch (final Exception exception)
		{
		}
	}

	/**
	 * Walks length-prefixed structures, where each length byte counts the type byte plus its data.
	 * A length of 3 therefore covers a type byte and two data bytes, and the next structure starts
	 * four bytes later. The walk stops at a zero length or at offset 62.
	 */
	private void parseAdvertisement(final byte[] advertisementData)
	{
		final List<UUID> serviceUuids = new ArrayList<UUID>();
		final ByteBuffer manufacturerData = ByteBuffer.allocate(48);

		for (int offset = 0; offset < 62 && advertisementData[offset] != 0; offset += advertisementData[offset] + 1) {
			final int fieldSize = advertisementData[offset],
					  fieldType = advertisementData[offset + 1] & 0xff;

			switch (fieldType) {
				case 0x02: // Incomplete List of 16-bit Service Class UUIDs
				case 0x03: // Complete List of 16-bit Service Class UUIDs
					// A template for a full UUID in which only bytes 2 and 3 change per entry;
					// each little-endian 16-bit value is written into them in big-endian order.
					final ByteBuffer baseUuidBytes = ByteBuffer.wrap(new byte[] {0, 0, 0, 0, 0, 0, 16, 0, -128, 0, 0, -128, 95, -101, 52, -5});
					for (int i = 0; i < fieldSize - 1; i += 2) {
						baseUuidBytes.put(2, advertisementData[offset + 2 + i + 1]);
						baseUuidBytes.put(3, advertisementData[offset + 2 + i + 0]);
						serviceUuids.add(new UUID(baseUuidBytes.getLong(0), baseUuidBytes.getLong(8)));
					}
					break;
				case 0x06: // Incomplete List of 128-bit Service Class UUIDs
				case 0x07: // Complete List of 128-bit Service Class UUIDs
					// 128-bit UUIDs arrive little-endian, so with a little-endian view the eight
					// bytes at offset +8 give the most significant long and the first eight give
					// the least significant.
					final ByteBuffer uuidBytes = ByteBuffer.wrap(advertisementData);
					uuidBytes.order(ByteOrder.LITTLE_ENDIAN);
					for (int i = 0; i < fieldSize - 1; i += 16) {
						final long msb = uuidBytes.getLong(offset + i + 2 + 8),
								   lsb = uuidBytes.getLong(offset + i + 2 + 0);
						serviceUuids.add(new UUID(msb, lsb));
					}
					break;
				case 0x09: // Complete Local Name
					putField("localName", new String(advertisementData, offset + 2, fieldSize - 1));
					break;
				case 0xff: // Manufacturer Specific data
					// Several manufacturer structures are concatenated into one 48-byte buffer.
					// More than 48 bytes in total throws, and the constructor's catch then ends
					// parsing before serviceUUIDs and manufacturerData are stored.
					manufacturerData.put(advertisementData, offset + 2, fieldSize - 1);
					break;
			}
		}

		if (serviceUuids.size() > 0) {
			advertisedFields.put("serviceUUIDs", serviceUuids);
		}

		((Buffer)manufacturerData).flip();
		if (manufacturerData.limit() > 0) {
			final byte[] copyManufacturerData = new byte[manufacturerData.limit()];
			System.arraycopy(manufacturerData.array(), 0, copyManufacturerData, 0, copyManufacturerData.length);
			putField("manufacturerData", copyManufacturerData);
		}
	}

	BluetoothDevice getDevice()
	{
		return this.device;
	}

	/**
	 * Connects with autoConnect set to false, using the application obtained by reflection. If an
	 * exception occurs, it returns whatever gatt held before, which is null on the first call.
	 */
	final BluetoothGatt connect(final BluetoothGattCallback gattCallback)
	{
		try
		{
			final Application application = (Application)Class.forName("android.app.AppGlobals").getMethod("getInitialApplication").invoke(null);
			gatt = device.connectGatt(application, false, gattCallback);
		}
		catch (final Exception exception)
		{
		}
		return gatt;
	}

	/**
	 * Needs gatt from an earlier connect. It queues one request per matching info characteristic,
	 * only once per instance because of servicesDiscovered. Each result reaches notifyCallback,
	 * which stores the characteristic's string value under its UUID string.
	 */
	final void subscribeInfo(final GattConnection connection)
	{
		service = gatt.getService(ScannedDevice.deviceInfoService);
		if (service != null && !servicesDiscovered)
		{
			for (final BluetoothGattCharacteristic characteristic: service.getCharacteristics())
			{
				for (final UUID uuid: ScannedDevice.infoCharacteristics)
				{
					if (uuid.equals(characteristic.getUuid()))
					{
						connection.enqueue(GattConnection.Request.createWithCallback(characteristic, null, this.notifyCallback));
						break;
					}
				}
			}

			servicesDiscovered = true;
		}
	}

	/**
	 * Always resets missedScans, and returns false without change for a repeated or non-negative
	 * reading. The level index moves at most one step per reading and lags behind: at index 1, a
	 * reading of -75 moves it to 2 because -75 reaches -78. A later -80 keeps it at 2, since
	 * falling back needs -88 or weaker.
	 */
	boolean updateRssi(final int rssi)
	{
		this.missedScans = 0;
		if (this.rssi == rssi || rssi >= 0) return false;

		if (rssi > this.rssi && rssiIndex < rssiLevels.length - 1 && rssi >= rssiLevels[rssiIndex + 1])
		{
			rssiIndex += 1;
		}
		else if (rssi < this.rssi && rssiIndex > 0 && rssi <= rssiLevels[rssiIndex - 1])
		{
			rssiIndex -= 1;
		}
		this.rssi = rssi;
		return true;
	}

	public String getAddress()
	{
		return this.device != null ? this.device.getAddress() : "00:00:00:00:00:00";
	}

	public byte[] getManufacturerData()
	{
		return (byte[])this.advertisedFields.get("manufacturerData");
	}

	public String getName()
	{
		final String name = this.device != null ? this.device.getName() : null;
		// Prefers the name the system reports and falls back to the advertised local name, which
		// may also be null.
		return name == null ? (String)this.advertisedFields.get("localName") : name;
	}

	public int getRssi()
	{
		return this.rssi;
	}

	public List<UUID> getServiceUuids()
	{
		return (List<UUID>)this.advertisedFields.get("serviceUUIDs");
	}

	public boolean isConnected()
	{
		// Any state other than Disconnected counts as connected, so such devices are skipped by
		// the scanner's timeout aging.
		return this.state != GattConnection.ConnectionState.Disconnected;
	}

	public void putField(final String key, final Object value)
	{
		this.advertisedFields.put(key, value);
	}

}
