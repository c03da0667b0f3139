/*
 * Handles decoded kettlebell events. Device info carrying a last-sync time triggers a sync-mode
 * command and a clock sync. Parsed history goes to the history listeners, and integer status
 * events go to the value listeners. The handler is built on the device object that DeviceFactory
 * creates for the kettlebell scan record, and its connection and file callbacks are empty.
 */
package device.kettlebell;

import fit.ble.sdk.AppContext;
import device.factory.DeviceFactory;
import device.model.BleScanRecord;
import app.ble.state.BleCallbackHub;
import app.device.model.DeviceState;
import app.device.model.NrtDataTypeModel;
import app.history.model.HistoryEntity;
import app.history.callback.HistoryListener;
import app.history.callback.ValueListener;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

public class KettlebellHandler extends BleCallbackHub {

	private static final String logTag;
	static {
		logTag = "a";
	}

	/**
	 * 绑定状态的监听队列
	 */
	private Set<ValueListener> statusListeners = new HashSet<>();
	
	/**
	 * 数据同步监听队列
	 */
	private HashSet<HistoryListener> dataListeners = new HashSet<>();
	public KettlebellHandler() {
		super(DeviceFactory.create(BleScanRecord.KettleBell));
	}

	public static KettlebellHandler create() {
		return new KettlebellHandler();
	}

	public synchronized boolean addHistoryListener(HistoryListener listener) {
		return listener != null && dataListeners.add(listener);
	}

	public synchronized boolean addStatusListener(ValueListener listener) {
		return listener != null && statusListeners.add(listener);
	}
	
	/**
	 * 设备信息
	 */
	private void onDeviceInfo(int cmdId, int key, Object value) {
		switch (key) {
			case 2: {
				// Key 2 must carry a Long; any other value type throws ClassCastException.
				long lastUpHubUtc = (Long) value;
				PacketLogger.info(
								logTag,
								LogTags.replyTag,
								"\u624b\u73af\u4e0a\u4f20\u4e0a\u6b21\u540c\u6b65UTC ==" + lastUpHubUtc);
				PacketLogger.debug(
								logTag,
								LogTags.sendTag,
								"\u53ef\u4ee5\u5f80\u8bbe\u5907\u4e0b\u53d1\u6570\u636e\uff0c\uff0c\uff0c\u4e0a\u6b21\u540c\u6b65UTC=="
												+ lastUpHubUtc);
				// Compared before syncUtcTime stores the new local time, so the device's value
				// is checked against the UTC stored before this reply.
				boolean changed = DeviceState.SyncState.lastSyncUtc != lastUpHubUtc;
				sendSyncMode(1);
				syncUtcTime();
				this.onNotifyStateChanged(getMacAddress(), changed);
			} break;
			case 1: {
				String typeString = value.toString();
				PacketLogger.info(
								logTag,
								LogTags.replyTag,
								"\u624b\u73af\u4e0a\u4f20\u652f\u6301\u7c7b\u578b==" + typeString);
			} break;
		}
	}

	/**
	 * 历史数据
	 */
	private void onHistoryData(String mac, int cmd, int key, Object value) {
		// Only key 255 with an NrtDataTypeModel is handled; other keys and value types are
		// ignored.
		if (key == 255) {

			if (!(value instanceof NrtDataTypeModel)) {
				return;
			}
			NrtDataTypeModel model = (NrtDataTypeModel) value;
			PacketLogger.info(
					logTag,
					LogTags.replyTag,
					"\u89e3\u6790\u597d\u7684\u5386\u53f2\u6570\u636e  " + model.toString());
			// Listeners receive the end signal with type 9 before they receive the history entity
			// itself.
			this.notifyHistoryEnd(mac, 9);

			// 历史数据处理完毕
			notifyHistory(mac, new HistoryEntity(model.getSportTypeCntList()));
		}
	}
	private void sendSyncMode(int state) {
		DeviceState.UploadCtrlSwitch uploadCtrlSwitch = new DeviceState.UploadCtrlSwitch();
		// Sent as cmd 1 key 4; onDeviceInfo passes 1.
		uploadCtrlSwitch.rtDataSetting = state;
		this.sendMessage( 1, 4, uploadCtrlSwitch);
	}

	private void notifyStatus(String mac, int type) {
		for (ValueListener lis : statusListeners) {
			// Null entries are skipped here, but not in the two history notifiers.
			if (lis != null) {
				lis.onDeviceValue(mac, type);
			}
		}
	}
	
	private synchronized void notifyHistoryEnd(String mac, int type) {
		for (HistoryListener lis : dataListeners) {
			lis.onDeviceValue(mac, type);
		}
	}
	
	private synchronized void notifyHistory(String mac, HistoryEntity history) {
		for (HistoryListener lis : dataListeners) {
			lis.onHistory(mac, history);
		}
	}

	private void onIntegerEvent(String mac, int cmdId, int key, Object value) {
		if (key == 1 && value instanceof Integer) {
			Integer state = (Integer) value;
			notifyStatus(mac, state);
		}
	}


	/**
	 * 同步系统时间
	 */
	public void syncUtcTime() {
		Calendar cal = Calendar.getInstance(Locale.getDefault());
		// The zone and daylight offsets are added. For example, at UTC+8 without daylight saving
		// the offset is 28800000 ms, so 28800 seconds are added to the epoch seconds.
		int tz = (cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET)) / 1000;
		long syncUTC = cal.getTimeInMillis() / 1000 + tz;
		DeviceState.SyncState.lastSyncUtc = syncUTC;
		Prefs prefs = Prefs.getInstance(AppContext.getContext());
		// The value is saved to preferences before it is sent to the device as cmd 1 key 8.
		prefs.saveLong("lastSyncUtc", DeviceState.SyncState.lastSyncUtc);
		sendMessage(1, 8, syncUTC);
	}

	@Override
	public void onEvent(String mac, int cmdId, int key, Object value) {
		// cmd 3 carries device info, cmd 4 carries history and cmd -1 carries status values;
		// unmatched commands are dropped.
		switch (cmdId) {
			case 5: {
				if (value instanceof Integer) {
					int state = (Integer) value;
					
				}
			} break;
			case 3: {
				onDeviceInfo(cmdId, key, value);
			} break;
			case 1: {
				onIgnored(cmdId, key, value);
			} break;
			case 4: {
				onHistoryData(mac, cmdId, key, value);
			} break;
			case -1: {
				onIntegerEvent(mac, cmdId, key, value);
			} break;
			default:
				break;
		};
	}

	private void onIgnored(final int cmdId, final int key, final Object value) {

	}

	@Override
	public void onDeviceStatusChanged(String mac, int state) {

	}

	@Override
	public void onFileBytes(byte[] socketData, UUID target, String deviceMac) {

	}

	@Override
	public void onDeviceDisconnected(String macAddress) {

	}
}
