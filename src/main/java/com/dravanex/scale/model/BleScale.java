/*
 * Describes one Bluetooth scale and carries it between components as a Parcelable: category, MAC
 * address, algorithm, model, capability flags, locked firmware bytes, location strings and WSP
 * Wi-Fi details. The Parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so both must change together; the device name sits outside both.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 蓝牙体重设备
 */
public class BleScale implements Parcelable {
    /**
     * Lets Android's Parcelable machinery rebuild instances; createFromParcel hands the parcel to
     * the protected constructor.
     */
    public static final Creator<BleScale> CREATOR = new Creator<BleScale>() {
        @Override
        public BleScale createFromParcel(Parcel source) {
            return new BleScale(source);
        }

        @Override
        public BleScale[] newArray(int size) {
            return new BleScale[size];
        }
    };
    /**
     * 设备类型
     */
    private int scaleCategory;
    /**
     * 设备的蓝牙 mac 地址
     */
    private String mac;
    /**
     * 算法
     */
    private int algorithm;
    /**
     * 设备modelId
     */
    private String modelId;
    /**
     * 是否支持阻抗变异常
     */
    private boolean resistanceDisrupt;
    /**
     * 是否支持WSP 八电极 体脂秤
     */
    private boolean supportWspEight;
    /**
     * 锁定的固件数据
     */
    private byte[] firmwareData;
    /**
     * 是否支持蝴蝶结WiFi天气
     */
    private boolean supportBow;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * WSP设备的wifi信息
     */
    private WspWifiInfo wspWifiInfo;
    /**
     * 是否需要读取wsp设备的sn
     */
    private boolean readSn;
    /**
     * 是否延时关闭屏幕
     */
    private boolean delayScreenOff;

    /**
     * Leaves every field at its Java default: zero, false or null.
     */
    public BleScale() {
    }

    /**
     * Reads fields by position. Each boolean comes back from a single byte, where any non-zero
     * value means true, and reordering a line here without the same change in writeToParcel shifts
     * every later field.
     */
    protected BleScale(Parcel in) {
        this.scaleCategory = in.readInt();
        this.mac = in.readString();
        this.algorithm = in.readInt();
        this.modelId = in.readString();
        this.resistanceDisrupt = in.readByte() != 0;
        this.supportWspEight = in.readByte() != 0;
        // createByteArray pairs with writeByteArray, which also encodes a null array, so
        // firmwareData can round-trip as null.
        this.firmwareData = in.createByteArray();
        this.supportBow = in.readByte() != 0;
        this.longitude = in.readString();
        this.latitude = in.readString();
        // The class loader of WspWifiInfo is passed so the nested Parcelable can be instantiated;
        // a null written by writeParcelable reads back as null.
        this.wspWifiInfo = in.readParcelable(WspWifiInfo.class.getClassLoader());
        this.readSn = in.readByte() != 0;
        this.delayScreenOff = in.readByte() != 0;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this object.
     */
    public byte[] getFirmwareData() {
        return firmwareData;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取设备的mac地址
     */
    /** The advertised name; not parcelled (a scale found again is named again by its scan). */
    private String deviceName;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMac() {
        return mac;
    }

    public String getModelId() {
        return modelId;
    }

    /**
     * 获取秤的类型
     */
    public int getScaleCategory() {
        return scaleCategory;
    }

    public WspWifiInfo getWspWifiInfo() {
        return wspWifiInfo;
    }

    public boolean isDelayScreenOff() {
        return delayScreenOff;
    }

    public boolean isReadSn() {
        return readSn;
    }

    public boolean isResistanceDisrupt() {
        return resistanceDisrupt;
    }

    public boolean isSupportBow() {
        return supportBow;
    }

    public boolean isSupportWspEight() {
        return supportWspEight;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public void setResistanceDisrupt(boolean resistanceDisrupt) {
        this.resistanceDisrupt = resistanceDisrupt;
    }

    public void setScaleCategory(int scaleCategory) {
        this.scaleCategory = scaleCategory;
    }

    public void setWspWifiInfo(WspWifiInfo wspWifiInfo) {
        this.wspWifiInfo = wspWifiInfo;
    }

    @Override
    public String toString() {
        // deviceName is left out of this text; Arrays.toString prints the firmware bytes as a
        // decimal list, or "null".
        return "BleScale{" +
                "scaleCategory=" + scaleCategory +
                ", mac='" + mac + '\'' +
                ", algorithm=" + algorithm +
                ", modelId='" + modelId + '\'' +
                ", isResistanceDisrupt=" + resistanceDisrupt +
                ", isSupportWSPEight=" + supportWspEight +
                ", firmwareData=" + Arrays.toString(firmwareData) +
                ", isSupportBow=" + supportBow +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", wspWiFIInfo=" + wspWifiInfo +
                ", isReadSN=" + readSn +
                ", isDelayScreenOff=" + delayScreenOff +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the layout the Parcel constructor expects; each boolean is written
        // as one byte, 1 or 0.
        dest.writeInt(this.scaleCategory);
        dest.writeString(this.mac);
        dest.writeInt(this.algorithm);
        dest.writeString(this.modelId);
        dest.writeByte(this.resistanceDisrupt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportWspEight ? (byte) 1 : (byte) 0);
        dest.writeByteArray(this.firmwareData);
        dest.writeByte(this.supportBow ? (byte) 1 : (byte) 0);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // flags is forwarded so the nested WspWifiInfo is written in the same context as this
        // object.
        dest.writeParcelable(this.wspWifiInfo, flags);
        dest.writeByte(this.readSn ? (byte) 1 : (byte) 0);
        dest.writeByte(this.delayScreenOff ? (byte) 1 : (byte) 0);
    }
}
