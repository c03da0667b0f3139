/*
 * Holds one user's body profile and scale-side identity and moves it across components as a
 * Parcelable: height, birthday, gender, app and scale user ids, slot index and key, algorithm,
 * sport level, athlete type and display config. getAge turns the birthday into whole years and
 * bounds the result to 3..80. estimateBirthday works the other way, from an age to a date. The
 * Parcel constructor and writeToParcel share one field order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;
import java.util.Date;

import ble.util.BleLog;

/**
 * 用户信息
 */
public class BleUser implements Parcelable {
    public static final Creator<BleUser> CREATOR = new Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel source) {
            return new BleUser(source);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };
    /**
     * 身高
     */
    private int height;
    /**
     * 出生日期
     */
    private Date birthday;
    /**
     * 性别
     */
    private int gender;
    /**
     * 用户ID
     */
    private String userId;
    /**
     * 秤上id
     */
    private String scaleUserId;

    /**
     * 体脂率
     */
    private double fat;
    /**
     * BMI值
     */
    private double bmi;

    /**
     * 衣服重量
     */
    private double clothesWeight;

    /**
     * 是否需要同步用户信息 (默认为true）
     */
    private boolean needSyncUserInfo = true;


    /**
     * 是否是游客
     */
    private boolean visitorMode = false;

    /**
     * 当前用户在设备中的位置
     */
    private int userIndex = -1;


    /**
     * 用户在设备中的key
     */
    private int userKey = -1;

    /**
     * 不同算法版本
     */
    private int algorithm;

    /**
     * 运动等级
     */
    private int sportLevel;
    /**
     * 运动员类型
     */
    private int athleteType;
    /**
     * 秤上显示配置
     */
    private IndicateConfig indicateConfig;

    public BleUser() {
    }

    /**
     * Reads in writeToParcel's order. The long -1 written for a null birthday is turned back into
     * null, so a Date at exactly -1 ms would also come back as null.
     */
    protected BleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        this.userId = in.readString();
        this.scaleUserId = in.readString();
        this.fat = in.readDouble();
        this.bmi = in.readDouble();
        this.clothesWeight = in.readDouble();
        this.needSyncUserInfo = in.readByte() != 0;
        this.visitorMode = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userKey = in.readInt();
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
        this.athleteType = in.readInt();
        // IndicateConfig's class loader lets the nested config be rebuilt; a null config reads
        // back as null.
        indicateConfig = in.readParcelable(IndicateConfig.class.getClassLoader());
    }

    /**
     * 根据出生日期计算当前的周岁年龄
     *
     * @return 周岁年龄，出生日期为空时返回0
     */
    private int calculateAge(Date birthDate) {
        // Without a birthday there is nothing to count from, so 0 is returned before any Calendar
        // work.
        if (birthDate == null) {
            return 0;
        }
        // One Calendar in the default time zone is reused. It is first loaded with the current
        // moment and then with the birth date, and year, month and day are read each time.
        Calendar cal = Calendar.getInstance();

        cal.setTime(new Date());
        int yearNow = cal.get(Calendar.YEAR);
        // Calendar months are zero-based; adding 1 on both sides keeps the comparison on the same
        // basis.
        int monthNow = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);

        cal.setTime(birthDate);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH) + 1;
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        // Starts one year short and adds that year back only once the birthday has been reached
        // this year. Example: for a birth year 30 years back with month 6, day 15, today month 6,
        // day 10 gives 30-1=29, while day 15 or later gives 30.
        int age = yearNow - yearBirth - 1;
        if (monthNow > monthBirth) {
            age++;
        } else if (monthNow == monthBirth) {
            // When the months are equal the day decides, and the birthday itself counts as
            // reached.
            if (dayOfMonthNow >= dayOfMonthBirth) {
                age++;
            }
        }
        // Logs the computed age along with the current time and the birthday, both in epoch
        // milliseconds.
        BleLog.debug("BleUser", "计算的年龄为:" + age + ";当前时间为:" + System.currentTimeMillis() + ";生日为:" + birthDate.getTime());
        return age;
    }

    public void setScaleUserId(String scaleUserId) {
        this.scaleUserId = scaleUserId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public void setUserKey(int userKey) {
        this.userKey = userKey;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }

    /**
     * A missing birthday yields 0 directly, outside the bounds. Otherwise the computed age is held
     * within 3..80, so an age of 1 gives 3 and an age of 85 gives 80.
     */
    public int getAge() {
        if (birthday == null) {
            return 0;
        }
        int age = calculateAge(birthday);
        if (age < 3) {
            return 3;
        } else if (age > 80) {
            return 80;
        } else {
            return age;
        }
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getAthleteType() {
        return athleteType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getBirthday() {
        return birthday;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    /**
     * 根据年龄估计生日，已设置生日时沿用其月份和日期。
     *
     * @param age 等待估计的年龄
     * @return 日期
     */
    public Date estimateBirthday(int age) {
        // Starts from the current moment, so month, day and time of day stay today's unless a
        // birthday is set. The birthday field itself is not changed.
        Date now = new Date();
        Calendar c = Calendar.getInstance();
        // Date.getYear counts from 1900, hence the +1900. Example: with age 30 in current year Y,
        // the year becomes Y-30.
        c.set(Calendar.YEAR, now.getYear() + 1900 - age);
        if (birthday != null) {
            // Date.getMonth is zero-based like Calendar.MONTH, so it is copied without adjustment.
            // The default lenient Calendar rolls a day that is missing in the target year, such as
            // 29 February, into the next month.
            c.set(Calendar.MONTH, birthday.getMonth());
            c.set(Calendar.DAY_OF_MONTH, birthday.getDate());
        }
        return c.getTime();
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public IndicateConfig getIndicateConfig() {
        return indicateConfig;
    }

    public int getSportLevel() {
        return sportLevel;
    }

    /**
     * 获取用户id
     */
    public String getUserId() {
        return userId;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getUserKey() {
        return userKey;
    }

    public boolean isNeedSyncUserInfo() {
        return needSyncUserInfo;
    }

    /**
     * 是不是游客模式
     */
    public boolean isVisitorMode() {
        return visitorMode;
    }

    /**
     * @param algorithm 设置不同算法类型 默认0
     */
    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    /**
     * @param athleteType 运动员类型
     */
    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setIndicateConfig(IndicateConfig indicateConfig) {
        this.indicateConfig = indicateConfig;
    }

    public void setNeedSyncUserInfo(boolean needSyncUserInfo) {
        this.needSyncUserInfo = needSyncUserInfo;
    }

    @Override
    public String toString() {
        return "BleUser{" +
                "height=" + height +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", scaleUserId='" + scaleUserId + '\'' +
                ", fat=" + fat +
                ", bmi=" + bmi +
                ", clothesWeight=" + clothesWeight +
                ", needSyncUserInfo=" + needSyncUserInfo +
                ", visitorMode=" + visitorMode +
                ", userIndex=" + userIndex +
                ", userKey=" + userKey +
                ", algorithm=" + algorithm +
                ", sportLevel=" + sportLevel +
                ", athleteType=" + athleteType +
                ", indicateConfig=" + indicateConfig +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field for field, and each boolean goes
        // out as one byte.
        dest.writeInt(this.height);
        // A null birthday is written as -1, the value the Parcel constructor maps back to null.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.scaleUserId);
        dest.writeDouble(this.fat);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.clothesWeight);
        dest.writeByte(this.needSyncUserInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visitorMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.userKey);
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
        dest.writeInt(this.athleteType);
        dest.writeParcelable(this.indicateConfig, flags);
    }

    /** Body shape, body age and BMR as the scale reports them for this user (not parcelled). */
    private int userShape;
    private double bodyAge;
    private double bmr;

    public int getUserShape() {
        return userShape;
    }

    public void setUserShape(int userShape) {
        this.userShape = userShape;
    }

    public void setBodyAge(double bodyAge) {
        this.bodyAge = bodyAge;
    }

    public void setBmr(double bmr) {
        this.bmr = bmr;
    }
}
