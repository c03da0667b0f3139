/*
 * Decodes frames from older scales and encodes settings sent to them. onCharacteristic reads a
 * command byte, logs the frame and routes it through dispatchCommand. Most frames are answered
 * through writeData on the ID_FC00_FC23 key. Multi-part records go to a PacketDispatcher that
 * start() creates, so start() must run before any frame with command 3, 5 or 7 arrives. Outbound
 * settings enter through dispatch and are encoded by PacketCodec.
 */
package app.device.protocol;

import android.util.Log;

import app.device.model2.UserRecord;
import app.device.packet.PacketCodec;
import app.device.packet.PacketDispatcher;
import app.device.protocol.data.UserInfo;
import app.device.protocol.data.MeasureEntry;
import app.protocol.callback.DeviceCallback;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Validator;

import device.base.TransportLayer;
import device.callback.BleTransport;

import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * 旧秤的蓝牙协议类，解析旧秤上传的数据并下发设置数据
 *
 */
public class LegacyProtocol extends TransportLayer {

    private final static String TAG = "a";
    private PacketDispatcher dispatcher=null;

    /**
     * 构造业务层对象
     * @param dataCallback
     * @param protocolCallback
     */
    public LegacyProtocol(DeviceCallback dataCallback, BleTransport protocolCallback) {
        super(dataCallback, protocolCallback);
    }

    @Override
    public void onCharacteristic(byte[] dataBuffer, UUID uuid,String address) {

        // The command id is the third byte, so a frame needs at least 3 bytes; commands 3, 5 and 7
        // also read byte 3.
        int command = ByteUtils.bytesToInt(dataBuffer[2]);
        String hexBuffer = ByteUtils.bytesToHex(dataBuffer);


        PacketLogger.info(TAG,LogTags.frameTag,"旧秤上传数据=="+hexBuffer);
		dispatchCommand(address,dataBuffer,hexBuffer,command);

        // Runs after dispatch for every frame, including unknown commands, so a response code is
        // reported even when no case matched.
        handleResponseCode(address,hexBuffer);

    }

	private void dispatchCommand(String address, byte[] buffer, String hex, int command) {
		switch (command) {
			// Commands 2, 4 and 6 are always answered before their parsed value goes to onEvent.
			case 2:
				PacketLogger.info(TAG, LogTags.frameTag, "旧秤上传稳定体重==" + hex);
				dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");
				onEvent(address,1002, 2, PacketCodec.parseDecimalValue(hex));
				break;
			case 7:

				PacketLogger.info(TAG, LogTags.frameTag, "旧秤上传历史数据==" + hex);
				// For commands 7, 3 and 5, a reply is sent only if byte 3 passes
				// Validator.hasEqualNibbles. The frame still goes to the dispatcher with that flag, so
				// a failed check does not drop it.
				boolean checkHistory = Validator.hasEqualNibbles(buffer[3]);
				if (checkHistory) {
					dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");
				}
				dispatcher.handleHistoryData(address, checkHistory, hex);
				break;
            case 3:
                PacketLogger.info(TAG, LogTags.frameTag, "旧秤脂肪数据数据==" + hex);
                boolean checkData = Validator.hasEqualNibbles(buffer[3]);
                if (checkData) {
                    dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");
                }
                dispatcher.handleFatData(address, checkData, hex);
                break;


            case 5:
                PacketLogger.info(TAG, LogTags.frameTag, "旧秤上传用户信息==" + hex);
                boolean checkUserData = Validator.hasEqualNibbles(buffer[3]);
                if (checkUserData) {
                    dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");
                }
                dispatcher.handleUserData(address, checkUserData, hex);
                break;


			case 4:
				PacketLogger.info(TAG, LogTags.frameTag, "旧秤上传设备信息==" + hex);
				dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");

				UserInfo info = PacketCodec.parseUserInfo(hex);
				onEvent(address,1002, 4, info);
				break;
			case 6:
				PacketLogger.info(TAG, LogTags.frameTag, "旧秤上传设备时间==" + hex);
				dataCallback.writeData(PacketCodec.buildStringCommand(hex),"ID_FC00_FC23");
				onEvent(address,1002, 6, PacketCodec.parseIntValue(hex));
				break;

		}
	}

	private void handleResponseCode(String address, String hexBuffer) {
		int resposeCode = PacketCodec.parseResponseCode(hexBuffer);
		// A value of -1 means the frame carried no response code, and then nothing is raised; any
		// other value is passed as both the id and the payload.
		if (resposeCode != -1) {
			PacketLogger.info(TAG, LogTags.frameTag, "秤应答码 resposeCode== " + resposeCode);
			onEvent(address,1003, resposeCode, resposeCode);
		}
	}


	@Override
    public void start() {
        // This is the only place dispatcher is assigned, which is why start() must come before frames
        // arrive.
        dispatcher=new PacketDispatcher(this);
    }


    @Override
    public void dispatch(int dataType, int dataId, Object data) {
        // Only data type 1001 is acted on; any other type is ignored.
        if (dataType==1001) {
            //设置数据下发
            dispatchDownlink(dataId,data);
        }
    }

	private void dispatchDownlink(int dataId, Object data) {
		switch (dataId) {
			// Each case casts data to a fixed type, so the caller must pass a Long for id 1, a
			// List<MeasureEntry> for id 2, an Integer for id 3 and a UserRecord for id 5, or the
			// cast throws.
			case 1:
				//下发时间同步
				Long timeStamp= (Long) data;
				byte[] timeBuffer=PacketCodec.buildTimeSyncPacket(timeStamp);
				PacketLogger.info(TAG, LogTags.frameTag, "旧称下发同步时间数据");
				writeData(timeBuffer,"ID_FC00_FC23");
				break;
			case 2:
				//下发同步用户信息数据
				List<MeasureEntry> mdata = (List<MeasureEntry>) data;
				List<byte[]> mcommand = PacketCodec.buildRecordPackets(mdata);
				// The builder may return several packets; they are handed to writeData one by one
				// in list order.
				for (Iterator<byte[]> iterator = mcommand.iterator(); iterator.hasNext();) {
					byte[] mbytes =  iterator.next();
					Log.e(TAG, ByteUtils.bytesToHex(mbytes));
					PacketLogger.info(TAG, LogTags.frameTag, "旧称下发同步用户信息数据");
					writeData(mbytes,"ID_FC00_FC23");
				}
				break;
			case 3:
				PacketLogger.info(TAG, LogTags.frameTag, "旧称下发设置单位数据");
				Integer unit= (Integer) data;
				byte[] buffer=PacketCodec.buildSingleValuePacket(unit);
				writeData(buffer,"ID_FC00_FC23");
				break;
			case 5:
				PacketLogger.info(TAG, LogTags.frameTag, "旧称下发设置用户信息数据");
				UserRecord record= (UserRecord) data;
				byte[]lockbuffer=PacketCodec.buildUserPacket(record.getUser(),record.getLevel());
				writeData(lockbuffer,"ID_FC00_FC23");
				break;
			default:
				break;
		}
	}
}
