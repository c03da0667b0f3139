/*
 * Turns decoded armband messages into listener callbacks and sends settings and clock syncs back
 * to the device. onMessage routes each message by its type number to a handler. The handler checks
 * the payload number and object class, then fans the result out to every registered DataListener
 * or HistoryListener. The time-sync reply also triggers outgoing traffic: it switches realtime
 * upload on, pushes the local clock and reports whether the device's last sync time differs. The
 * instance is a lazily created singleton over an ArmBand manager from DeviceFactory.
 */
package fit.ble.band;

import device.factory.BleManagerCore;
import device.factory.DeviceFactory;
import device.model.BleScanRecord;
import app.device.model.NrtDataTypeModel;
import app.device.model.RtHeartRate;
import app.device.model.DeviceState.RtStepFrequency;
import app.device.model.DeviceState.SyncState;
import app.device.model.DeviceState.UploadCtrlSwitch;
import app.ble.state.BleCallbackHub;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;
import fit.ble.band.listener.DataListener;
import fit.ble.band.listener.HistoryListener;
import fit.ble.band.model.StepFrequency;
import fit.ble.band.model.StepHistoryData;
import fit.ble.sdk.AppContext;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;

public class BandManager extends BleCallbackHub{
	private static BandManager instance;
	private boolean realtimeEnabled = true;;
	private HashSet<DataListener> dataListeners= new HashSet<>();
	private  HashSet<HistoryListener> historyListeners = new HashSet<>();
	private static final String tag= "a";

	public static BandManager getInstance() {
		if (instance == null) {
			BleManagerCore bleManager = DeviceFactory.create(BleScanRecord.ArmBand);
			instance = new BandManager(bleManager);
		}
		return instance;
	}
	private BandManager(BleManagerCore manager) {
		super(manager);
	}

	public synchronized boolean addDataListener(DataListener listener) {
		return listener != null && dataListeners.add(listener);
	}

	public synchronized boolean addHistoryListener(HistoryListener listener) {
		return listener != null && historyListeners.add(listener);
	}

	public synchronized boolean removeDataListener(DataListener listener) {
		return dataListeners.remove(listener);
	}

	public synchronized boolean removeHistoryListener(HistoryListener listener) {
		return historyListeners.remove(listener);
	}

	@Override
	public void onEvent(String node, int type, int payloadType, Object object) {
		 // Type -1 carries status, 1 realtime samples, 3 time-sync replies and 4 history.
		 switch (type){
			 case -1:
				 handleStatus(type,payloadType,object);
				 break;
			 case 1:
				 handleRealtime(type,payloadType,object);
				 break;
			 case 3:
				 handleTimeSync(type,payloadType, object);
				 break;
			 case 4:
				 handleHistory(type,payloadType,object);
				 break;
			 case 5:
				 if(object instanceof Integer){
					 Integer status  = (Integer) object;
				 }
				 break;
		 }
 	}

	@Override
	public void onFileBytes(byte[] data, UUID uuid, String address) {
	}

	@Override
	public void onDeviceStatusChanged(String address, int state) {
	}

	@Override
	public void onDeviceDisconnected(String address) {
	}

	 private void handleHistory(int cmd,int payloadType,Object object){
		// Only payload 255 holding an NrtDataTypeModel counts as finished history; history
		// listeners get status 9 first, then the step and heart-rate lists.
		if (payloadType != 255) {
			return;
		}
		if (!(object instanceof NrtDataTypeModel)) {
			return;
		}
		 NrtDataTypeModel transSwitch = (NrtDataTypeModel) object;
		PacketLogger.info(tag, LogTags.replyTag,"解析好的历史数据  "+transSwitch.toString());
		notifyHistoryStatus(9);
		notifyHistoryData(new StepHistoryData(transSwitch.getPureStepHistoryList(), transSwitch.getHeartRateList()));
	 }

	private void handleRealtime(int cmd,int payloadType,Object object){
		// Payload -1 is a heart-rate sample, the same numbers HandRingDevice.parseHeartRate uses
		// when it emits type 1 key -1.
		if (payloadType == -1) {
			RtHeartRate rtHR = (RtHeartRate) object;
			PacketLogger.info(tag, LogTags.replyTag,"实时心率 =="+rtHR.toString());
			notifyHeartRate(rtHR);
		} else if (payloadType == 2) {
			// Step-frequency samples are dropped while realtimeEnabled is false; heart rate is not
			// gated.
			if(!realtimeEnabled){
				return;
			}
			RtStepFrequency rot = (RtStepFrequency) object;
			PacketLogger.info(tag, LogTags.replyTag,"实时步频"+rot.toString());
			StepFrequency stepFrequency = new StepFrequency(rot.currentTotalSteps, rot.stepFrequency);
			notifyStepFrequency(stepFrequency);
		}
	}

    private void  handleTimeSync(int cmd,int payloadType,Object object){
		if(payloadType == 1){
			PacketLogger.info(tag, LogTags.replyTag,"手环上传支持类型=="+object.toString());
		}else if(payloadType == 2 ){
			 // Unboxes to long, so payload 2 must carry a Long; any other object throws
			 // ClassCastException.
			 long timeStamp = (long) object;
			 PacketLogger.info(tag, LogTags.replyTag,"手环上传上次同步UTC =="+timeStamp );
			PacketLogger.error(tag, LogTags.sendTag, "可以往设备下发数据，，，上次同步UTC=="+timeStamp);
			// Compared before syncTime overwrites SyncState.lastSyncUtc, so the value stored
			// before this reply is used rather than the time just sent.
			boolean isRequest = SyncState.lastSyncUtc != timeStamp;
			sendRealtimeSetting(1);
			syncTime();
			onNotifyStateChanged(getMacAddress(), isRequest);
		}
	}

	private synchronized void notifyStatus(int status){
		for (DataListener  listener : dataListeners) {
			if(listener!=null){
				listener.onStatus(status);
			}
		}
	}
	private synchronized void notifyHeartRate(RtHeartRate heartRate){
		for (DataListener  listener : dataListeners) {
			listener.onHeartRate(heartRate);
		}
	}

	private synchronized void notifyStepFrequency(StepFrequency stepFrequency){
		for (DataListener  listener : dataListeners) {
			listener.onStepFrequency(stepFrequency);
		}
	}

	private synchronized void notifyHistoryStatus(int status){
		for (HistoryListener  listener : historyListeners) {
			listener.onStatus(status);
		}
	}
	private synchronized void notifyHistoryData(StepHistoryData stepHistoryData){
		for (HistoryListener  listener : historyListeners) {
			listener.onHistory(stepHistoryData);
		}
	}
/**
 * 处理设备状态
 *
 * */
private void handleStatus(int type,int payloadType,Object object){
	if(payloadType == 1){
		if(object instanceof Integer){
			notifyStatus((Integer) object);
		}
	}
}
	public void sendRealtimeSetting(int setting) {
		UploadCtrlSwitch ctrlSwitch = new UploadCtrlSwitch();
		ctrlSwitch.rtDataSetting = setting;
		sendMessage(1, 4, ctrlSwitch);
	}

	/**
	 * 同步UTC时间戳 包含时区信息
	 */
	public void  syncTime(){
		Calendar calendar=Calendar.getInstance(Locale.getDefault());
		int zoneOffset = (calendar.get(java.util.Calendar.ZONE_OFFSET)
				+ calendar.get(java.util.Calendar.DST_OFFSET)) / 1000;
		// Adds the zone offset to epoch seconds, giving local wall-clock seconds: at UTC+8
		// ZONE_OFFSET is 28,800,000 ms, so 28,800 s are added. DST_OFFSET adds daylight
		// saving.
		long utc = calendar.getTimeInMillis() / 1000+zoneOffset;
		SyncState.lastSyncUtc=utc;
		// Persisting goes through AppContext.getContext, so this throws unless AppContext has been
		// bound.
		Prefs.getInstance(AppContext.getContext()).saveLong("lastSyncUtc",SyncState.lastSyncUtc);
		sendMessage(1, 8,utc);
	}
}
