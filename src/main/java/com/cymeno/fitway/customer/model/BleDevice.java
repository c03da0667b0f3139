/*
 * Wraps a Bluetooth LE scan result as a device entry with a display name, address, connection
 * state and treadmill kind. The scan-result constructors take name and address from the device,
 * start in state 5, then compare the advertised service UUIDs with the two treadmill drivers'
 * UUIDs. The five-value constructor takes kind, mode and level directly and runs no
 * classification.
 */
package com.cymeno.fitway.customer.model;

import android.bluetooth.le.ScanResult;
import android.os.ParcelUuid;

import com.cymeno.fitway.customer.ble.device.treadmill.E54TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.Fff0TreadmillDriver;

import java.util.List;

public class BleDevice {
    private String name;
    public String getName() {
        return name;
    }
    private String address;
    public String getAddress() {
        return address;
    }
    private int state;
    public String getStatusText() {
        if (state==5) {return "Not Connected";}
        else if (state==1) {return "Connecting";}
        else {return "UNKNOWN";}
    }

    public int getKind() {
        return kind;
    }


    private int kind; //-1 = unrecognized, 0 = E54, 1 = FFF0, 2 = matched by name or on error
    private ScanResult scanResult;
    private int mode;
    public int getMode() {
        return mode;
    }
    public int getLevel() {
        return level;
    }
    private int level;

    /**
     * Replaces only the stored result; kind, mode and level keep the values computed at
     * construction.
     */
    public void setScanResult(ScanResult scanResult) {
        this.scanResult = scanResult;

    }
    private void classifyServices() {

        // The name match is case-sensitive: "LJJ" and "Ljj" match but "ljj" does not, and a match
        // skips the UUID check entirely.
        if (name.contains("hnk") || name.contains("LJJ") || name.contains("Ljj")) {
            kind = 2;  mode = 0; level=0;
        } else {
            // The scan record or its UUID list can be null; the resulting exception in the try is
            // caught, which sets kind 2.
            kind=-1; level=-1; mode =-1;

            try {
                List<ParcelUuid> ids = scanResult.getScanRecord().getServiceUuids();
                // Every UUID is checked in order and a later match overwrites an earlier one, so a
                // record listing both services ends with the kind of whichever comes last.
                for (ParcelUuid id : ids) {
                    if (id.toString().equals(Fff0TreadmillDriver.SERVICE_UUID.toString())) {
                        kind = 1;
                        mode = 0;
                        level = 0;
                    } else if (id.toString().equals(E54TreadmillDriver.SERVICE_UUID.toString())) {
                        kind = 0;
                        mode = 0;
                        level = 0;
                    }
                }
            }
            catch (Exception ex){  kind = 2; mode = 0; level=0;}
        }
    }

    public BleDevice(ScanResult scanResult, String name) {
        this.scanResult = scanResult;
        // A null or empty name falls back to the device address, so an unnamed device shows its
        // address in both fields; name must be set before classification, which reads it.
        this.name = name==null || name.equals("")?  scanResult.getDevice().getAddress() : name;
        address = scanResult.getDevice().getAddress();
        state = 5;
        classifyServices();
    }

    public BleDevice(ScanResult result) {
        this(result, result.getDevice().getName());
        classifyServices();
    }
    /**
     * scanResult stays null and no classification runs here.
     */
    public BleDevice(String name, String address, int mode, int level, int kind) {
        this.name = name;
        this.address = address;
        this.state = 5;
        this.mode = mode;
        this.level = level;
        this.kind = kind;
    }
}
