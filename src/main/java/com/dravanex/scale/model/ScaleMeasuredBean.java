/*
 * Pairs one scale reading with the user it belongs to and the protocol type, and can be passed
 * between Android components as a Parcelable. generate() first runs the bean through the
 * registered adjuster. It then takes the clothes weight off the reading and reinitialises the data
 * for that user. Finally it fills in heart index and BMI where the reading carries a heart rate or
 * a height.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.callback.ScaleAdjusterRegistry;
import app.callback.ScaleDataAdjuster;
import ble.util.BleLog;

import java.math.BigDecimal;

/**
 * Ble设备测量的数据
 */

public class ScaleMeasuredBean implements Parcelable {
    /**
     * 测量的数据
     */
    private BleScaleData data;
    /**
     * 本次测量的用户数据
     */
    private BleUser user;
    /**
     * 秤上传的数据协议类型
     */
    private int scaleProtocolType;


    public ScaleMeasuredBean() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them: data, user, then protocol type.
     */
    protected ScaleMeasuredBean(Parcel in) {
        data = in.readParcelable(BleScaleData.class.getClassLoader());
        user = in.readParcelable(BleUser.class.getClassLoader());
        scaleProtocolType = in.readInt();
    }

    public static final Creator<ScaleMeasuredBean> CREATOR = new Creator<ScaleMeasuredBean>() {
        @Override
        public ScaleMeasuredBean createFromParcel(Parcel in) {
            return new ScaleMeasuredBean(in);
        }

        @Override
        public ScaleMeasuredBean[] newArray(int size) {
            return new ScaleMeasuredBean[size];
        }
    };

    public void setData(BleScaleData data) {
        this.data = data;
    }

    public void setUser(BleUser user) {
        this.user = user;
    }

    public BleScaleData getData() {
        return data;
    }

    public BleUser getUser() {
        return user;
    }

    /**
     * BMI计算
     */
    private double calcBmi(double user, double weight) {
        // Height arrives in centimetres and is turned into metres squared. For 170 and 65 that
        // gives 2.89, and 65 / 2.89 = 22.49..., rounded half-up to one decimal as 22.5.
        double UHeight = Math.pow(user / 100, 2);
        BigDecimal decimal = new BigDecimal(weight / UHeight + "");
        decimal = decimal.setScale(1, BigDecimal.ROUND_HALF_UP); // 表示4舍5入
        return decimal.doubleValue();
    }

    /**
     * 对测量数据调整校准
     */
    private ScaleMeasuredBean applyCalibration(ScaleMeasuredBean bean) {
        BleLog.trace("ScaleMeasuredBean", "调整之前:" + bean);
        // With no adjuster registered the bean passes through as is; otherwise the result may be a
        // different object.
        ScaleDataAdjuster adjaster = ScaleAdjusterRegistry.getInstance().getTransformer();
        if (adjaster != null) {
            bean = adjaster.transform(bean);
        }
        BleLog.trace("ScaleMeasuredBean", "调整之后:" + bean);
        return bean;
    }

    public ScaleMeasuredBean generate() {
        if (user == null) {
            BleLog.report("生成测量数据时，没有设置用户信息");
            return null;
        }
        // From here on the code works on the calibrated bean, which may not be this one.
        ScaleMeasuredBean measuredBean = applyCalibration(this);

        BleScaleData scaleData = measuredBean.getData();
        BleUser scaleUser = measuredBean.getUser();
        double weight = scaleData.getWeight() - scaleUser.getClothesWeight();

        // Caps the deduction at half the reading: a reading of 60 with 35 of clothes gives 30
        // rather than 25.
        if (scaleUser.getClothesWeight() > scaleData.getWeight() / 2) {
            weight = scaleData.getWeight() / 2;
            BleLog.report("ScaleMeasuredBean", "generate--生成测量数据时的衣物重量大于体重的一半");
        }

        scaleData.setWeight(weight);
        // Runs after setWeight so the derived values use the net weight.
        scaleData.init(scaleData.getMethod(), scaleUser);

        // 心率质量指数
        if (scaleData.getHeartRate() > 0) {
            scaleData.setHeartIndex(scaleData.calcHeartIndex(scaleUser.getHeight(), scaleUser.getAge(), scaleUser.getGender(), scaleData.getWeight(), scaleData.getHeartRate()));
        }

        // 身高测量功能
        if (scaleData.getHeight() > 0) {
            // BMI here uses the height the scale measured, not the user's stored height.
            scaleData.setBmi(calcBmi(scaleData.getHeight(), scaleData.getWeight()));
            if (scaleData.getResistance50() > 0) {
                scaleData.setHeightMode(1);
            }
        }
        return measuredBean;
    }


    public int getScaleProtocolType() {
        return scaleProtocolType;
    }

    public void setScaleProtocolType(int scaleProtocolType) {
        this.scaleProtocolType = scaleProtocolType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(data, flags);
        dest.writeParcelable(user, flags);
        dest.writeInt(scaleProtocolType);
    }

    @Override
    public String toString() {
        return "ScaleMeasuredBean{" +
                "data=" + data +
                ", user=" + user +
                ", scaleProtocolType=" + scaleProtocolType +
                '}';
    }
}
