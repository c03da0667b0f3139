/*
 * Carries a scale's unit code and bit width as a Parcelable, starting at unit 1 and width 16. unit
 * has a setter, while bitWidth changes only when it is read from a parcel.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScaleConfig implements Parcelable {
    public static final Creator<ScaleConfig> CREATOR = new Creator<ScaleConfig>() {
        @Override
        public ScaleConfig createFromParcel(Parcel source) {
            return new ScaleConfig(source);
        }

        @Override
        public ScaleConfig[] newArray(int size) {
            return new ScaleConfig[size];
        }
    };
    private int unit = 1;

    private int bitWidth = 16;

    public ScaleConfig() {
    }

    /**
     * Reads unit and then bitWidth, the order writeToParcel writes them.
     */
    protected ScaleConfig(Parcel in) {
        this.unit = in.readInt();
        this.bitWidth = in.readInt();
    }

    public int getBitWidth() {
        return bitWidth;
    }

    public int getUnit() {
        return unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.unit);
        dest.writeInt(this.bitWidth);
    }
}
