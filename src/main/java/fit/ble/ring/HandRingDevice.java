/*
 * Transport layer for the ring device, taking raw characteristic bytes in and sending protocol
 * commands out. Heart-rate notifications are parsed here and raised as events. Every other
 * notification goes to a SessionController created in start, so start must run before data
 * arrives. dispatch holds outgoing commands back until the device has reported its supported
 * types, then checks features per command. The version event starts automatic requests for
 * supported types and last sync time.
 */
package fit.ble.ring;

import android.util.Log;

import app.device.model.DeviceSupportEntity;
import app.device.model.RtHeartRate;
import app.hub.decode.SessionController;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import device.base.TransportLayer;

import java.util.UUID;

public class HandRingDevice extends TransportLayer {
    private static final String tag="a";
    private DeviceSupportEntity deviceInfo = null;
    private boolean deviceInfoReady = false;
    private SessionController protocol;
    private boolean autoSync = true;

    @Override
    public void onCharacteristic(byte[] responseBytes, UUID uuid, String address) {
        // Only the 2A37 characteristic is read locally; all other UUIDs are decoded by the
        // protocol object.
        if ("00002a37-0000-1000-8000-00805f9b34fb".equalsIgnoreCase(uuid.toString())) {
         parseHeartRate(address,responseBytes);
        } else {
            protocol.onCharacteristic(responseBytes,uuid, address);
        }
    }
  /**
   * 处理上传数据
   *
   * */
    @Override
    public void onEvent(String address, int type, int key, Object object) {
        // The superclass handler runs first, before the version and device-info handling here.
        super.onEvent(address, type, key, object);
        switch (type) {
            case 5:
            onVersion(key, object);
                break;
            case 3:
                onDeviceInfo(type, key, object);
                break;
        }
    }

    private void onDeviceInfo(int type, int key, Object object) {
        // Key 1 is the supported-types reply; storing it lifts the readiness gate in isNotReady
        // and enables the checks in isSupported.
        if (key == 1) {
            deviceInfo = (app.device.model.DeviceSupportEntity) object;
            deviceInfoReady = true;
        }
    }

    private void onVersion(int key,Object object){
       if(key==1){
           int  version = (int)object;
           PacketLogger.warn(tag,LogTags.dataExchangeLog,"设备上传传输层版本号=="+version);
           // autoSync starts true, so the first version event triggers the capability requests.
           if(autoSync){
               syncDeviceCapabilities();
           }
       }
    }

    private void syncDeviceCapabilities() {
        PacketLogger.info(tag,LogTags.dataExchangeLog,"APP获取设备支持类型");
        // Both requests use type 3 with keys 1 and 2, which isNotReady lets through before the
        // device is ready.
        requestSupportTypes();
        PacketLogger.info(tag,LogTags.dataExchangeLog,"APP获取上次同步是时间");
        PacketLogger.info(tag, LogTags.sendTag,"APP获取上次同步是时间");
        requestLastSyncTime();
    }
 /**
  * 解析上报心率*/
private void  parseHeartRate(String address,byte[] data){
  if(data==null){
      return;
  }
    // Only the byte at index 1 becomes the rate; the sample is raised with type 1 and key -1,
    // stamped with the current time.
    int temp=ByteUtils.byteToInt(data[1]);
  RtHeartRate heartRate=new RtHeartRate(address,temp, TimeUtil.nowMillis());
    stateListener.onEvent(address,1,-1,heartRate);
}

    @Override
    public void start() {
        protocol= new SessionController(this,this);
        protocol.setConnection(connection);
        protocol.start();
        PacketLogger.info(tag, LogTags.frameTag,"手环创建协议对象");
    }

    /**
     * Returns true when the command must be dropped, either because the device is not ready or
     * because a feature check fails.
     */
    private boolean checkCommand(int type,int key){
        PacketLogger.error(tag,LogTags.appToDevPrefix,LogTags.resultTag+"      cmdid=="+type+"  Key=="+key);
        if(isNotReady(type,key)){
            PacketLogger.error(tag, LogTags.dataTag,"设备通信未准备就绪，无法下发数据");
            return true;
        }
        if(!isSupported(type,key)){
            PacketLogger.error(tag, LogTags.dataTag,"设备不支持");
            return true;
        }
        return false;
    }

    @Override
    public void dispatch(int type, int key, Object object) {
        boolean unsupported = checkCommand(type,key);
        if(unsupported){
            return;
        }
        protocol.dispatch(type,key,object);
        // Type 1 key 17 both goes to the device and restarts the capability requests, re-enabling
        // autoSync.
        if(type == 1 && key == 17){
            PacketLogger.info(tag, LogTags.sendTag,"APP获取设备支持类型");
            autoSync = true;
            syncDeviceCapabilities();
        }
    }

    private boolean isNotReady(int type, int key) {
        // Until supported types arrive, everything is held back except type 1 keys 17 and 18, type
        // 3 keys 1 and 2, and all of type 5; once ready, nothing is held back here.
        boolean result = !deviceInfoReady;
        switch (type) {
            case 1:
                if(key == 18){
                    result = false;
                }
                if(key == 17){
                    result = false;
                }
                break;
            case 3:
                if (key == 2) {
                    result = false;
                }
                if (key == 1) {
                    result = false;
                }
                break;
            case 5:
                result = false;
                break;
        }
        return result;
    }
    private boolean isSupported(int type, int key) {
        // With no supported-types data every command counts as supported; only types 1 and 2 are
        // checked.
        if (deviceInfo == null) {
            return true;
        }
        switch (type) {
            case 1:
                return checkReminderSupport(key);
            case 2:
                return checkNotifySupport(key);
        }
        return true;
    }

    private boolean checkReminderSupport(int keys) {
        switch (keys) {
            case 2:
                // Each feature flag counts as supported when non-zero; for example, alarmReminder
                // 0 drops key 2 after logging.
                int temp = deviceInfo.getRemindSupport().getAlarmRemind();
                if(temp==0){
                    Log.e(tag,"设备不支持闹钟提醒，设置无效");
                }
                return temp!=0;
            case 5:
                int alarmInfo = deviceInfo.getRemindSupport().getAlarmShow();
                if(alarmInfo==0){
                    Log.e(tag,"设备不支持闹钟信息展示，设置无效");
                }
                return alarmInfo!=0;
            case 6:
                int sedentary = deviceInfo.getRemindSupport().getLongSeat();
                if(sedentary==0){
                    Log.e(tag,"设备不支持久坐提醒，设置无效");
                }
                return sedentary!=0;
            case 7:
                int drinkWater = deviceInfo.getRemindSupport().getDrinkWater();
                if(drinkWater==0){
                    Log.e(tag,"设备不支持喝水提醒，设置无效");
                }
                return drinkWater!=0;
            case 3:
                int drinkWaterSync = deviceInfo.getRemindSupport().getDrinkWater();
                int sedentarySync = deviceInfo.getRemindSupport().getLongSeat();

                // Key 3 needs at least one of drink-water and sedentary; if either is non-zero it
                // falls through to return true, as do unlisted keys.
                if(drinkWaterSync==0&&sedentarySync==0){
                    Log.e(tag,"设备不支持喝水提醒和久坐，设置无效");
                    return false;
                }
        }
        return true;
    }

    private boolean checkNotifySupport(int keys) {
        switch (keys) {
            case 1:
                int phoneTemp = deviceInfo.getRemindSupport().getTelephone();
                int incomingCallTemp = deviceInfo.getRemindSupport().getCallMsgShow();
                // Key 1 passes if either the phone or incoming-call reminder is non-zero.
                if(phoneTemp==0&&incomingCallTemp==0){
                    Log.e(tag,"设备不支持电话或来电提醒，下发无效");
                    return false;
                }
                return true;
            case 2:
                int temp = deviceInfo.getRemindSupport().getMessageShow();
                if(temp==0){
                    Log.e(tag,"设备不支持Android消息显示，下发无效");
                }
                return  temp!=0;
        }
        return true;
    }


    public void requestSupportTypes(){
        dispatch(3,1,null);
    }

    public void requestLastSyncTime(){
        dispatch(3,2,null);
    }


}
