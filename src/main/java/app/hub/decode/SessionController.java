/*
 * Connects the application layer to the BLE packet sender for one device. Outgoing requests
 * arriving through dispatch are encoded into packets, queued in a ContainerManager and handed one
 * container at a time to PacketSender. Notifications from onCharacteristic are padded to 20-byte
 * frames, queued in the sender and reassembled into the manager's receive container. Each step
 * that moves containers or drives the sender runs as a message on a main-looper Handler, where
 * arg1 picks the action: 8 resends the current container, 9 writes the next frames, 10 moves the
 * next queued container into the sender, and 11 drains received frames. start() must run first,
 * since it builds the encoder, manager and sender the other methods use.
 */
package app.hub.decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import device.callback.BleTransport;
import app.device.model.EncodeDataType;
import app.device.model.SendDataContainer;
import app.device.transfer.ContainerManager;
import app.protocol.callback.DeviceCallback;
import device.base.TransportLayer;
import app.transport.sender.PacketSender;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.task.ScheduledTask;
import app.util.task.TaskCallback;
import app.util.task.TaskScheduler;

import java.util.List;
import java.util.UUID;

public class SessionController extends TransportLayer {
    private static final String TAG = "e";
    /**
     * Null until start() runs initProtocol; dispatchPackets uses it without a check, so start()
     * must come before any dispatch with event type 1 to 7.
     */
    private DataEncoder packetBuilder = null;
    /**
     * Holds the encoded outgoing data as containers to send and also the receive container that
     * incoming frames are assembled into; only processPayload guards against it still being null.
     */
    private ContainerManager appBuffer = null;
    private PacketSender packetSender = null;
    private String address;
    /**
     * A container taken from appBuffer but not yet accepted by the sender. It stays set when
     * startTransfer refuses because the sender is busy, so the next arg1 10 message offers the
     * same container again before polling a new one.
     */
    private SendDataContainer container = null;

    /**
     * Runs on the main looper, so the cases below execute one message at a time and the container
     * field is never changed by two of them at once.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //0x0008: APP应用层响应传输层重发数据消息; 0x009: APP应用层响应传输层发下一包数据;
            //0x000a: APP应用层响应传输层发数据; 0x000b: 收到数据，发送消息将低层数据向高层发送
            switch (msg.arg1) {
                case 8:
                    PacketLogger.error(TAG, LogTags.SESSION, "响应消息，传输层重发消息");
                    // Restarts the current container from its first byte; PacketSender counts
                    // these rounds and gives up with result 4 after more than 20.
                    packetSender.resumeSend(true);
                    break;
                case 9:
                    PacketLogger.info(TAG, LogTags.SESSION, "响应消息，传输层发送新消息");
                    // Continues from the sender's current offset, which a failed write has already
                    // rewound to the unsent frame.
                    packetSender.resumeSend(false);
                    break;
                case 10:
                    PacketLogger.info(TAG, LogTags.SESSION, "响应发送数据到传输层消息");
                    if (container == null) {
                        PacketLogger.info(TAG, LogTags.SESSION, "传输容器为空---将应用层数据包的第一包传入传输层");
                        container = appBuffer.pollContainer();
                    }

                    if (container == null) {
                        break;
                    }
                    //开始传输数据
                    boolean flag = packetSender.startTransfer(container);
                    if (flag) {//成功则清空容器
                        PacketLogger.error(TAG, LogTags.SESSION, "传输容器清空------");
                        container = null;
                    }
                    break;
                case 11:
                    // A message 11 without a String address is ignored.
                    if (msg.obj instanceof String) {
                        String mac = (String) msg.obj;
                        sendAppData(mac);
                    } else {
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private PacketSender.Listener senderListener = new PacketSender.Listener() {
        @Override
        public void onResult(int result, boolean statusType) {
            handleSendResult(result, statusType);
        }

        @Override
        public void onData(String mac, int msgCode) {
            postReply(mac, msgCode);
        }
    };

    private ContainerManager.ContainerListener appListener = new ContainerManager.ContainerListener() {
        @Override
        public void onDataComplete(String mac) {
            postAppData(mac);
        }

        @Override
        public void onSuccess(String mac, int result, int status, Object response) {
            SessionController.this.onEvent(mac, result, status, response);
        }

        @Override
        public void onFailure(String mac, int result, int status, Object response) {
            SessionController.this.onEvent(mac, result, status, response);
        }
    };

    public SessionController(DeviceCallback callback, BleTransport bleTransport) {
        super(callback, bleTransport);
    }


    /**
     * Drains queued received frames into the manager's receive container; processData runs only
     * when PacketSender reports a completed message whose id differs from the last one delivered.
     */
    private void sendAppData(String mac) {
        boolean result = packetSender.receiveFrames(mac, appBuffer.getReceiveContainer());

        if (!result) {
            return;
        }

        appBuffer.processData(mac);
    }

    /**
     * Task 30 is cancelled on every call; only with init true are the pending container, encoder,
     * manager and sender replaced by new ones, so nothing held by earlier objects is carried over.
     */
    private void initProtocol(boolean init) {
        // 取消编号30的定时任务
        TaskScheduler.cancel(30);
        if (!init) return;

        PacketLogger.info(TAG, LogTags.SESSION, "协议初始化");

        container = null;
        packetBuilder = new DataEncoder();
        appBuffer = new ContainerManager();
        // PacketSender's constructor takes a BleTransport and a ConnectionInfo, so this controller
        // fills the first parameter and super.connection fills the second.
        packetSender = new PacketSender(this, super.connection);

        packetSender.setListener(senderListener);
        appBuffer.setListener(appListener);
    }

    /**
     * Reached when the manager reports a completed message; posting 11 runs sendAppData again so
     * frames still queued behind that message are drained.
     */
    private void postAppData(String mac) {
        Message msg = mainHandler.obtainMessage();
        msg.arg1 = 11;
        msg.obj = mac;
        mainHandler.sendMessage(msg);
    }

    /**
     * The event type selects the DataEncoder method: 1 settings, 2 legacy message, 3 query, 4 mode
     * switch, 5 raw bytes, 6 message, 7 request; 3 and 4 use only mode. Any other type leaves the
     * list null and nothing is queued.
     */
    private void dispatchPackets(int eventType, int mode, Object value) {
        List<EncodeDataType> packetList = null;

        switch (eventType) {
            case 1:
                packetList = packetBuilder.encodeSettings(mode, value);
                break;
            case 2:
                packetList = packetBuilder.encodeLegacyMessage(mode, value);
                break;
            case 3:
                packetList = packetBuilder.encodeQuery(mode);
                break;
            case 4:
                packetList = packetBuilder.encodeModeSwitch(mode);
                break;
            case 5:
                packetList = packetBuilder.encodeRawBytes(mode, value);
                break;
            case 6:
                packetList = packetBuilder.encodeMessage(mode, value);
                break;
            case 7:
                packetList = packetBuilder.encodeRequest(mode, value);
                break;
        }

        if (packetList != null) {
            final List<EncodeDataType> list = packetList;
            // Appending to the manager and checking the pending container happen in packetsReady
            // on the main looper, the same thread as the handler's case 10.
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SessionController.this.packetsReady(list);
                }
            });
        }
    }


    /**
     * Each notification becomes exactly 20 queue entries: shorter data is padded with zeros and
     * longer data is cut after 20 bytes. For example, a 6-byte ACK is queued as its 6 bytes and 14
     * zeros; receiveFrames takes the real length from the frame's third byte, so the padding is
     * not parsed.
     */
    private void handleReceived(String mac, byte[] data) {
        //初始化20个字节的数组，并将所有字节都置为0
        Byte[] buffer = new Byte[20];
        for (int i = 0; i < 20; buffer[i] = (byte) 0, i++);


        for (int i = 0; i < data.length && i < buffer.length; i++) {
            buffer[i] = data[i];
        }

        PacketLogger.logTransportPacket(data, true);
        if (data != null) {
            Log.i(TAG, "蓝牙" + mac + " 接收到数据:" + ByteUtils.bytesToHex(data));
        }

        //数据加入到队列中
        packetSender.enqueue(mac, buffer);
    }

    /**
     * Appends every encoded packet to the manager, then asks for a transfer only when no container
     * is already waiting; a waiting container is offered again when the sender later reports
     * result 5 or 6.
     */
    private void packetsReady(List<EncodeDataType> dataTypeContainerList) {
        PacketLogger.info(TAG, LogTags.SESSION, "数据打包到应用层，要打包数据==" + dataTypeContainerList.toString());
        for (int i = 0; i < dataTypeContainerList.size(); i++) {
            appBuffer.appendData(dataTypeContainerList.get(i).getBytes(), dataTypeContainerList.get(i).getDataLength());
        }

        //如果发送容器为空，发送消息将数据发送到传输层
        if (container == null) {
            PacketLogger.info(TAG, LogTags.SESSION, "发送容器为空，可将数据发送到传输层");

            Message msg = mainHandler.obtainMessage();
            msg.arg1 = 10;
            mainHandler.sendMessage(msg);
        } else {
            PacketLogger.error(TAG, LogTags.SESSION, "发送容器不为空，无法将数据发送到传输层");
        }

    }

    /**
     * Only code 8, which enqueue reports when the receive queue first gets data, is acted on; it
     * becomes an arg1 11 message carrying the device address.
     */
    private void postReply(String mac, int msgCode) {
        Message message = mainHandler.obtainMessage();

        if (msgCode == 8) {
            message.arg1 = 11;
            message.obj = mac;

            mainHandler.sendMessage(message);
        }
    }

    /**
     * Translates PacketSender result codes into handler work: 0 and 3 continue writing with 9, 5
     * and 6 free the sender for the next container with 10, 1 arms the ACK timeout, and 4
     * disconnects without posting a message.
     */
    private void handleSendResult(int result, boolean statusType) {
        Message message = mainHandler.obtainMessage();

        switch (result) {

            /* TRANS_TX_RECEIVE_APP_LAYER_DAT_SUCCESS: 传输层收到应用层数据，发送下一条数据
            */
            case 0:
                PacketLogger.info(TAG, LogTags.SESSION, "传输层发送数据类型完成，发送下一条数据----TRANS_TX_RECEIVE_APP_LAYER_DAT_SUCCESS");
                message.arg1 = 9;
                mainHandler.sendMessage(message);
                break;

            /*TRANS_TX_TIMEOUT_TIMING_START:     传输层超时选择状态
                                    回复响应，在超时内未收到唯一ID通知消息，定时
            */
            case 1:
                PacketLogger.info(TAG, LogTags.SESSION, "定时检查传输层大包数据发送是否成功----TRANS_TX_TIMEOUT_TIMING_START");
                // The timeout is 500 ms when the container is flagged nrt and 1000 ms otherwise;
                // if it fires, arg1 8 resends the whole container.
                TaskScheduler.schedule(new ScheduledTask(31, 1, getAddress()),
                        statusType ? 500 : 1000, false, new TaskCallback() {
                            @Override
                            public void onTimeout() {
                                PacketLogger.info(TAG, LogTags.SESSION, "定时检查传输层数据发送 时间到，数据发送不成功----发送消息重发数据");
                                Message msg = mainHandler.obtainMessage();
                                msg.arg1 = 8;
                                mainHandler.sendMessage(msg);
                            }
                        });
                break;

            /*TRANS_TX_SEND_DAT_SUCCESS_REPLY_ACK_OK:   传输层数据发送成功，收到ACK
               *
                */
            case 6:
                PacketLogger.warn(TAG, LogTags.SESSION, "传输层发送大包数据成功，收到ACK，发送消息可将应用层数据发送到传输层----TRANS_TX_SEND_DAT_SUCCESS_REPLY_ACK_OK");
                //停止大包数据发送是否成功定时任务
                PacketLogger.warn(TAG, LogTags.SESSION, "停止大包数据发送是否成功定时任务");
                // Built with the same id 31, kind 1 and address as the task armed for result 1.
                TaskScheduler.execute(new ScheduledTask(31, 1, getAddress()));
                message.arg1 = 10;
                mainHandler.sendMessage(message);
                break;

            /** TRANS_TX_SEND_DAT_SUCCESS_NO_NEED_ACK:        传输层发送数据成功，不需要回复ACK
             *                                                 发送消息将应用层数据发送到传输层
             *
             */
            case 5:
                PacketLogger.info(TAG, LogTags.SESSION, "传输层发送数据成功，发送消息将应用层数据发送到传输层----TRANS_TX_SEND_DAT_SUCCESS_NO_NEED_ACK");
                message.arg1 = 10;
                mainHandler.sendMessage(message);
                break;

            /** TRANS_TX_SEND_DAT_NOT_COMPLETE:               传输层发送数据未完成
             * 将下一包数据放入低层发送
             *
             */
            case 3:
                PacketLogger.error(TAG, LogTags.SESSION, "传输层发送数据类型未完成，发送下一包数据----TRANS_TX_SEND_DAT_NOT_COMPLETE");
                message.arg1 = 9;
                mainHandler.sendMessage(message);
                break;

            /*
             * 发送次数超过最大值，断开连接
             */
            case 4:
                PacketLogger.info(TAG, LogTags.SESSION, LogTags.MSG_PREFIX + "数据输出次数超过最大数，断开连接");
                // No 10 message is posted here, so containers still queued in the manager are not
                // sent.
                super.connection.disconnect(true);
                break;

        }
    }


    public String getAddress() {
        return address;
    }


    @Override
    public void onCharacteristic(byte[] data, UUID uuid, String mac) {
        handleReceived(mac, data);
    }


    @Override
    public void processPayload(int result, int status, Object response) {
        if (appBuffer != null) {
            appBuffer.clearHistory(result, status, response);
        }
    }

    @Override
    public void start() {
        initProtocol(true);
    }

    @Override
    public void dispatch(int result, int status, Object response) {
        // The base class handles the event first; the same three values are then read as event
        // type, mode and value for encoding.
        super.dispatch(result, status, response);
        dispatchPackets(result, status, response);
    }
}
