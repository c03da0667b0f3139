/*
 * Builds a BleManagerCore for a device category by pairing that category's connection manager with
 * its protocol handler. Each call makes new instances, so two calls for the same category give two
 * independent cores. Every manager receives the application context from AppContext. The returned
 * core has already started its handler, because BleManagerCore's constructor does so.
 */
package device.factory;

import app.cadence.device.CadenceDevice2;
import app.cadence.parse.CadenceDataHandler;
import app.device.manager.DeviceManager;
import app.device.protocol.LegacyProtocol;
import app.heart.device.HeartRateDevice2;
import app.heart.parse.HeartRateDataHandler;
import app.heartrate.HeartRateManager;
import app.reminder.ReminderManager;
import bike.BikeControlManager;
import device.config.GattConfigurator;
import device.gatt.GattControl;
import device.jump.ble.JumpBleManager;
import device.jump.parse.JumpDataHandler;
import device.model.BleScanRecord;
import device.protocol.ModernBandProtocol;
import device.punch.PunchDataParser;
import device.wifi.WifiScanHandler;
import fit.ble.device.BleDeviceManager;
import fit.ble.ring.HandRingDevice;
import fit.ble.sdk.AppContext;
import ring.RingControlManager;

public class DeviceFactory {
    /**
     * Returns null for a null category; otherwise a fresh core whose manager and handler classes
     * are fixed per category by the switch below.
     */
    public static BleManagerCore create(BleScanRecord type) {
        // The check is needed because switching on a null enum value throws NullPointerException.
        if (type == null) {
            return null;
        } else {
            switch (type) {
                // Example: Tracker gives a GattConfigurator manager with a ModernBandProtocol
                // handler; only this pair of classes differs between the cases.
                case Tracker:
                    GattConfigurator trackerManager = new GattConfigurator(AppContext.getContext());
                    ModernBandProtocol trackerTransport = new ModernBandProtocol();
                    return new BleManagerCore(trackerManager, trackerTransport);

                case Scale:
                    DeviceManager scaleManager = new DeviceManager(AppContext.getContext());
                    LegacyProtocol scaleTransport = new LegacyProtocol(null, null);
                    return new BleManagerCore(scaleManager, scaleTransport);

                case HRMonitor:
                    HeartRateDevice2 heartRateManager = new HeartRateDevice2(AppContext.getContext());
                    HeartRateDataHandler heartRateTransport = new HeartRateDataHandler();
                    return new BleManagerCore(heartRateManager, heartRateTransport);

                case Cadence:
                    CadenceDevice2 cadenceManager = new CadenceDevice2(AppContext.getContext());
                    CadenceDataHandler cadenceTransport = new CadenceDataHandler();
                    return new BleManagerCore(cadenceManager, cadenceTransport);

                case Jump:
                    JumpBleManager jumpManager = new JumpBleManager(AppContext.getContext());
                    JumpDataHandler jumpTransport = new JumpDataHandler();
                    return new BleManagerCore(jumpManager, jumpTransport);

                case ArmBand:
                    BleDeviceManager armBandManager = new BleDeviceManager(AppContext.getContext());
                    HandRingDevice armBandTransport = new HandRingDevice();
                    return new BleManagerCore(armBandManager, armBandTransport);

                case KettleBell:
                    HeartRateManager kettleBellManager = new HeartRateManager(AppContext.getContext());
                    ReminderManager kettleBellTransport = new ReminderManager();
                    return new BleManagerCore(kettleBellManager, kettleBellTransport);

                case SelriRel:
                    BikeControlManager bikeManager = new BikeControlManager(AppContext.getContext());
                    RingControlManager bikeTransport = new RingControlManager();
                    return new BleManagerCore(bikeManager, bikeTransport);

                case HubConfig:
                    // The fully qualified name is required because fit.ble.device.BleDeviceManager
                    // is already imported under the same simple name, and the two are distinct
                    // classes.
                    device.ble.BleDeviceManager hubManager = new device.ble.BleDeviceManager(AppContext.getContext());
                    WifiScanHandler hubTransport = new WifiScanHandler();
                    return new BleManagerCore(hubManager, hubTransport);

                case Boxing:
                    GattControl boxingManager = new GattControl(AppContext.getContext());
                    PunchDataParser boxingTransport = new PunchDataParser();
                    return new BleManagerCore(boxingManager, boxingTransport);

                // Every constant currently has a case, so this runs only for a constant added to
                // BleScanRecord without a matching case here.
                default:
                    return null;
            }
        }
    }
}
