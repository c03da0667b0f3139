/*
 * Routes traffic between two protocol handlers according to isConnected(). When it is true,
 * inbound bytes and outbound settings go to a SessionController; when it is false, they go to a
 * LegacyProtocol. start() creates both handlers, passing this object as their callbacks, so it
 * must be called before any data or dispatch.
 */
package app.device.protocol;

import app.device.packet.PacketCodec;
import app.hub.decode.SessionController;
import app.util.LogTags;
import app.util.PacketLogger;

import device.base.TransportLayer;

import java.util.UUID;

/**
 * 蓝牙协议类，按当前协议把数据交给新协议或旧秤协议处理
 *
 */
public class ProtocolDispatcher extends TransportLayer {

    private final static String TAG = "b";
    private SessionController scaleProtocol =null;
    private LegacyProtocol legacyProtocol=null;


    public ProtocolDispatcher() {
    }




    @Override
    public void onCharacteristic(byte[] dataBuffer, UUID uuid,String address) {
       if (isConnected()){
           // The check runs on every frame, so the handler can switch between frames when
           // isConnected() changes.
           scaleProtocol.onCharacteristic(dataBuffer,uuid,address);
       }else {
           legacyProtocol.onCharacteristic(dataBuffer,uuid,address);
       }


    }

    @Override
    public void start() {
        scaleProtocol=new SessionController(this,this);
        // The inherited connection must be set before start(), because it is copied here only once.
        scaleProtocol.setConnection(connection);
        scaleProtocol.start();
        PacketLogger.info(TAG,LogTags.frameTag,"称创建协议对象");
        //兼容
        legacyProtocol=new LegacyProtocol(this,this);
        legacyProtocol.start();
    }

    @Override
    public void dispatch(int dataType, int dataId, Object data) {
      // On the SessionController path only type 1001 is handled. On the legacy path every type is
      // forwarded, and LegacyProtocol does its own filtering.
      if (isConnected()){
          if (dataType==1001){
              //设置数据下发
              dispatchSetting(dataId,data);
          }
      }else {
          legacyProtocol.dispatch(dataType,dataId,data);
      }
    }

    /**
     * Ids 40, 3 and 41 are wrapped by PacketCodec into one event shape, while id 1 passes its raw
     * data under another. Other ids, such as 2 and 5 which the legacy path accepts, are ignored
     * here.
     */
    private void dispatchSetting(int dataId, Object data) {
        switch (dataId) {
            case 40:
                Integer goal = (Integer) data;
                scaleProtocol.dispatch(5, 1, PacketCodec.buildGoalCommand(goal));
                break;
            case 1:
                scaleProtocol.dispatch(1, 8, data);
                break;
            case 3:
                Integer unit = (Integer) data;
                scaleProtocol.dispatch(5, 1, PacketCodec.buildWeightCommand(unit));
                break;
            case 41:
                scaleProtocol.dispatch(5, 1, PacketCodec.buildEndCommand());
                break;
        }
    }
}
