package app.scale.parcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The scale's answer to deleting a user by the custom protocol: whether it succeeded. Carried as a
 * Parcel in the measurement broadcasts.
 */
public class UserDefinedDeleteData implements Parcelable {
    private boolean result;

    public UserDefinedDeleteData() {
    }

    protected UserDefinedDeleteData(Parcel in) {
        result = in.readByte() != 0;
    }

    public static final Creator<UserDefinedDeleteData> CREATOR = new Creator<UserDefinedDeleteData>() {
        @Override
        public UserDefinedDeleteData createFromParcel(Parcel in) {
            return new UserDefinedDeleteData(in);
        }

        @Override
        public UserDefinedDeleteData[] newArray(int size) {
            return new UserDefinedDeleteData[size];
        }
    };

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (result ? 1 : 0));
    }
}
