/*
 * Batches outgoing command records into keyed containers and reassembles incoming frames for the
 * packet parser. On the send side appendData groups records with the same command id and version
 * into containers of about 100 bytes, and pollContainer removes the oldest one and writes a
 * two-byte sequence into its first two bytes. On the receive side the caller fills the receive
 * buffer, then processData passes a small packet straight to the parser or appends a big-data
 * frame to a second buffer until the last frame arrives.
 */
package app.device.transfer;

import android.util.Log;

import app.hub.decode.PacketParser;
import app.device.model.CommandType;
import app.device.model.ReceiveDataContainer;
import app.device.model.SendDataContainer;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ContainerManager {

    private final static Object TAG = ContainerManager.class.getSimpleName();

    private ContainerListener listener = null;

    /**
     * Incremented before each stamp, so the first polled container carries 2; only the low 16 bits
     * are written.
     */
    private int sequence = 1;
    /**
     * Pending containers in insertion order, which pollContainer follows; keys for one command and
     * version differ only in containerIdx.
     */
    private LinkedHashMap<CommandType, SendDataContainer> containers = new LinkedHashMap<>();
    private PacketParser parser = null;

    //接收数据容器
    private ReceiveDataContainer receiveContainer = new ReceiveDataContainer();
    //接收大数据容器
    private ReceiveDataContainer bigDataContainer = new ReceiveDataContainer();

    public ContainerManager() {
            parser = new PacketParser();
    }

    private synchronized LinkedHashMap<CommandType, SendDataContainer> getContainers() {
        return containers;
    }


    //检查容器是否可用
    private boolean hasAvailableContainer(byte commandId, int version, CommandType commandType, int dataLength) {
        // Fills commandType as a side effect, trying index 0, 1, and so on until a slot has room
        // or has no container. If slot 0 holds 80 bytes and dataLength is 30, 110 exceeds 100,
        // slot 1 is absent, and the method returns false with containerIdx set to 1.
        commandType.setCmdId(commandId);
        commandType.setVersion((byte) version);
        int index = 0;
        for (index = 0; index < getContainers().size(); ++index) {
            PacketLogger.info(TAG, LogTags.CONTAINER, "  i==" + index + "       cmdid==" + commandId);
            commandType.setContainerIdx(index);
            SendDataContainer container = getContainers().get(commandType);
            if (container == null) {
                break;
            }
            List<Byte> byteList = container.getByteList();
            if (byteList == null) {
                break;
            }
            if (byteList.size() + dataLength > 100) {
                continue;
            } else {
                PacketLogger.info(TAG, LogTags.CONTAINER, " 发现容器 可以追加");
                return true;
            }
        }
        PacketLogger.info(TAG, LogTags.CONTAINER, " 未发现容器");
        commandType.setContainerIdx(index);
        return false;
    }

    /**
     * bytes must hold at least four entries and dataLength of them: bytes[0] and bytes[1] choose
     * the key, and bytes[3] is always read.
     */
    public void appendData(byte[] bytes, int dataLength) {
        boolean foundAvaliable;
        CommandType commandType = new CommandType();
        byte flag = 0;
        foundAvaliable = hasAvailableContainer(bytes[0], bytes[1], commandType, dataLength);
        if (dataLength > 98) {
            PacketLogger.error(TAG, LogTags.DATA, " 长度超过最大值");
            return;
        }
        if (foundAvaliable) {
            SendDataContainer container = getContainers().get(commandType);
            // Skips bytes[0] and bytes[1], which the container already holds from its first
            // record, so a 10-byte record adds 8 bytes.
            for (int i = 2; i < dataLength; ++i) {
                container.getByteList().add(bytes[i]);
            }

            // Once any record has a nonzero low two bits in bytes[3], the ack flag stays set.
            if (false == container.isNeedAck()) {
                if ((flag = (byte) (bytes[3] & 0x03)) != 0) {
                    container.setNeedAck(true);
                }
            }
        } else {
            SendDataContainer container = new SendDataContainer();
            // Zero placeholders for the sequence pollContainer writes; a first 10-byte record
            // yields a 12-byte container.
            container.getByteList().add(flag);
            container.getByteList().add(flag);
            for (int i = 0; i < dataLength; ++i) {
                container.getByteList().add(bytes[i]);
            }
            getContainers().put(commandType, container);
            if ((bytes[3] & 0x03) != 0) {
                container.setNeedAck(true);
            }

        }
    }


    public SendDataContainer pollContainer() {
        if (getContainers().isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<CommandType, SendDataContainer>> iterator = getContainers().entrySet().iterator();
        SendDataContainer result = null;
        CommandType key = null;
        if (iterator.hasNext()) {
            Map.Entry<CommandType, SendDataContainer> entry = iterator.next();
            key = entry.getKey();
            result = entry.getValue();
        }
        if (result == null) {
            return result;
        }
        sequence++;


        // High byte first: i=0 writes sequence>>8 and i=1 the low byte, so sequence 258 becomes
        // 0x01, 0x02; remove(i) removes by index.
        for (int i = 0; i < 2; ++i) {
            result.getByteList().remove(i);
            result.getByteList().add(i, (byte) (sequence >> (1 - i) * 8));
        }
        getContainers().remove(key);
        return result;
    }


    public ReceiveDataContainer getReceiveContainer() {
        return receiveContainer;
    }

    public void clearHistory(int status, int result, Object description)
    {
        if (bigDataContainer != null)
        {
            Log.i(TAG.toString(), "onClearHistoryData before clear history data Container size:" + bigDataContainer.getByteList().size());
            bigDataContainer.reset();
            Log.i(TAG.toString(), "onClearHistoryData after clear history data Container size:" + bigDataContainer.getByteList().size());
        }

        if (null != parser)
        {
            parser.onDeviceEvent(status, result, description);
        }
    }

    public void processData(String mac) {
        // The big-data buffer sees the MAC only if the receive buffer accepts it; frames from
        // another address are ignored and not reset.
        if (receiveContainer.checkMac(mac) && bigDataContainer.checkMac(mac))
        {
            List<Byte> dataList = receiveContainer.getByteList();
            //直接处理小数据
            if (dataList.get(0).byteValue() != 4 && dataList.get(0).byteValue() != 7) {
                // Needs a non-empty list. The parser gets the live list, which reset clears next,
                // so it must copy anything it keeps.
                parser.onPacket(mac, dataList, dataList.size(), false);
                receiveContainer.reset();
            } else {
                //存入容器
                PacketLogger.info(TAG, LogTags.DATA, "大数据，存入容器" + dataList.toString());
                // Only the first frame keeps its two leading bytes: frames [7,a,b,c] then
                // [7,x,d,e] accumulate as [7,a,b,c,d,e].
                if(bigDataContainer.getByteList().size()!=0)
                {
                    dataList.remove(0);//数所长度
                    dataList.remove(0);//包头
                }

                bigDataContainer.getByteList().addAll(dataList);

                //判断是否是最后一帧，若是则进行处理。
                if (receiveContainer.isNrtDataEnd())
                {
                    PacketLogger.info(TAG, LogTags.DATA, "大数据接收完毕" + bigDataContainer.getByteList().toString());
                    // The buffer is not emptied after parsing; clearHistory is what resets it
                    // here.
                    parser.onPacket(mac, bigDataContainer.getByteList(), bigDataContainer.getByteList().size(), true);
                }
                receiveContainer.reset();
                if (listener != null)
                {
                    // Fires for each big-data frame, final or not, never for small packets.
                    listener.onDataComplete(mac);
                }
            }
        }
    }
    public void setListener(ContainerListener listener) {
        this.listener = listener;
        if (parser != null) {
            parser.setListener(listener);
        }
    }

    public interface ContainerListener {
        void onDataComplete(String mac);

        void onSuccess(String mac, int success, int result, Object description);

        void onFailure(String mac, int success, int result, Object description);
    }
}
