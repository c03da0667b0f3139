/*
 * Turns one scan result into a device profile. parseBroadcast copies identity and resolves name
 * and protocol from the model string through SdkConfig. The broadcast type reported by DeviceUtils
 * then chooses scaleType and the capability flags. A Bluetooth name of QN-HS is checked last and
 * overrides the type branch. The method mutates and returns this, and any field a branch does not
 * assign keeps its current value. Until it runs, name is "Scale", modeId "0000" and scaleType 100.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.ble.util.DeviceUtils;
import com.dravanex.qnble.scanner.ScanResult;
import scale.util.ScaleUtils;
import scale.util.SdkConfig;

public class ScaleDevice implements Parcelable {
    private String mac;
    private String name = "Scale";
    private String bluetoothName;
    private String modeId = "0000";
    private int rssi;
    private boolean supportUnitChange;
    private boolean dualUnit;
    private boolean bodyFat;
    private boolean weightStable;
    private int resistance;
    private int heartRate;
    private boolean hasMulti;
    private boolean dualFrequency;
    private boolean scaleFlag;
    private int scaleType = 100;
    private int protocol;

    /**
     * Public, so that the SDK's scan receiver (core.scale.sdk.receiver.DiscoveryReceiver) builds one per scan.
     */
    public ScaleDevice() {

    }

    protected ScaleDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        modeId = in.readString();
        bluetoothName = in.readString();
        rssi = in.readInt();
        supportUnitChange = in.readByte() != 0;
        dualUnit = in.readByte() != 0;
        bodyFat = in.readByte() != 0;
        weightStable = in.readByte() != 0;
        resistance = in.readInt();
        heartRate = in.readInt();
        hasMulti = in.readByte() != 0;
        protocol = in.readInt();
        dualFrequency = in.readByte() != 0;
        scaleFlag = in.readByte() != 0;
        scaleType = in.readInt();
    }

    int getProtocol() {
        return protocol;
    }

    boolean isBodyFat() {
        return bodyFat;
    }

    boolean isWeightStable() {
        return weightStable;
    }

    boolean isDualFrequency() {
        return dualFrequency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ScaleDevice parseBroadcast(ScanResult scanResult) {
        mac = scanResult.getMac();
        // A health-scale broadcast gets the fixed model string 0334 in place of the decoded one,
        // and that string drives the name and protocol lookups below.
        modeId = ScaleUtils.isHealthScale(scanResult) ? "0334" : DeviceUtils.decodeInternalModel(scanResult);
        name = SdkConfig.findDeviceByModel(modeId).getModel();
        bluetoothName = scanResult.getDevice().getName();
        if (bluetoothName == null) {
            bluetoothName = scanResult.getLocalName();
        }
        rssi = scanResult.getRssi();
        // supportUnitChange is true when DeviceUtils.isNotRegistered reports true for the scan's
        // n() data.
        supportUnitChange = DeviceUtils.isNotRegistered(scanResult.getScanRecord());
        protocol = SdkConfig.findDeviceByModel(modeId).getMethod();
        int broadcastType = DeviceUtils.detectScaleType(scanResult);
        // Types 120 and 121 both give scaleType 120 and differ only in weightStable.
        if (broadcastType == 120) {
            scaleType = 120;
            dualUnit = false;
            weightStable = false;
        } else if (broadcastType == 121) {
            scaleType = 120;
            dualUnit = false;
            weightStable = true;
        } else if (broadcastType == 123) {
            scaleType = 130;

            dualUnit = false;
            weightStable = false;
        } else if (broadcastType == 124) {
            scaleType = 100;
            bodyFat = true;
            dualUnit = false;
            weightStable = true;
        } else if (broadcastType == 131) {
            scaleType = 140;
            dualUnit = true;
            weightStable = true;
            // A total count of 0 falls back to 8: a count of 0 gives resistance 8, and a count of
            // 4 gives 4.
            resistance = DeviceUtils.getTotalCount(scanResult) == 0 ? 8 : DeviceUtils.getTotalCount(scanResult);
            heartRate = DeviceUtils.getRegisteredCount(scanResult);
            scaleFlag = DeviceUtils.supportsBowProtocol(scanResult);
            hasMulti = DeviceUtils.supportsEightElectrode(scanResult);
        } else {
            // Every unlisted type lands here; type 130 is the only one that turns dualUnit on, and
            // dualFrequency follows the health-scale check.
            scaleType = 100;
            dualUnit = broadcastType == 130;
            weightStable = true;
            dualFrequency = ScaleUtils.isHealthScale(scanResult);
        }
        // Runs after the branches, so it overrides them. Name and protocol were already resolved
        // from the earlier modeId and are not looked up again for the new one.
        if (!TextUtils.isEmpty(bluetoothName) && bluetoothName.equals("QN-HS")) {
            scaleType = 160;
            modeId = ScaleUtils.getBroadcastCode(scanResult);
            dualUnit = true;
            weightStable = false;
        }
        return this;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public int getScaleType() {
        return scaleType;
    }

    public String getMac() {
        return mac;
    }

    public String getModeId() {
        return modeId;
    }

    public String getName() {
        return name;
    }

    public boolean isSupportUnitChange() {
        return supportUnitChange;
    }

    public boolean isDualUnit() {
        return dualUnit;
    }


    /**
     * The order must match the Parcel constructor exactly; each boolean travels as one byte, with
     * nonzero meaning true.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(modeId);
        dest.writeString(bluetoothName);
        dest.writeInt(rssi);
        dest.writeByte((byte) (supportUnitChange ? 1 : 0));
        dest.writeByte((byte) (dualUnit ? 1 : 0));
        dest.writeByte((byte) (bodyFat ? 1 : 0));
        dest.writeByte((byte) (weightStable ? 1 : 0));
        dest.writeInt(resistance);
        dest.writeInt(heartRate);
        dest.writeByte((byte) (hasMulti ? 1 : 0));
        dest.writeInt(protocol);
        dest.writeByte((byte) (dualFrequency ? 1 : 0));
        dest.writeByte((byte) (scaleFlag ? 1 : 0));
        dest.writeInt(scaleType);
    }

    public static final Parcelable.Creator<ScaleDevice> CREATOR = new Parcelable.Creator<ScaleDevice>() {
        @Override
        public ScaleDevice createFromParcel(Parcel in) {
            return new ScaleDevice(in);
        }

        @Override
        public ScaleDevice[] newArray(int size) {
            return new ScaleDevice[size];
        }
    };

}
