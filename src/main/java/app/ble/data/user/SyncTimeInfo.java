/*
 * Carries one Date, possibly null, across a Parcel as a single long of epoch milliseconds, which
 * CREATOR turns back into an instance.
 */
package app.ble.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * The time the app asks a WSP scale to take (command 800 of the "action_send_wsp_cmd" broadcast).
 */
public class SyncTimeInfo implements Parcelable {
    private Date time;

    public SyncTimeInfo(Date time) {
        this.time = time;
    }

    protected SyncTimeInfo(Parcel in) {
        long millis = in.readLong();
        time = millis == -1 ? null : new Date(millis);
    }

    public static final Creator<SyncTimeInfo> CREATOR = new Creator<SyncTimeInfo>() {
        @Override
        public SyncTimeInfo createFromParcel(Parcel in) {
            return new SyncTimeInfo(in);
        }

        @Override
        public SyncTimeInfo[] newArray(int size) {
            return new SyncTimeInfo[size];
        }
    };

    public Date getTime() {
        return time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // -1 stands for a null time and is turned back into null on reading, so a Date exactly one
        // millisecond before the epoch would also read back as null.
        dest.writeLong(time != null ? time.getTime() : -1);
    }
}
