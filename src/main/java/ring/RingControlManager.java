/*
 * Gates outgoing commands until the device reports its transport version, and hands incoming
 * characteristic bytes to a SessionController. start() must run first, since it creates the
 * protocol object that onCharacteristic and dispatch use.
 */
package ring;

import device.base.TransportLayer;
import app.hub.decode.SessionController;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.UUID;

/**
 * 负责传输协议处理
 */
 public class RingControlManager extends TransportLayer {

  // 收到版本号后是否置为就绪
  private boolean acceptVersion = true;
  private SessionController protocol;
  private final static String TAG = "a";
  // 设备通信是否准备就绪
  private boolean ready = false;

  // 未就绪时，除个别指令外均不可下发
  private boolean isNotReady(int cmdid, int key) {
   // While not ready, everything is blocked except command 1 key 8 and command 6 keys 1 to 4.
   // Before the version arrives, for example, 1/4 is rejected and 6/2 passes; once ready, every
   // command passes.
   boolean b = !ready;
   switch (cmdid) {
    case 1:
     switch (key) {
      case 8:
       b = false;
       break;
     }
     break;
    case 6:
     switch (key) {
      case 1:
      case 2:
      case 3:
      case 4:
       b = false;
       break;
     }
     break;
   }
   return b;
  }

  private boolean rejectIfNotReady(int cmdid, int key) {
   // Every outgoing command is logged, including ones that are then rejected.
   PacketLogger.error(TAG, LogTags.appToDevPrefix,LogTags.resultTag+"      cmdid=="+cmdid+"  Key=="+key);
   if(isNotReady(cmdid,key)) {
    PacketLogger.error(TAG, LogTags.dataTag, "设备通信未准备就绪，无法下发数据");
    return true;
   }
   return false;
  }

  private void handleOtherData(int cmdid, int key, Object object) {

  }

  private void handleVersion(int key, Object object) {
   switch (key) {
    case 1:
     // The cast throws unless the payload is an Integer.
     int version = (int) object;
     PacketLogger.warn(TAG, LogTags.dataExchangeLog,"设备上传传输层版本号==" + version);
     // Nothing in this class sets ready back to false.
     if(acceptVersion) {
      ready = true;
     }
     break;
   }
  }

  public RingControlManager() {
  }

  @Override
  public void onCharacteristic(byte[] data, UUID uuid, String address) {
   protocol.onCharacteristic(data, uuid, address);
  }

  /**
   * 业务层事件回调入口。
   * @param cmdid 命令字
   * @param key   与命令字关联的具体事件
   */
  @Override
  public void onEvent(String address, int cmdid, int key, Object object) {
   // Base handling runs before this class's own version check.
   super.onEvent(address, cmdid, key, object);
   switch (cmdid) {
    case 3:
     handleOtherData(cmdid, key, object);
     break;

    case 5:
     handleVersion(key, object);
     break;

    default:
     break;
   }
  }

  @Override
  public void start() {
   protocol = new SessionController(this, this);
   protocol.setConnection(connection);
   protocol.start();
   PacketLogger.info(TAG, LogTags.frameTag,"手环创建协议对象");
  }

  @Override
  public void dispatch(int cmdid, int key, Object object) {
   if(rejectIfNotReady(cmdid,key)) {
    return;
   }
   protocol.dispatch(cmdid, key, object);

   // Requesting supported types re-arms acceptVersion so the next version event marks the link
   // ready.
   if(cmdid == 1 && key == 17) {
    PacketLogger.info(TAG, LogTags.sendTag, "APP获取设备支持类型");
    acceptVersion = true;
   }
  }
 }
