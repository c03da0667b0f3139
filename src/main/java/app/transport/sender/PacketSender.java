/*
 * Splits an outgoing SendDataContainer into frames of at most 20 bytes written over BleTransport,
 * and reassembles incoming 20-byte frames from a shared receive queue into a ReceiveDataContainer.
 * Every frame starts with 0xFF, then a control byte and its total length, and ends with a ByteUtil
 * checksum; control bit 0x80 marks a sequence frame with its index in the low four bits, 0x40 its
 * last frame, and 0x20 an ACK. Sending is driven from outside: startTransfer takes one container,
 * resumeSend writes or rewrites its frames, and the Listener gets result codes 0 accepted, 1
 * awaiting ACK, 3 retry after a failed write, 4 gave up, 5 done without ACK, 6 ACK received.
 * enqueue and receiveFrames share the receive queue under a lock.
 */
package app.transport.sender;

import device.callback.BleTransport;
import device.callback.ConnectionInfo;
import app.device.model.ReceiveDataContainer;
import app.device.model.SendDataContainer;
import app.util.ByteUtil;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.task.ScheduledTask;
import app.util.task.TaskCallback;
import app.util.task.TaskScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PacketSender {

    private TransferState transferState = new TransferState();
    private Listener listener;
    private SeqState seqState = new SeqState();
    /**
     * Non-null from startTransfer until an ACK, completion without ACK or too many retries clears
     * it; startTransfer refuses new data meanwhile.
     */
    private SendDataContainer container = null;
    private BleTransport transport = null;
    private ConnectionInfo connection = null;
    /**
     * Flat list of received bytes, appended by enqueue and consumed 20 at a time by receiveFrames;
     * its isDataAvailable flag decides whether enqueue signals the listener.
     */
    private ReceiveDataContainer receiveQueue = new ReceiveDataContainer();
    private Lock lock = new ReentrantLock();
    private static final Object TAG = PacketSender.class.getSimpleName();

    private class SeqState {
        /**
         * Index of the last accepted sequence frame; the next must be exactly one higher.
         */
        public int lastSeq;
        /**
         * Id of the last message handed on; a completed message with the same id is acknowledged
         * again but discarded. Starts at 0.
         */
        public int lastAck;
        /**
         * Id of the message being received, read from bytes 3 and 4 of its first frame and echoed
         * in the ACK.
         */
        public int seqNo;
    }

    private class TransferState {
        /**
         * Position in the container's byte list of the next byte to frame.
         */
        public int offset = 0;
        public int retryRounds = 0;
        /**
         * Reset when framing starts at offset 0 and raised only after a successful write, so a
         * rewritten frame keeps its index.
         */
        public int frameIndex = 0;
        public int expectedId = 0;
        /**
         * Consecutive failed writes, cleared by each successful write and by startTransfer.
         */
        public int packetRetries = 0;
    }



    public interface Listener {
        void onResult(int result, boolean statusType);

        void onData(String mac, int msgCode);
    }


    public PacketSender(BleTransport bleTransport, ConnectionInfo connection) {
        this.transport = bleTransport;
        this.connection = connection;
    }

    // 校验包头和校验和；应答包在此处理后返回false
    private boolean checkFrame(byte[] packet, int length) {
        // length is the frame's third byte as a signed byte, so 128 and above arrive negative and
        // are rejected with 0 and anything longer than the 20-byte array.
        if (length < 1 || length > packet.length) {
            PacketLogger.error(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "包长度错误：" + length);
            return false;
        }
        if (packet[0] != (byte) 0xFF) {
            PacketLogger.error(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "包头错误：" + packet[0]);
            return false;
        }
        // The last byte must equal the checksum of the bytes before it, computed the same way
        // buildNextFrame and sendAck fill it.
        if (packet[length - 1] != ((byte) ByteUtil.checksumBytes(0, packet, 0, length - 1))) {
            PacketLogger.error(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "校验和错误：");
            return false;
        }

        // An ACK is exactly 6 bytes with the id in bytes 3 and 4; a matching id completes the
        // current container with result 6. ACKs always return false, so the caller never parses
        // them as data.
        if ((packet[1] & 0x20) == 32) {
            if (length != 6) {
                return false;
            }
            int expectId = ByteUtils.combineBytes(packet[3], packet[4]);
            if (transferState.expectedId == expectId && container != null) {
                notifyResult(6, container.isNrt());
                container = null;
            }
            PacketLogger.error(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "应答包");
            return false;
        }
        return true;
    }

    private void handleLargeDataEnd(ReceiveDataContainer receiver, byte[] packet, int length) {
        // Applies only to a single frame, control byte 0, whose byte 5 is 4 or 7; byte 7 equal to
        // 0xFF marks the receiver's nrt data as ended.
        if ((packet[5] == 4 || packet[5] == 7) && packet[1] == 0) {
            PacketLogger.info(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "大数据接收完毕0");
            if (packet[7] == -1) {
                PacketLogger.info(TAG, LogTags.PACKET, LogTags.ERROR_PREFIX + "大数据接收完毕1");
                receiver.setNrtDataEnd(true);
            }
        }
    }

    private boolean parseSequenceFrame(ReceiveDataContainer receiver, byte[] packet, int length) {
        int copyStart;
        int frameCode = packet[1] & 0x80;
        // A sequence frame other than the last must fill all 20 bytes. Index 0 clears the
        // receiver, reads the id from bytes 3 and 4 and copies payload from byte 5; later frames
        // must follow the previous index by one and copy from byte 3. The result is true only on
        // the frame with bit 0x40.
        if (frameCode == 128) {
            int seqId = packet[1] & 15;

            if (length != 20 && (packet[1] & 64) != 64) {
                return false;
            }
            if (seqId == 0) {
                receiver.reset();
                seqState.lastSeq = 0;
                seqState.seqNo = ByteUtils.combineBytes(packet[3], packet[4]);
                copyStart = 5;
            } else if (seqState.lastSeq + 1 != seqId) {
                return false;
            } else {
                copyStart = 3;
            }
            seqState.lastSeq = seqId;
            ByteUtil.copyBytesToList(packet, copyStart, length - 1, receiver.getByteList());
            return (packet[1] & 64) == 64;
        } else if ((packet[1] & 128) != 0) {
            return false;
        } else {
            // A frame without bit 0x80 is a whole message: id in bytes 3 and 4, payload from byte
            // 5.
            seqState.seqNo = ByteUtils.combineBytes(packet[3], packet[4]);
            ByteUtil.copyBytesToList(packet, 5, length - 1, receiver.getByteList());
            return true;
        }
    }

    /**
     * Returns the frame for the next up to 16 bytes, or null when all are framed. For example, a
     * 40-byte container becomes frames of 20, 20 and 12 bytes, the first two with bit 0x80 and the
     * last with 0xC0 added to the index.
     */
    private byte[] buildNextFrame() {
        List<Byte> rawData = container.getByteList();
        final int size = rawData.size();
        if (transferState.offset >= size) {
            return null;
        } else {
            final int remains = size - transferState.offset;

            if (transferState.offset == 0) {
                transferState.frameIndex = 0;
            }

            int packetLen = remains > 16 ? 16 : remains;
            byte[] buffer = new byte[packetLen + 4];

            buffer[0] = (byte) 0xFF;
            buffer[1] = 0x00;
            buffer[2] = 0;

            // A message that fits one frame keeps control byte 0x00, which the receiver reads as a
            // non-sequence frame.
            if (remains > packetLen) {
                buffer[1] = (byte) (ByteUtil.addModulo(0, transferState.frameIndex, 16) | 0x80);
            } else if (transferState.offset != 0) {
                buffer[1] = (byte) (ByteUtil.addModulo(0, transferState.frameIndex, 16) | 0xC0);
            }
            int writeIndex = 3;
            for (int offset = 0; offset < packetLen; ++offset) {
                buffer[writeIndex++] = rawData.get(transferState.offset + offset).byteValue();
            }

            transferState.offset += packetLen;
            // writeIndex now points past the payload, so the length is payload plus 4, counting
            // the checksum written next.
            buffer[2] = (byte) (writeIndex + 1);
            buffer[writeIndex] = (byte) ByteUtil.checksumBytes(0, buffer, 0, writeIndex);
            return buffer;

        }


    }

    /**
     * Writes frames from the current offset until every byte is sent or a write fails. A failure
     * rewinds offset by that frame's payload so the same bytes are rebuilt, and result 3 follows
     * 200 ms later, leading the session to call resumeSend(false); more than 20 consecutive
     * failures abandon the container with result 4.
     */
    private void sendFrames() {
        while (transferState.offset < container.getByteList().size()) {
            byte[] data = buildNextFrame();
            PacketLogger.info(TAG, LogTags.SEND, "发送小包数据=" + ByteUtils.bytesToHex(data));
            PacketLogger.info(TAG, LogTags.DATA, ByteUtils.bytesToHex(data));
            if (data == null) {
                continue;
            }
            //蓝牙发送失败
            if (!transport.writeData(data, "ID_FD00_FD1A")) {
                transferState.packetRetries++;
                PacketLogger.error(TAG, LogTags.PACKET, LogTags.MSG_PREFIX + "传输失败signlePktRetryTimes:" + transferState.packetRetries);
                if (transferState.packetRetries > 20) {
                    boolean nrt = container.isNrt();
                    container = null;
                    notifyResult(4, nrt);
                    return;
                }
                transferState.offset -= data.length - 4;

                //200毫秒后通知重发
                TaskScheduler.schedule(new ScheduledTask(31, 2,
                                connection.getMacAddress()), 200, false,
                        new TaskCallback() {
                            @Override
                            public void onTimeout() {
                                // An ACK or an abort can clear the container during the 200 ms, so
                                // no retry is reported then.
                                if (container != null) {
                                    notifyResult(3, container.isNrt());
                                } else {
                                    PacketLogger.error(TAG, LogTags.PACKET, LogTags.MSG_PREFIX + "已成功，无需回弹事件");
                                }
                            }
                        });
                return;
            }
            PacketLogger.info(TAG, LogTags.PACKET, LogTags.MSG_PREFIX + "传输成功");
            transferState.packetRetries = 0;
            transferState.frameIndex++;
        }

        // A container that needs an ACK stays held and result 1 starts the session's timeout;
        // otherwise it is released with result 5.
        if (container.isNeedAck()) {
            notifyResult(1, container.isNrt());
        } else {
            notifyResult(5, container.isNrt());
            container = null;
        }
    }

    private void notifyData(String mac, int msgCode) {
        if (listener != null) {
            listener.onData(mac, msgCode);
        }
    }

    /**
     * Builds the 6-byte form checkFrame accepts as an ACK: 0xFF, 0x20, length 6, id high byte then
     * low byte, checksum.
     */
    private void sendAck(int sqn) {
        byte[] data = new byte[6];
        data[0] = (byte) 0xFF;
        data[1] = (byte) 0x20;
        data[2] = (byte) 0x06;
        data[3] = (byte) (sqn >> 8);
        data[4] = (byte) sqn;
        data[5] = (byte) ByteUtil.checksumBytes(0, data, 0, data.length - 1);
        PacketLogger.info(TAG, LogTags.SEND, "发送应答数据=" + ByteUtils.bytesToHex(data));
        transport.writeData(data, "ID_FD00_FD1A");
    }

    private void notifyResult(int result, boolean nrt) {
        if (listener != null) {
            listener.onResult(result, nrt);
        }
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Both containers must accept the device address. Returns true as soon as one new message is
     * complete and acknowledged, leaving later frames queued; returns false once the queue empties
     * without one.
     */
    public boolean receiveFrames(String mac, ReceiveDataContainer receiver) {
        if (!receiveQueue.checkMac(mac)) {
            return false;
        }

        if (!receiver.checkMac(mac)) {
            return false;
        }

        byte[] packet = new byte[20];
        int offset = 2;
        while (receiveQueue.isDataAvailable) {
            // Only the removal of one 20-byte frame is locked; parsing runs outside the lock so
            // enqueue can keep appending.
            this.lock.lock();

            int i = 0;
            while (true) {
                if (i >= 20) {
                    break;
                } else {
                    packet[i] = receiveQueue.getByteList().get(0);
                    receiveQueue.getByteList().remove(0);
                    ++i;
                }
            }
            if (receiveQueue.getByteList().size() == 0) {
                receiveQueue.isDataAvailable = false;
            }
            this.lock.unlock();

            byte length = packet[offset];
            boolean valid = checkFrame(packet, length);
            if (!valid) {
                continue;
            }

            boolean completed = parseSequenceFrame(receiver, packet, length);
            handleLargeDataEnd(receiver, packet, length);

            if (!completed) {
                continue;
            }

            // Every completed message is acknowledged, a repeat too, so the peer stops resending
            // even when that message was already delivered.
            sendAck(seqState.seqNo);

            if (seqState.seqNo != seqState.lastAck) {
                seqState.lastAck = seqState.seqNo;
                return true;
            }

            // A repeat of the last delivered id is discarded and the loop goes on with the next
            // frame.
            receiver.reset();
        }
        return false;
    }

    /**
     * Returns false while a previous container is held; otherwise resets offset and retry counters
     * and reports result 0 so the session starts writing. The container must hold at least two
     * bytes.
     */
    public boolean startTransfer(SendDataContainer data) {
        if (container != null) {
            PacketLogger.error(TAG, LogTags.SESSION, "传输容器不为空，数据传输失败");
            return false;
        }
        container = data;
        // The expected ACK id is the container's first two bytes, big-endian and unsigned, as
        // checkFrame reads the id of an ACK.
        transferState.expectedId = ByteUtils.combineBytes(container.getByteList().get(0), container.getByteList().get(1));
        transferState.retryRounds = 0;
        transferState.offset = 0;
        transferState.packetRetries = 0;
        notifyResult(0, container.isNrt());

        return true;
    }

    /**
     * Appends under the lock and reports code 8 only when the queue changes from no data to data;
     * while the flag stays set, new frames are just queued for the drain in progress.
     */
    public void enqueue(String mac, Byte[] data) {
        if (!receiveQueue.checkMac(mac)) {
            return;
        }

        List<Byte> byteList = Arrays.asList(data);

        lock.lock();

        receiveQueue.getByteList().addAll(byteList);
        if (!receiveQueue.isDataAvailable) {
            receiveQueue.isDataAvailable = true;

            notifyData(mac, 8);
        }

        lock.unlock();
    }

    /**
     * A retry counts a round and restarts from the first byte, the 21st round abandoning with
     * result 4; a first send continues from the current offset.
     */
    public void resumeSend(boolean isRetry) {
        PacketLogger.info(TAG, LogTags.SESSION, "传输层发送数据" + (isRetry ? "重发" : "第一次发送"));
        if (container != null) {
            if (isRetry) {
                transferState.retryRounds++;
                if (transferState.retryRounds > 20) {
                    boolean nrt = container.isNrt();
                    container = null;
                    notifyResult(4, nrt);
                    return;
                }
                transferState.offset = 0;
            }
            sendFrames();
        } else {
            PacketLogger.error(TAG, LogTags.SESSION, "传输层发送容器为空 无法发送数据");
        }
    }
}
