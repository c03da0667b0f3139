/*
 * Keeps three in-memory device lists for the BLE layer and mirrors part of them into SQLite:
 * scannedDevices collects advertisements, savedDevices holds the current user's remembered
 * devices, and connectedDevices holds live sessions. A sighting flows from onScanResult into
 * saveScanResult, which adds or bumps a d_scan_devices row. connectDevice then moves a device into
 * the connected and saved lists and calls setDeviceState, which creates or touches the user's
 * d_saved_devices link row. The list queries such as getIdleDevices and getConnectionState read
 * only memory, while forgetDevice and renameDevice write the database and post
 * SavedDevicesChangedEvent. The user id always comes from DatabaseManager's user settings.
 */
package com.cymeno.fitway.customer.session;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.le.ScanResult;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cymeno.fitway.customer.event.SavedDevicesChangedEvent;
import com.cymeno.fitway.customer.event.ValueEntry;
import com.cymeno.fitway.customer.model.BleDevice;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.model.DeviceFactory;
import com.cymeno.fitway.customer.model.TextRecord;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.schema.DeviceColumns;
import com.cymeno.fitway.customer.schema.SavedDeviceColumns;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeviceRepository {

    private SQLiteDatabase database;
    /**
     * The getters return these list objects themselves, so callers see later changes and their own
     * edits change the repository.
     */
    private List<BleDevice> scannedDevices;
    private List<BleDevice2> savedDevices;
    private List<BleDevice2> connectedDevices;

    public DeviceRepository(SQLiteDatabase database) {
        this.database = database;
        this.scannedDevices = new ArrayList<>();
        this.savedDevices = new ArrayList<>();
        connectedDevices = new ArrayList<>();
        // Loading happens during construction, so the database must be open first; if user
        // settings are not yet set, the saved list simply starts empty.
        loadSavedDevices();
    }

    /**
     * Matches by address ignoring case. On a match the name already stored on the saved entry is
     * copied onto the incoming device before it takes that slot, so a rename survives a reconnect;
     * an unknown address is appended.
     */
    private void upsertSavedDevice(BleDevice2 device) {
        boolean isAdded = true;
        for (int j = 0; j < savedDevices.size(); j++) {
            BleDevice2 saved = savedDevices.get(j);
            if (device.getAddress().equalsIgnoreCase(saved.getAddress())) {
                device.setName(savedDevices.get(j).getName());
                savedDevices.set(j, device);
                isAdded = false;
                break;
            }
        }
        if (isAdded) savedDevices.add(device);
    }

    /**
     * Returns the first scanned entry whose address matches ignoring case, or null when there is
     * none.
     */
    private BleDevice findScannedDevice(String address) {
        for (BleDevice scannedDevice : this.scannedDevices) {
            if (scannedDevice.getAddress().equalsIgnoreCase(address)) {
                return scannedDevice;
            }
        }
        return null;
    }

    /**
     * The argument is the receiver of equalsIgnoreCase, so a null address throws instead of
     * returning null.
     */
    private BleDevice2 findSavedDevice(String address) {
        for (BleDevice2 savedDevice : this.savedDevices) {
            if (address.equalsIgnoreCase(savedDevice.getAddress())) {
                return savedDevice;
            }
        }
        return null;
    }

    /**
     * Matches on equal getRssi() values, not on address, so the incoming device takes the place of
     * whichever connected device shares that value. Returns false when none does, and
     * connectDevice then appends instead.
     */
    private boolean replaceConnectedDevice(BleDevice2 device) {
        for (BleDevice2 connected : connectedDevices) {
            if (device.getRssi() == connected.getRssi()) {

                // A BluetoothGatt is disconnected, closed and cleared from the entry; a
                // GattConnection is only disconnected and its reference stays on the entry.
                if(connected.getConnection()!=null) {
                    if (connected.getConnection() instanceof BluetoothGatt) {
                        ((BluetoothGatt) connected.getConnection()).disconnect();
                        ((BluetoothGatt) connected.getConnection()).close();
                        connected.setConnection(null);
                    } else if (connected.getConnection() instanceof app.ble.GattConnection) {
                        ((app.ble.GattConnection) connected.getConnection()).disconnect();
                    }
                    // After any disconnect, the calling thread blocks for one second. An interrupt
                    // ends the wait early and is swallowed without restoring the interrupt flag.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                }
                // Changing the list being iterated works here only because the method returns
                // right after, so the for-each iterator is never advanced again; one more loop
                // step after this change would throw ConcurrentModificationException.
                connectedDevices.remove(connected);
                connectedDevices.add(device);
                // Logged at error level: the new address, then every address now in the connected
                // list.
                Log.e("NewDevice", device.getAddress() + "");
                for (BleDevice2 listed : connectedDevices)
                    Log.e("Device", listed.getAddress() + "");
                return true;
            }
        }
        return false;
    }


    /**
     * Before a connect, each saved entry that shares the incoming device's getRssi() value and has
     * getBatteryLevel() equal to 2 is put back to state 0 and disabled; all other saved entries
     * are left alone.
     */
    private void resetConnectingStatus(BleDevice2 device) {
        for (BleDevice2 saved :
                savedDevices) {
            if (device.getRssi() == saved.getRssi()) {
                if (saved.getBatteryLevel() == 2) {
                    saved.setState(0);
                    saved.setEnabled(false);
                }
            }
        }
    }

    private void disconnectAndRemove(BleDevice2 device) {
       // The lookup is by address ignoring case, so the listed entry is removed even when it is a
       // different object from the argument; nothing happens when no entry matches.
       BleDevice2 connected =  findConnectedDevice(device.getAddress());
        if (connected != null) {
            if(connected.getConnection()!=null) {
                if (device.getConnection() instanceof BluetoothGatt) {
                    ((BluetoothGatt) device.getConnection()).disconnect();
                    ((BluetoothGatt) device.getConnection()).close();
                    device.setConnection(null);
                } else if (device.getConnection() instanceof app.ble.GattConnection) {
                    ((app.ble.GattConnection) device.getConnection()).disconnect();
                }
            }
            connectedDevices.remove(connected);
        }
    }

    /**
     * One row of getScanHistory: the address and the link row's updated_at for a single major
     * type. It is a non-static inner class, so each instance belongs to a repository; the
     * constructor always overwrites the -1 start value of majorType.
     */
    public class DeviceSummary {
        int majorType = -1;
        String macAddress;
        long updatedAt;

        DeviceSummary(String macAddress, int major, int minor, int brand, long updatedAt) {
            this.macAddress = macAddress;
            this.majorType = major;
            this.updatedAt = updatedAt;
        }

        public String getMacAddress() {
            return macAddress;
        }
    }

    /**
     * For each connected device, the saved entries with the same address (ignoring case) get state
     * 0 and are disabled, then the connected list is emptied. No connection object is disconnected
     * or closed here, and no event is posted.
     */
    public void disconnectAll() {
        for (BleDevice2 connected : connectedDevices)
            for (BleDevice2 saved : savedDevices)
                if (connected.getAddress().equalsIgnoreCase(saved.getAddress())) {
                    saved.setState(0);
                    saved.setEnabled(false);
                }
        connectedDevices.clear();
    }

    /**
     * Reads the user id without a null check, so user settings must already be set. Keeps one
     * summary per major type, taking the newest link updated_at. Example rows A(major 1, 100),
     * B(major 1, 200), C(major 2, 50): A is added, B replaces it because 200 > 100, and C is
     * appended as a new type, giving [B, C].
     */
    public List<DeviceSummary> getScanHistory(UserProfile2 userProfile2) {
        List<DeviceSummary> list = new ArrayList<>();
        String query = "SELECT mac_address,major_type,minor_type,brand_type, sdt.updated_at as updated_at FROM d_scan_devices sct INNER JOIN d_saved_devices sdt ON sct.id=sdt.device_id WHERE sdt.user_id = ?";
        Cursor cursor = database.rawQuery(query,
                new String[]{String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())});
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String macAddress = cursor.getString(cursor.getColumnIndexOrThrow("mac_address"));
                int major = cursor.getInt(cursor.getColumnIndexOrThrow("major_type"));
                int minor = cursor.getInt(cursor.getColumnIndexOrThrow("minor_type"));
                int brand = cursor.getInt(cursor.getColumnIndexOrThrow("brand_type"));
                long updatedAt = cursor.getLong(cursor.getColumnIndexOrThrow("updated_at"));
                boolean isFound = false;
                for (int i = 0; i < list.size(); i++) {
                    // This only replaces when the row is newer. An older row with an existing
                    // major type is skipped.
                    if (major == list.get(i).majorType) {
                        if (Long.compare(updatedAt, list.get(i).updatedAt) > 0)
                            list.set(i, new DeviceSummary(macAddress, major, minor, brand, updatedAt));
                        // isFound is set on any type match, so a row with an equal timestamp
                        // neither replaces the entry nor adds a second one.
                        isFound = true;
                    }
                }
                if (!isFound) {
                    list.add(new DeviceSummary(macAddress, major, minor, brand, updatedAt));
                }
            }
        }
        cursor.close();
        return list;
    }

    public List<BleDevice> getScannedDevices() {
        return scannedDevices;
    }

    /**
     * Returns the first connected entry whose address matches ignoring case, or null;
     * disconnectAndRemove relies on it.
     */
    public BleDevice2 findConnectedDevice(String address) {
        for (BleDevice2 device : this.connectedDevices) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }


    public List<BleDevice2> getConnectedDevices() {
        return connectedDevices;
    }

    /**
     * Returns -1 when nothing matches. The saved list is checked first: the first address match
     * gives getSignal(), which becomes 2 when that entry's name contains "hnk" (case-sensitive
     * here).
     */
    public int getConnectionState(String address) {
        int conn = -1;
        for (BleDevice2 saved :
                savedDevices) {
            if (address.equalsIgnoreCase(saved.getAddress())) {
                conn = saved.getSignal();
                if (saved.getName().contains("hnk")) conn = 2;
                break;
            }
        }
        // The scanned list is used only when the saved pass left -1, and that includes a saved
        // match whose getSignal() was itself -1.
        if (conn == -1) {
            // There is no break, so the last qualifying entry wins, and any entry whose lowercased
            // name contains "hnk" qualifies even when its address differs. Example: if the
            // requested address has getKind() 1 and a later "hnk" entry has getKind() 3, the
            // result is 3.
            for (BleDevice scanned : scannedDevices) {
                if (scanned.getName().toLowerCase().contains("hnk"))
                    conn = scanned.getKind();
                else if (address.equalsIgnoreCase(scanned.getAddress())) {
                    conn = scanned.getKind();
                }
            }

        }
        return conn;
    }

    public List<BleDevice2> getSavedDevices() {
        return savedDevices;
    }

    /**
     * Returns the first connected entry that is a TreadmillBase, or null; entries of other types
     * are skipped.
     */
    public TreadmillBase getActiveDevice() {
        for (BleDevice2 item : connectedDevices) {
            if (item instanceof TreadmillBase) {
                return (TreadmillBase) item;
            }
        }
        return null;
    }

    /**
     * Builds a new list holding the same saved objects whose getRssi() is 0 and state is 0.
     */
    public List<BleDevice2> getIdleDevices() {
        List<BleDevice2> devices = new ArrayList<>();
        for (BleDevice2 item : savedDevices) {
            if (item.getRssi() == 0 && item.getState() == 0) {
                devices.add(item);
            }
        }
        return devices;
    }

    /**
     * Same filter as getIdleDevices, but with getRssi() equal to 2.
     */
    public List<BleDevice2> getAvailableDevices() {
        List<BleDevice2> devices = new ArrayList<>();
        for (BleDevice2 item : savedDevices) {
            if (item.getRssi() == 2 && item.getState() == 0) {
                devices.add(item);
            }
        }
        return devices;
    }


    /**
     * Uses the getAvailableDevices filter plus getSignal() equal to 0, and turns each match into a
     * name and address record.
     */
    public List<TextRecord> getDeviceItems() {
        List<TextRecord> items = new ArrayList<>();
        for (BleDevice2 device : savedDevices) {
            if (device.getRssi() == 2 && device.getState() == 0 && device.getSignal() == 0) {
                items.add(new TextRecord(device.getName(), device.getAddress()));
            }
        }
        return items;
    }

    public void loadSavedDevices() {

        // Without user settings nothing is read. The loop only adds: an address already present
        // (ignoring case) is skipped, so calling this again makes no duplicates, and entries that
        // have left the database stay in memory.
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            Cursor cursor = database.rawQuery("SELECT name,mac_address,brand_type, major_type,minor_type FROM d_scan_devices sct INNER JOIN d_saved_devices sdt ON sct.id=sdt.device_id WHERE sdt.user_id=?",
                    new String[]{String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())});
            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    String address = cursor.getString(cursor.getColumnIndexOrThrow("mac_address"));
                    int brand = cursor.getInt(cursor.getColumnIndexOrThrow("brand_type"));
                    int majorType = cursor.getInt(cursor.getColumnIndexOrThrow("major_type"));
                    int minorType = cursor.getInt(cursor.getColumnIndexOrThrow("minor_type"));
                    if (findSavedDevice(address) == null) {
                        BleDevice2 device = DeviceFactory.createDeviceFromParams(name, address, majorType, minorType, brand);
                        // Rows for which the factory returns null are dropped.
                        if (device != null)
                            this.savedDevices.add(device);

                    }
                }
            }
            cursor.close();
        }
    }


    /**
     * Clears only the enabled flag; state values stay as they are.
     */
    public void resetAllStates() {
        for (BleDevice2 item :
                savedDevices) {
            item.setEnabled(false);
        }
    }

    /**
     * Removes the device from memory, then deletes only this user's link row in d_saved_devices,
     * keeping the d_scan_devices row and its counter. Then any connection is closed and listeners
     * are told. If no scan row has the address, nothing is deleted from the database, but the
     * in-memory removal and the disconnect still happen.
     */
    public void forgetDevice(BleDevice2 bleDevice) {
        savedDevices.remove(bleDevice);
        String where = "mac_address=?";
        Cursor cursor = database.query("d_scan_devices", DeviceColumns.columns, where,
                new String[]{bleDevice.getAddress()}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            String deviceId = "" + cursor.getInt(cursor.getColumnIndexOrThrow("id"));
            database.delete("d_saved_devices",
                    "user_id=? AND device_id=?",
                    new String[]{String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId()), deviceId});
        }
        cursor.close();
        disconnectAndRemove(bleDevice);
        EventBus.getDefault().post(new SavedDevicesChangedEvent());
    }

    /**
     * The name is written to the d_scan_devices row for the address, which is not keyed by user.
     * The in-memory match uses exact equals, unlike the case-insensitive lookups elsewhere in this
     * class.
     */
    public void renameDevice(String name, String macAddress) {
        String where = "mac_address=?";
        ContentValues values = new ContentValues();
        values.put("name", name);
        database.update("d_scan_devices", values, where, new String[]{"" + macAddress});
        for (BleDevice2 item :
                savedDevices) {
            if (item.getAddress().equals(macAddress)) {
                item.setName(name);
            }
        }
        EventBus.getDefault().post(new SavedDevicesChangedEvent());
    }

    /**
     * Empties the scan list and disables every saved entry, so a new scan starts from no
     * sightings.
     */
    public void clearScanResults() {
        scannedDevices.clear();
        resetAllStates();
    }

    /**
     * Returns true only for an address not yet in scannedDevices whose database write succeeded. A
     * repeat sighting only refreshes the stored ScanResult and returns false.
     */
    public boolean onScanResult(ScanResult result) {
        BleDevice scannedDevice = findScannedDevice(result.getDevice().getAddress());
        boolean isAdded = false;
        if (scannedDevice != null) {
            scannedDevice.setScanResult(result);
        } else {
            scannedDevice = new BleDevice(result);
            isAdded = saveScanResult(scannedDevice);
        }
        return isAdded;
    }

    //Check Values and save
    public boolean saveScanResult(BleDevice bleDevice) {
        // The device is listed before the database write, so it stays listed even when the write
        // fails and false is returned.
        scannedDevices.add(bleDevice);
        try {
            String where = "mac_address=?";
            Cursor cursor = database.query("d_scan_devices", DeviceColumns.columns, where,
                    new String[]{bleDevice.getAddress()}, null, null, null);
            // A known address only gets find_counter raised by one (for example 4 becomes 5) and
            // updated_at refreshed; the name and types stay as first recorded.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                int findCounter = cursor.getInt(cursor.getColumnIndexOrThrow("find_counter"));
                ContentValues values = new ContentValues();
                values.put("updated_at", System.currentTimeMillis());
                values.put("find_counter", findCounter + 1);
                database.update("d_scan_devices", values, where, new String[]{bleDevice.getAddress()});
            } else {
                // A new address stores getMode(), getLevel() and getKind() as its major, minor and
                // brand types.
                ContentValues values = new ContentValues();
                values.put("name", bleDevice.getName());
                values.put("mac_address", bleDevice.getAddress());
                values.put("major_type", bleDevice.getMode());
                values.put("minor_type", bleDevice.getLevel());
                values.put("brand_type", bleDevice.getKind());
                values.put("updated_at", System.currentTimeMillis());
                values.put("created_at", System.currentTimeMillis());
                database.insert("d_scan_devices", null, values);
            }
            cursor.close();
        } catch (Exception e) {
            Log.e("SQLITE_ERROR", e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * The order matters: matching saved statuses are reset, the connected device is swapped in or
     * appended, the saved list is upserted, and only then is state 2 set and the link row
     * persisted. Because the upsert runs first, the saved entry that gets state 2 is the incoming
     * object.
     */
    public void connectDevice(BleDevice2 device) {
        resetConnectingStatus(device);

        if (!replaceConnectedDevice(device))
            connectedDevices.add(device);
        upsertSavedDevice(device);
        setDeviceState(device.getAddress(), 2);
    }

    /**
     * Addresses are compared exactly. A ValueEntry is posted for each matching connected entry
     * only; updates to saved entries post nothing.
     */
    public void setDeviceState(String macAddress, int state) {

        for (BleDevice2 connectedDevice : connectedDevices) {
            if (macAddress.equals(connectedDevice.getAddress())) {
                connectedDevice.setState(state);
                EventBus.getDefault().post(new ValueEntry(macAddress, state));
            }
        }
        for (BleDevice2 savedDevice : savedDevices) {
            if (macAddress.equals(savedDevice.getAddress())) {
                savedDevice.setState(state);
            }
        }
        // Persists the link: finds the scan row id by address, then updates updated_at on this
        // user's d_saved_devices row or inserts one. This is the only place in this class that
        // creates such a row. If the scan row is missing, only a log line is written. Errors are
        // logged, not rethrown, after the in-memory state has already changed.
        try {
            String where = "mac_address=?";
            Cursor cursor = database.query("d_scan_devices", DeviceColumns.columns, where,
                    new String[]{macAddress}, null, null, null);
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String deviceId = "" + cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                // The first cursor is closed before the variable is reused; the final close then
                // closes whichever cursor is current.
                cursor.close();
                cursor = database.query("d_saved_devices", SavedDeviceColumns.columns,
                        "user_id=? AND device_id=?",
                        new String[]{String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId()), deviceId}, null, null, null);
                if (cursor.getCount() > 0) {
                    cursor.moveToNext();
                    ContentValues values = new ContentValues();
                    String savedDeviceId = "" + cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                    values.put("updated_at", System.currentTimeMillis());
                    database.update("d_saved_devices", values, "id=?", new String[]{savedDeviceId});
                } else {
                    ContentValues values = new ContentValues();
                    values.put("user_id", DatabaseManager.getInstance().getUserSettings().getUserId());
                    values.put("device_id", deviceId);
                    values.put("created_at", System.currentTimeMillis());
                    values.put("updated_at", System.currentTimeMillis());
                    database.insert("d_saved_devices", null, values);
                }
            } else
                Log.e("Saved Device", "Scan Device not found");
            cursor.close();
        } catch (Exception e) {
            Log.e("Saved Device", "Error: " + e.getMessage());
        }
    }

    /**
     * Removes the device from the connected list by equals, without closing its connection or
     * changing enabled flags. Each saved entry with exactly the same address gets state 0, and a
     * ValueEntry with 0 is posted for it.
     */
    public void disconnectDevice(BleDevice2 device) {
        connectedDevices.remove(device);
        for (BleDevice2 item : savedDevices) {
            if (device.getAddress().equals(item.getAddress())) {
                item.setState(0);
                EventBus.getDefault().post(new ValueEntry(item.getAddress(), 0));
            }
        }
    }


}
