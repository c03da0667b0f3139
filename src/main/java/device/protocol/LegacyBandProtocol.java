/*
 * Drives the older band protocol over the shared transport. Incoming characteristic bytes go to
 * OldProtocolAnalyzer along with the bracelet's current info and status. dispatch turns
 * call-reminder and history requests into writes or into opening the history channel, and an event
 * of type 4 with status 0xff closes that channel. start must run first, because it creates the
 * analyzer that the other paths use.
 */
package device.protocol;

import device.config.TrackerDevice;
import device.oldprotocol.history.ComingCallCommands;
import device.oldprotocol.history.OldProtocolAnalyzer;
import app.wearable.sync.BraceletManager;
import health.model.DeviceInfo;
import health.model.DeviceStatus;
import app.ble.gatt.DeviceUuid;
import device.callback.BleTransport;
import device.base.TransportLayer;
import app.protocol.callback.DeviceCallback;
import app.device.model.DeviceState;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.UUID;

public class LegacyBandProtocol extends TransportLayer {

    private static final String TAG = "a";
    private OldProtocolAnalyzer handler = null;

    public LegacyBandProtocol(DeviceCallback devCallBack, BleTransport btIo) {
        super(devCallBack, btIo);
    }

    /**
     * 开启历史数据通道
     */
    private void fetchHistory(int mode) {
        if (mode == 0) {
            // Old records are cleared before the channel opens, so the analyzer collects only this
            // fetch; any mode other than 0 does nothing.
            handler.clearData();
            PacketLogger.info(TAG, LogTags.resultTag, "旧手环获取历史数据--");
            DeviceUuid obj = new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc20-0000-1000-8000-00805f9b34fb");
            connection.openChannel(obj, true);
        }

    }

    @Override
    public void onCharacteristic(byte[] val, UUID uuid, String mac) {
        DeviceInfo d = BraceletManager.getInstance().getDeviceInfo();
        DeviceStatus dz = BraceletManager.getInstance().getStatus();
        // A missing DeviceInfo is replaced by a fresh one whose goal is 10000, while the status is
        // passed on even when null.
        if (d == null)
            d = new DeviceInfo();
        handler.onDataReceived(mac, val, dz, d);

    }


    /**
     * 请求关闭旧手环历史数据通道
     */
    @Override
    public void onEvent(String mac, int type, int key, Object value) {
        //关闭历史数据通道--
        if (type == 4 && key == 0xff) {
            PacketLogger.info(TAG, LogTags.resultTag, "旧手环关闭历史数据通道");
            DeviceUuid obj = new DeviceUuid(
                    "0000fc00-0000-1000-8000-00805f9b34fb",
                    "0000fc20-0000-1000-8000-00805f9b34fb");
            this.connection.openChannel(obj, false);
        }
        // Every event, the close event included, still reaches the base handler.
        super.onEvent(mac, type, key, value);
    }

    @Override
    public void start() {
        handler = new OldProtocolAnalyzer(this, this);
    }

    @Override
    public void dispatch(int type, int cmdId, Object value) {
        switch (type) {
            case 2:
                // Only key 1, the call reminder, has an old-band command; other reminders, such as
                // key 2's app messages, are not sent.
                if (cmdId != 1) break;
                DeviceState.CallInfo obj = (DeviceState.CallInfo) value;
                PacketLogger.info(TAG, LogTags.resultTag, "旧手环下发来电提醒" + "==" + obj.toString());
                // ctrlCode 0 sends the reply command and any other value sends the incoming-call
                // command; both go to FD00/FD18.
                if (obj.ctrlCode == 0)
                    writeData(ComingCallCommands.buildComingCallReplayCommand(), TrackerDevice.ID_FD00_FD18);
                else
                    writeData(ComingCallCommands.buildComingCallCommand(), TrackerDevice.ID_FD00_FD18);
                break;
            case 4:
                fetchHistory(cmdId);
                break;
        }
    }


}
