/*
 * Listens for scale broadcasts and turns them into DeviceDataListener calls for devices it knows
 * by MAC address. Each broadcast carries the sender's address, which is looked up in the device
 * map; broadcasts from unknown addresses are dropped or only logged. Real-time weight,
 * measurement, stored-record, battery and connection-state broadcasts each go to their own
 * listener method, with measurements and stored records first wrapped in MeasureResult or
 * ScaleDataBuilder objects. Nothing is handled until at least one device and a user profile have
 * been set, through the constructor, addDevice or setUser.
 */
package app.scale.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import ble.util.BleLog;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import app.listener.DeviceDataListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ScaleDataReceiver extends BroadcastReceiver {
    private DeviceDataListener listener;
    /**
     * Keyed by MAC address; adding a device whose MAC is already present replaces the earlier
     * entry.
     */
    private Map<String, ScaleDevice> devices;
    /**
     * Profile used to build real-time results; stored records may carry their own profile instead.
     */
    private UserProfile user;

    /**
     * A null device leaves the map empty, so onReceive ignores every broadcast until addDevice
     * supplies one.
     */
    public ScaleDataReceiver(ScaleDevice device, UserProfile userProfile, DeviceDataListener listener) {
        this.devices = new HashMap<>();
        if (device != null) {
            this.devices.put(device.getMac(), device);
        }
        this.user = userProfile;
        this.listener = listener;
    }

    public void addDevice(ScaleDevice device) {
        if (device != null) {
            this.devices.put(device.getMac(), device);
        }
    }

    public void setUser(UserProfile userProfile) {
        this.user = userProfile;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        // Both guards run before the action is read, so without a device or a user no broadcast
        // reaches the listener.
        if (devices.isEmpty()) {
            BleLog.report("DataEventReceiver", "当前绑定的设备为null");
            return;
        }

        if (user == null) {
            BleLog.report("DataEventReceiver", "当前绑定的用户为null");
            return;
        }
        String action = intent.getAction();

        switch (action) {
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT":
                // A missing weight extra reads as 0.0 and is still forwarded; only an unknown
                // address keeps the listener from being called, and the weight is logged either
                // way.
                double weight = intent.getDoubleExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 0.0);
                String address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (listener != null && devices.get(address) != null) {
                    listener.onWeightChanged(devices.get(address), weight);
                }
                BleLog.debug("DataEventReceiver", "获取到实际体重：" + weight);
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA":
                ScaleMeasuredBean data = intent.getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA");
                address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // A missing parcel, missing inner data or missing address skips this broadcast
                // without any log.
                BleScaleData bleData = data == null ? null : data.getData();
                if (bleData != null && address != null) {
                    if (devices.get(address) == null) {
                        BleLog.report("DataEventReceiver", "获取数据的当前设备和传递绑定的设备不同:" + address + ";mCurDevice:" + devices.get(address));
                        return;
                    }

                    // Real-time results are always built with the receiver's current user, not
                    // with a user carried in the broadcast.
                    MeasureResult mr = new MeasureResult();
                    mr.build(devices.get(address), bleData, user);

                    if (listener != null) {
                        listener.onStateChanged(devices.get(address), mr);
                    }
                    BleLog.debug("DataEventReceiver", "获取到实时数据");
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_STORE_DATA":
                List<ScaleMeasuredBean> storeData = intent.getParcelableArrayListExtra("com.dravanex.scale.constant.EXTRA_STORE_DATAS");
                address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // An unknown address ends handling here, before the records are checked at all.
                if (devices.get(address) == null) {
                    BleLog.report("DataEventReceiver", "获取存储数据的当前设备和传递绑定的设备不同:" + address + ";mCurDevice:" + devices.get(address));
                    return;
                }

                if (storeData != null && !storeData.isEmpty()) {
                    // Each record with data becomes a ScaleDataBuilder bound to the sending
                    // device; null records or records without data are skipped, so the listener
                    // can get fewer builders than records.
                    CopyOnWriteArrayList<ScaleMeasuredBean> instore = new CopyOnWriteArrayList<>();
                    instore.addAll(storeData);

                    CopyOnWriteArrayList<ScaleDataBuilder> datas = new CopyOnWriteArrayList<>();
                    for (ScaleMeasuredBean item : instore) {
                        if (item == null || item.getData() == null) continue;
                        ScaleDataBuilder sdb = new ScaleDataBuilder();
                        // Only protocol type 1 records use the user slot: an index from 1 to 254,
                        // for example 3, becomes a locked UserProfile, while 0 or 0xFF (255) leave
                        // the builder without a user set here.
                        if (item.getScaleProtocolType() == 1) {
                            BleUser bu = item.getUser();
                            if (bu.getUserIndex() > 0 && bu.getUserIndex() != 0xFF) {
                                UserProfile up = new UserProfile();
                                up.fromBleUser(bu);
                                sdb.setUser(up);
                                sdb.setLocked(true);
                            }
                        }
                        sdb.init(item.getData(), devices.get(address));
                        datas.add(sdb);
                    }

                    if (listener != null) {
                        listener.onMetricsReady(devices.get(address),datas);
                    }
                    BleLog.debug("DataEventReceiver", "获取到存储数据");
                }
                break;
            case "com.dravanex.scale.constant.BROADCAST_GET_BATTERY_DATA":
                // A value of 0, which is also the default when the extra is missing, counts as no
                // reading and is neither forwarded nor logged.
                int batteryData = intent.getIntExtra("com.dravanex.scale.constant.EXTRA_BATTERY_DATA", 0);
                address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                if (batteryData != 0) {
                    if (listener != null && devices.get(address) != null) {
                        listener.onBatteryLevel(devices.get(address), batteryData);
                    }
                    BleLog.debug("DataEventReceiver", "获取到电量：" + batteryData);
                }
                break;
            case "com.dravanex.ble.BROADCAST_CONNECTION_STATE":
                int state = intent.getIntExtra("com.dravanex.ble.EXTRA_CONNECTION_STATE", 0);
                address = intent.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS");
                // connection states are passed on to the listener as its own state codes
                switch (state) {
                    case 9:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 9);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤测量完成");
                        break;
                    case 21:
                    case 35:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 12);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤设置WIFI失败");
                        break;
                    case 5:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 5);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤开始测量数据");
                        break;
                    case 6:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 6);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤正在测试实时体重");
                        break;
                    case 7:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 7);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤正在测试生物阻抗");
                        break;
                    case 8:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 8);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤正在测试心率");
                        break;
                    case 20:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 10);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤正在设置WIFI");
                        break;
                    case 22:
                    case 34:
                        if (listener != null && devices.get(address) != null) {
                            listener.onStateChanged(devices.get(address), 11);
                        }
                        BleLog.debug("DataEventReceiver", "蓝牙秤设置WIFI成功");
                        break;
                }
                break;
        }
    }
}
