/*
 * Runs a treadmill that takes commands on fff2 and sends frames back as fff1 notifications.
 * disconnect starts the exchange by sending a query and calling enableNotifications. That turns on
 * notifications, starts a 250 ms loop writing PAUSE_COMMAND on the instance's handler thread, and
 * sends resume plus a query. setValue reads each notification as unsigned ints, treats 0x50 frames
 * of type 2 as speed and incline limits, and turns other frames into RunParams samples. Samples
 * are kept while recording, which runs from setWorkout to stop.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.ble.gatt.queue.WriteCharacteristicCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Driver for treadmills reached over the 0xfff0 GATT service; every write goes through the shared
 * BleDevice2 queue and only while state is STATE_CONNECTED and commandMode is 1.
 */
public class Fff0TreadmillDriver extends TreadmillBase
{
    public final static UUID SERVICE_UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    /**
     * Fixed frames, five bytes except the thirteen-byte START; unlike buildCommand output they
     * begin with 0x02 and end with 0x03.
     */
    public final static byte[] QUERY_COMMAND = new byte[] { 0x02, 0x50, 0x00, 0x50, 0x03 };
    public final static byte[] STOP_COMMAND = new byte[] { 0x02, 0x53, 0x03, 0x50, 0x03 };
    public final static byte[] START_COMMAND = new byte[] { 0x02, 0x53, 0x01, 0, 0, 0, 0, 0, 0, 0, 0, 0x52, 0x03 };
    public final static byte[] PAUSE_COMMAND = new byte[] { 0x02, 0x51, 0x03, 0x52, 0x03 };
    public final static byte[] RESUME_COMMAND = new byte[] { 0x02, 0x50, 0x02, 0x52, 0x03 };
    private static final UUID NOTIFY_UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID WRITE_UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    /**
     * Posts to the HandlerThread created in each constructor; only startPolling uses it.
     */
    private Handler handler;
    /**
     * Filled in setValue while recording is true; stop trims trailing entries with run time 0 or
     * less.
     */
    private List<RunParams> samples = new ArrayList();
    /**
     * The previous frame's sample, used as the base for deltas and for the differsFrom check in
     * setValue.
     */
    private RunParams lastSample;
    private boolean recording;
    /**
     * Both constructors set this to 1 and nothing else in this class assigns it, so the guards
     * depend on state alone.
     */
    private int commandMode;

    static byte[] buildInclineCommand(int incline) {
        return buildCommand(4, 0, incline);
    }

    /**
     * Same frame layout as the incline command, with opcode 3 and the speed's low 8 bits in byte
     * 1.
     */
    public static final byte[] buildSpeedCommand(int speed) {
        return buildCommand(3, speed, 0);
    }

    /**
     * Masks each byte to 0..255, so (byte)0xC8, which is -56, becomes 200.
     */
    public static int[] toUnsignedInts(byte[] bytes) {
        int[] values= new int[bytes.length];
        for (int i = 0; i < bytes.length; i++)
            values[i] = (0xFF & bytes[i]);
        return values;
    }

    /**
     * Addition binds tighter than xor, so byte 5 is 37 + ((b0 + b1) ^ b2) + b3 over signed byte
     * values. Example buildCommand(4, 0, 5): byte 5 = 37 + (4 ^ 5) = 38 and byte 6 = 5 + 0 + (0 ^
     * 4) + 2 = 11.
     */
    private static byte[] buildCommand(int opcode, int arg1, int arg2) {
        byte[] cmd = new byte[7];
        cmd[0] = (byte)(0xFF & opcode);
        cmd[1] = (byte)(0xFF & arg1);
        cmd[2] = (byte)(0xFF & arg2);
        cmd[3] = 0;
        cmd[4] = 0;
        // the last two bytes are checksums over the leading bytes
        cmd[5] = (byte)(37 + (cmd[0] + cmd[1] ^ cmd[2]) + cmd[3]);
        cmd[6] = (byte)(cmd[2] + cmd[3] + (cmd[1] ^ cmd[0]) + 2);
        return cmd;
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    /**
     * Each instance starts its own HandlerThread; polling quits it once the link is no longer
     * connected.
     */
    public Fff0TreadmillDriver(BluetoothGatt gatt) {
        super(gatt);
        this.samples = new ArrayList();
        this.lastSample = RunParams.empty();
        this.recording = false;
        HandlerThread handlerThread = new HandlerThread("abc");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.commandMode = 1;
    }

    public Fff0TreadmillDriver(String name, String address) {
        super(name, address);
        this.samples = new ArrayList();
        this.lastSample = RunParams.empty();
        this.recording = false;
        HandlerThread handlerThread = new HandlerThread("abc");
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        this.commandMode = 1;
    }

    @Override
    public void applyIncline() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, buildInclineCommand(this.inclineValue)));
    }

    @Override
    public void applySpeed() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, buildSpeedCommand(this.speedValue)));
    }

    /**
     * Passes the current speed and incline to the base class setters; unlike the other drivers,
     * nothing is reset to the minima here.
     */
    public void applyTargets() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1) {
            setSpeed(this.speedValue);
            setIncline(this.inclineValue);
        }
    }

    /**
     * Queue order is the notification enable first, then the first PAUSE frame from startPolling,
     * then resume and query from requestStatus.
     */
    public void enableNotifications() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, NOTIFY_UUID, CLIENT_CONFIG_UUID, true));
            startPolling();
            requestStatus();
        }
    }

    @Override
    public int getSignal() {
        return 1;
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        BleDevice2.DEFAULT.onOperationCompleted();
    }

    /**
     * Needs at least five values: maxSpeed comes from index 3 and maxIncline from index 4. Minimum
     * and start speed are fixed at 10, and distance and elapsed time are cleared. The map is only
     * logged.
     */
    public void parseDeviceInfo(int[] frame) {
        if (frame == null)
            return;
        this.elapsedTime = 0;
        this.distance = 0;
        this.minSpeed = 10;
        this.maxSpeed = frame[3];
        this.speedValue = 10;
        this.maxIncline = frame[4];
        this.minIncline = 0;
        HashMap hashMap = new HashMap();
        hashMap.put("minSpeed", Integer.valueOf(this.minSpeed));
        hashMap.put("maxSpeed", Integer.valueOf(this.maxSpeed));
        hashMap.put("minIncline", Integer.valueOf(0));
        hashMap.put("maxIncline", Integer.valueOf(this.maxIncline));
        hashMap.put("deviceType", Integer.valueOf(1));
        Log.e("Device Info", hashMap.toString());
    }

    @Override
    public void reset() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, STOP_COMMAND));
    }

    public void sendQuery() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, QUERY_COMMAND));
    }

    @Override
    public synchronized void setValue(Object value) {
        BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic) value;
        // Only fff1 notifications are handled.
        if (!characteristic.getUuid().equals(NOTIFY_UUID))
            return;
        int[] frame = toUnsignedInts(characteristic.getValue());
        // Frames whose second value is 80 (0x50) never become samples; only those with 2 in the
        // third value are read as limits.
        if (frame[1] == 80) {
            if (frame[2] == 2)
                parseDeviceInfo(frame);
            return;
        }
        // Passes run time and calories as differences from lastSample, plus its score and incline
        // distance; calories 15 after 12 passes 3.
        RunParams sample = RunParams.fromArray(frame);
        this.runState = sample.getStatus();
        sample.update(sample.getRunTime() - this.lastSample.getRunTime(), sample.getCalories() - this.lastSample.getCalories(), this.lastSample.getScore(), this.lastSample.getInclineDistance());
        // lastSample is replaced even when the sample is not stored, so each delta is taken
        // against the frame just before it.
        if (this.lastSample.differsFrom(sample) && this.recording)
            this.samples.add(sample);
        this.lastSample = sample;
    }

    @Override
    public void start() {
        // START is queued before applyTargets runs.
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, START_COMMAND));
            applyTargets();
        }
    }

    @Override
    public synchronized void setWorkout(int workout_type, long workoutId) {
        this.workoutType=workout_type;
        this.recording = true;
        this.samples.clear();
        this.lastSample = RunParams.empty();
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, START_COMMAND));
    }

    public void requestStatus() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, RESUME_COMMAND));
            sendQuery();
        }
    }

    // repeats itself every 250 ms on the handler thread, and ends that thread once disconnected
    public synchronized void startPolling() {
        // Clearing pending callbacks first stops repeated calls, such as a second
        // enableNotifications, from running two loops at once.
        this.handler.removeCallbacksAndMessages(null);
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1) {
            // The frame repeated on each tick is PAUSE_COMMAND.
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, PAUSE_COMMAND));

            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startPolling();
                }
            }, 250L);
        } else
            this.handler.getLooper().quitSafely();
    }

    @Override
    public synchronized void stop() {
        if (this.state == BluetoothProfile.STATE_CONNECTED && this.commandMode == 1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, STOP_COMMAND));
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, STOP_COMMAND));
        }
        // Recording ends whether or not the stop frames were sent, and trailing samples with run
        // time 0 or less are dropped; run times 30, 0 keep only the first.
        this.recording = false;

        if(samples.size()>0)
        {
            for(int i = samples.size()-1;i>=0;i--)
            {

                if(samples.get(i).getRunTime()>0)
                    break;
                samples.remove(i);
            }
        }
    }

    @Override
    public void disconnect()
    {
        // Only the connection state is checked here; enableNotifications adds the commandMode
        // check for its own writes.
        if(state==BluetoothProfile.STATE_CONNECTED)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, SERVICE_UUID, WRITE_UUID, QUERY_COMMAND));

            enableNotifications();


        }
    }
}
