package com.belnolix.devicelib.base.control.manage;

import app.ble.base.BleDeviceBase;
import app.ble.gatt.BleGattManager;
import app.device.armband.ArmBandDevice;
import app.device.selrirel.SelriRelDevice;
import app.device.boxing.BoxingDevice;
import app.device.cadence.CadenceDevice;
import app.device.heartrate.HeartRateDevice;
import app.device.hubconfig.HubConfigDevice;
import app.device.jump.JumpDevice;
import app.device.kettlebell.KettlebellDevice;
import app.device.scale.ScaleDevice;
import app.device.tracker.TrackerDevice;

/**
 * Device factory creating appropriate BLE managers by type.
 */
public class DeviceFactory {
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
            // Any other type gives null; connectWithOptions does not check for it, so such a type
            // fails there with a null dereference.
            default:
                return null;
        }

        // Copied after construction, so the manager constructors never see these values.
        manager.setDeviceType(deviceBase.getDeviceType());
        manager.setAddress(deviceBase.getAddress());
        manager.setDeviceName(deviceBase.getDeviceName());
        return manager;
    }
}
