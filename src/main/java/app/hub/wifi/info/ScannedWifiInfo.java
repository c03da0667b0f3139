/*
 * Models one access point from a hub Wi-Fi scan and implements Parcelable so it can pass between
 * Android components. writeToParcel and the Parcel constructor must keep the same field order:
 * channel, SSID, BSSID, auth mode, encryption algorithm, strength. Enums are written as ordinals,
 * with -1 standing for null, and are read back through fromVal. isValid checks ranges and the
 * BSSID format but not the SSID.
 */
package app.hub.wifi.info;

import android.os.Parcel;
import android.os.Parcelable;
import app.util.Validator;

public class ScannedWifiInfo implements Parcelable {
    private int signalChannel; // 信号通道
    private String ssid;
    private String bssid;
    private WifiStaInfo.AuthMode authMode; // 认证方式
    private WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm; // 加密算法
    private int signalStrengthPercent; // 信号强度百分比

    public ScannedWifiInfo(int signalChannel, String ssid, String bssid, WifiStaInfo.AuthMode authMode, WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm, int signalStrengthPercent) {
        this.signalChannel = signalChannel;
        this.ssid = ssid;
        this.bssid = bssid;
        this.authMode = authMode;
        this.encryptionAlgorithm = encryptionAlgorithm;
        this.signalStrengthPercent = signalStrengthPercent;
    }

    /**
     * The channel must be positive and the strength must be 0 to 100 inclusive. The ssid may be
     * null or empty, since it is not checked.
     */
    public static boolean isValid(ScannedWifiInfo info) {
        return info != null && info.signalChannel > 0 && Validator.isMacAddress(info.bssid)
                && info.authMode != null && info.encryptionAlgorithm != null
                && info.signalStrengthPercent >= 0 && info.signalStrengthPercent <= 100;
    }

    @Override
    public String toString() {
        return "ScannedWifiInfo{" +
                "signalChannel=" + signalChannel +
                ", SSID='" + ssid + '\'' +
                ", BSSID='" + bssid + '\'' +
                ", authMode=" + authMode +
                ", encryptionAlgorithm=" + encryptionAlgorithm +
                ", signalStrengthPercent=" + signalStrengthPercent +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.signalChannel);
        dest.writeString(this.ssid);
        dest.writeString(this.bssid);
        // Writes the ordinal, not getVal. The two agree because each AuthMode and
        // EncryptionAlgorithm val equals its ordinal, and -1 marks a null enum.
        dest.writeInt(this.authMode != null ? this.authMode.ordinal() : -1);
        dest.writeInt(this.encryptionAlgorithm != null ? this.encryptionAlgorithm.ordinal() : -1);
        dest.writeInt(this.signalStrengthPercent);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Changing one without the other shifts every
     * later field.
     */
    protected ScannedWifiInfo(Parcel in) {
        this.signalChannel = in.readInt();
        this.ssid = in.readString();
        this.bssid = in.readString();
        int tmpAuthMode = in.readInt();
        // A negative number restores null. A non-negative one goes through fromVal, which also
        // yields null for an out-of-range value such as 9.
        this.authMode = tmpAuthMode >= 0 ? WifiStaInfo.AuthMode.fromVal(tmpAuthMode) : null;
        int tmpEncryptionAlgorithm = in.readInt();
        this.encryptionAlgorithm = tmpEncryptionAlgorithm >= 0 ? WifiStaInfo.EncryptionAlgorithm.fromVal(tmpEncryptionAlgorithm) : null;
        this.signalStrengthPercent = in.readInt();
    }

    public static final Parcelable.Creator<ScannedWifiInfo> CREATOR = new Parcelable.Creator<ScannedWifiInfo>() {
        @Override
        public ScannedWifiInfo createFromParcel(Parcel source) {
            return new ScannedWifiInfo(source);
        }

        @Override
        public ScannedWifiInfo[] newArray(int size) {
            return new ScannedWifiInfo[size];
        }
    };
}
