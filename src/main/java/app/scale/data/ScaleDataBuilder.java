/*
 * Captures the raw values of one reading and its device. Once a user profile is attached, it
 * recomputes the body metrics for that user and wraps them in a MeasureResult. init must run
 * first, because it sets the device and raw fields. setLocked only blocks setUser, and
 * generateScaleData returns null until setUser has stored a non-null profile.
 */
package app.scale.data;

import com.kitnew.ble.utils.EncryptUtils;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import ble.util.BleLog;
import scale.util.FitnessScore;

public class ScaleDataBuilder {
    private int resistance50;
    private int resistance500;
    private Date measureTime;
    private double weight;
    private int heartRate;
    private double height;
    private String mac;
    private boolean locked;//数据锁定以后，不可以再设置用户资料,仅适用于完整数据
    private ScaleDevice device;
    private UserProfile user;

    /**
     * Builds JSON with the time formatted as yyyy-MM-dd HH:mm:ss in the default time zone, and
     * returns the EncryptUtils.d result, or an empty string when a put throws. measureTime must be
     * non-null for the format call.
     */
    private String buildEncryptedJson(double weight, Date measureTime, String mac, int resistance50,
                              int resistance500, int heartRate, String model) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //构建json报文
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("weight", weight);
            jsonObject.put("measure_time", sdf.format(measureTime));
            jsonObject.put("mac", mac);
            jsonObject.put("resistance_50", resistance50);
            jsonObject.put("resistance_500", resistance500);
            jsonObject.put("heart_rate", heartRate);
            jsonObject.put("model_id", model);

            return EncryptUtils.d(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * device must be non-null, because its MAC and model id are read here. The height and heart
     * rate copied here are what generateScaleData later sends for calculation.
     */
    ScaleDataBuilder init (BleScaleData scaleData, ScaleDevice device) {
        this.resistance50 = scaleData.getResistance50();
        this.resistance500 = scaleData.getResistance500();
        this.measureTime = scaleData.getMeasureTime();
        this.weight = scaleData.getWeight();
        this.device = device;
        this.mac = device.getMac();
        this.heartRate = scaleData.getHeartRate();
        this.height = scaleData.getHeight();
        buildEncryptedJson(this.weight, this.measureTime, this.mac, this.resistance50, this.resistance500,
                this.heartRate, device.getModeId());
        return this;
    }
    void setLocked(boolean locked) {
        this.locked = locked;
    }

    public MeasureResult generateScaleData() {
        if (user == null) {
            BleLog.report("QNScaleData", "generateScaleData--请先设置用户资料");
            return null;
        }

        // The shape and goal pair selects the calculation method. -1 means no match and aborts,
        // while 0 or 10 defer to the device's protocol value.
        int method = FitnessScore.getShapeGoalScore(user.getShape(), user.getGoal());
        if (method == -1) {
            BleLog.report("QNScaleData", "generateScaleData--用户资料中匹配算法失败");
            return null;
        }
        if (method == 0 || method == 10) {
            method = device.getProtocol();
        }

        BleUser bleUser = user.toBleUser(user);
        if (bleUser == null) {
            BleLog.report("QNScaleData", "generateScaleData--设置的用户资料异常");
            return null;
        }

        // The adjusted and the true resistance setters both receive the same raw values captured
        // in init.
        BleScaleData bleScaleData = new BleScaleData();
        bleScaleData.setWeight(weight);
        bleScaleData.setResistance50(resistance50);
        bleScaleData.setResistance500(resistance500);
        bleScaleData.setTrueResistance50(resistance50);
        bleScaleData.setTrueResistance500(resistance500);
        bleScaleData.setHeartRate(heartRate);
        bleScaleData.setMethod(method);
        bleScaleData.setHeight(height);
        bleScaleData.setMac(mac);
        bleScaleData.setMeasureTime(measureTime);

        ScaleMeasuredBean scaleMeasuredBean = new ScaleMeasuredBean();
        scaleMeasuredBean.setData(bleScaleData);
        scaleMeasuredBean.setUser(bleUser);

        // generate is called on the bean holding both the data and the user, and the bean's
        // getData result is what build then reads.
        scaleMeasuredBean.generate();

        MeasureResult result = new MeasureResult();
        result.build(device, scaleMeasuredBean.getData(), user);
        return result;
    }
    public double getWeight() {
        return weight;
    }

    /**
     * Returns false and keeps the old profile when locked. Otherwise it stores the given profile,
     * null included, and returns true.
     */
    public boolean setUser(UserProfile user) {
        if (locked) {
            BleLog.report("QNScaleStoreData", "完整的数据无需调用setUser");
            return false;
        }
        this.user = user;
        return true;
    }
}
