/*
 * Holds eight values and sends them through a Parcel as seven ints and one long, with CREATOR
 * rebuilding the object from that layout. BleDataUtils.buildUserInfo fills it from a BleUser,
 * taking the slot index and key, the algorithm for bodyfatAlgorithmNo and the athlete type for
 * fatScaleType.
 */
package app.ble.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The profile a WSP scale keeps for one user slot (index and key, gender, height, birthday, age,
 * body-fat algorithm and scale type), written by WspSendManager.setUserInfo.
 */
public class UserInfoUpdate implements Parcelable {
    /**
     * The scale slot's index; UserEntry returns its userIndex under this same name.
     */
    private int weightWspNum;
    /**
     * The slot's key, which UserEntry returns as getWeightWspConstant.
     */
    private int weightWspConstant;
    private int gender;
    private int height;
    private Date birthday;
    private int age;
    private int bodyfatAlgorithmNo;
    private int fatScaleType;

    public UserInfoUpdate(int weightWspNum, int weightWspConstant, int gender, int height, Date birthday,
                          int age, int bodyfatAlgorithmNo, int fatScaleType) {
        this.weightWspNum = weightWspNum;
        this.weightWspConstant = weightWspConstant;
        this.gender = gender;
        this.height = height;
        this.birthday = birthday;
        this.age = age;
        this.bodyfatAlgorithmNo = bodyfatAlgorithmNo;
        this.fatScaleType = fatScaleType;
    }

    /**
     * Must read in exactly the order writeToParcel writes: weightWspNum, weightWspConstant,
     * gender, height, birthday as a long, then age, bodyfatAlgorithmNo and fatScaleType.
     * Reordering either side shifts every later field.
     */
    protected UserInfoUpdate(Parcel in) {
        weightWspNum = in.readInt();
        weightWspConstant = in.readInt();
        gender = in.readInt();
        height = in.readInt();
        long millis = in.readLong();
        // -1 marks a null birthday, as in writeToParcel; age is stored on its own and is not
        // derived from the birthday here.
        birthday = millis == -1 ? null : new Date(millis);
        age = in.readInt();
        bodyfatAlgorithmNo = in.readInt();
        fatScaleType = in.readInt();
    }

    public static final Creator<UserInfoUpdate> CREATOR = new Creator<UserInfoUpdate>() {
        @Override
        public UserInfoUpdate createFromParcel(Parcel in) {
            return new UserInfoUpdate(in);
        }

        @Override
        public UserInfoUpdate[] newArray(int size) {
            return new UserInfoUpdate[size];
        }
    };

    public int getWeightWspNum() {
        return weightWspNum;
    }

    public int getWeightWspConstant() {
        return weightWspConstant;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public Date getBirthday() {
        return birthday;
    }

    public int getAge() {
        return age;
    }

    public int getBodyfatAlgorithmNo() {
        return bodyfatAlgorithmNo;
    }

    public int getFatScaleType() {
        return fatScaleType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(weightWspNum);
        dest.writeInt(weightWspConstant);
        dest.writeInt(gender);
        dest.writeInt(height);
        // Writes -1 for a missing birthday so the long slot is always present and the ints after
        // it stay aligned.
        dest.writeLong(birthday != null ? birthday.getTime() : -1);
        dest.writeInt(age);
        dest.writeInt(bodyfatAlgorithmNo);
        dest.writeInt(fatScaleType);
    }
}
