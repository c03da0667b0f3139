/*
 * Holds one set of body-composition readings plus the time they were taken, and lets the record
 * travel as a Parcel. Every field is a plain int except measureTime, which is parcelled as epoch
 * milliseconds. ScaleDataConverter.toUserInfo also fills these same fields with user-profile
 * values.
 */
package app.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class MeasureRecord implements Parcelable {
    private int bodyFat ;
    private int muscle ;
    private int bone;
    private int water ;
    /**
     * May be null; writeToParcel and the Parcel constructor encode null as -1.
     */
    private Date measureTime ;

    private int bmi;
    private int visceralFat ;
    private int calorie ;

    public MeasureRecord() {
    }


    protected MeasureRecord(Parcel in) {
        bodyFat = in.readInt();
        muscle = in.readInt();
        bone = in.readInt();
        water = in.readInt();
        // A stored value of -1 always becomes null, so a Date exactly one millisecond before the
        // epoch would come back as null.
        long tmpMeasureTime = in.readLong();
        measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        bmi = in.readInt();
        visceralFat = in.readInt();
        calorie = in.readInt();
    }

    public static final Creator<MeasureRecord> CREATOR = new Creator<MeasureRecord>() {
        @Override
        public MeasureRecord createFromParcel(Parcel in) {
            return new MeasureRecord(in);
        }

        @Override
        public MeasureRecord[] newArray(int size) {
            return new MeasureRecord[size];
        }
    };

    public int getBmi() {
        return bmi;
    }

    public int getVisceralFat() {
        return visceralFat;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public int getBone() {
        return bone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getWater() {
        return water;
    }

    public int getMuscle() {
        return muscle;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getBodyFat() {
        return bodyFat;
    }

    public void setBmi(int bmi) {
        this.bmi = bmi;
    }

    public void setVisceralFat(int visceralFat) {
        this.visceralFat = visceralFat;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public void setBone(int bone) {
        this.bone = bone;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public void setMuscle(int muscle) {
        this.muscle = muscle;
    }

    public void setCalorie(int calorie) {
        this.calorie = calorie;
    }

    public void setBodyFat(int bodyFat) {
        this.bodyFat = bodyFat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is bodyFat, muscle, bone, water, time, bmi, visceralFat, calorie. The
        // Parcel constructor reads in this exact sequence, so adding a field means inserting it at
        // the same position in both methods.
        dest.writeInt(bodyFat);
        dest.writeInt(muscle);
        dest.writeInt(bone);
        dest.writeInt(water);
        // Writes the Date as milliseconds since the epoch, or -1 when it is null.
        dest.writeLong(measureTime != null ? measureTime.getTime() : -1);
        dest.writeInt(bmi);
        dest.writeInt(visceralFat);
        dest.writeInt(calorie);
    }
}
