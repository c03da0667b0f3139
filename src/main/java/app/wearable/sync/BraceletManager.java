/*
 * Keeps one shared bracelet connection and links it to the app. Outgoing requests go through
 * sendMessage as a group, a code and a payload. Incoming events arrive at onEvent, which routes
 * them by group to handlers that tell the registered listeners. Pairing needs paired to be set by
 * a group 5 event before submitPairCode does anything; sendPassword then blocks realtime step data
 * until onPairingSuccess. A sync runs in this order: startSync registers the listener and sets
 * state 8; the device uploads its last sync UTC, which triggers sendSyncMode and syncTime; parsed
 * history then sets state 9 and reaches the sync listeners.
 */
package app.wearable.sync;

import android.text.TextUtils;
import android.util.Log;

import fit.ble.sdk.AppContext;
import device.factory.DeviceFactory;
import device.factory.BleManagerCore;
import device.model.ActivityData;
import device.model.BleDeviceBase;
import device.model.BleScanRecord;
import app.ble.state.BleCallbackHub;
import app.device.model.NrtDataTypeModel;
import app.device.model.RtHeartRate;
import app.device.model.DeviceState.CallInfo;
import app.device.model.DeviceState.RawPacket;
import app.device.model.DeviceState.RtData;
import app.device.model.DeviceState.SyncState;
import app.device.model.DeviceState.UploadCtrlSwitch;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Prefs;
import app.util.Validator;
import health.callback.CameraListener;
import health.callback.FindPhoneListener;
import health.callback.HeartRateListener;
import health.callback.MusicListener;
import health.callback.StatusListener;
import health.callback.SyncListener;
import health.model.DeviceInfo;
import health.model.DeviceStatus;
import health.model.HistoryData;
import health.model.HistoryEntry;
import health.model.RealtimeData;
import app.wearable.sync.model.SwitchSettings;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.UUID;

public class BraceletManager extends BleCallbackHub {

  private static final String TAG = "a";
  /**
   * Created lazily on the first getInstance call and reused after that.
   */
  private static BraceletManager instance;
  private DeviceInfo deviceInfo;
  private DeviceStatus deviceStatus;

  /**
   * Stays null until a group 5 event carries an Integer; while it is null, submitPairCode rejects
   * every request.
   */
  private Boolean paired = null;
  private HashSet<StatusListener> statusListeners = new HashSet<>();
  private HashSet<SyncListener> syncListeners = new HashSet<>();
  private HeartRateListener heartRateListener;
  private MusicListener musicListener;
  private FindPhoneListener findPhoneListener;
  private CameraListener cameraListener;
  /**
   * Set false by sendPassword and true again by onPairingSuccess; while it is false, realtime step
   * data from group 1 code 1 is dropped.
   */
  private boolean pairingAllowed = true;
  /**
   * Starts at -1; startSync treats 7 and 8 as a sync already in progress, sets 8 when it starts
   * one, sets 10 when the link is not ready, and history sets 9.
   */
  private int syncState = -1;
  /**
   * Holds the last notification sent for each type 0 to 8, indexed by type, so older or repeated
   * messages of that type are skipped.
   */
  HistoryEntry[] historyEntries = new HistoryEntry[9];

  private BraceletManager(BleManagerCore core) {
    super(core);
  }

  public static BraceletManager getInstance() {
    if (instance == null) {
      BleManagerCore core = DeviceFactory.create(BleScanRecord.Tracker);
      instance = new BraceletManager(core);
    }
    return instance;
  }

  public Boolean getPaired() {
    return paired;
  }

  public DeviceStatus getStatus() {
    return deviceStatus;
  }

  public DeviceInfo getDeviceInfo() {
    return deviceInfo;
  }

  public void notifyHistory(HistoryData historyData) {
    for (SyncListener listener : syncListeners) {
      listener.onHistory(historyData);
    }
  }

  /**
   * When already paired, this unpairs and returns true whatever the code is. When unpaired, only
   * exactly six digits are sent: "123456" returns true, while "12345" or "12a456" returns false.
   */
  public boolean submitPairCode(String code) {
    if (paired != null) {
      if (paired) {
        sendUnpair();
      } else {
        if (TextUtils.isEmpty(code) || !code.matches("^\\d{6}$")) {
          return false;
        }
        sendPassword(code);
      }
      return true;
    }
    return false;
  }

  public synchronized boolean addStatusListener(StatusListener statusListener) {
    if (statusListener != null) {
      return statusListeners.add(statusListener);
    }
    return false;
  }

  /**
   * Only ctrlCode 0 or 1 sends anything. The number bytes are copied only for 1, cut by
   * findSafeTruncateIndex at no more than 15 bytes without splitting a UTF-8 character; a 20-digit
   * number sends 15 bytes.
   */
  public void sendCall(String callName, int ctrlCode) {
    Log.e(TAG, "phone===" + callName + "  ctrlcode==" + ctrlCode);
    if (callName != null && (ctrlCode == 0 || ctrlCode == 1)) {
      CallInfo info = new CallInfo();
      info.ctrlCode = ctrlCode;
      if (ctrlCode == 1) {
        byte[] src = callName.getBytes();
        byte[] dest = info.phoneNumber;
        info.phoneNumLen = findSafeTruncateIndex(callName, 14);
        System.arraycopy(src, 0, dest, 0, info.phoneNumLen);
      }
      PacketLogger.info(TAG, LogTags.COMMAND,
          "phoneNumLen==" + info.phoneNumLen + "--------callName==" + new String(info.phoneNumber));
      sendMessage(2, 0x01, info);
    }
  }

  /**
   * time must be exactly eight characters split by colons, such as "08:30:15", type must be 0 to 8
   * and size must be positive, or nothing is sent. Only hours and minutes go into the packet.
   */
  public void sendNotification(long timeStamp, String time, String message, int type, int size) {
    HistoryEntry entry = new HistoryEntry();
    RawPacket packet = new RawPacket();
    if (time.length() == 8 && type < 9 && type >= 0 && size > 0) {
      String[] times = time.split("[:]");
      entry.hours = Integer.valueOf(times[0]);
      entry.minutes = Integer.valueOf(times[1]);
      entry.seconds = Integer.valueOf(times[2]);

      HistoryEntry historyEntry = historyEntries[type];

      // Skip messages that are not newer than the last one of the same type
      if (historyEntry == null || timeStamp > historyEntry.timestamp) {
        historyEntries[type] = entry;
        historyEntries[type].timestamp = timeStamp;

        packet.head = size;
        packet.sequence = type;
        packet.length = entry.hours;
        packet.checksum = entry.minutes;
        byte[] src = message.getBytes();
        // Over 60 bytes, the text is cut to at most 57 bytes on a character boundary and "..." is
        // added. For 100 ASCII bytes, 57 + 3 = 60 bytes go into data.
        if (src.length > 60) {
          packet.flags = findSafeTruncateIndex(message, 56);
          System.arraycopy(src, 0, packet.data, 0, packet.flags);
          String padding = "...";
          System.arraycopy(padding.getBytes(), 0, packet.data, packet.flags, padding.length());
          packet.flags += padding.length();
        } else {
          packet.flags = src.length;
          packet.data = src;
        }

        PacketLogger.info(TAG, LogTags.SETTINGS, "消息 type ==" + type + "   xiaoxi==" + message);
        sendMessage(2, 2, packet);
      }
    }
  }

  /**
   * Each setting equal to 1 sets one bit of msgSetting, and any other value leaves that bit clear.
   * For example, msg and camera on gives 0x100 | 0x800 = 0x900.
   */
  public void sendSwitches(SwitchSettings settings) {
    UploadCtrlSwitch controlSwitch = new UploadCtrlSwitch();
    if (settings.getRtDataSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 15;
    }
    if (settings.getMsgSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 8;
    }
    if (settings.getAlarmSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 9;
    }
    if (settings.getHealthSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 12;
    }
    if (settings.getHeartRateSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 10;
    }
    if (settings.getCameraSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 11;
    }
    if (settings.getPairSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 14;
    }
    if (settings.getFindPhoneSetting() == 1) {
      controlSwitch.msgSetting |= 0x01 << 13;
    }
    if (settings.getSportSetting() == 1) {
      controlSwitch.msgSetting |= 0x01;
    }
    PacketLogger.info(TAG, LogTags.SETTINGS, "开关信息==" + controlSwitch.toString());
    sendMessage(0x01, 0x01, controlSwitch);
  }

  /**
   * Only heartRateSetting is filled in; the other fields keep their defaults.
   */
  public void setSwitchStatus(int switchStatus) {
    UploadCtrlSwitch switchValue = new UploadCtrlSwitch();
    switchValue.heartRateSetting = switchStatus;
    PacketLogger.info(TAG, LogTags.SETTINGS, "switchStatus==" + switchStatus);
    sendMessage(0x01, 0x0E, switchValue);
  }

  public void setHeartRateListener(HeartRateListener heartRateListener) {
    this.heartRateListener = heartRateListener;
  }

  public void setMusicListener(MusicListener musicListener) {
    this.musicListener = musicListener;
  }

  /**
   * The upload-sync handler calls this with mode 1 before it sends the time.
   */
  public void sendSyncMode(int mode) {
    UploadCtrlSwitch rtDataSwitch = new UploadCtrlSwitch();
    rtDataSwitch.rtDataSetting = mode;
    sendMessage(0x01, 0x04, rtDataSwitch);
  }

  public void setFindPhoneListener(FindPhoneListener findPhoneListener) {
    this.findPhoneListener = findPhoneListener;
  }

  public void setCameraListener(CameraListener cameraListener) {
    this.cameraListener = cameraListener;
  }

  public void syncTime() {
    Calendar calendar = Calendar.getInstance(Locale.getDefault());
    // The local zone offset, in seconds, is added to epoch seconds, so the value sent is local
    // wall-clock seconds. Daylight saving is included by adding DST_OFFSET to ZONE_OFFSET.
    int zoneOffset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
    // For UTC+8 without daylight saving, zoneOffset is 28800, so the local time 08:00 is sent as 8
    // * 3600 seconds past that local midnight. The value is also kept in SyncState and in
    // preferences under "lastSyncUtc".
    long utc = (calendar.getTimeInMillis() / 1000) + zoneOffset;
    SyncState.lastSyncUtc = utc;
    Prefs.getInstance(AppContext.getContext()).saveLong("lastSyncUtc", SyncState.lastSyncUtc);
    sendMessage(0x01, 0x08, utc);
  }

  /**
   * Returns -1 with state 10 when the link is not ready for the current scan state, and returns
   * the current 7 or 8 if a sync is already running. In those cases the listener is not added, so
   * only listeners added earlier hear onStatus.
   */
  public int startSync(SyncListener syncListener) {
    if (getScanState() == 1 && !isConnected("ID_FD00_FD19")) {
      setSyncState(10);
      PacketLogger.warn(TAG, LogTags.SYNC, "  设备通道未打开，不可同步数据");
      return -1;
    } else if (getScanState() == 2 && getBleState() < 4) {
      setSyncState(10);
      PacketLogger.warn(TAG, LogTags.SYNC, "  服务未发现，不可同步数据");
      return -1;
    } else if (syncState >= 7 && syncState <= 8) {
      setSyncState(syncState);
      PacketLogger.warn(TAG, LogTags.SYNC, "已开始同步，或正在同步");
      return syncState;
    }
    // The HashSet keeps a listener added twice from getting each callback twice.
    syncListeners.add(syncListener);
    sendMessage(0x04, 0x00, null);
    setSyncState(8);
    return 8;
  }

  /**
   * Every registered sync listener gets each state change, including repeats of the same value.
   */
  public void setSyncState(int syncState) {
    this.syncState = syncState;
    for (SyncListener listener : syncListeners) {
      listener.onStatus(syncState);
    }
  }

  @Override
  public void onFileBytes(byte[] bytes, UUID uuid, String address) {
  }

  /**
   * Events from group 5 set paired true for values 0 or 1 and false for anything higher; a group 5
   * event with an extra that is not an Integer leaves paired unchanged.
   */
  @Override
  public void onEvent(String address, int group, int code, Object extra) {
    switch (group) {
      case -1:
        onSystemEvent(group, code, extra);
        break;
      case 1:
        onRealtimeData(group, code, extra);
        break;
      case 2:
        dispatchControlCommand(group, code, extra);
        break;
      case 3:
        onUploadSync(group, code, extra);
        break;
      case 4:
        onHistoryData(group, code, extra);
        break;
      case 5:
        if (extra instanceof Integer) {
          paired = ((Integer) extra) <= 1;
        }
        break;
    }
  }

  @Override
  public void onDeviceDisconnected(String mac) {
  }

  @Override
  public void onDeviceStatusChanged(String address, int newState) {
  }


  private void onSystemEvent(int group, int code, Object extra) {
    if (code == 1 && extra instanceof Integer) {
      notifyStatus((Integer) extra);
    }
  }

  /*手环指令：找手机、拍照、音乐*/
  private void dispatchControlCommand(int group, int code, Object extra) {
    int command = 0;
    switch (code) {
      case 1:
        command = (Integer) extra;
        PacketLogger.info(TAG, LogTags.COMMAND, "手环发送找手机指令==" + command);
        if (findPhoneListener != null) {
          findPhoneListener.onCount(command);
        }
        break;
      case 2:
        command = (Integer) extra;
        PacketLogger.info(TAG, LogTags.COMMAND, "手环发送拍照指令==" + command);
        if (cameraListener != null) {
          cameraListener.onStatus(command);
        }
        break;
      case 3:
        command = (Integer) extra;
        PacketLogger.info(TAG, LogTags.COMMAND, "手环发送音乐指令==" + command);
        if (musicListener != null) {
          musicListener.onValue(command);
        }
        break;
    }
  }

  /*上传同步数据  */
  private void onUploadSync(int group, int code, Object extra) {
    long longExtra = 0;
    switch (code) {
      case 1:
        PacketLogger.info(TAG, LogTags.COMMAND, "手环上传支持类型==" + extra.toString());
        break;
      case 2:
        longExtra = (long) extra;
        PacketLogger.info(TAG, LogTags.COMMAND, "手环上传上次同步UTC ==" + longExtra);
        PacketLogger.warn(TAG, LogTags.PAIRING, "可以往设备下发数据，，，上次同步UTC==" + longExtra);
        // This must be read before syncTime, because syncTime overwrites SyncState.lastSyncUtc
        // with the current time.
        long previousSyncUtc = SyncState.lastSyncUtc;
        sendSyncMode(1);
        syncTime();
        // The flag passed on is true when the UTC the device last synced differs from the one
        // stored before this sync.
        onNotifyStateChanged(getMacAddress(), previousSyncUtc != longExtra);
        break;
    }
  }

  /*解析好的历史数据*/
  private void onHistoryData(int group, int code, Object extra) {
    switch (code) {
      case 255:
        if (extra instanceof NrtDataTypeModel) {
          NrtDataTypeModel typeModel = ((NrtDataTypeModel) extra);
          PacketLogger.info(TAG, LogTags.COMMAND, "解析好的历史数据  " + typeModel.toString());

          // The state is set to 9 before the listeners get the history data.
          setSyncState(9);
          HistoryData historyData = new HistoryData(
              typeModel.getSleepList(),
              typeModel.getStepList(),
              typeModel.getDaysTotalList(),
              typeModel.getHeartRateList());
          notifyHistory(historyData);
        }
        break;
    }

  }

  /*实时同步数据，实时心率 */
  private void onRealtimeData(int group, int code, Object extra) {
    // Code -1 expects an RtHeartRate and code 1 an RtData; other codes are ignored.
    float totalDistance = 0;
    switch (code) {
      case -1:
        RtHeartRate heartRate = (RtHeartRate) extra;
        PacketLogger.info(TAG, LogTags.COMMAND, "实时心率 ==" + heartRate.toString());
        if (heartRateListener != null) {
          heartRateListener.onData(heartRate);
        }
        break;
      case 1:
        if (!pairingAllowed) {
          return;
        }
        RtData rtData = (RtData) extra;
        // 123456 becomes 1.23456 and rounds to 1.23; a calorie value of 345 becomes 34.5.
        totalDistance = (float) Validator.round(rtData.totalDistance / 100000.0f, 2);
        RealtimeData realtimeData = new RealtimeData(rtData.totalSteps, rtData.totalCalorie / 10.0f, totalDistance);
        notifyRealtimeData(realtimeData);
        break;
    }
  }

  /**
   * Spaces are removed before the length check and again for the payload; a short or non-digit
   * password throws instead of returning false.
   */
  private void sendPassword(String password) {
    if (password == null || password.replace(" ", "").length() < 6 || !Validator.isDigitsOnly(password)) {
      throw new RuntimeException("Password format is invalid.");
    }
    pairingAllowed = false;
    PacketLogger.info(TAG, LogTags.PAIRING, "发送配对码给设备");
    sendMessage(0x01, 0x12, password.replace(" ", ""));
  }

  /*取消配对*/
  private void sendUnpair() {
    UploadCtrlSwitch cmd = new UploadCtrlSwitch();
    cmd.pairSetting = 0x00;
    sendMessage(0x01, 0x10, cmd);
  }

  private synchronized void notifyRealtimeData(RealtimeData realtimeData) {
    for (StatusListener listener : statusListeners) {
      listener.onRealTimeData(realtimeData);
    }
  }

  private synchronized void notifyStatus(int status) {
    for (StatusListener listener : statusListeners) {
      if (listener != null) {
        listener.onStepChanged(status);
      }
    }
  }

  @Override
  public boolean sendCommand(BleDeviceBase target, ActivityData extra) {
    if (extra instanceof DeviceInfo) {
      deviceInfo = (DeviceInfo) extra;
    }
    return super.sendCommand(target, deviceInfo);
  }

  /**
   * Turns realtime step updates back on after sendPassword turned them off, then sends code 0x11
   * with a 0 payload.
   */
  public void onPairingSuccess() {
    pairingAllowed = true;
    Integer unimportantData = 0;
    PacketLogger.info(TAG, LogTags.PAIRING, "发送配对成功");
    sendMessage(0x01, 0x11, unimportantData);
  }

  /* 返回不超过 maxLength + 1 字节且不截断 UTF-8 字符的长度 */
  private int findSafeTruncateIndex(String content, int maxLength) {
    byte[] buffer = content.getBytes();
    int[] array = new int[buffer.length];
    for (int i = 0; i < buffer.length; i++) {
      array[i] = buffer[i];
      if (buffer[i] < 0) {
        array[i] += 256;
      }
    }
    if (array.length <= maxLength + 1) {
      return array.length;
    }
    int index;
    for (index = maxLength; index > 0; index--) {
      if ((array[index] & 0xC0) == 0x80) {
        continue;
      }
      if ((array[index] >= 0 && array[index] <= 127)) {
        return index + 1;
      }
      if ((array[index] & 0xE0) == 0xC0) {
        return maxLength - index == 1 ? maxLength + 1 : index;
      }
      if ((array[index] & 0xF0) == 0xE0) {
        return maxLength - index == 2 ? maxLength + 1 : index;
      }
      if ((array[index] & 0xF8) == 0xF0) {
        return maxLength - index == 3 ? maxLength + 1 : index;
      }
    }
    // Reached only if the scan gets to 0 without returning, so the result is 0.
    return index;
  }
}
