/*
 * Holds one named measurement (an int code, a double value, an int flag and a name) and carries it
 * across Android Parcel boundaries. The fields are written and read back in the order code, value,
 * flag, name. If one side changes without the other, every later field is read into the wrong
 * slot.
 */
package app.scale.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataItem implements Parcelable {
    /**
     * id
     */
    private int code;

    /**
     * value
     */
    private double value;

    /**
     * Has a setter and is parceled, but has no getter. Every item that MeasureResult.build creates
     * itself gets 0 or 1 here.
     */
    private int flag;

    /**
     * name
     */
    private String name;

    /**
     * name
     *
     * @return string
     */
    public String getName() {
        return name;
    }

    /**
     * id
     *
     * @return int
     */
    public int getCode() {
        return code;
    }

    /**
     * value
     *
     * @return double
     */
    public double getValue() {
        return value;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DataItem() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeDouble(this.value);
        dest.writeInt(this.flag);
        dest.writeString(this.name);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null name is written as a
     * null string and comes back as null.
     */
    protected DataItem(Parcel in) {
        this.code = in.readInt();
        this.value = in.readDouble();
        this.flag = in.readInt();
        this.name = in.readString();
    }

    /**
     * Required by the Parcelable contract so that a Parcel holding a DataItem, or an array of
     * them, can be rebuilt.
     */
    public static final Creator<DataItem> CREATOR = new Creator<DataItem>() {
        @Override
        public DataItem createFromParcel(Parcel source) {
            return new DataItem(source);
        }

        @Override
        public DataItem[] newArray(int size) {
            return new DataItem[size];
        }
    };
}
