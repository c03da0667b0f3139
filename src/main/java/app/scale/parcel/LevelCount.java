/*
 * Pairs a level with a count and carries them as a Parcel. The Parcel constructor and
 * writeToParcel must agree on field order.
 */
package app.scale.parcel;

import android.os.Parcel;
import android.os.Parcelable;

public class LevelCount implements Parcelable{
    private int level ;
    private int count ;

    public LevelCount() {
    }

    /**
     * Reads count before level, matching writeToParcel, even though the fields are declared level
     * first. Both methods must change together or the two values swap on arrival.
     */
    protected LevelCount(Parcel in) {
        count = in.readInt();
        level = in.readInt();
    }

    public static final Creator<LevelCount> CREATOR = new Creator<LevelCount>() {
        @Override
        public LevelCount createFromParcel(Parcel in) {
            return new LevelCount(in);
        }

        @Override
        public LevelCount[] newArray(int size) {
            return new LevelCount[size];
        }
    };

    public int getCount() {
        return count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeInt(level);
    }
}
