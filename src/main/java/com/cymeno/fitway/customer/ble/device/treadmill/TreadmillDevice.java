/*
 * Drives a treadmill over a GATT service by queueing packet writes and reads on BleDevice2.DEFAULT
 * and turning its notifications into RunParams samples posted through EventBus. Setup is a chain:
 * DeviceConnector.onServicesDiscovered calls disconnect(), which queues a config write and a
 * model-number read. The read returns through handleCharacteristic, which sets readStatus and
 * calls enableNotifications to subscribe and request status. From then on, setValue parses each
 * notification by frame type into the speed, incline, distance and related fields from
 * TreadmillBase, and applySpeed or applyIncline write those fields back.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.cymeno.fitway.customer.model.BleDevice2;
import com.cymeno.fitway.customer.ble.gatt.queue.ReadCharacteristicCommand;
import com.cymeno.fitway.customer.ble.gatt.queue.WriteCharacteristicCommand;
import com.cymeno.fitway.customer.event.LapTimes;
import com.cymeno.fitway.customer.event.WorkoutUpdatedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * Driver for a treadmill on a vendor GATT service. Every outgoing write goes through the shared
 * device repository queue, and only while state is STATE_CONNECTED.
 */
public class TreadmillDevice extends TreadmillBase {

    public static final UUID serviceUuid = UUID.fromString("0000FFB0-0000-1000-8000-00805F9B34FB");
    private static final UUID deviceInfoServiceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID modelNumberCharUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    /**
     * configCharUuid and writeCharUuid hold the same UUID, so setup and command writes go to one
     * characteristic.
     */
    private static final UUID configCharUuid = UUID.fromString("0000FFB2-0000-1000-8000-00805F9B34FB");
    private static final UUID notifyCharUuid = UUID.fromString("0000FFB1-0000-1000-8000-00805F9B34FB");
    private static final UUID clientConfigDescriptorUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final UUID writeCharUuid = UUID.fromString("0000FFB2-0000-1000-8000-00805F9B34FB");
    private static final byte[] enableCommand = {(byte) 0x88};
    /**
     * Compared byte by byte with the start of the model-number value in handleCharacteristic.
     */
    private static final byte[] modelPrefix = {82, 117, 110, 110, 101, 114, 32, 51};
    private static byte[] initCommand = new byte[]{(byte) 250, (byte) 239, (byte) 17, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 243, (byte) 4};
    private static byte[] stopCommand = new byte[]{(byte) 250, (byte) 239, (byte) 17, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 244, (byte) 5};
    /**
     * Built once at class load; reset sends stopPacket and sendStatusRequest sends resumePacket.
     */
    private static final byte[] stopPacket = buildPacket(5, 0, 0);
    private static final byte[] resumePacket = buildPacket(7, 0, 0);

    private static final char[] hexDigits = "0123456789ABCDEF".toCharArray();
    /**
     * Set from the ninth byte of a 95 frame and carried into every later sample as calories.
     */
    private double lastValue;

    /**
     * Turns each byte into two uppercase hex digits, high nibble first; masking with 255 maps byte
     * -6 to 250 and so to "FA", and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[(bytes.length * 2)];
        for (int i = 0; i < bytes.length; i++) {
            int value = bytes[i] & 255;
            int pos = i * 2;
            hexChars[pos] = hexDigits[value >>> 4];
            hexChars[pos + 1] = hexDigits[value & 15];
        }
        return new String(hexChars);
    }

    /**
     * Example for opcode 5 with zero arguments: byte 5 is ((5+0)^0)+0+37 = 42 and byte 6 is
     * ((0^5)+0)+0+2 = 7; the sums use signed byte values and the casts keep the low 8 bits.
     */
    private static byte[] buildPacket(int opcode, int arg1, int arg2) {
        byte[] buffer = new byte[7];
        buffer[0] = (byte) (opcode & 0xFF);
        buffer[1] = (byte) (arg1 & 0xFF);
        buffer[2] = (byte) (arg2 & 0xFF);
        buffer[3] = 0;
        buffer[4] = 0;
        // Two checksum bytes derived from the payload
        buffer[5] = (byte) ((((buffer[0] + buffer[1]) ^ buffer[2]) + buffer[3]) + 37);
        buffer[6] = (byte) ((((buffer[1] ^ buffer[0]) + buffer[2]) + buffer[3]) + 2);
        return buffer;
    }

    /**
     * Builds the packet from the current inclineValue and speedValue fields; because & binds after
     * +, the whole sum of incline, 17, 0, speed and 17 is kept to one byte, so incline 2 and speed
     * 50 give a checksum of 86.
     */
    public byte[] buildSpeedPacket(int speed) {
        byte incline = (byte) (inclineValue & 0xFF);
        byte pad = 0;
        byte buffer0 = (byte) (speedValue & 0xFF);
        byte buffer1 = 17;
        byte checksum = (byte) (incline + buffer1 + pad + buffer0 + buffer1 & 255);
        return new byte[]{(byte) 0xFA, (byte) 0xEF, (byte) 0x11, pad, incline, pad, buffer0, buffer1, checksum};
    }

    /**
     * Produces the same bytes as buildSpeedPacket, so applySpeed and applyIncline send identical
     * packets for the same field values.
     */
    public byte[] buildLevelPacket(int speed) {
        byte incline = (byte) (inclineValue & 0xFF);
        byte pad = 0;
        byte buffer0 = (byte) (speedValue & 0xFF);
        byte buffer1 = 17;
        byte checksum = (byte) (incline + buffer1 + pad + buffer0 + buffer1 & 255);
        return new byte[]{(byte) 0xFA, (byte) 0xEF, (byte) 0x11, pad, incline, pad, buffer0, buffer1, checksum};
    }

    public void requestStatus() {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            sendStatusRequest();
        }
    }

    /**
     * Queues a TRUE write to the client configuration descriptor of the notify characteristic,
     * then asks for status; requestStatus checks the connection again itself.
     */
    public void enableNotifications() {

        if (state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, notifyCharUuid, clientConfigDescriptorUuid, Boolean.TRUE));

        }
        requestStatus();
    }

    public void sendStatusRequest() {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, resumePacket));

        }
    }

    /**
     * Puts speed and incline back to their defaults; defaultSpeed becomes 10 once a 90 frame has
     * been parsed in setValue.
     */
    public void resetCounters() {
        if (this.state == BluetoothProfile.STATE_CONNECTED) {
            this.speedValue = this.defaultSpeed;
            this.inclineValue = this.defaultIncline;
        }
    }

    /**
     * Same effect as resetCounters; start calls this one and setWorkout the other.
     */
    public void syncCounters() {
        if (this.state == BluetoothProfile.STATE_CONNECTED) {
            this.speedValue = this.defaultSpeed;
            this.inclineValue = this.defaultIncline;
        }
    }

    public TreadmillDevice(String name, String address) {
        super(name, address);
    }

    public TreadmillDevice(BluetoothGatt gatt) {
        super(gatt);
    }

    @Override
    public void start() {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            // Queues initCommand, then puts speed and incline back to their defaults.
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, initCommand));
            this.syncCounters();
        }
    }

    @Override
    public void setWorkout(int type, long duration) {
        // Uses the same lock as the synchronized setValue, which reads and replaces the workout
        // list and last sample; the command write below happens outside it.
        synchronized (this) {
            workoutType = type;
            running = true;
            workoutList.clear();
            this.runParams = RunParams.empty();
        }

        if (this.state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, initCommand));
            this.resetCounters();
        }

    }

    @Override
    public void stop() {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, stopCommand));

        }
    }

    @Override
    public void handleCharacteristic(BluetoothGattCharacteristic characteristic) {
        // onOperationCompleted runs for every read delivered by
        // DeviceConnector.onCharacteristicRead, before the UUID is checked.
        BleDevice2.DEFAULT.onOperationCompleted();
        byte[] payload = characteristic.getValue();
        if (characteristic.getUuid().equals(modelNumberCharUuid) && payload != null) {
            // readStatus ends as 2 when the value starts with all of modelPrefix and as 1
            // otherwise, so a 5-byte value, shorter than the 8-byte prefix, gives 1; other
            // characteristics or a null value leave it unchanged and skip enableNotifications.
            readStatus = 2;
            if (payload.length >= modelPrefix.length) {
                for (int i = 0; i < modelPrefix.length; i++) {
                    if (modelPrefix[i] != payload[i]) {
                        readStatus = 1;
                        break;
                    }
                }
            } else {
                readStatus = 1;
            }
            enableNotifications();
        }
    }

    @Override
    public synchronized void setValue(Object value) {
        // Expects the characteristic forwarded by DeviceConnector.onCharacteristicChanged; any
        // characteristic other than the notify one is ignored.
        BluetoothGattCharacteristic characteristic=(BluetoothGattCharacteristic) value;
        if (characteristic.getUuid().equals(notifyCharUuid)) {
            // A frame too short for the offsets read below throws StringIndexOutOfBoundsException
            // from substring, outside the try block.
            String hex = bytesToHex(characteristic.getValue());
            Log.d("tradmillData", hex);
            // The frame type is the third byte of the packet
            String hexCode = hex.substring(4, 6);
            RunParams runParams = new RunParams();
            if (hexCode.equalsIgnoreCase("90")) {

                // Hex offsets are twice the byte index: substring(6, 8) is the fourth byte and
                // substring(10, 12) the sixth, which is multiplied by 10 for stepCount.
                modeValue = Integer.parseInt(hex.substring(6, 8), 16);
                stepCount = Integer.parseInt(hex.substring(10, 12), 16) * 10;
                defaultSpeed = 10;
            } else if (hexCode.equalsIgnoreCase("91")) {
                // In a 91 frame, an eighth byte of 243 marks running; otherwise the seventh byte
                // is the speed, and a speed of 0 marks stopped.
                int val = Integer.parseInt(hex.substring(14, 16), 16);
                if (val == 243) {
                    running = true;
                    runParams.status = 3;
                } else {
                    int speed = Integer.parseInt(hex.substring(12, 14), 16);
                    if (speed == 0) {
                        running = false;
                        runParams.status = 1;
                    }
                    speedValue = speed;

                }

            } else if (hexCode.equalsIgnoreCase("92")) {

                Integer.parseInt(hex.substring(14, 16), 16);
                speedValue = Integer.parseInt(hex.substring(12, 14), 16);
                // substring(8, 9) is one hex digit, the high nibble of the fifth byte, so incline
                // falls in 0 to 15.
                inclineValue = Integer.parseInt(hex.substring(8, 9), 16);
                runParams.status = 2;
            } else if (hexCode.equalsIgnoreCase("95")) {
                // runTime joins the fourth and fifth bytes big-endian, so 0x01 and 0x2C give 256 +
                // 44 = 300; distance is the seventh byte times 100.
                runParams.runTime = (Integer.parseInt(hex.substring(6, 8), 16) * 256) + Integer.parseInt(hex.substring(8, 10), 16);
                runParams.status = 3;
                lastValue = Integer.parseInt(hex.substring(16, 18), 16);
                distanceValue = Integer.parseInt(hex.substring(12, 14), 16) * 100;
                runParams.distance = distanceValue;

            }
            // Fields a frame doesn't carry keep their values from earlier frames, so every sample
            // has speed, incline and calories.
            runParams.speed = speedValue;
            runParams.incline = inclineValue;
            runParams.calories = lastValue;
            // runState is read before the two whole-packet overrides below, so it doesn't see
            // their status values.
            runState = runParams.getStatus();
            if (hex.equalsIgnoreCase("FAEF920000000040D2")) {
                runParams.status = 11;
            } else if (hex.equalsIgnoreCase("FAEF92000000000092")) {
                runParams.status = 1;

            }
            // A LapTimes event goes out for every frame. A sample is added to workoutList, with a
            // WorkoutUpdatedEvent, only when it differs from the previous one and running is set,
            // and the previous sample is replaced either way.
            try {
                Log.d("runParams", runParams.toString());
                EventBus.getDefault().post(new LapTimes(runParams));
                if (this.runParams.differsFrom(runParams) && running) {
                    workoutList.add(runParams);

                    EventBus.getDefault().post(new WorkoutUpdatedEvent());
                }
                this.runParams = runParams;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @Override
    public void reset() {
        if (this.state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, stopPacket));
        }

    }

    @Override
    public void disconnect() {
        if (state == BluetoothProfile.STATE_CONNECTED) {

            // Queues enableCommand on the config characteristic, then the model-number read whose
            // answer arrives in handleCharacteristic; onServicesDiscovered calls this right after
            // registering the driver.
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, configCharUuid, enableCommand));
            BleDevice2.DEFAULT.enqueue(new ReadCharacteristicCommand((BluetoothGatt) value, deviceInfoServiceUuid, modelNumberCharUuid));
        }
    }

    @Override
    public boolean isRunning() {
        // Returns true whatever the running field holds.
        return true;
    }

    @Override
    public int getSignal() {
        return 0;
    }

    @Override
    public void applyIncline() {
        if (state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, buildSpeedPacket(inclineValue)));
        }
    }


    @Override
    public void applySpeed() {
        // The speed is logged before the connection check, so the log line appears even when
        // nothing is sent.
        Log.e("FITRUNNER","Write Speed: "+speedValue);
        if (state == BluetoothProfile.STATE_CONNECTED) {
            BleDevice2.DEFAULT.enqueue(new WriteCharacteristicCommand((BluetoothGatt) value, serviceUuid, writeCharUuid, buildLevelPacket(speedValue)));
        }
    }
}
