/*
 * Holds one device setting (an enabled flag, an index and a label) that travels as a Parcel.
 * Fields are written and read back in a fixed order: flag, index, label.
 */
package app.scale.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceSetting implements Parcelable {
    private boolean enabled ;

    /**
     * Defaults to -1, so a setting whose index was never set keeps -1 through parcelling.
     */
    private int index = -1 ;
    private String label ;

    public DeviceSetting() {
    }

    protected DeviceSetting(Parcel in) {
        // The boolean is carried as a byte. Any nonzero byte reads as true, which matches the 1 or
        // 0 written by writeToParcel.
        enabled = in.readByte() != 0;
        index = in.readInt();
        // Parcel.readString returns null when writeString was given null, so an unset label stays
        // null.
        label = in.readString();
    }

    public int getIndex() {
        return index;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeInt(index);
        dest.writeString(label);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public static final Creator<DeviceSetting> CREATOR = new Creator<DeviceSetting>() {
        @Override
        public DeviceSetting createFromParcel(Parcel in) {
            return new DeviceSetting(in);
        }

        @Override
        public DeviceSetting[] newArray(int size) {
            return new DeviceSetting[size];
        }
    };
}
