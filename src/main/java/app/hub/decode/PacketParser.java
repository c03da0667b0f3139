/*
 * Turns a received byte list into unsigned ints and splits it into segments for the decoders.
 * onPacket converts and clears the list, and parseFrame checks the two-byte header and walks the
 * segments. Each segment goes either to HubPacketDecoder's reserved handler or, by frame type, to
 * HubPacketDecoder or DataDecoder. setListener shares one listener with both decoders, and
 * onDeviceEvent clears DataDecoder's accumulated records.
 */
package app.hub.decode;

import app.device.transfer.ContainerManager;
import app.util.LogTags;
import app.util.PacketLogger;

import java.util.List;

public class PacketParser {
    private static final String TAG = "a";
    private HubPacketDecoder commandDecoder = null;
    private DataDecoder dataDecoder = null;
    private ContainerManager.ContainerListener listener = null;

    public PacketParser() {
        // Both decoders exist from construction, but their listeners stay null until setListener.
        commandDecoder = new HubPacketDecoder();
        dataDecoder = new DataDecoder();
    }

    /**
     * 数据按类型进行解析
     * @param mac
     * @param TYPE
     * @param hexData
     * @param start
     * @param lenght
     */
    private void handleByPacketType(String mac, int TYPE, int[] hexData, int start, int lenght) {
        // Types 4 and 7 go to DataDecoder. Every other listed type, and any unlisted one, goes to
        // HubPacketDecoder.
        switch (TYPE) {
            default:
                PacketLogger.info(TAG, LogTags.PARSE, "公有协议的未知数据");
                commandDecoder.forwardRaw(mac, TYPE, hexData, start, lenght);
                break;
            case 8:
                PacketLogger.info(TAG, LogTags.PARSE, "HUB的实时数据");
                commandDecoder.decodePublicHubData(mac, TYPE, hexData, start, lenght);
                break;
            case 4:
            case 7:
                PacketLogger.info(TAG, LogTags.PARSE, "解析历史大数据");
                dataDecoder.handleFrame(mac, TYPE, hexData, start, lenght);
                break;
            case 1:
                commandDecoder.handleSensorData(mac, TYPE, hexData, start, lenght);
                break;
            case 2:         //控制命令数据
                PacketLogger.info(TAG, LogTags.PARSE, "解析控制命令数据");
                commandDecoder.handleSendControl(mac, TYPE, hexData, start, lenght);
                break;
            case 3: //APP主动获取的设备数据
                PacketLogger.info(TAG, LogTags.PARSE, "解析APP主动获取的设备数据");
                commandDecoder.handleSyncTime(mac, TYPE, hexData, start, lenght);
                break;
            case 6:         //秤的实时数据
                PacketLogger.info(TAG, LogTags.PARSE, "秤的实时数据");
                commandDecoder.handleMeasureData(mac, TYPE, hexData, start, lenght);
                break;
            case 5: //版本数据
                PacketLogger.info(TAG, LogTags.PARSE, "解析版本数据");
                commandDecoder.handleSingleValue(mac, TYPE, hexData, start, lenght);
        }
    }

    /**
     * 按帧头判断协议, 再逐段分发解析
     * @param mac   设备MAC
     * @param hexData   hex类型数据数组
     */
    private void parseFrame(String mac, int[] hexData) {

        if (hexData.length < 2) {
            PacketLogger.info(TAG, LogTags.DATA, "无数据");
            return;
        }
        // Byte 0 is the frame type shared by all segments. Byte 1 holds the version in its high
        // nibble and a routing flag in bit 0x08.
        int TYPE = hexData[0];
        int lenght = hexData.length;
        char version = (char) ((hexData[1] & 0xf0) >> 4);
        // Only version 1 is parsed, and other versions are dropped without a log.
        if (version != 0x1)
            return;

        // With the flag set, every segment goes to relayFrame instead of type dispatch.
        if ((hexData[1] & 0x08) == 0x08) {
            int l = 0;
            // Segments start at index 2 as key, one byte, length, then the payload, so each takes
            // length + 3 bytes. For example, 01 00 02 AA BB is one segment, and the next starts 5
            // bytes later. A segment that would pass the array end stops the walk.
            for (int index = 2; index + 2 < lenght; index += (l + 2 + 1)) {
                l = hexData[index + 2];
                if (index + 3 + l > lenght) {
                    break;
                }
                relayFrame(mac, TYPE, hexData, index, l);
            }
        } else {
            int l = 0;
            for (int index = 2; index + 2 < lenght; index += (l + 2 + 1)) {
                l = hexData[index + 2];
                if (index + 3 + l > lenght) {
                    break;
                }
                handleByPacketType(mac, TYPE, hexData, index, l);
            }
        }
    }

    /**
     * 接收数据并转换为droid平台上的数据并用变长数组存储
     * @param mac           设备MAC
     * @param packet        包数据
     * @param packetCount   包长度
     * @param sync
     */
    public void onPacket(final String mac, final List<Byte> packet, final int packetCount,
                         boolean sync) {
        // Without sync the work runs on the caller's thread and parses before clearing the list.
        // With sync it runs on a new thread that clears the list right after copying it.
        if (!sync) {
            int[] hexData = toUnsignedBytes(packet, packetCount);
            parseFrame(mac, hexData);
            if (packet != null) {
                packet.clear();
            }
            if (listener != null) {
                listener.onDataComplete(mac);
            }
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    int[] hexData = toUnsignedBytes(packet, packetCount);
                    if (packet != null) {
                        packet.clear();
                    }
                    parseFrame(mac, hexData);
                    if (listener != null) {
                        listener.onDataComplete(mac);
                    }
                }
            }).start();
        }
    }

    private void relayFrame(String mac, int TYPE, int[] dataArray, int pos, int lenght) {
        commandDecoder.handleReserved(mac, TYPE, dataArray, pos, lenght);
    }
    /**
     * 有符号byte转无符号byte
     * @param packet        包数据
     * @param packetCount   包长度
     * @return
     */
    private int[] toUnsignedBytes(List<Byte> packet, int packetCount) {
        // Copies at most packetCount bytes and never more than the list holds. A null list gives
        // an empty array, which parseFrame then rejects as too short.
        int length = packet == null ? 0 : Math.max(0, Math.min(packetCount, packet.size()));
        int[] dataArray = new int[length];
        for (int i = 0; i < length; i++) {
            dataArray[i] = packet.get(i);
            if (dataArray[i] < 0) {
                // Maps signed bytes to 0..255, so -1 becomes 255.
                dataArray[i] = dataArray[i] + 0x100;
            }
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(dataArray[i] + " ");
        }
        return dataArray;
    }
    /**
     * 清除大数据解析的缓存
     * @param deviceListen
     * @param hcSum
     * @param deviceEvent
     */
    public void onDeviceEvent(int deviceListen, int hcSum, Object deviceEvent) {
        if (dataDecoder != null) {
            dataDecoder.clearData(deviceListen, hcSum, deviceEvent);
        }
    }

    /**
     * Propagates the listener to both decoders, which need it for end frames and forwarded data.
     */
    public void setListener(ContainerManager.ContainerListener listener) {
        this.listener = listener;
        if (dataDecoder != null) dataDecoder.setListener(listener);
        if (commandDecoder != null) commandDecoder.setCallback(listener);
    }
}
