/*
 * Drives a treadmill over a vendor GATT service, writing 7-byte command frames with two check
 * bytes through the shared BleDevice2 queue and decoding scrambled status notifications into
 * RunParams samples. Setup begins in disconnect, which sends a wake byte and reads the model
 * number. handleCharacteristic then picks mode 2 for models matching RUNNER_TAG and mode 1
 * otherwise, and every other write is sent only in mode 1 while connected. setValue unscrambles
 * each status frame and loads limits from a type-8 frame. It keeps speedValue and inclineValue in
 * step with the belt, appends changed samples while started, and posts the workout when the status
 * drops from 5 or 6 to 0 or 1.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.event.LapTimes;
import com.cymeno.fitway.customer.event.WorkoutSampleAdded;
import com.cymeno.fitway.customer.ble.gatt.queue.ReadCharacteristicCommand;
import com.cymeno.fitway.customer.ble.gatt.queue.WriteCharacteristicCommand;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

public class E54TreadmillDriver extends TreadmillBase {
    public final static UUID SERVICE_UUID = UUID.fromString("E54EAA50-371B-476C-99A3-74D267E3EDAE");
    private final static UUID DEVICE_INFO_SERVICE_UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private final static UUID MODEL_NUMBER_UUID = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    private final static UUID CONTROL_UUID = UUID.fromString("E54EAA55-371B-476C-99A3-74D267E3EDAE");
    private final static UUID STATUS_UUID = UUID.fromString("E54EAA56-371B-476C-99A3-74D267E3EDAE");
    private final static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private final static UUID COMMAND_UUID = UUID.fromString("E54EAA57-371B-476C-99A3-74D267E3EDAE");
    /**
     * Written to the control characteristic in disconnect, just before the model number read is
     * queued.
     */
    private final static byte[] WAKE_COMMAND=new byte[]{(byte)0x88};
    /**
     * Compared byte by byte with the start of the model number in handleCharacteristic.
     */
    private final static byte[] RUNNER_TAG=new byte[]{(byte)0x52,(byte)0x75,(byte)0x6E,(byte)0x6E,(byte)0x65,(byte)0x72,(byte)0x20,(byte)0x33};
    /**
     * Fixed frames built once from opcodes 1, 2, 5, 7 and 8 with both arguments zero.
     */
    private final static byte[] INIT_COMMAND=buildCommand(1,0,0);
    private final static byte[] QUERY_COMMAND=buildCommand(2,0,0);
    private final static byte[] STOP_COMMAND=buildCommand(5,0,0);
    private final static byte[] PAUSE_COMMAND=buildCommand(7,0,0);
    private final static byte[] RESUME_COMMAND=buildCommand(8,0,0);


    /**
     * The incline goes in byte 2 with opcode 4; only its low 8 bits are kept.
     */
    static byte[] buildInclineCommand(int incline)
    {
        return buildCommand(4,0,incline);
    }
    /**
     * The speed goes in byte 1 with opcode 3; only its low 8 bits are kept, so 300 is sent as 44.
     */
    static public final byte[] buildSpeedCommand(int speed )
    {
        return buildCommand(3,speed,0);
    }

    /**
     * Bytes 3 and 4 are always zero, and the check bytes are summed from signed byte values, so an
     * argument of 128 or more enters the sums as a negative number. Example buildCommand(3, 50,
     * 0): byte 5 = 37 + (53 ^ 0) = 90 and byte 6 = 2 + (50 ^ 3) = 51, giving 03 32 00 00 00 5A 33.
     */
    private static byte[] buildCommand(int opcode, int arg1,  int arg2)
    {
        byte[] cmd=new byte[7];
        cmd[0] = (byte)(opcode&0xff);
        cmd[1] = (byte)(arg1&0xff);
        cmd[2] = (byte)(arg2&0xff);

        cmd[3]=0;
        cmd[4]=0;

        // the last two bytes are checksums over the leading bytes
        cmd[5]=(byte)(37+((cmd[0]+cmd[1])^cmd[2])+cmd[3]);
        cmd[6] = (byte)(2+cmd[3] + (cmd[1]^cmd[0])+cmd[2]);
        return cmd;
    }

    /**
     * Minus binds tighter than xor, so this computes ((value - 37) ^ 2) - 38 masked to 0..255; for
     * example 100 gives 63 ^ 2 = 61, then 23.
     */
    private int unscrambleByte(int value)
    {
        return ((value-37^2)-38)&0xff;
    }

    /**
     * The third argument is an end index: parseBits(buffer, 8, 16) reads characters 8 to 15, the
     * second byte, as an unsigned binary number.
     */
    private static int parseBits(StringBuilder buffer, int from, int count)
    {
        return Integer.parseInt(buffer.substring(from, count), 2);
    }

    @Override
    public boolean isRunning() {
        return true;
    }

    @Override
    public int getSignal() {
        return 0;
    }


    @Override
    public void start() {

        // Sends the init frame, then only resets the local targets to the minima; no speed or
        // incline frame is written here.
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,INIT_COMMAND));

           restoreTargets();
        }
    }
    @Override
    public synchronized void setWorkout(int workout_type, long workoutId) {
        this.workoutType=workout_type;
        started = true;
        workoutList.clear();
        runParams = RunParams.empty();
        // Init is sent only while the last reported status is 0 or 1. Clearing workoutList and
        // resetting runParams makes the next sample's deltas be taken against RunParams.empty().
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1&&(runState==1||runState==0))
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,INIT_COMMAND));
            applyTargets();
        }
    }
    @Override
    public void stop()
    {
        // Writes QUERY_COMMAND, the same frame that sendStatusQuery writes.
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,QUERY_COMMAND));
        }
    }
    /**
     * Queues the resume frame first, then a status query.
     */
    public void resume()
    {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,RESUME_COMMAND));
            sendStatusQuery();
        }
    }
    public void enableNotifications()
    {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            // The resulting notifications arrive in setValue, which handles only the status
            // characteristic.
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,STATUS_UUID,CLIENT_CONFIG_UUID,true));
        }
        // Called even when the guard above fails, but resume has the same guard, so nothing is
        // sent in that case.
        resume();
    }
    /**
     * Reads limits from an unscrambled frame of at least 12 bytes. Byte 1 is elapsed time, bytes
     * 4-5 are distance (high byte first), byte 6 is minimum speed, byte 7 is maximum speed and
     * byte 9 is maximum incline. speedValue starts at the minimum, and minIncline ends as 0.
     */
    public void parseDeviceInfo(byte[] data)
    {
        if(data==null)
            return;
        // one '0' or '1' character per bit, most significant bit first
        StringBuilder buffer=new StringBuilder(8*24);
        // Each step shifts bit i%8 into the 0x80 position before testing it; a first byte of 0x41
        // appends "01000001".
        for(int i=0;i<data.length*8;i++)
            buffer.append((data[i/8]<<(i%8)&0x80)!=0?'1':'0');

        // Any exception is swallowed, so fields assigned before the failing read keep their new
        // values.
        try {
            if(data.length>=12)
            {
                elapsedTime = (parseBits(buffer,8,16)&0xff);
                int minDistance = parseBits(buffer,16,24);
                int maxDistance = parseBits(buffer,24,32);
                int stepSize = parseBits(buffer,64,72);
                int minTargetDistance = parseBits(buffer,16,24);
                int maxTargetDistance = parseBits(buffer,24,32);


                // Bytes 4 and 5 of 0x01 and 0x2C give 1*256 + 44 = 300.
                distance = parseBits(buffer,32,40)*256+parseBits(buffer,40,48);
                minSpeed = parseBits(buffer,48,56);
                int maxSpeedByte= parseBits(buffer,56,64);
                // A reported maximum of 10 or less is replaced by 120: 8 gives 120, while 150
                // stays 150.
                maxSpeed = (maxSpeedByte<=10)?120 : parseBits(buffer,56,64);

                speedValue = minSpeed;
                maxIncline = parseBits(buffer,72,80);
                minIncline = parseBits(buffer,88,96);
                minIncline=0;
            }
        }
        catch (Exception e)
        {}
    }
    public void sendStatusQuery()
    {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,QUERY_COMMAND));
        }
    }
    /**
     * Only resets the local speed and incline to the minima and writes no frame; restoreTargets
     * does the same.
     */
    public void applyTargets() {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            speedValue = minSpeed;
            inclineValue = minIncline;
        }
    }
    public void restoreTargets(){
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            speedValue = minSpeed;
            inclineValue = minIncline;
        }
    }

    /**
     * inclineValue is overwritten by every status sample in setValue, so a new target must be
     * applied before the next notification arrives.
     */
    @Override
    public void applyIncline() {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,buildInclineCommand(inclineValue)));
        }
    }

    /**
     * The log line is written before the guard, so it appears even when no frame is sent.
     */
    @Override
    public void applySpeed() {
        Log.e("FITRUNNER", "Write Speed: " + speedValue);
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,buildSpeedCommand(speedValue)));
        }
    }

    @Override
    public void reset() {
        if(state==BluetoothProfile.STATE_CONNECTED && mode==1)
        {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value,SERVICE_UUID,COMMAND_UUID,STOP_COMMAND));
        }
    }

    /**
     * Reports the finished operation to BleDevice2 before looking at the value.
     */
    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        BleDevice2.DEFAULT.onOperationCompleted();
        byte[] data=characteristic.getValue();
        if(characteristic.getUuid().equals(MODEL_NUMBER_UUID) && data!=null)
        {
            // a model number starting with the runner tag selects mode 2, anything else mode 1
            mode=2;
            // Mode 2 turns off every mode-guarded write in this class, including those reached
            // from the enableNotifications call below.
            if(data.length>=RUNNER_TAG.length) {
                for (int i = 0; i < RUNNER_TAG.length; i++)
                    if (RUNNER_TAG[i] != data[i]) {
                        mode = 1;
                        break;
                    }
            }
            else
                mode=1;
            // Runs after mode is chosen, so notifications are enabled only when mode is 1.
            enableNotifications();
        }
    }

    /**
     * Only status characteristic values are handled. Frames shorter than 12 bytes are dropped,
     * because byte 11 holds the message type and parseDeviceInfo reads 12 bytes.
     */
    @Override
    public synchronized void setValue(Object value){
        BluetoothGattCharacteristic characteristic=(BluetoothGattCharacteristic)value;
        if (characteristic.getUuid().equals(STATUS_UUID))

        {
            byte[] data = characteristic.getValue();


            if(data==null || data.length<12)
                return;

            // The bytes are decoded in place before any field is read.
            for(int i=0;i<data.length;i++)
                data[i]=(byte)unscrambleByte(data[i]&0xff);

            int msgType = data[11]&0xff;

            // Until a type-8 frame has been seen, every status frame sends resume and a query
            // again.
            if(!initialized)
                resume();

            // Types 0 and 7 take no extra step; every type, including 8, still goes through the
            // sample decoding below.
            if(msgType==0);
            else if(msgType==7);
            else if(msgType==8)
            {
                initialized=true;
                parseDeviceInfo(data);
            }


            // Decode Current Run Params
            RunParams currSample = RunParams.fromBytes(data);

            Log.e("Status", "RunParams Status: "+ runParams.getStatusText() + "\tCurr Status: " + currSample.getStatusText() + "\tStarted: " + Boolean.toString(started));

            // A change from status 5 or 6 to 0 or 1 while started ends the session. Trailing
            // samples with run time 0 or less are trimmed, and the list is posted only if more
            // than 3 remain. For example, run times 5, 10, 0, 0 trim to two samples, which are not
            // posted.
            if(( runParams.getStatus() == 6 || runParams.getStatus() == 5 ) &&
                    ( currSample.getStatus() == 0 || currSample.getStatus() == 1) && started)
            {
                if(workoutList.size()>0)
                {
                    for(int i = workoutList.size()-1;i>=0;i--)
                    {

                        if(workoutList.get(i).getRunTime()>0)
                            break;
                        workoutList.remove(i);
                    }
                }

                Log.e("IN IF","Run PARAM: " + workoutList.size());
                if(workoutList.size()>3)
                {
                    postWorkoutData();
                }
            }
            runState = currSample.getStatus();
            // Passes run time and calories as differences from the previous sample, plus its score
            // and incline distance; run time 120 after 100 passes 20.
            currSample.update(currSample.getRunTime()-runParams.getRunTime(),currSample.getCalories()-runParams.getCalories(),
                    runParams.getScore(),runParams.getInclineDistance());

            speedValue = currSample.getSpeed();
            inclineValue = currSample.getIncline();




            // Posted for every status frame, whether or not the sample is recorded.
            EventBus.getDefault().post(new LapTimes(currSample));

            // A sample is stored only when it differs from the previous one and a session is
            // started.
            if(runParams.differsFrom(currSample) && started)
            {

                workoutList.add(currSample);
                EventBus.getDefault().post(new WorkoutSampleAdded());
            }
            // Status 0 or 1 clears started, and status 2 sets it again.
            if(currSample.getStatus() == 1 || currSample.getStatus() == 0)
            {
                started = false;
            }
            if(currSample.getStatus() == 2)
            {
                started = true;
            }
            runParams = currSample;

            Log.e("FITRUNNER", "Treadmill State: "+ runParams.getStatusText() + "  Data:" + runParams.toMap().toString());


        }



    }

    /**
     * Writes the wake byte to the control characteristic and queues a model number read, whose
     * result reaches handleCharacteristic and goes on to pick the mode.
     */
    @Override
    public void disconnect()
    {
        if(state==BluetoothProfile.STATE_CONNECTED)
        {

            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt)value, SERVICE_UUID, CONTROL_UUID,WAKE_COMMAND));
            BleDevice2.DEFAULT.enqueue(new ReadCharacteristicCommand((BluetoothGatt)value, DEVICE_INFO_SERVICE_UUID, MODEL_NUMBER_UUID));
        }
    }


    public E54TreadmillDriver(String name, String address) {
        super(name,address);
    }
    public E54TreadmillDriver(BluetoothGatt device) {
        super(device);
    }
}
