/*
 * Maps a device description's type to a new BleGattManager subclass and copies type, address and
 * name onto it, giving BleDeviceConnection a fresh manager for each connect.
 */
package com.belnolix.devicelib.base.control.manage;

import device.model.BleDeviceBase;
import app.ble.gatt.BleGattManager;
import fit.ble.device.ArmBandDevice;
import bike.SelriRelDevice;
import device.gatt.BoxingDevice;
import app.cadence.device.CadenceDevice;
import app.heart.device.HeartRateDevice;
import device.ble.HubConfigDevice;
import device.jump.ble.JumpDevice;
import app.heartrate.KettlebellDevice;
import app.device.manager.ScaleDevice;
import device.config.TrackerDevice;

/**
 * Device factory creating appropriate BLE managers by type.
 */
public class DeviceFactory {
    /**
     * Each call builds a new manager; a type outside the ten listed returns null before any field
     * is copied. The copied address is what the connection compares against GATT callbacks and
     * broadcasts.
     */
    public static BleGattManager create(BleDeviceBase deviceBase) {
        BleGattManager manager;
        switch(deviceBase.getDeviceType()) {
            case Tracker:
                manager = new TrackerDevice();
                break;
            case Scale:
                manager = new ScaleDevice();
                break;
            case HRMonitor:
                manager = new HeartRateDevice();
                break;
            case Cadence:
                manager = new CadenceDevice();
                break;
            case Jump:
                manager = new JumpDevice();
                break;
            case ArmBand:
                manager = new ArmBandDevice();
                break;
            case KettleBell:
                manager = new KettlebellDevice();
                break;
            case SelriRel:
                manager = new SelriRelDevice();
                break;
            case HubConfig:
                manager = new HubConfigDevice();
                break;
            case Boxing:
                manager = new BoxingDevice();
                break;
            default:
                return null;
        }

        manager.setDeviceType(deviceBase.getDeviceType());
        manager.setAddress(deviceBase.getAddress());
        manager.setDeviceName(deviceBase.getDeviceName());
        return manager;
    }
}
