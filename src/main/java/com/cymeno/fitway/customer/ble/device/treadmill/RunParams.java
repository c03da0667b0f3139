/*
 * Snapshot of one treadmill reading: status code, speed, run time, distance, calories, heart rate,
 * incline and steps, plus a capture timestamp and the derived incline distance and score.
 * Instances come from a raw status frame, from a BleDevice's fields or from an int array, and each
 * stamps dateTime with the current time. The two status paths translate device codes into the one
 * code set that getStatusText names. The getters format values for display, differsFrom detects
 * changes in status, speed or incline, and toMap and the Parcelable methods carry the values
 * elsewhere.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cymeno.fitway.customer.utils.DateUtils2;

import java.util.Arrays;
import java.util.HashMap;

import app.ble.BleDevice;

public class RunParams implements Parcelable {

    public static final Creator<RunParams> CREATOR = new Creator<RunParams>() {
        @Override
        public RunParams createFromParcel(Parcel in) {
            return new RunParams(in);
        }

        @Override
        public RunParams[] newArray(int size) {
            return new RunParams[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one side alone shifts
     * every later field.
     */
    protected RunParams(Parcel in) {
        status = in.readInt();
        speed = in.readInt();
        runTime = in.readLong();
        distance = in.readInt();
        calories = in.readDouble();
        heartRate = in.readInt();
        incline = in.readInt();
        dateTime = in.readLong();
        inclineDistance = in.readDouble();
        score = in.readLong();
        steps = in.readLong();
    }

    public RunParams() {
    }

   public int    status;
   public int    speed;
   public long   runTime;
   public int    distance;
   public double calories;
   public int    heartRate;
   public int    incline;
   public long dateTime;
   public double inclineDistance;
   public long score;
   public long steps;

    /**
     * A new instance already holds these zeros, so the result equals new RunParams().
     */
    public static RunParams empty() {
        RunParams params = new RunParams();

        params.status = 0;
        params.speed = 0;
        params.runTime = 0L;
        params.distance = 0;
        params.calories = 0;
        params.heartRate = 0;
        params.incline = 0;
        params.dateTime = 0;
        params.inclineDistance = 0.0;
        params.score = 0L;
        params.steps = 0L;

        return params;
    }

   public RunParams(int status_, int speed_, long runtime_, int distance_, double calories_, int heart_, int incline_,
                    long dateTime_, double incline_dist_, long score_, long steps_) {

        status = status_;
        speed = speed_;
        runTime = runtime_;
        distance = distance_;
        calories = calories_;
        heartRate = heart_;
        incline = incline_;
        dateTime = dateTime_;
        inclineDistance = incline_dist_;
        score = score_;
        steps = steps_;
    }

    /**
     * Maps BleDevice state onto the codes getStatusText knows. State 1 is split by stateValue: 10
     * gives 11, 11 gives 10 and anything else gives 21. States 0 and 2 both give 1, 3 gives 2, 4
     * gives 3, and 5 to 7 keep their value. Any other state gives -1.
     */
    private static int convertStatus(BleDevice device) {

        if (device.state == 1) {
            if (device.stateValue == 10)
                return 11;
            else if (device.stateValue == 11)
                return 10;
            else
                return 21;
        } else if (device.state == 2) {
            return 1;
        } else if (device.state == 0) {
            return 1;
        } else if (device.state == 3) {
            return 2;
        } else if (device.state == 5) {
            return 5;
        } else if (device.state == 4) {
            return 3;
        } else if (device.state == 6) {
            return 6;
        } else if (device.state == 7) {
            return 7;
        } else
            return -1;
    }

    /**
     * Translates a raw status byte into the same code set. For example, 65 gives 5 (Paused in
     * getStatusText), 0 gives 1, 1 gives 11 and 7 gives 21; unlisted bytes give -1.
     */
    private static int convertStatusCode(int status) {

        if(status == 0)
            return 1;
        else if(status == 2)
            return 2;
        else if(status == 4)
            return 3;
        else if(status == 6)
            return 6;
        else if(status == 65)
            return 5;
        else if(status == 10)
            return 10;
        else if(status == 1)
            return 11;
        else if(status == 7)
            return 21;
        else
            return -1;
    }
    static RunParams fromBytes(byte[] bytes) {

        if (bytes == null)
            return null;

        RunParams data = new RunParams();

        // Builds a string of '0' and '1' characters, most significant bit of each byte first, so
        // the offsets below count bits; 192 is only the initial capacity.
        StringBuilder bits = new StringBuilder(192);

        for(int i = 0; i < bytes.length * 8; ++i){
            // Shifting byte i/8 left by i%8 brings bit i to the 0x80 position; for 0xA0 the first
            // three characters are 1, 0, 1.
            if ((bytes[i / 8] << (i % 8) & 0x80) != 0){
                bits.append('1');
            }else{
                bits.append('0');
            }
        }

        // Shorter frames leave every field except dateTime at zero. Bytes 0 to 9 are read in turn:
        // status, speed, then big-endian 16-bit run time, distance and calories, then heart rate
        // and incline.
        if (bytes.length >= 12) {
            data.status    = convertStatusCode(((parseBits(bits, 0, 8)) & 0xFF));
            data.speed     = ((parseBits(bits,8, 16)) & 0xFF);
            // High byte shifted by 8 plus low byte: bytes 0x01 and 0x2C give 256 + 44 = 300.
            data.runTime   = (parseBits(bits, 16, 24) << 8) + parseBits(bits,24, 32);
            data.distance  = (parseBits(bits, 32, 40) << 8) + parseBits(bits,40, 48);
            data.calories  = (parseBits(bits, 48, 56) << 8) + parseBits(bits,56, 64);
            data.heartRate = (parseBits(bits, 64, 72));
            data.incline   = (parseBits(bits, 72, 80));
            data.steps = 0;
        }

        // The timestamp is the time of decoding, not a value sent by the device.
        data.dateTime = System.currentTimeMillis();
        return data;
    }

    private static int parseBits(StringBuilder binStr, int start, int end){
        // parses the bits between start and end of the bit string as an integer
        return Integer.parseInt(binStr.substring(start, end), 2);
    }

    static RunParams fromDevice(BleDevice bleDevice) {

        RunParams data = new RunParams();

        data.status = convertStatus(bleDevice);

        data.runTime = bleDevice.sampleCount;
        data.calories = bleDevice.fatRate;
        // Speed is targetWeight times ten, truncated, so 3.25 gives 32.
        data.speed = (int)(bleDevice.targetWeight * 10.0f);
        data.distance = (int)(bleDevice.weight);
        data.incline = bleDevice.targetValue;
        data.heartRate = bleDevice.unit;
        data.steps = bleDevice.impedance;

        data.dateTime = System.currentTimeMillis();

        return data;
    }

    static RunParams fromArray(int[] currentData) {

        if (currentData == null)
            return null;

        Log.e("currentData", Arrays.toString(currentData));

        RunParams data = new RunParams();

        // Reads fixed positions 3 to 11, so a shorter array throws ArrayIndexOutOfBoundsException;
        // positions 0 to 2 are not read and status stays 0.
        data.speed = currentData[3];
        // Minutes and seconds combine into seconds: 2 and 30 give 150.
        data.runTime = currentData[5] * 60 + currentData[6];
        // Thousands plus remainder: 3 and 250 give 3250.
        data.distance = currentData[7] * 1000 + currentData[8];
        data.calories = currentData[9];
        data.heartRate = currentData[10];
        data.steps = currentData[11];
        data.incline = currentData[4];

        data.dateTime = System.currentTimeMillis();

        return data;
    }

    /**
     * Incline times count; incline 4 over 10 samples gives 40.
     */
    float scale(int count) {
        return ((float)incline) * ((float)count);
    }

    public void update(long samplesDelta, double energy, long stepCount, double inclineDist) {

        // Replaces rather than accumulates: the given running total plus this reading's incline
        // times samplesDelta.
        inclineDistance = inclineDist + scale((int)samplesDelta);
        // Steps plus energy rounded to the nearest whole number: 100 steps and 12.6 give 113.
        score = stepCount + Math.round(energy);
    }

    public String getCaloriesText() {

        // Truncates toward zero, so 99.9 shows as 99 kcal.
        int iCalories = (int) calories;
        String strText = String.valueOf(iCalories);
        strText = strText + " kcal";

        return strText;
    }

    public double getCalories() {
        return calories;
    }

    public Long getDateTime() {
        return dateTime;
    }

    public String getDateText() {

        return DateUtils2.formatDateWithPattern(dateTime, "EE, d MMMMM");
    }

    public int getDistance() {
        return distance;
    }

    public String getDistanceText() {

        String strText = "";

        // Below 500 the raw value shows with "mtr". From 500 upward it shows kilometres with two
        // decimals cut rather than rounded: 1234 gives 1.23 km and 1050 gives 1.05 km.
        if (distance < 500)
            strText = distance + " mtr";
        else {
            String strA = String.valueOf(distance / 1000);
            String strB = String.valueOf((distance % 1000) / 10);
            // hundredths of a kilometre need two digits
            if (strB.length() < 2)
                strB = "0" + strB;
            strText = strA + "." + strB + " km";
        }

        return strText;
    }

    public int getIncline() {
        return incline;
    }

    public double getInclineDistance() {
        return inclineDistance;
    }

    public long getRunTime() {
        return runTime;
    }

    public String getRunTimeText() {

        String strText = "";

        // Under a minute shows seconds. Under an hour shows minutes:seconds with unpadded seconds,
        // so 65 gives 1:5 min. Longer times show hours:minutes:seconds, so 3725 gives 1:2:5 hr.
        if (runTime < 60)
            strText = runTime + " sec";
        else if (runTime >= 60 && runTime < 3600)
            strText = (((int) runTime) / 60) + ":" + (runTime % 60) + " min";
        else {
            int iHour = (((int) runTime) / 3600);
            int iMin = ((int) (runTime % 3600)) / 60;
            long lSec = runTime % 3600;
            lSec = lSec % 60;
            strText = iHour + ":" + iMin + ":" + lSec + " hr";
        }

        return strText;
    }

    public long getScore() {
        return score;
    }

    public int getSpeed() {
        return speed;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {

        String strText = "";

        // Code 0, which empty() and fromArray leave, shows as Normal; any code not listed, such as
        // -1, shows as Unknown.
        if (status == 1)
            strText = "Ready";
        else if (status == 0)
            strText = "Normal";
        else if (status == 2)
            strText = "Starting";
        else if (status == 3)
            strText = "Running";
        else if (status == 5)
            strText = "Paused";
        else if (status == 6)
            strText = "Stopping";
        else if (status == 10)
            strText = "Sleeping";
        else if (status == 11)
            strText = "Safety removed";
        else if (status == 7)
            strText = "FINISH";
        else if (status == 21)
            strText = "Error";
        else
            strText = "Unknown";

        return strText;
    }

    boolean differsFrom(RunParams otherValue){

        // Only status, speed and incline count; changes in time, distance or other counters are
        // not a difference.
        return status != otherValue.status || speed != otherValue.speed || incline != otherValue.incline;
    }

    @Override
    public String toString() {
        return "RunParams{" +
                "status=" + status +
                ", speed=" + speed +
                ", runTime=" + runTime +
                ", distance=" + distance +
                ", calories=" + calories +
                ", heartRate=" + heartRate +
                ", incline=" + incline +
                ", dateTime=" + dateTime +
                ", inclineDistance=" + inclineDistance +
                ", score=" + score +
                ", steps=" + steps +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeInt(this.status);
        dest.writeInt(this.speed);
        dest.writeLong(this.runTime);
        dest.writeInt(this.distance);
        dest.writeDouble(this.calories);
        dest.writeInt(this.heartRate);
        dest.writeInt(this.incline);
        dest.writeLong(this.dateTime);
        dest.writeDouble(this.inclineDistance);
        dest.writeLong(this.score);
        dest.writeLong(this.steps);
    }

    /**
     * Holds eight of the eleven fields, leaving out dateTime, inclineDistance and score; each
     * value is boxed by its field type.
     */
    HashMap toMap() {
        HashMap map = new HashMap();

        map.put("status", status);
        map.put("speed", speed);
        map.put("runTime", runTime);
        map.put("distance", distance);
        map.put("calories", calories);
        map.put("steps", steps);
        map.put("heartRate", heartRate);
        map.put("incline", incline);

        return map;
    }
}
