/*
 * Holds an int low/high pair that can travel as a Parcel. It is filled only by the Parcel
 * constructor, so a default-constructed instance reads 0 and 0.
 */
package app.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LowHighRange implements Parcelable{
    private int low ;
    private int high ;

    public LowHighRange() {
    }

    /**
     * Reads low and then high, in the same order writeToParcel writes them; keep the two methods
     * in step.
     */
    protected LowHighRange(Parcel in) {
        low = in.readInt();
        high = in.readInt();
    }

    public static final Creator<LowHighRange> CREATOR = new Creator<LowHighRange>() {
        @Override
        public LowHighRange createFromParcel(Parcel in) {
            return new LowHighRange(in);
        }

        @Override
        public LowHighRange[] newArray(int size) {
            return new LowHighRange[size];
        }
    };

    public int getHigh() {
        return high;
    }

    public int getLow() {
        return low;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(low);
        dest.writeInt(high);
    }
}
