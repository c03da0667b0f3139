/*
 * Holds nine on/off switches, one per display item, each defaulting to true and crossing a Parcel
 * as one byte in a fixed order. Getters and setters touch only their own field, with no checks or
 * side effects, so any combination is allowed. writeToParcel and the Parcel constructor list the
 * fields in the same order, showUserName first and weightExtend last. A new field must go at the
 * same position in both, or later fields will read the wrong bytes.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DisplayConfig implements Parcelable {
    private boolean showUserName;
    private boolean showBmi;
    private boolean showBone;
    private boolean showFat;
    private boolean showMuscle;
    private boolean showWater;
    private boolean showHeartRate;
    private boolean showWeather;
    private boolean weightExtend;

    /**
     * A fresh config shows everything; callers switch items off through the setters.
     */
    public DisplayConfig() {
        showUserName = true;
        showBmi = true;
        showBone = true;
        showFat = true;
        showMuscle = true;
        showWater = true;
        showHeartRate = true;
        showWeather = true;
        weightExtend = true;
    }

    /**
     * All these defaults are overwritten by the reads that follow, so a parcelled config takes its
     * values entirely from the bytes.
     */
    protected DisplayConfig(Parcel in) {
        showUserName = true;
        showBmi = true;
        showBone = true;
        showFat = true;
        showMuscle = true;
        showWater = true;
        showHeartRate = true;
        showWeather = true;
        weightExtend = true;
        // Any nonzero byte reads as true, matching the 1 and 0 bytes that writeToParcel writes.
        showUserName = in.readByte() != 0;
        showBmi = in.readByte() != 0;
        showBone = in.readByte() != 0;
        showFat = in.readByte() != 0;
        showMuscle = in.readByte() != 0;
        showWater = in.readByte() != 0;
        showHeartRate = in.readByte() != 0;
        showWeather = in.readByte() != 0;
        weightExtend = in.readByte() != 0;
    }

    public boolean isShowBmi() {
        return showBmi;
    }

    public boolean isShowBone() {
        return showBone;
    }


    public boolean isShowFat() {
        return showFat;
    }


    public boolean isShowHeartRate() {
        return showHeartRate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isShowMuscle() {
        return showMuscle;
    }


    public boolean isShowUserName() {
        return showUserName;
    }

    public boolean isShowWater() {
        return showWater;
    }

    public boolean isShowWeather() {
        return showWeather;
    }

    public boolean isWeightExtend() {
        return weightExtend;
    }



    /**
     * Each setter stores the value as given, and nothing else reacts to the change.
     */
    public void setShowBmi(boolean showBmi) {
        this.showBmi = showBmi;
    }

    public void setShowBone(boolean showBone) {
        this.showBone = showBone;
    }

    public void setShowFat(boolean showFat) {
        this.showFat = showFat;
    }

    public void setShowHeartRate(boolean showHeartRate) {
        this.showHeartRate = showHeartRate;
    }


    public void setShowMuscle(boolean showMuscle) {
        this.showMuscle = showMuscle;
    }

    public void setShowUserName(boolean showUserName) {
        this.showUserName = showUserName;
    }

    public void setShowWater(boolean showWater) {
        this.showWater = showWater;
    }

    public void setShowWeather(boolean showWeather) {
        this.showWeather = showWeather;
    }

    public void setWeightExtend(boolean weightExtend) {
        this.weightExtend = weightExtend;
    }


    /**
     * Lists every switch by name and value, in the same order as the parcel layout.
     */
    @Override
    public String toString() {
        return "QNIndicateConfig{" +
                "showUserName=" + showUserName +
                ", showBmi=" + showBmi +
                ", showBone=" + showBone +
                ", showFat=" + showFat +
                ", showMuscle=" + showMuscle +
                ", showWater=" + showWater +
                ", showHeartRate=" + showHeartRate +
                ", showWeather=" + showWeather +
                ", weightExtend=" + weightExtend +
                '}';
    }

    /**
     * Writes true as 1 and false as 0, one byte per switch.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (showUserName ? 1 : 0));
        dest.writeByte((byte) (showBmi ? 1 : 0));
        dest.writeByte((byte) (showBone ? 1 : 0));
        dest.writeByte((byte) (showFat ? 1 : 0));
        dest.writeByte((byte) (showMuscle ? 1 : 0));
        dest.writeByte((byte) (showWater ? 1 : 0));
        dest.writeByte((byte) (showHeartRate ? 1 : 0));
        dest.writeByte((byte) (showWeather ? 1 : 0));
        dest.writeByte((byte) (weightExtend ? 1 : 0));
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the protected constructor, and
     * newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<DisplayConfig> CREATOR = new Parcelable.Creator<DisplayConfig>() {
        @Override
        public DisplayConfig createFromParcel(Parcel in) {
            return new DisplayConfig(in);
        }

        @Override
        public DisplayConfig[] newArray(int size) {
            return new DisplayConfig[size];
        }
    };

}
