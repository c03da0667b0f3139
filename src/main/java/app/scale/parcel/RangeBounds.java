/*
 * Holds a pair of int bounds that can be passed between Android components as a Parcel. The Parcel
 * constructor and writeToParcel form a matched pair, and CREATOR lets the framework rebuild
 * instances from either.
 */
package app.scale.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class RangeBounds implements Parcelable {
    private int minValue ;
    private int maxValue ;

    public RangeBounds() {
    }


    /**
     * Reads minValue and then maxValue, in the same order writeToParcel writes them; changing the
     * order on only one side would swap the bounds.
     */
    protected RangeBounds(Parcel in) {
        minValue = in.readInt();
        maxValue = in.readInt();
    }

    public int getMinValue() {
        return minValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(minValue);
        dest.writeInt(maxValue);
    }

    public static final Creator<RangeBounds> CREATOR = new Creator<RangeBounds>() {
        @Override
        public RangeBounds createFromParcel(Parcel in) {
            return new RangeBounds(in);
        }

        @Override
        public RangeBounds[] newArray(int size) {
            return new RangeBounds[size];
        }
    };
}
