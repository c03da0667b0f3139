/*
 * A single eagerly created instance fronts the app's SQLite data, forwarding calls to DAOs and
 * repositories that initialize builds on a given database. initialize must run before any other
 * method or public field is used, because every field starts null. Device scanning, connection
 * state and the active treadmill go to DeviceRepository. The user profile comes from settingsDao,
 * and workouts are saved through WorkoutDao.saveSession.
 */
package com.cymeno.fitway.customer.storage;

import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cymeno.fitway.customer.model.BleDevice;
import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.session.DeviceRepository;
import com.cymeno.fitway.customer.session.StepsRepository;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.session.WaterDao;
import com.cymeno.fitway.customer.session.WorkoutDao;

import java.util.List;

public class DatabaseManager {
    /**
     * Created when the class loads, so getInstance never returns null, but its DAOs stay null
     * until initialize runs.
     */
    private static DatabaseManager INSTANCE = new DatabaseManager();
    private SQLiteDatabase database;
    /**
     * Although typed as UserWeightDao, this field supplies the UserProfile2 that getUserSettings
     * returns and that filters getScanHistory.
     */
    public UserWeightDao settingsDao;
    public DeviceRepository deviceRepository;

    public WorkoutDao workoutDao;
    public StepsRepository stepsRepository;
    public WaterDao waterDao;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public void disconnectAll() {
        this.deviceRepository.disconnectAll();
    }

    /**
     * The scan history is filtered by the current user profile, so settingsDao must be set up as
     * well as deviceRepository.
     */
    public List<DeviceRepository.DeviceSummary> getScanHistory() {
        return this.deviceRepository.getScanHistory(getUserSettings());
    }

    public List<BleDevice> getScannedDevices() {
        return this.deviceRepository.getScannedDevices();
    }

    public List<BleDevice2> getConnectedDevices() {
        return this.deviceRepository.getConnectedDevices();
    }

    public BleDevice2 findConnectedDevice(String address) {
        return this.deviceRepository.findConnectedDevice(address);
    }

    /**
     * The int comes straight from DeviceRepository, which defines what its values mean.
     */
    public int getConnectionState(String address) {
        return this.deviceRepository.getConnectionState(address);
    }

    public UserProfile2 getUserSettings() {
        return this.settingsDao.getProfile();
    }

    public TreadmillBase getActiveDevice() {
        return this.deviceRepository.getActiveDevice();
    }

    /**
     * Each call replaces every DAO and repository with new objects bound to this database, so
     * older references held elsewhere keep pointing at the previous ones.
     */
    public void initialize(Context context, SQLiteDatabase database) {
        this.database = database;
        // settingsDao comes from a factory method on UserWeightDao rather than from its
        // constructor, like the other fields.
        this.settingsDao = UserWeightDao.getInstanceWithDatabase(context, database);

        this.stepsRepository = new StepsRepository(context, database);
        this.deviceRepository = new DeviceRepository(database);
        this.workoutDao = new WorkoutDao(database);

        waterDao = new WaterDao(database);
    }

    public void forgetDevice(BleDevice2 device) {
        this.deviceRepository.forgetDevice(device);
    }

    public void renameDevice(String name, String address) {
        this.deviceRepository.renameDevice(name, address);
    }

    public void clearScanResults() {
        this.deviceRepository.clearScanResults();
    }

    /**
     * Saves the workout as its first attempt, with no route.
     */
    public void saveHeartData(List<RunParams> data, int workoutType, String heartData) {
        Log.i("PolyLineYog1", "called, heartdata = " + heartData);
        this.workoutDao.saveSession(data, workoutType, heartData, 0, "");
    }

    /**
     * Same as saveHeartData, with the route's polyline.
     */
    public void saveHeartDataWithExtra(List<RunParams> data, int workoutType, String heartData, String polyline) {
        Log.i("PolyLineYog", "called, heartdata = " + heartData);
        this.workoutDao.saveSession(data, workoutType, heartData, 0, polyline);
    }

    public boolean addScanResult(ScanResult result) {
        // Returns the repository's boolean result unchanged.
        return this.deviceRepository.onScanResult(result);
    }

    public void connectDevice(BleDevice2 device) {
        this.deviceRepository.connectDevice(device);
    }

    public void setDeviceState(String address, int status) {
        this.deviceRepository.setDeviceState(address, status);
    }

    public void disconnectDevice(BleDevice2 device) {
        this.deviceRepository.disconnectDevice(device);
    }
}
