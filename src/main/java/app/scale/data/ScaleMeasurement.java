/*
 * Captures one broadcast measurement. parseBroadcast takes the payload bytes, fillBroadcast copies
 * identity fields and resolves the name from the decoded model through SdkConfig, and
 * parseMeasurement decodes the bytes with ScaleMeasureData.parse using 123. Unlike BroadcastDevice, identity is
 * filled on every call whatever the broadcast type.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.ble.util.DeviceUtils;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.ScaleMeasureData;
import scale.sdk.core.common.UnitConverter;
import scale.util.SdkConfig;

public class ScaleMeasurement implements Parcelable {
    private String mac;
    private String name;
    private String modeId;
    private int rssi;
    private int unit;
    private double weight;
    private boolean hasBone;
    private boolean hasFat;
    private boolean hasWater;


    public ScaleMeasurement() {

    }

    protected ScaleMeasurement(Parcel in) {
        mac = in.readString();
        name = in.readString();
        modeId = in.readString();
        rssi = in.readInt();
        unit = in.readInt();
        weight = in.readDouble();
        hasFat = in.readByte() != 0;
        hasBone = in.readByte() != 0;
        hasWater = in.readByte() != 0;
    }

    private void fillBroadcast(ScanResult scanResult) {
        mac = scanResult.getMac();
        modeId = DeviceUtils.decodeInternalModel(scanResult);
        name = SdkConfig.findDeviceByModel(modeId).getModel();
        rssi = scanResult.getRssi();
    }

    /**
     * When ScaleMeasureData.parse returns null, unit, weight and the three flags keep their previous values, while
     * identity fields have already been updated.
     */
    private void parseMeasurement(byte[] bytes) {
        ScaleMeasureData scaleMeasureData = ScaleMeasureData.parse(bytes, 123);
        if (scaleMeasureData == null) {
            return;
        }
        // The raw unit goes through UnitConverter.toMeasurementUnit rather than the broadcast
        // mapping that BroadcastDevice uses.
        unit = UnitConverter.toMeasurementUnit(scaleMeasureData.getUnit());
        weight = scaleMeasureData.getWeight();
        hasBone = scaleMeasureData.isDoubleFunction();
        hasFat = scaleMeasureData.isVisitorMode();
        hasWater = scaleMeasureData.isBalanceMode();
    }

    public void parseBroadcast(ScanResult scanResult) {
        byte[] data = scanResult.getScanRecord().getBytes();
        fillBroadcast(scanResult);
        parseMeasurement(data);
    }


    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * hasFat comes before hasBone here and in the Parcel constructor, unlike the field declaration
     * order; both sides must stay in step.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(modeId);
        dest.writeInt(rssi);
        dest.writeInt(unit);
        dest.writeDouble(weight);
        dest.writeByte((byte) (hasFat ? 1 : 0));
        dest.writeByte((byte) (hasBone ? 1 : 0));
        dest.writeByte((byte) (hasWater ? 1 : 0));
    }

    public static final Parcelable.Creator<ScaleMeasurement> CREATOR = new Parcelable.Creator<ScaleMeasurement>() {
        @Override
        public ScaleMeasurement createFromParcel(Parcel in) {
            return new ScaleMeasurement(in);
        }

        @Override
        public ScaleMeasurement[] newArray(int size) {
            return new ScaleMeasurement[size];
        }
    };

}
