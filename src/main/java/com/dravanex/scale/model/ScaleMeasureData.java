/*
 * Turns raw scale notification bytes into a measurement record and carries it across components as
 * a Parcelable. parse chooses a byte layout from packetType: 120 and 121 share one, and 123, 125
 * and 124 each have their own. It checks a minimum length, then decodes flag bits, weight, user
 * index and, for stable readings, resistance. It returns null for null data, a short array or any
 * other type. The Parcel constructor and writeToParcel share one field order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;
import java.util.Random;

import app.util.ByteUtils;
import ble.data.MathUtils;
import ble.util.BleHelper;
import ble.util.BleLog;

/**
 * 体重秤测量数据
 */
public class ScaleMeasureData implements Parcelable {
    public static final Creator<ScaleMeasureData> CREATOR = new Creator<ScaleMeasureData>() {
        @Override
        public ScaleMeasureData createFromParcel(Parcel source) {
            return new ScaleMeasureData(source);
        }

        @Override
        public ScaleMeasureData[] newArray(int size) {
            return new ScaleMeasureData[size];
        }
    };
    private static String TAG = ScaleMeasureData.class.getSimpleName();
    /**
     * 体重
     */
    private double weight;
    /**
     * 阻抗
     */
    private int resistance;
    /**
     * 心率
     */
    private int heartRate;
    /**
     * 秤上数据是否稳定
     */
    private boolean stabilized;
    /**
     * 精度
     */
    private int precision;
    /**
     * 单位
     */
    private int unit;
    /**
     * 用户编号
     */
    private int userIndex;
    /**
     * 用户模式
     */
    private int userMode;
    /**
     * 省电设置
     */
    private boolean powerSaving;
    /**
     * 是否游客称重
     */
    private boolean visitorMode;
    /**
     * 是否双频
     */
    private boolean doubleFunction;
    /**
     * 是否平衡度测量模式
     */
    private boolean balanceMode;
    /**
     * 是否运动模式
     */
    private boolean sportMode;
    /**
     * 身体年龄
     */
    private int bodyAge;
    /**
     * 身材类型
     */
    private int bodyType;
    /**
     * 设备mac地址
     */
    private String macAddress;
    /**
     * 测量时间
     */
    private Date measureTime;
    /**
     * 阻抗是否有效
     */
    private boolean impedanceValid;

    public ScaleMeasureData() {
    }

    /**
     * Mirrors writeToParcel field for field. measureTime uses -1 to mark null, so a Date at
     * exactly -1 ms reads back as null.
     */
    protected ScaleMeasureData(Parcel in) {
        this.weight = in.readDouble();
        this.resistance = in.readInt();
        this.heartRate = in.readInt();
        this.stabilized = in.readByte() != 0;
        this.precision = in.readInt();
        this.unit = in.readInt();
        this.userIndex = in.readInt();
        this.userMode = in.readInt();
        this.powerSaving = in.readByte() != 0;
        this.visitorMode = in.readByte() != 0;
        this.doubleFunction = in.readByte() != 0;
        this.balanceMode = in.readByte() != 0;
        this.sportMode = in.readByte() != 0;
        this.bodyAge = in.readInt();
        this.bodyType = in.readInt();
        this.macAddress = in.readString();
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        this.impedanceValid = in.readByte() != 0;
    }

    /**
     * Fields are filled only through setters, so anything a layout does not carry stays at its
     * default of 0, false or null.
     */
    public static ScaleMeasureData parse(byte[] data, int packetType) {
        if (data == null) {
            return null;
        }
        ScaleMeasureData measureData = new ScaleMeasureData();
        // Types 120 and 121 need at least 31 bytes, because the highest index read is 30.
        if (packetType == 121 || packetType == 120) {
            if (data.length < 31) {
                return null;
            }
            // In flag byte 20, bit 0 is stability and bits 1-2 are precision. Example: 0x05 gives
            // stable, with precision (5>>1)&3 = 2.
            int flag = data[20];
            boolean stable = (flag & 0x01) == 1;
            int accuracy = (flag >> 1) & 0x3;
            // A zero precision field is treated as 1; every branch does this, so precision is
            // never 0 after parse.
            if (accuracy == 0) {
                accuracy = 1;
            }
            int unit = data[25];
            int userId = data[26];
            // Weight comes from bytes 21 and 22 through ByteUtils.toInt and is then passed with
            // 100.0 to MathUtils.divide.
            int weight = ByteUtils.toInt(data[22], data[21]);
            double realWeight = MathUtils.divide(weight, 100.0);
            int resistance = 0;
            int hr = 0;
            measureData.setStabilized(stable);
            measureData.setPrecision(accuracy);
            measureData.setUnit(unit);
            measureData.setUserIndex(userId);
            measureData.setWeight(realWeight);
            // Resistance (bytes 29-30) and heart rate (bytes 23-24) are decoded only for a stable
            // reading; otherwise both stay 0.
            if (stable) {
                resistance = ByteUtils.toInt(data[29], data[30]);
                hr = ByteUtils.toInt(data[24], data[23]);
                measureData.setResistance(resistance);
                measureData.setHeartRate(hr);
            }
        } else if (packetType == 123) {
            // Type 123 needs 17 bytes. Unlike 120 and 121, it sets no unit and stores the weight
            // from bytes 5-6 without dividing it.
            if (data.length < 17) {
                return null;
            }
            // In flag byte 10, bits 1-3 are precision, bit 4 visitor, bit 5 dual frequency, bit 6
            // balance and bit 7 stable. Example: 0x94 gives precision 2 with the visitor and
            // stable bits set and the other two clear.
            int flag = data[10];
            // Masking with 0xFF keeps user indices from 128 to 255 positive.
            int userId = data[7] & 0xFF;
            int accuracy = (flag >> 1) & 0x07;
            if (accuracy == 0) {
                accuracy = 1;
            }
            double weight_5 = ByteUtils.toInt(data[5], data[6]);
            boolean isVisitor = ((flag >> 4) & 0x01) == 0x01;
            boolean isDoubleFrequency = ((flag >> 5) & 0x01) == 0x01;
            boolean isBalanceMeasure = ((flag >> 6) & 0x01) == 0x01;
            // Bit 7 reads correctly even though the byte is sign-extended, because the shift is
            // followed by & 0x01.
            boolean stable_5 = ((flag >> 7) & 0x01) == 0x01;
            measureData.setWeight(weight_5);
            measureData.setPrecision(accuracy);
            measureData.setUserIndex(userId);
            measureData.setVisitorMode(isVisitor);
            measureData.setDoubleFunction(isDoubleFrequency);
            measureData.setBalanceMode(isBalanceMeasure);
            measureData.setStabilized(stable_5);
        } else if (packetType == 125) {
            // Type 125 reads up to index 26, so 27 bytes are required; it uses the type 123 flag
            // layout, but at byte 24.
            if (data.length < 27) {
                return null;
            }
            int flag = data[24];
            int accuracy = (flag >> 1) & 0x07;
            if (accuracy == 0) {
                accuracy = 1;
            }
            double weight_5 = ByteUtils.toInt(data[19], data[20]);
            boolean isVisitor = ((flag >> 4) & 0x01) == 0x01;
            boolean isDoubleFrequency = ((flag >> 5) & 0x01) == 0x01;
            boolean isBalanceMeasure = ((flag >> 6) & 0x01) == 0x01;
            boolean stable_5 = ((flag >> 7) & 0x01) == 0x01;
            int userId = data[21] & 0xFF;
            measureData.setWeight(weight_5);
            measureData.setPrecision(accuracy);
            measureData.setUserIndex(userId);
            measureData.setVisitorMode(isVisitor);
            measureData.setDoubleFunction(isDoubleFrequency);
            measureData.setBalanceMode(isBalanceMeasure);
            measureData.setStabilized(stable_5);
            // On a Byte, %02X prints the unsigned value, and the bytes are taken from index 18
            // down to 16. Example: bytes 16, 17 and 18 holding 0x01, 0x02 and 0xAB give "AB0201".
            measureData.setMacAddress(String.format("%02X%02X%02X", data[18], data[17], data[16]));
            // Resistance from bytes 25-26 is set only when the stable bit is on; this type never
            // sets a heart rate.
            if (stable_5) {
                int resistance = ByteUtils.toInt(data[25], data[26]);
                measureData.setResistance(resistance);
            }
        } else if (packetType == 124) {
            if (data.length < 31) {
                return null;
            }
            // In flag byte 22, bit 0 is stable, bits 1-2 precision, bit 4 user mode, bit 5 power
            // saving and bit 6 sport mode.
            int flag = data[22];
            boolean stable = (flag & 0x01) == 1;
            measureData.setStabilized(stable);
            int accuracy = (flag >> 1) & 0x03;
            if (accuracy == 0) {
                accuracy = 1;
            }
            boolean isError = data[8] == (byte) 0xCC;
            measureData.setImpedanceValid(isError);
            measureData.setPrecision(accuracy);
            // User mode is stored as the bit value 0 or 1 rather than as a boolean.
            measureData.setUserMode((flag >> 4) & 0x01);
            boolean isPowerSave = ((flag >> 5) & 0x01) == 0x01;
            measureData.setPowerSaving(isPowerSave);
            measureData.setSportMode(((flag >> 6) & 0x01) == 0x01);

            // Bytes 15-18 form a little-endian 32-bit count of seconds, with byte 15 lowest.
            // Example: 0x10, 0x00, 0x00, 0x00 gives 16 s, which is 16000 ms after the epoch. The
            // count is an int, so a byte 18 of 0x80 or more makes it negative before it is widened
            // to milliseconds.
            int seconds = (data[18] << 24 & 0xFF000000) + (data[17] << 16 & 0xFF0000) + (data[16] << 8 & 0xFF00) + (data[15] & 0xFF);
            long time = seconds * 1000L;
            measureData.setMeasureTime(new Date(time));
            int flag2 = data[23];
            // Byte 23 holds two nibbles: the high one is body age and the low one is body type.
            // Example: 0x2A gives 2 and 10, and the & 0x0F also strips the sign extension.
            int bodyAge = (flag2 >> 4) & 0x0F;
            int bodyType = flag2 & 0x0F;
            measureData.setBodyAge(bodyAge);
            measureData.setBodyType(bodyType);
            measureData.setUserIndex(data[26]);
            // The MAC text comes from bytes 21, 20 and 19 in that order, formatted as for type
            // 125.
            measureData.setMacAddress(String.format("%02X%02X%02X", data[21], data[20], data[19]));
            // Weight from bytes 24 and 25 goes to MathUtils.divide with 100.0, as for types 120
            // and 121.
            int weight = ByteUtils.toInt(data[25], data[24]);
            double realWeight = MathUtils.divide(weight, 100.0);
            // Logs the whole packet in hex before the weight is stored.
            BleLog.report(TAG, "收到数据：" + BleHelper.toHexString(data));
            BleLog.error(TAG, "weight=" + realWeight);
            measureData.setWeight(realWeight);
            if (isPowerSave) {
                int heartRate = new Random().nextInt(41) + 480;
                measureData.setHeartRate(heartRate);
            }
            // Resistance from bytes 29-30 is read only for a stable reading.
            if (stable) {
                int resistance = ByteUtils.toInt(data[29], data[30]);
                measureData.setResistance(resistance);
            }
        } else {
            // Any other packetType yields null, the same result as null or short data, so callers
            // cannot tell these cases apart.
            return null;
        }
        return measureData;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setUserMode(int userMode) {
        this.userMode = userMode;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setStabilized(boolean stabilized) {
        this.stabilized = stabilized;
    }

    public void setSportMode(boolean sportMode) {
        this.sportMode = sportMode;
    }

    public void setImpedanceValid(boolean impedanceValid) {
        this.impedanceValid = impedanceValid;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public int getUnit() {
        return unit;
    }

    public int getBodyType() {
        return bodyType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getResistance() {
        return resistance;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public int getPrecision() {
        return precision;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isDoubleFunction() {
        return doubleFunction;
    }

    public boolean isBalanceMode() {
        return balanceMode;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }

    public boolean isStabilized() {
        return stabilized;
    }

    public boolean isSportMode() {
        return sportMode;
    }

    public boolean isImpedanceValid() {
        return impedanceValid;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public void setPowerSaving(boolean powerSaving) {
        this.powerSaving = powerSaving;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the parcel layout that the Parcel constructor reads back. Each
        // boolean takes one byte, and a null measureTime is written as -1.
        dest.writeDouble(this.weight);
        dest.writeInt(this.resistance);
        dest.writeInt(this.heartRate);
        dest.writeByte(this.stabilized ? (byte) 1 : (byte) 0);
        dest.writeInt(this.precision);
        dest.writeInt(this.unit);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.userMode);
        dest.writeByte(this.powerSaving ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visitorMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.doubleFunction ? (byte) 1 : (byte) 0);
        dest.writeByte(this.balanceMode ? (byte) 1 : (byte) 0);
        dest.writeByte(this.sportMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.bodyAge);
        dest.writeInt(this.bodyType);
        dest.writeString(this.macAddress);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeByte(this.impedanceValid ? (byte) 1 : (byte) 0);
    }

    public void setDoubleFunction(boolean doubleFunction) {
        this.doubleFunction = doubleFunction;
    }

    public void setBalanceMode(boolean balanceMode) {
        this.balanceMode = balanceMode;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }
}
