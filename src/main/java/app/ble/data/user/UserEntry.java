package app.ble.data.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user slot on a WSP scale: its index on the scale and the key that opens it. The command
 * builder names the same two values weightWspNum and weightWspConstant.
 */
public class UserEntry implements Parcelable {
    private int userIndex;
    private int userKey;

    public UserEntry(int userIndex, int userKey) {
        this.userIndex = userIndex;
        this.userKey = userKey;
    }

    protected UserEntry(Parcel in) {
        userIndex = in.readInt();
        userKey = in.readInt();
    }

    public static final Creator<UserEntry> CREATOR = new Creator<UserEntry>() {
        @Override
        public UserEntry createFromParcel(Parcel in) {
            return new UserEntry(in);
        }

        @Override
        public UserEntry[] newArray(int size) {
            return new UserEntry[size];
        }
    };

    public int getUserIndex() {
        return userIndex;
    }

    public int getUserKey() {
        return userKey;
    }

    public int getWeightWspNum() {
        return userIndex;
    }

    public int getWeightWspConstant() {
        return userKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userIndex);
        dest.writeInt(userKey);
    }

    @Override
    public String toString() {
        return "UserEntry{userIndex=" + userIndex + ", userKey=" + userKey + "}";
    }
}
