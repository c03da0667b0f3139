/*
 * Holds a user's body profile and converts it to and from the BleUser model used by the
 * calculation. update, which fromBleUser also goes through, clamps height to 40 to 240 and
 * replaces birth dates so the age falls between 3 and 80. toBleUser repeats those clamps on the
 * stored values, maps gender strings to 1 or 0, and decides athlete status. The two display config
 * types are copied field by field in both directions. Parceling writes enums as ordinals, with -1
 * for null.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.IndicateConfig;

import app.protocol.GoalType;
import app.protocol.ShapeType;
import ble.util.BleLog;
import scale.util.DateUtils2;
import scale.util.FitnessScore;

public class UserProfile implements Parcelable {
    /**
     * id
     */
    private String userId;

    /**
     * height
     */
    private int height;

    private String gender;
    private Date birthDay;
    private int athleteType;
    /**
     * These start as the NONE values, but the Parcel constructor sets them to null when -1 was
     * written.
     */
    private ShapeType shape = ShapeType.SHAPE_NONE;
    private GoalType goal = GoalType.GOAL_NONE;

    private double clothesWeight;

    private int index;
    /**
     * Passed to BleUser as the user key, and written into the Parcel like the other fields.
     */
    private int secret;

    private DisplayConfig indicateConfig;

    /**
     * Copies each of the nine display switches into a new IndicateConfig. A null input gives a
     * null output, so the BleUser then carries no display config.
     */
    private IndicateConfig convertIndicateConfig(DisplayConfig config) {
        if (config != null) {
            IndicateConfig indicateConfig = new IndicateConfig();
            indicateConfig.setShowUserName(config.isShowUserName());
            indicateConfig.setShowBmi(config.isShowBmi());
            indicateConfig.setShowBone(config.isShowBone());
            indicateConfig.setShowFat(config.isShowFat());
            indicateConfig.setShowMuscle(config.isShowMuscle());
            indicateConfig.setShowWater(config.isShowWater());
            indicateConfig.setShowHeartRate(config.isShowHeartRate());
            indicateConfig.setShowWeather(config.isShowWeather());
            indicateConfig.setWeightExtend(config.isWeightExtend());
            return indicateConfig;
        } else {
            return null;
        }
    }

    /**
     * Inverse of convertIndicateConfig, copying the same nine switches. A null input again gives
     * null.
     */
    private DisplayConfig toIndicateConfig(IndicateConfig indicateConfig) {
        if (indicateConfig != null) {
            DisplayConfig configData = new DisplayConfig();
            configData.setShowUserName(indicateConfig.isShowUserName());
            configData.setShowBmi(indicateConfig.isShowBmi());
            configData.setShowBone(indicateConfig.isShowBone());
            configData.setShowFat(indicateConfig.isShowFat());
            configData.setShowMuscle(indicateConfig.isShowMuscle());
            configData.setShowWater(indicateConfig.isShowWater());
            configData.setShowHeartRate(indicateConfig.isShowHeartRate());
            configData.setShowWeather(indicateConfig.isShowWeather());
            configData.setWeightExtend(indicateConfig.isWeightExtend());
            return configData;
        } else {
            return null;
        }
    }

    /**
     * Package-private, so profiles come from update, fromBleUser or a Parcel. Gender stays null
     * until one of those sets it, and toBleUser calls equals on it.
     */
    UserProfile() {
    }

    /**
     * Reads every value from qnUser except indicateConfig, which always comes from this object.
     * Returns null when qnUser is null, or when its gender is anything other than exactly "male"
     * or "female", case included.
     */
    BleUser toBleUser(UserProfile qnUser) {
        if (qnUser == null) {
            BleLog.report("QNUser", "getBleUser--传递的用户为null");
            return null;
        }
        BleUser bleUser = new BleUser();
        int gender;
        if (qnUser.getGender().equals("male")) {
            gender = 1;
        } else if (qnUser.getGender().equals("female")) {
            gender = 0;
        } else {
            gender = -1;
        }

        if (gender == -1) {
            BleLog.error("QNUser", "设置的性别异常");
            return null;
        }

        int height = qnUser.getHeight();
        // Clamp example: 35 becomes 40, 250 becomes 240, and 170 stays as it is.
        height = height >= 40 ? (height <= 240 ? height : 240) : 40;
        boolean athletic;
        Date dateOfBirth = qnUser.getBirthDay();
        int age = DateUtils2.getAge(dateOfBirth);
        // Under 3, the birth date is replaced by the date three years back; over 80, by the date
        // eighty years back. The local age is used only for these two checks.
        if (age < 3) {
            dateOfBirth = DateUtils2.getDateYearsAgo(3);
            age = 3;
        }
        if (age > 80) {
            dateOfBirth = DateUtils2.getDateYearsAgo(80);
        }
        bleUser.setBirthday(dateOfBirth);
        bleUser.setGender(gender);
        bleUser.setHeight(height);
        bleUser.setUserId(qnUser.getUserId());
        bleUser.setClothesWeight(qnUser.getClothesWeight());
        bleUser.setUserIndex(qnUser.getIndex());
        bleUser.setUserKey(qnUser.getSecret());
        bleUser.setIndicateConfig(convertIndicateConfig(this.indicateConfig));
        //18岁以下一律按非运动员处理
        if (DateUtils2.getAge(qnUser.getBirthDay()) > 17) {
            //体型与目标匹配，或已设置为运动员类型，则按运动员处理
            if (FitnessScore.isStrongAndOftenExercise(qnUser.getShape(), qnUser.getGoal())
                    || qnUser.getAthleteType() == 1) {
                athletic = true;
            } else {
                athletic = false;
            }
        } else {
            athletic = false;
        }
        // Athlete status is checked against the unclamped birth date. Over 17, a
        // strong-and-exercising shape and goal, or athleteType 1, gives 1; anything else gives 0.
        // For example, athleteType 1 at age 16 still gives 0.
        bleUser.setAthleteType(athletic ? 1 : 0);
        return bleUser;
    }

    /**
     * Overwrites this profile through update, so the same clamps apply. Gender 1 maps to "male"
     * and any other value to "female". Shape and goal are reset to NONE because BleUser supplies
     * neither.
     */
    UserProfile fromBleUser(BleUser bleUser) {
        String gender;
        if (bleUser.getGender() == 1) {
            gender = "male";
        } else {
            gender = "female";
        }
        update(bleUser.getUserId(), bleUser.getHeight(), gender, bleUser.getBirthday(), bleUser.getAthleteType(),
                ShapeType.SHAPE_NONE, GoalType.GOAL_NONE, bleUser.getClothesWeight(),
                bleUser.getUserIndex(), bleUser.getUserKey(), toIndicateConfig(bleUser.getIndicateConfig()));
        return this;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Clamps height and birth date first, then assigns every field, including nulls, and returns
     * this. birthDay is passed to DateUtils2.getAge before any other check.
     */
    UserProfile update(String userId, int height, String gender, Date birthDay, int athleteType,
                       ShapeType userShape, GoalType userGoal, double clothesWeight, int index,
                       int secret, DisplayConfig indicateConfig) {
        height = height >= 40 ? (height <= 240 ? height : 240) : 40;
        int age = DateUtils2.getAge(birthDay);
        if (age < 3) {
            birthDay = DateUtils2.getDateYearsAgo(3);
            age = 3;
        }
        if (age > 80) {
            birthDay = DateUtils2.getDateYearsAgo(80);
        }

        this.userId = userId;
        this.height = height;
        this.gender = gender;
        this.birthDay = birthDay;
        this.athleteType = athleteType;
        this.shape = userShape;
        this.goal = userGoal;
        this.clothesWeight = clothesWeight;
        this.index = index;
        this.secret = secret;
        this.indicateConfig = indicateConfig;

        return this;
    }

    void setIndex(int index) {
        this.index = index;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public Date getBirthDay() {
        return birthDay;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public int getIndex() {
        return index;
    }

    public int getSecret() {
        return secret;
    }

    public GoalType getGoal() {
        return goal;
    }

    public String getUserId() {
        return userId;
    }

    public ShapeType getShape() {
        return shape;
    }

    @Override
    public String toString() {
        return "QNUser{" +
                "userId='" + userId + '\'' +
                ", height=" + height +
                ", gender='" + gender + '\'' +
                ", birthDay=" + birthDay +
                ", athleteType=" + athleteType +
                ", userShape=" + shape +
                ", userGoal=" + goal +
                ", clothesWeight=" + clothesWeight +
                ", index=" + index +
                ", secret=" + secret +
                ", indicateConfig=" + indicateConfig +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeInt(this.height);
        dest.writeString(this.gender);
        dest.writeLong(this.birthDay != null ? this.birthDay.getTime() : -1);
        dest.writeInt(this.athleteType);
        // Enums are written as ordinals, so reordering the ShapeType or GoalType constants changes
        // what an existing parcel decodes to.
        dest.writeInt(this.shape == null ? -1 : this.shape.ordinal());
        dest.writeInt(this.goal == null ? -1 : this.goal.ordinal());
        dest.writeDouble(this.clothesWeight);
        dest.writeInt(this.index);
        dest.writeInt(this.secret);
        dest.writeParcelable(this.indicateConfig, flags);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A stored -1 becomes a null
     * birth date, shape or goal.
     */
    protected UserProfile(Parcel in) {
        this.userId = in.readString();
        this.height = in.readInt();
        this.gender = in.readString();
        long tmpBirthDay = in.readLong();
        this.birthDay = tmpBirthDay == -1 ? null : new Date(tmpBirthDay);
        this.athleteType = in.readInt();
        int tmpShape = in.readInt();
        this.shape = tmpShape == -1 ? null : ShapeType.values()[tmpShape];
        int tmpGoal = in.readInt();
        this.goal = tmpGoal == -1 ? null : GoalType.values()[tmpGoal];
        this.clothesWeight = in.readDouble();
        this.index = in.readInt();
        this.secret = in.readInt();
        this.indicateConfig = in.readParcelable(DisplayConfig.class.getClassLoader());
    }

    /**
     * Lets Android rebuild a UserProfile through the protected constructor, for example when
     * MeasureResult reads its user back.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
