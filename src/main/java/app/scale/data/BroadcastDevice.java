/*
 * Builds a parcelable view of one scale from a scan result. updateFromBroadcast asks DeviceUtils
 * for the broadcast type and fills identity fields through populate only for types 120 and 121. It
 * then always decodes the payload bytes in parseMeasurement. Decoding also puts the unit into a
 * new ScaleStatus and hands it to the StatusManager singleton, so every call changes shared state.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.scale.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.ble.util.DeviceUtils;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.ScaleMeasureData;
import core.scale.sdk.manager.StatusManager;
import scale.sdk.core.common.UnitConverter;
import scale.util.SdkConfig;

public class BroadcastDevice implements Parcelable {
    /**
     * Kept only in memory: neither this scan object nor resistanceValue is written to the parcel,
     * so an unparcelled copy has them as null and 0.
     */
    private ScanResult device;


    private String name;
    private String bluetoothName;
    private String mac;
    private String modeId;
    private int unit;
    private int rssi;
    private double weight;
    private int resistanceValue;
    private int measureCode;
    /**
     * Boxed, so it stays null until populate runs; writeValue and readValue carry that null across
     * a parcel.
     */
    private Boolean supportUnitChange;
    private boolean complete;

    public BroadcastDevice() {

    }

    protected BroadcastDevice(Parcel in) {
        mac = in.readString();
        name = in.readString();
        modeId = in.readString();
        bluetoothName = in.readString();
        rssi = in.readInt();
        supportUnitChange = (Boolean) in.readValue(Boolean.class.getClassLoader());
        unit = in.readInt();
        weight = in.readDouble();
        complete = in.readByte() != 0;
        measureCode = in.readInt();
    }

    /**
     * Copies identity fields from the scan; the model string decoded by DeviceUtils also picks the
     * display name through SdkConfig.
     */
    private void populate(ScanResult scanResult, boolean supportChangeUnit) {
        device = scanResult;
        mac = scanResult.getMac();
        modeId = DeviceUtils.decodeInternalModel(scanResult);
        name = SdkConfig.findDeviceByModel(modeId).getModel();
        bluetoothName = scanResult.getDevice().getName();
        // When getName() gives no name, getLocalName() supplies the Bluetooth name instead.
        if (bluetoothName == null) {
            bluetoothName = scanResult.getLocalName();
        }
        rssi = scanResult.getRssi();
        supportUnitChange = supportChangeUnit;
    }


    /**
     * If ScaleMeasureData.parse returns null for these bytes, every field keeps its previous value.
     */
    private void parseMeasurement(byte[] bytes) {
        ScaleMeasureData scaleMeasureData = ScaleMeasureData.parse(bytes, 121);
        if (scaleMeasureData == null) {
            return;
        }
        boolean isMeasurementDone = scaleMeasureData.isStabilized();
        unit = UnitConverter.toBroadcastUnit(scaleMeasureData.getUnit());
        // 设置磅 or 千克 or 斤等
        ScaleStatus scaleStatus = new ScaleStatus();
        scaleStatus.setLevel(unit);
        StatusManager.getInstance().update(scaleStatus);
        weight = scaleMeasureData.getWeight();
        // measureCode and resistanceValue change only on a finished frame. After a finished frame
        // followed by an unfinished one, they still hold the finished frame's values while
        // complete is false.
        if (isMeasurementDone) {
            measureCode = scaleMeasureData.getUserIndex();
            resistanceValue = scaleMeasureData.getResistance();
        }
        complete = isMeasurementDone;
    }

    public void updateFromBroadcast(Context context, ScanResult scanResult) {
        byte[] data = scanResult.getScanRecord().getBytes();
        int dataType = DeviceUtils.detectScaleType(scanResult);
        // Any other type skips populate, so identity fields stay as an earlier call set them, or
        // null on a fresh object, yet the payload is still decoded.
        if (dataType == 120) {
            populate(scanResult, Boolean.FALSE);
        } else if (dataType == 121) {
            populate(scanResult, Boolean.TRUE);
        }
        parseMeasurement(data);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "QNBleBroadcastDevice{, mac='" + mac + '\'' + ", name='" + name + '\'' + ", modeId='" + modeId + '\'' + ", bluetoothName='" + bluetoothName + '\'' + ", RSSI=" + rssi + ", supportUnitChange=" + supportUnitChange + ", unit=" + unit + ", weight=" + weight + ", isComplete=" + complete + ", measureCode=" + measureCode + ", resistanceValue=" + resistanceValue + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(name);
        dest.writeString(modeId);
        dest.writeString(bluetoothName);
        dest.writeInt(rssi);
        dest.writeValue(supportUnitChange);
        dest.writeInt(unit);
        dest.writeDouble(weight);
        dest.writeByte((byte) (complete ? 1 : 0));
        dest.writeInt(measureCode);
    }

    public static final Parcelable.Creator<BroadcastDevice> CREATOR = new Parcelable.Creator<BroadcastDevice>() {
        @Override
        public BroadcastDevice createFromParcel(Parcel in) {
            return new BroadcastDevice(in);
        }

        @Override
        public BroadcastDevice[] newArray(int size) {
            return new BroadcastDevice[size];
        }
    };

}
