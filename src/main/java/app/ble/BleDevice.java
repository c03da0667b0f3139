/*
 * Drives a Bluetooth LE device that speaks one of two framed protocols, chosen from the hardware
 * type read from the advertisement's manufacturer data. validateValue checks each notification for
 * a 0x02 start byte, a 0x03 end byte and a zero XOR over the inner bytes. It then dispatches the
 * frame by type to the session's response handler, parseStatus, parseWeightFrame or parseAck.
 * These update the public measurement fields and report to a Listener. Outgoing commands go
 * through sendFrame, which wraps a payload and queues a write. onReady sends init frames and arms
 * a 3 s timeout; the first status frame cancels it and startSession starts 500 ms polling.
 */
package app.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * The state codes stored in state are the same for both protocols; only the raw bytes that map to
 * them differ, as parseStatus shows.
 */
public class BleDevice extends GattConnection {

    /**
     * Holds values taken from type-0 response frames and sends the init frames. It is an inner
     * class, so it reads this device's protocol and deviceId directly.
     */
    public final Session session = new Session();
    /**
     * Service searched for the two characteristics in isConnectionValid; Factory also adds it to
     * its scan filter.
     */
    private static final UUID serviceUuid = BleScanner.toUuid("fff0");
    private static final UUID notifyUuid = BleScanner.toUuid("fff1");
    private static final UUID writeUuid = BleScanner.toUuid("fff2");

    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;

    /**
     * Written little-endian into bytes 2 to 5 of the settings frame.
     */
    private int sequence = 0;
    /**
     * Set by the first status frame after connecting; onReady uses it to choose between sending
     * init frames and resuming polling.
     */
    private boolean started;
    private Timer scanTimer;

    /**
     * Set in onReady so the next status frame reports a state change even when the state code has
     * not changed.
     */
    private boolean pendingReset;

    /**
     * Written by parseStatus and onResponse; parseStatus leaves it at -1 when protocol is neither
     * 1 nor 2.
     */
    public int state;
    public int stateValue;
    public float weight;
    public float fatRate;

    public int sampleCount;
    public int impedance;
    public int unit;

    public float targetWeight;
    public int targetValue;
    public int targetZ;

    /**
     * Sent as single bytes in sendSettings; the cast keeps only the low 8 bits, so 170 goes out as
     * 0xAA.
     */
    private short weightOffset = 70;
    private short heightOffset = 170;
    private byte unitCode = 25;
    private byte flagCode = 0;

    /**
     * Set from getProtocol in isConnectionValid; while it is 0, every protocol-specific branch is
     * skipped.
     */
    protected int protocol;
    public int hardwareType;
    public int deviceId;

    /**
     * The no-argument constructor binds to the Looper of the constructing thread, which is where
     * timeoutTask runs.
     */
    private Handler handler = new Handler();

    /**
     * Without an advertisement, hardwareType and deviceId stay 0, so getProtocol later gives
     * protocol 1.
     */
    public BleDevice(ScannedDevice advertisement) {
        super(advertisement);
        if (advertisement != null) parseAdvertisement(advertisement.getManufacturerData());
    }

    protected float scaleTenth(int value) {
        return value * 0.1f;
    }

    protected int decodeCount(int value) {
        return value;
    }

    protected float decodeWeight(int value) {
        return value;
    }

    protected float decodeTenth(int value) {
        return value * 0.1f;
    }

    /**
     * hardwareType 0 selects protocol 1; any other value selects protocol 2.
     */
    protected int getProtocol() {
        return hardwareType == 0 ? 1 : 2;
    }

    /**
     * For example, 250 gives 2.5 under protocol 2 and 25.0 otherwise.
     */
    protected float decodeByProtocol(int value) {
        return value * (protocol == 2 ? 0.01f : 0.1f);
    }

    /**
     * For the first bytes 0x34, 0x12, 0x78, 0x56: low is 0x1234, high is 0x678, hardwareType is 5
     * and deviceId is 0x06781234. Input shorter than 8 bytes leaves both fields unchanged.
     */
    protected void parseAdvertisement(byte[] bytes) {
        if (bytes != null && bytes.length >= 8) {
            int low = ((bytes[1] & 0xff) << 8) | (bytes[0] & 0xff);
            int high = ((bytes[3] & 0x0f) << 8) | (bytes[2] & 0xff);
            hardwareType = (bytes[3] & 0xff) >> 4;
            deviceId = (high << 16) | low;
        }
    }

    /**
     * Receives the whole frame including the 0x02 start byte, so index 1 is the type byte and
     * index 2 is the raw state byte.
     */
    private void parseStatus(byte[] value) {
        int newState = -1;
        int newStateValue = 0;
        if (protocol == 1) {
            byte stateByte = value[2];
            if (stateByte == 0) {
                newState = 0;
            } else if (stateByte == 9) {
                newState = 2;
            } else if (stateByte == 2) {
                newState = 3;
            } else if (stateByte == 3) {
                newState = 4;
            } else if (stateByte == 4) {
                newState = 6;
            } else if (stateByte == 1) {
                newState = 7;
            } else if (stateByte == 10) {
                newState = 5;
            } else if (stateByte == 5) {
                newState = 1;
                // value[3] is a signed byte, so this ranges from -28 to 227; a raw 5 gives 105.
                newStateValue = value[3] + 100;
            } else if (stateByte == 6) {
                newState = 1;
                newStateValue = 10;
                // Frames longer than 5 bytes get value[3] + 9; shorter ones keep 10.
                if (value.length > 5) {
                    newStateValue = value[3] + 10 - 1;
                }
            } else if (stateByte == 7) {
                newState = 1;
                newStateValue = 11;
            } else {
                newState = 1;
            }
            // Reads up to index 13. A shorter frame throws and validateValue returns false, but
            // fields assigned before the failing index keep their new values.
            if (newState == 4 || newState == 6 || newState == 5) {
                targetWeight = decodeByProtocol(value[3] & 0xff);
                targetValue = value[4];
                unit = value[13] & 0xff;
                if (newState == 4) {
                    // Little-endian 16-bit value; bytes 0x10, 0x27 give 10000.
                    sampleCount = (value[5] & 0xff) | ((value[6] & 0xff) << 8);
                    int rawImpedance = ((value[12] & 0xff) << 8) | (value[11] & 0xff);
                    decodeCount(rawImpedance);
                    impedance = rawImpedance;
                    // Little-endian tenths; 0x01F4 (500) becomes 50.0.
                    fatRate = scaleTenth(((value[10] & 0xff) << 8) | (value[9] & 0xff));
                    weight = decodeWeight(((value[8] & 0xff) << 8) | (value[7] & 0xff));
                }
            }
        } else if (protocol == 2) {
            byte stateByte = value[2];
            if (stateByte == 0) {
                newState = 0;
            } else if (stateByte == 4) {
                newState = 2;
            } else if (stateByte == 1) {
                newState = 3;
            } else if (stateByte == 2) {
                newState = 4;
            } else if (stateByte == 3) {
                newState = 5;
            } else if (stateByte == 21) {
                newState = 1;
                newStateValue = value[3] + 100;
            } else if (stateByte == 20) {
                newState = 1;
                newStateValue = 11;
            } else {
                newState = 1;
            }
            if (newState == 4 || newState == 5) {
                // The 16-bit value is scaled by 0.01 here because protocol is 2; 0x1388 (5000)
                // becomes 50.0.
                targetWeight = decodeByProtocol(((value[4] & 0xff) << 8) | (value[3] & 0xff));
                decodeTenth(((value[10] & 0xff) << 8) | (value[9] & 0xff));
                targetZ = value[5] & 0xff;
                targetValue = value[11];
                unit = value[8] & 0xff;
            }
        }
        if (newState == 3 || newState == 4 || newState == 2) {
            if (newState != 4) {
                byte within2 = value[3];
            }
        }
        // The first status frame proves the device answers, so the init timeout is removed before
        // polling starts.
        if (!started) {
            handler.removeCallbacks(timeoutTask);
            started = true;
            startSession();
        }
        // Leaving state 3, 4 or 6 triggers onDataUpdated. A change, or a pending reset, triggers
        // onStateChanged with the new and old codes. Entering state 0 or 1 also clears the
        // measurements and triggers onDataUpdated again.
        int prevState = state;
        state = newState;
        stateValue = newStateValue;
        if (prevState == 3 || prevState == 4 || prevState == 6) {
            notifyListener(newState, true);
        }
        if (newState != prevState || pendingReset) {
            pendingReset = false;
            notifyListener(prevState, false);
            if (newState == 0 || newState == 1) {
                finishRequest();
                notifyListener(newState, true);
            }
        }
    }

    /**
     * Only protocol 2 frames with sub-byte 1 are read; protocol 1 weight frames change nothing.
     */
    private void parseWeightFrame(byte[] value) {
        if (protocol == 1) {
            boolean skipped = value[2] == 1;
        } else if (protocol == 2 && value[2] == 1) {
            sampleCount = (value[3] & 0xff) | ((value[4] & 0xff) << 8);
            int rawImpedance = ((value[10] & 0xff) << 8) | (value[9] & 0xff);
            decodeCount(rawImpedance);
            impedance = rawImpedance;
            fatRate = scaleTenth(((value[8] & 0xff) << 8) | (value[7] & 0xff));
            int base = (value[5] & 0xff) | ((value[6] & 0xff) << 8);
            // A byte shifted right keeps its sign, so this is nonzero only when the top bit of
            // value[6] is set. In that case the low 15 bits are multiplied by 10: bytes 0x10, 0x80
            // give 16 * 10 = 160.
            if ((value[6] >> 7) != 0) {
                base = (base & 32767) * 10;
            }
            weight = decodeWeight(base);
        }
    }

    /**
     * Builds a 4-byte status frame so the ack runs through parseStatus, with the same start and
     * listener logic. Raw state 9 under protocol 1 and 4 under protocol 2 both map to state 2.
     */
    private void parseAck(byte[] value) {
        if (protocol == 1) {
            if (value[2] == 1) {
                parseStatus(new byte[]{2, 0x51, 9, value[3]});
            }
        } else if (protocol == 2 && value[2] == 1) {
            parseStatus(new byte[]{2, 0x42, 4, value[3]});
        }
    }

    /**
     * The second payload byte is 0 for protocol 1 and 10 for protocol 2; the remaining layout is
     * the same.
     */
    private void sendSettings() {
        byte[] bytes = new byte[4];
        bytes[0] = (byte) (sequence & 0xff);
        bytes[1] = (byte) ((sequence >> 8) & 0xff);
        bytes[2] = (byte) ((sequence >> 16) & 0xff);
        bytes[3] = (byte) ((sequence >> 24) & 0xff);
        if (protocol == 1) {
            sendFrame(new byte[]{0x53, 0, bytes[0], bytes[1], bytes[2], bytes[3], (byte) weightOffset, (byte) heightOffset, unitCode, flagCode});
        } else if (protocol == 2) {
            sendFrame(new byte[]{0x44, 10, bytes[0], bytes[1], bytes[2], bytes[3], (byte) weightOffset, (byte) heightOffset, unitCode, flagCode});
        }
    }

    /**
     * Cancelling the old timer first keeps a repeated start from running two pollers. The
     * TimerTask runs on the timer's own thread, not on the Handler thread.
     */
    private void startSession() {
        if (scanTimer != null) scanTimer.cancel();
        ConnectionState stateConn = owner.state = ConnectionState.Working;
        if (listener != null) listener.onStateChanged(this, stateConn);
        scanTimer = new Timer();
        scanTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Polls only while fewer than 4 requests are queued, so writes do not pile up on a
                // slow link.
                if (queue.size() < 4) {
                    requestData();
                }
            }
        }, 500L, 500L);
    }

    private void requestData() {
        if (protocol == 1) {
            sendFrame(new byte[]{});
        } else if (protocol == 2) {
            if (state == 4) {
                sendFrame(new byte[]{});
            }
            sendFrame(new byte[]{});
        }
    }

    /**
     * Zeroes every measurement field but leaves state and stateValue unchanged.
     */
    private void finishRequest() {
        weight = 0.0f;
        fatRate = 0.0f;
        sampleCount = 0;
        impedance = 0;
        unit = 0;
        targetWeight = 0.0f;
        targetValue = 0;
        targetZ = 0;
    }

    /**
     * Posted by onReady. It is removed by the first status frame or by onDisconnecting; if neither
     * happens within 3 s, the connection is dropped with reason Timeout.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            disconnectReason = DisconnectReason.Timeout;
            handleDisconnect();
        }
    };

    /**
     * pendingReset makes sure the first status frame after a reconnect is reported even if its
     * state code matches the old one.
     */
    @Override
    protected void onReady() {
        pendingReset = true;
        finishRequest();
        if (!started) {
            session.sendInit();
            handler.postDelayed(timeoutTask, 3000L);
        } else {
            startSession();
        }
    }

    /**
     * The local unit is separate from the field of the same name. For protocol 1, a frame longer
     * than 5 bytes with 0x53 at index 1 and 9 at index 2 sets state 1 with stateValue 3. The same
     * frame with 3 at index 2 calls stopMeasurement instead.
     */
    @Override
    protected void onResponse(byte[] value) {
        byte stx = 0;
        int length = 0;
        int unit = 0;
        if (protocol == 1) {
            stx = 83;
            length = 9;
            unit = 3;
        } else if (protocol == 2) {
            stx = 68;
            length = 2;
            unit = 4;
        }
        if (value.length > 5 && value[1] == stx && value[2] == length) {
            int prevState = state;
            state = 1;
            stateValue = 3;
            notifyListener(prevState, false);
            return;
        }
        if (value.length > 5 && value[1] == stx && value[2] == unit) {
            stopMeasurement();
        }
    }

    /**
     * For the frame 02 51 00 51 03, the XOR of 0x51, 0x00 and 0x51 is 0, so it is accepted. Under
     * protocol 1 its type is 0x51 - 80 = 1, so it goes to parseStatus. Under protocol 2, 0x42 - 65
     * also gives type 1.
     */
    @Override
    protected boolean validateValue(BluetoothGattCharacteristic characteristic, byte[] data) {
        if (data.length >= 3 && data[0] == 2 && data[data.length - 1] == 3) {
            byte checksum = 0;
            // The loop includes the checksum byte, so a frame is valid when all of its bytes
            // between the delimiters XOR to zero.
            for (int i = 1; i < data.length - 1; i++) {
                checksum ^= data[i];
            }
            if (checksum != 0) return false;
            int frameType = 0;
            if (protocol == 1) {
                frameType = data[1] - 80;
            } else if (protocol == 2) {
                frameType = data[1] - 65;
            }
            try {
                if (frameType == 0) {
                    session.handleResponse(data);
                } else if (frameType == 1) {
                    parseStatus(data);
                } else if (frameType == 2) {
                    parseWeightFrame(data);
                } else if (frameType == 3) {
                    parseAck(data);
                } else {
                    return false;
                }
            } catch (IndexOutOfBoundsException e) {
                return false;
            }
            return true;
        }
        return false;
    }

    // frame: 0x02, payload, XOR checksum of payload, 0x03
    public void sendFrame(byte[] payload) {
        byte checksum = 0;
        for (byte b : payload) {
            checksum ^= b;
        }
        // Three extra bytes hold the start byte, the checksum and the end byte; the payload {0x51}
        // becomes 02 51 51 03.
        ByteBuffer frame = ByteBuffer.allocate(payload.length + 3);
        frame.put((byte) 2);
        frame.put(payload);
        frame.put(checksum);
        frame.put((byte) 3);
        enqueue(Request.create(writeCharacteristic, frame.array()));
    }

    /**
     * Acts only in state 4 and only when the value differs. Protocol 1 sends targetWeight times 10
     * truncated to a byte, so 2.5 is sent as 25.
     */
    public boolean setTargetValue(int newValue) {
        if (state == 4 && targetValue != newValue) {
            if (protocol == 1) {
                sendFrame(new byte[]{0x53, 2, (byte) (int) (targetWeight * 10.0f), (byte) newValue});
                return true;
            }
            if (protocol == 2) {
                sendFrame(new byte[]{0x44, 5, (byte) targetZ, (byte) newValue});
                return true;
            }
        }
        return false;
    }

    /**
     * Only protocol 1 supports this, and only in state 4.
     */
    public boolean setTargetWeight(float newWeight) {
        if (state == 4 && targetWeight != newWeight && protocol == 1) {
            sendFrame(new byte[]{});
            return true;
        }
        return false;
    }

    /**
     * In state 0 it runs the connect command sequence. In state 5 it sends a command and then
     * polls once. Any other state returns false.
     */
    public boolean startOrStop() {
        if (state == 0) {
            onConnected();
            return true;
        }
        if (state == 5) {
            if (protocol == 1) {
                sendFrame(new byte[]{});
            } else if (protocol == 2) {
                sendFrame(new byte[]{});
            }
            requestData();
            return true;
        }
        return false;
    }

    /**
     * Returns true only in states 3, 4, 5 or 6 with a known protocol.
     */
    public boolean stopMeasurement() {
        if (state == 4 || state == 3 || state == 5 || state == 6) {
            if (protocol == 1) {
                sendFrame(new byte[]{});
                return true;
            }
            if (protocol == 2) {
                sendFrame(new byte[]{});
                return true;
            }
        }
        return false;
    }

    /**
     * Settings are always sent. The extra protocol-1 frame after the settings needs
     * session.dataReady, which only a long type-0 frame with sub-command 3 sets.
     */
    private void onConnected() {
        if (protocol == 1) {
            if (state == 0) {
                sendFrame(new byte[]{});
            }
            sendSettings();
            if (session.dataReady && state == 0) {
                sendFrame(new byte[]{});
                return;
            }
            return;
        }
        if (protocol == 2) {
            if (state == 0) {
                sendFrame(new byte[]{});
                sendFrame(new byte[]{});
            }
            sendSettings();
            if (state == 0) {
                sendFrame(new byte[]{});
            }
        }
    }

    /**
     * Stops the poller and the pending timeout so neither fires after the link is going down.
     */
    @Override
    protected void onDisconnecting() {
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer = null;
        }
        handler.removeCallbacks(timeoutTask);
    }

    /**
     * Characteristics are looked up only when connectCount is 0; later connections reuse the
     * cached ones. The protocol is recomputed each time, because the session may have changed
     * hardwareType since.
     */
    @Override
    protected boolean isConnectionValid() {
        if (connectCount == 0) {
            BluetoothGattService service = gatt.getService(serviceUuid);
            if (service != null) {
                for (BluetoothGattCharacteristic chr : service.getCharacteristics()) {
                    if (chr.getUuid().equals(writeUuid)) {
                        writeCharacteristic = chr;
                    }
                    if (chr.getUuid().equals(notifyUuid)) {
                        notifyCharacteristic = chr;
                    }
                }
            }
            if (writeCharacteristic == null || notifyCharacteristic == null) {
                return false;
            }
        }
        protocol = getProtocol();
        setNotification(notifyCharacteristic, true);
        return true;
    }

    public final class Session {
        /**
         * Set only by a protocol-1 sub-command 3 frame longer than 7 bytes; read by onConnected.
         */
        boolean dataReady;
        public int protocolField;
        public boolean hasFlag;
        public int offsetA;
        public int offsetB;
        public float lastValue = -1.0f;
        public float rawValue;
        public float rawTarget;
        public int sign;

        /**
         * When deviceId is still 0, protocol 1 first sends a frame of 0x50 and eight zero bytes.
         * Both protocols end with a one-byte status-type frame.
         */
        private void sendInit() {
            if (protocol == 1) {
                if (deviceId == 0) {
                    sendFrame(new byte[]{0x50, 0, 0, 0, 0, 0, 0, 0, 0});
                }
                sendFrame(new byte[]{});
                sendFrame(new byte[]{});
                sendFrame(new byte[]{});
                sendFrame(new byte[]{0x51});
            } else if (protocol == 2) {
                sendFrame(new byte[]{});
                sendFrame(new byte[]{0x42});
            }
        }

        /**
         * value[2] is the sub-command byte; the payload starts at index 3.
         */
        private void handleResponse(byte[] value) {
            int len = value.length;
            if (protocol == 1) {
                byte cmd = value[2];
                if (cmd != 0) {
                    if (cmd == 2) {
                        // Single bytes in tenths; 25 becomes 2.5.
                        rawValue = (value[3] & 0xff) / 10.0f;
                        rawTarget = (value[4] & 0xff) / 10.0f;
                        return;
                    }
                    if (cmd == 3) {
                        if (len > 7) {
                            dataReady = true;
                            offsetA = value[3];
                            offsetB = value[4];
                            hasFlag = (value[5] & 2) != 0;
                        } else if (len == 7) {
                            int v4 = value[4];
                            offsetA = value[3] - (v4 < 0 ? v4 : 0);
                            offsetB = v4 >= 0 ? 0 - v4 : v4;
                        }
                        return;
                    }
                    if (cmd == 4 && len > 5) {
                        // Little-endian 32-bit tenths; 0x000004D2 (1234) becomes 123.4.
                        lastValue = (value[3] & 0xff | ((value[4] & 0xff) << 8) | ((value[5] & 0xff) << 16) | ((value[6] & 0xff) << 24)) / 10.0f;
                        return;
                    }
                    return;
                }
                // Rebuilds an 8-byte advertisement layout from the frame and MAC bytes 5, 4 and 3
                // so parseAdvertisement updates deviceId. Byte 3 is 0, so hardwareType becomes 0
                // and the next isConnectionValid picks protocol 1.
                byte[] mac = parseMacAddress(owner.getAddress());
                parseAdvertisement(new byte[]{value[3], value[4], value[2], 0, mac[5], mac[4], mac[3], 0});
                return;
            }
            if (protocol == 2) {
                byte cmd = value[2];
                if (cmd != 2) {
                    if (cmd == 3 && len >= 6) {
                        byte door = value[6];
                        byte mid = value[5];
                        byte sub = value[4];
                        byte hw = value[3];
                        return;
                    }
                    return;
                }
                // value[4] >> 4 keeps the sign: 0x30 gives 3, so offsetB is -3, while 0xF0 gives
                // -1, so offsetB is 1. protocolField is always 2 here.
                if (len > 6) {
                    hasFlag = (value[5] & 2) != 0;
                    sign = (value[5] & 4) != 0 ? 1 : 0;
                    protocolField = value[2];
                    offsetA = value[3] - (value[4] >> 4);
                    offsetB = 0 - (value[4] >> 4);
                }
            }
        }

        /**
         * Address parts beyond six throw an index error, fewer leave trailing zero bytes, and a
         * non-hex part throws NumberFormatException.
         */
        private byte[] parseMacAddress(String mac) {
            byte[] bytes = new byte[6];
            String[] parts = mac.split(":");
            for (int i = 0; i < parts.length; i++) {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
            return bytes;
        }
    }

    /**
     * Scans filtered by the service UUID. A non-matching advertisement goes to the listener when
     * one is set; otherwise a plain BleDevice is created.
     */
    public static class Factory<T extends BleDevice> extends BleScanner<T> {
        public Factory() {
            this.serviceFilter.add(serviceUuid);
        }

        public static Factory create(BleScanner.ScanListener callback) {
            return (Factory) BleScanner.getInstance(Factory.class.getName(), callback);
        }

        @Override
        protected T createDevice(ScannedDevice advertisement) {
            if (!isMatch(advertisement) && this.listener != null) {
                return (T) this.listener.createDevice(this, advertisement);
            }
            return (T) new BleDevice(advertisement);
        }

        /**
         * Twelve-byte data matches when all 12 bytes XOR to zero. Data of 8 bytes or more matches
         * when its first 8 bytes do. An 8-byte match is changed in place: bytes a b c d become d c
         * b a and byte 7 is zeroed. That array is stored back whether or not it matched.
         */
        protected boolean isMatch(ScannedDevice advertisement) {
            byte[] data = advertisement.getManufacturerData();
            if (data == null) {
                return false;
            }
            if (data.length == 12) {
                byte checksum = 0;
                for (int i = 0; i < 12; i++) {
                    checksum ^= data[i];
                }
                return checksum == 0;
            }
            if (data.length >= 8) {
                byte checksum = 0;
                for (int i = 0; i < 8; i++) {
                    checksum ^= data[i];
                }
                if (checksum == 0) {
                    byte first = data[0];
                    byte second = data[1];
                    data[0] = data[3];
                    data[1] = data[2];
                    data[2] = second;
                    data[3] = first;
                    data[7] = 0;
                }
                advertisement.putField("manufacturerData", data);
                return checksum == 0;
            }
            return false;
        }
    }

    /**
     * onDataUpdated has an empty default, so subclasses only have to handle state changes.
     */
    public static abstract class Listener<T extends BleDevice> extends GattConnection.Listener<T> {
        public void onDataUpdated(T device) {
        }

        public abstract void onStateChanged(T device, int state, int previousState);
    }


    /**
     * With updated true, the state argument is not used. With false, it is passed as the previous
     * state next to the current this.state. Listeners of other types are not notified.
     */
    void notifyListener(int state, boolean updated) {
        if (updated) {
            if (listener instanceof Listener)
                ((Listener) listener).onDataUpdated(this);
        } else {
            if (listener instanceof Listener)
                ((Listener) listener).onStateChanged(this, this.state, state);
        }
    }
}
