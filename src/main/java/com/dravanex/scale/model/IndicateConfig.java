/*
 * Holds one user's on/off switches for what the scale shows: user name, BMI, bone, fat, muscle,
 * water, heart rate and weather, plus weightExtend. Every switch starts true. The object travels
 * as a Parcelable in which each switch is one byte at a fixed position, so the reader and the
 * writer must list the switches in the same order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每个用户都有一份配置
 */
public class IndicateConfig implements Parcelable {
    /**
     * Parcelable factory; createFromParcel hands the parcel to the protected constructor.
     */
    public static final Creator<IndicateConfig> CREATOR = new Creator<IndicateConfig>() {
        @Override
        public IndicateConfig createFromParcel(Parcel source) {
            return new IndicateConfig(source);
        }

        @Override
        public IndicateConfig[] newArray(int size) {
            return new IndicateConfig[size];
        }
    };
    /**
     * 是否显示用户名称
     */
    private boolean showUserName = true;
    /**
     * BMI 是否显示
     */
    private boolean showBmi = true;
    /**
     * 骨量是否显示
     */
    private boolean showBone = true;
    /**
     * 脂肪是否显示
     */
    private boolean showFat = true;
    /**
     * 肌肉率是否显示
     */
    private boolean showMuscle = true;
    /**
     * 水分率是否显示
     */
    private boolean showWater = true;
    /**
     * 心率是否显示
     */
    private boolean showHeartRate = true;
    /**
     * 天气是否显示
     */
    private boolean showWeather = true;

    /**
     * This is the ninth switch, and like the others it defaults to true.
     */
    private boolean weightExtend = true;

    /**
     * A freshly built config keeps every field initializer, so all nine switches are on.
     */
    public IndicateConfig() {
    }

    /**
     * Reads the nine bytes in the order writeToParcel writes them, and any non-zero byte becomes
     * true. Reordering either side silently swaps switches.
     */
    protected IndicateConfig(Parcel in) {
        this.showUserName = in.readByte() != 0;
        this.showBmi = in.readByte() != 0;
        this.showBone = in.readByte() != 0;
        this.showFat = in.readByte() != 0;
        this.showMuscle = in.readByte() != 0;
        this.showWater = in.readByte() != 0;
        this.showHeartRate = in.readByte() != 0;
        this.showWeather = in.readByte() != 0;
        // weightExtend is the ninth and last byte.
        this.weightExtend = in.readByte() != 0;
    }

    /**
     * 是否显示BMI
     */
    public boolean isShowBmi() {
        return showBmi;
    }

    /**
     * 是否显示骨骼
     */
    public boolean isShowBone() {
        return showBone;
    }

    /**
     * 是否显示体脂率
     */
    public boolean isShowFat() {
        return showFat;
    }

    public boolean isShowHeartRate() {
        return showHeartRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowMuscle() {
        return showMuscle;
    }

    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isShowWeather() {
        return showWeather;
    }

    /**
     * Returns the ninth switch, which is true unless it was set otherwise or read as zero from a
     * parcel.
     */
    public boolean isWeightExtend() {
        return weightExtend;
    }

    /**
     * 设置是否显示BMI
     */
    public void setShowBmi(boolean showBmi) {
        this.showBmi = showBmi;
    }

    /**
     * 设置骨骼重量是否显示
     */
    public void setShowBone(boolean showBone) {
        this.showBone = showBone;
    }

    /**
     * 设置是否显示脂肪。
     */
    public void setShowFat(boolean showFat) {
        this.showFat = showFat;
    }

    public void setShowHeartRate(boolean showHeartRate) {
        this.showHeartRate = showHeartRate;
    }

    public void setShowMuscle(boolean showMuscle) {
        this.showMuscle = showMuscle;
    }

    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }

    public void setShowWeather(boolean showWeather) {
        this.showWeather = showWeather;
    }

    public void setWeightExtend(boolean weightExtend) {
        this.weightExtend = weightExtend;
    }

    @Override
    public String toString() {
        // Lists all nine switches in field order, the same order as the parcel layout.
        return "IndicateConfig{" +
                "showUserName=" + showUserName +
                ", showBmi=" + showBmi +
                ", showBone=" + showBone +
                ", showFat=" + showFat +
                ", showMuscle=" + showMuscle +
                ", showWater=" + showWater +
                ", showHeartRate=" + showHeartRate +
                ", showWeather=" + showWeather +
                ", weightExtend=" + weightExtend +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each switch becomes byte 1 or 0, and its position, not a key, identifies it. A new
        // switch must therefore be added here and in the Parcel constructor at the same place.
        dest.writeByte(this.showUserName ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBmi ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showBone ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showFat ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showMuscle ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWater ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showHeartRate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showWeather ? (byte) 1 : (byte) 0);
        dest.writeByte(this.weightExtend ? (byte) 1 : (byte) 0);
    }
}
