/*
 * Turns one scale reading and a user profile into an ordered list of DataItem entries plus an
 * encoded resistance payload. build copies height, weight, time and resistances from the reading.
 * It then appends weight and BMI, body metrics gated by the device model's flag bits, ten segment
 * muscle and fat items for every model, and segment impedances and calculated indicators under
 * further model flags. It also assembles a resistance JSON and stores the EncryptUtils.d result.
 * Only the profile, time, payload, height, height mode, weight and the two parsed resistances
 * survive parceling, so a copy rebuilt from a Parcel has an empty item list.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.scale.model.BleScaleData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.sdk.config.DeviceConfig;
import ble.util.BleLog;
import scale.util.BodyIndexCalculator;
import scale.util.SdkConfig;

public class MeasureResult implements Parcelable {
    private final String TAG = MeasureResult.class.getSimpleName();
    /**
     * Emptied and refilled on every build call. Insertion order is kept, and getItem relies on it
     * to return the first match.
     */
    private List<DataItem> items = new ArrayList<>();
    private BleScaleData scaleData;
    private int lastResistance50;
    private int lastResistance500;

    /**
     * Holds the EncryptUtils.d result for the resistance JSON. It keeps its previous value, null
     * on a fresh object, when a put throws before the assignment.
     */
    private String encryptedData;
    private ScaleDevice device;
    private UserProfile user;
    private Date measureTime;
    private double height;
    private int heightMode;
    private double weight;
    /**
     * Taken from the two-part string returned by encryptResistance, not copied raw from the
     * reading. If that string does not split into exactly two parts, it keeps its previous value,
     * which is 0 on a fresh object.
     */
    private int resistance50;
    private int resistance500;

    public MeasureResult() {
    }

    /**
     * Fills this object from one reading and returns this for chaining. scaleData must be non-null
     * because its getters run first. device may be null, and then the SDK default model decides
     * which optional items appear. user is stored as given and handed to BodyIndexCalculator
     * without a check here.
     */
    public MeasureResult build(ScaleDevice device, BleScaleData scaleData, UserProfile user) {
        this.user = user;
        this.measureTime = scaleData.getMeasureTime();
        this.scaleData = scaleData;
        this.device = device;
        this.height = scaleData.getHeight();
        this.heightMode = scaleData.getHeightMode();
        this.weight = scaleData.getWeight();
        // Only a result with exactly two comma-separated parts is used. For example, "512,480"
        // gives resistance50 = 512 and resistance500 = 480. A part that is not an integer makes
        // Integer.valueOf throw NumberFormatException, which ends build.
        String calculate = scaleData.encryptResistance(scaleData.getWeight(), scaleData.getResistance50(), scaleData.getResistance500());
        String[] split = calculate.split(",");
        if (split.length == 2) {
            this.resistance50 = Integer.valueOf(split[0]);
            this.resistance500 = Integer.valueOf(split[1]);
        }
        // Clearing first means a second build on the same object replaces the list instead of
        // appending duplicates.
        items.clear();
        DataItem item;
        DeviceConfig.DeviceModel deviceModel;

        // Weight (code 1) and BMI (code 2) are added for every model and always come first, before
        // any model check.
        item = new DataItem();
        item.setName("weight");
        item.setCode(1);
        item.setValue(scaleData.getWeight());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("BMI");
        item.setCode(2);
        item.setValue(scaleData.getBmi());
        item.setFlag(0);
        items.add(item);

        // A null device falls back to the default model, with a log line, instead of failing.
        // Every later hasFlagBit call depends on deviceModel being set here.
        if (device == null) {
            deviceModel = SdkConfig.createDefaultDevice();
            BleLog.debug("QNScaleData", "构建测量数据时，当前设备为null");
        } else {
            deviceModel = SdkConfig.findDeviceByModel(device.getModeId());
        }

        // From here on, each optional metric is added only when the model has the flag bit whose
        // number equals the item's code; for example, bit 5 gates visceral fat with code 5. Among
        // the items built in this method, the flag is 1 for visceral fat, BMR, body type,
        // metabolic age and heart rate, and 0 for all the others.
        if (deviceModel.hasFlagBit(3)) {
            item = new DataItem();
            item.setName("body fat rate");
            item.setCode(3);
            item.setValue(scaleData.getBodyfat());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(4)) {
            item = new DataItem();
            item.setName("subcutaneous fat");
            item.setCode(4);
            item.setValue(scaleData.getSubfat());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(5)) {
            item = new DataItem();
            item.setName("visceral fat");
            item.setCode(5);
            item.setValue(scaleData.getVisfat());
            item.setFlag(1);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(6)) {
            item = new DataItem();
            item.setName("body water rate");
            item.setCode(6);
            item.setValue(scaleData.getWater());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(7)) {
            item = new DataItem();
            item.setName("muscle rate");
            item.setCode(7);
            item.setValue(scaleData.getMuscle());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(8)) {
            item = new DataItem();
            item.setName("bone mass");
            item.setCode(8);
            item.setValue(scaleData.getBone());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(9)) {
            item = new DataItem();
            item.setName("BMR");
            item.setCode(9);
            item.setValue(scaleData.getBmr());
            item.setFlag(1);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(10)) {
            item = new DataItem();
            item.setName("body type");
            item.setCode(10);
            item.setValue(scaleData.getBodyShape());
            item.setFlag(1);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(11)) {
            item = new DataItem();
            item.setName("protein");
            item.setCode(11);
            item.setValue(scaleData.getProtein());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(12)) {
            item = new DataItem();
            item.setName("lean body weight");
            item.setCode(12);
            item.setValue(scaleData.getLbm());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(13)) {
            item = new DataItem();
            item.setName("muscle mass");
            item.setCode(13);
            item.setValue(scaleData.getMuscleMass());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(14)) {
            item = new DataItem();
            item.setName("metabolic age");
            item.setCode(14);
            item.setValue(scaleData.getBodyAge());
            item.setFlag(1);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(15)) {
            item = new DataItem();
            item.setName("health score");
            item.setCode(15);
            item.setValue(scaleData.getScore());
            item.setFlag(0);
            items.add(item);
        }

        // Heart rate is added whenever the reading's value is non-negative, even if the model
        // lacks bit 16. On a model with bit 16, a negative reading is stored as 0. For example, -1
        // with bit 16 set gives 0, and 72 without bit 16 still gives 72.
        if (scaleData.getHeartRate() >= 0 || deviceModel.hasFlagBit(16)) {
            item = new DataItem();
            item.setName("heart rate");
            item.setCode(16);
            item.setValue((scaleData.getHeartRate() >= 0) ? scaleData.getHeartRate() : 0);
            item.setFlag(1);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(17)) {
            item = new DataItem();
            item.setName("heart index");
            item.setCode(17);
            item.setValue(scaleData.getHeartIndex());
            item.setFlag(0);
            items.add(item);
        }

        // Bit 18 adds three BodyIndexCalculator indicators in the order 33, 34, 32. The code of
        // each returned item decides what getItem finds.
        if (deviceModel.hasFlagBit(18)) {
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 33));
        }

        if (deviceModel.hasFlagBit(18)) {
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 34));
        }

        if (deviceModel.hasFlagBit(18)) {
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 32));
        }
        // The ten segment muscle and fat items, codes 101 to 110, are added for every model,
        // whatever values the reading holds for them.
        item = new DataItem();
        item.setName("right upper limb muscle weight");
        item.setCode(101);
        item.setValue(scaleData.getMuscleRH());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("left upper limb muscle weight");
        item.setCode(102);
        item.setValue(scaleData.getMuscleLH());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("trunk muscle weight");
        item.setCode(103);
        item.setValue(scaleData.getMuscleT());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("lower right muscle weight");
        item.setCode(104);
        item.setValue(scaleData.getMuscleRF());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("lower left muscle weight");
        item.setCode(105);
        item.setValue(scaleData.getMuscleLF());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("right upper limb fat");
        item.setCode(106);
        item.setValue(scaleData.getFatRH());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("left upper limb fat");
        item.setCode(107);
        item.setValue(scaleData.getFatLH());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("trunk fat");
        item.setCode(108);
        item.setValue(scaleData.getFatT());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("right leg fat");
        item.setCode(109);
        item.setValue(scaleData.getFatRF());
        item.setFlag(0);
        items.add(item);

        item = new DataItem();
        item.setName("left leg fat");
        item.setCode(110);
        item.setValue(scaleData.getFatLF());
        item.setFlag(0);
        items.add(item);

        // Bit 18 also adds ten segment impedance items: codes 111 to 115 from the getters ending
        // in 20, and codes 116 to 120 from those ending in 100. All ten use flag 0.
        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("right arm impedance 20");
            item.setCode(111);
            item.setValue(scaleData.getResistanceRH20());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("left arm impedance 20");
            item.setCode(112);
            item.setValue(scaleData.getResistanceLH20());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("trunk impedance 20");
            item.setCode(113);
            item.setValue(scaleData.getResistanceT20());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("right leg impedance 20");
            item.setCode(114);
            item.setValue(scaleData.getResistanceRF20());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("left leg impedance 20");
            item.setCode(115);
            item.setValue(scaleData.getResistanceLF20());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("right arm impedance 100");
            item.setCode(116);
            item.setValue(scaleData.getResistanceRH100());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("left arm impedance 100");
            item.setCode(117);
            item.setValue(scaleData.getResistanceLH100());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("trunk impedance 100");
            item.setCode(118);
            item.setValue(scaleData.getResistanceT100());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("right leg impedance 100");
            item.setCode(119);
            item.setValue(scaleData.getResistanceRF100());
            item.setFlag(0);
            items.add(item);
        }

        if (deviceModel.hasFlagBit(18)) {
            item = new DataItem();
            item.setName("left leg impedance 100");
            item.setCode(120);
            item.setValue(scaleData.getResistanceLF100());
            item.setFlag(0);
            items.add(item);
        }
        // Models whose isAddedIndexFlag is true get eleven more calculated indicators, requested
        // in order from 21 to 31.
        if (deviceModel.isAddedIndexFlag()) {
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 21));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 22));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 23));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 24));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 25));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 26));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 27));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 28));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 29));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 30));
            items.add(BodyIndexCalculator.calculateIndicator(user, scaleData, 31));
        }

        //构建json报文
        JSONObject jsonObject = new JSONObject();
        // The JSON pairs the reading's adjusted resistances with its true ones, and the last_ keys
        // carry lastResistance50 and lastResistance500.
        try {
            jsonObject.put("resistance_50_adjust", scaleData.getResistance50());
            jsonObject.put("resistance_500_adjust", scaleData.getResistance500());
            jsonObject.put("resistance_50", scaleData.getTrueResistance50());
            jsonObject.put("resistance_500", scaleData.getTrueResistance500());
            jsonObject.put("last_resistance_50_adjust", lastResistance50);
            jsonObject.put("last_resistance_500_adjust", lastResistance500);
            // encryptedData is assigned only after every put succeeds. On JSONException the method
            // still returns this, but it skips the report log.
            encryptedData = EncryptUtils.d(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            return this;
        }
        BleLog.report(TAG, "resistance50=" + resistance50 + ",resistance500=" + resistance500);
        return this;
    }

    public List<DataItem> getItems() {
        return items;
    }

    /**
     * Linear scan in insertion order that returns the first item with the given code. It returns
     * null when nothing matches, which happens for codes whose model flag was off, before build,
     * and on a copy rebuilt from a Parcel.
     */
    public DataItem getItem(int code) {
        for (DataItem item : items) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only a subset of the fields. The item list, the reading and the device are not
     * written, so they are absent after a round trip. A null measureTime is encoded as -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeLong(this.measureTime != null ? this.measureTime.getTime() : -1);
        dest.writeString(this.encryptedData);
        dest.writeDouble(this.height);
        dest.writeInt(this.heightMode);
        dest.writeDouble(this.weight);
        dest.writeInt(this.resistance50);
        dest.writeInt(this.resistance500);
    }

    /**
     * Must read in the same order writeToParcel writes. A stored -1 becomes a null time, so a real
     * timestamp of exactly -1 ms would also come back as null.
     */
    protected MeasureResult(Parcel in) {
        this.user = (UserProfile) in.readParcelable(UserProfile.class.getClassLoader());
        long tmpMeasureTime = in.readLong();
        this.measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        this.encryptedData = in.readString();
        this.height = in.readDouble();
        this.heightMode = in.readInt();
        this.weight = in.readDouble();
        this.resistance50 = in.readInt();
        this.resistance500 = in.readInt();
    }

    /**
     * Lets Android rebuild a MeasureResult, or an array of them, from a Parcel through the
     * protected constructor.
     */
    public static final Creator<MeasureResult> CREATOR = new Creator<MeasureResult>() {
        @Override
        public MeasureResult createFromParcel(Parcel source) {
            return new MeasureResult(source);
        }

        @Override
        public MeasureResult[] newArray(int size) {
            return new MeasureResult[size];
        }
    };
}
