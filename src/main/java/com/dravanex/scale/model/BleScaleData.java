/*
 * Holds one scale reading in plain fields with getters and setters, and passes it between
 * components as a Parcelable whose constructor reads the fields in exactly the order writeToParcel
 * writes them. init derives the BMI and calcSpecialtyBodyData derives the lean body mass after
 * calling init; every other value is whatever a caller set. clone copies every primitive, so a
 * copy can be edited without touching the original.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import scale.util.BodyIndexCalculator;

/**
 * One reading of a body-composition scale: the raw weight and impedances the scale sends, and the
 * indices worked out from them (BMI, body fat, water, muscle, bone, ...), filled in by the decoders
 * and the scale data builder. Impedances are in ohms, weights in kg.
 */
public class BleScaleData implements Parcelable, Cloneable {
    /**
     * init and calcSpecialtyBodyData both read this, so set it before calling either.
     */
    private double weight;
    /**
     * Null until set. The parcel carries null as -1.
     */
    private Date measureTime;
    /**
     * May be null; writeString and readString carry null through.
     */
    private String mac;
    /**
     * calcSpecialtyBodyData passes this stored value to init.
     */
    private int method;
    private boolean hasMeasured;
    /**
     * Raw and true impedance pairs, each parcelled as an int.
     */
    private int resistance50;
    private int resistance500;
    private int trueResistance50;
    private int trueResistance500;
    private double leftWeight;
    private int heartRate;
    private double height;
    private int heightMode;
    private boolean pregnantWoman;
    /**
     * init overwrites this whenever the user's height and the weight are both positive; otherwise
     * it keeps what a caller set.
     */
    private double bmi;
    private double bodyfat;
    private double subfat;
    private int visfat;
    private double water;
    private int bmr;
    private int bodyAge;
    private double protein;
    private double bone;
    private double muscle;
    private double muscleMass;
    /**
     * calcSpecialtyBodyData overwrites this with the weight less the fat mass.
     */
    private double lbm;
    private int bodyShape;
    private double score;
    private double heartIndex;
    /**
     * Ten segment impedances, five ending in 20 and five in 100, followed by the segment fat and
     * muscle values. The parcel carries them in this declaration order.
     */
    private int resistanceRH20;
    private int resistanceLH20;
    private int resistanceT20;
    private int resistanceRF20;
    private int resistanceLF20;
    private int resistanceRH100;
    private int resistanceLH100;
    private int resistanceT100;
    private int resistanceRF100;
    private int resistanceLF100;
    private double fatRH;
    private double fatLH;
    private double fatT;
    private double fatRF;
    private double fatLF;
    private double muscleRH;
    private double muscleLH;
    private double muscleT;
    private double muscleRF;
    private double muscleLF;

    /**
     * Every field starts at its Java default: 0, false or null.
     */
    public BleScaleData() {
    }

    /**
     * The reads must match writeToParcel in count, type and order. A field added on one side only
     * shifts every later value and corrupts the rebuilt object.
     */
    protected BleScaleData(Parcel in) {
        weight = in.readDouble();
        long measureTimeMillis = in.readLong();
        // The -1 written for a missing time restores null here.
        measureTime = measureTimeMillis < 0 ? null : new Date(measureTimeMillis);
        mac = in.readString();
        method = in.readInt();
        // Booleans travel as one byte, 1 or 0, and any non-zero byte reads back as true.
        hasMeasured = in.readByte() != 0;
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        trueResistance50 = in.readInt();
        trueResistance500 = in.readInt();
        leftWeight = in.readDouble();
        heartRate = in.readInt();
        height = in.readDouble();
        heightMode = in.readInt();
        pregnantWoman = in.readByte() != 0;
        bmi = in.readDouble();
        bodyfat = in.readDouble();
        subfat = in.readDouble();
        visfat = in.readInt();
        water = in.readDouble();
        bmr = in.readInt();
        bodyAge = in.readInt();
        protein = in.readDouble();
        bone = in.readDouble();
        muscle = in.readDouble();
        muscleMass = in.readDouble();
        lbm = in.readDouble();
        bodyShape = in.readInt();
        score = in.readDouble();
        heartIndex = in.readDouble();
        resistanceRH20 = in.readInt();
        resistanceLH20 = in.readInt();
        resistanceT20 = in.readInt();
        resistanceRF20 = in.readInt();
        resistanceLF20 = in.readInt();
        resistanceRH100 = in.readInt();
        resistanceLH100 = in.readInt();
        resistanceT100 = in.readInt();
        resistanceRF100 = in.readInt();
        resistanceLF100 = in.readInt();
        fatRH = in.readDouble();
        fatLH = in.readDouble();
        fatT = in.readDouble();
        fatRF = in.readDouble();
        fatLF = in.readDouble();
        muscleRH = in.readDouble();
        muscleLH = in.readDouble();
        muscleT = in.readDouble();
        muscleRF = in.readDouble();
        muscleLF = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(weight);
        // The Date itself is not parcelled, only its milliseconds, with -1 standing for no time.
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
        dest.writeString(mac);
        dest.writeInt(method);
        // Must stay one byte to match readByte in the constructor.
        dest.writeByte((byte) (hasMeasured ? 1 : 0));
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeInt(trueResistance50);
        dest.writeInt(trueResistance500);
        dest.writeDouble(leftWeight);
        dest.writeInt(heartRate);
        dest.writeDouble(height);
        dest.writeInt(heightMode);
        dest.writeByte((byte) (pregnantWoman ? 1 : 0));
        dest.writeDouble(bmi);
        dest.writeDouble(bodyfat);
        dest.writeDouble(subfat);
        dest.writeInt(visfat);
        dest.writeDouble(water);
        dest.writeInt(bmr);
        dest.writeInt(bodyAge);
        dest.writeDouble(protein);
        dest.writeDouble(bone);
        dest.writeDouble(muscle);
        dest.writeDouble(muscleMass);
        dest.writeDouble(lbm);
        dest.writeInt(bodyShape);
        dest.writeDouble(score);
        dest.writeDouble(heartIndex);
        // The segment values start here, in the same order the constructor reads them.
        dest.writeInt(resistanceRH20);
        dest.writeInt(resistanceLH20);
        dest.writeInt(resistanceT20);
        dest.writeInt(resistanceRF20);
        dest.writeInt(resistanceLF20);
        dest.writeInt(resistanceRH100);
        dest.writeInt(resistanceLH100);
        dest.writeInt(resistanceT100);
        dest.writeInt(resistanceRF100);
        dest.writeInt(resistanceLF100);
        dest.writeDouble(fatRH);
        dest.writeDouble(fatLH);
        dest.writeDouble(fatT);
        dest.writeDouble(fatRF);
        dest.writeDouble(fatLF);
        dest.writeDouble(muscleRH);
        dest.writeDouble(muscleLH);
        dest.writeDouble(muscleT);
        dest.writeDouble(muscleRF);
        dest.writeDouble(muscleLF);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcelable requires a public static field with exactly this name; the framework looks it up
     * to rebuild instances.
     */
    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel in) {
            return new BleScaleData(in);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            // Returns an array of nulls for the framework to fill.
            return new BleScaleData[size];
        }
    };

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        // Changing the weight does not recompute bmi or lbm; call init or calcSpecialtyBodyData
        // again.
        this.weight = weight;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        // Stores the reference itself, so later changes to the caller's Date show here and in any
        // clone.
        this.measureTime = measureTime;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public boolean isHasMeasured() {
        return hasMeasured;
    }

    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public double getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(double leftWeight) {
        this.leftWeight = leftWeight;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public boolean isPregnantWoman() {
        return pregnantWoman;
    }

    public void setPregnantWoman(boolean pregnantWoman) {
        this.pregnantWoman = pregnantWoman;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        // A later init with positive height and weight replaces this value.
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    public double getSubfat() {
        return subfat;
    }

    public void setSubfat(double subfat) {
        this.subfat = subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public double getWater() {
        return water;
    }

    public void setWater(double water) {
        this.water = water;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public int getBodyAge() {
        return bodyAge;
    }

    public void setBodyAge(int bodyAge) {
        this.bodyAge = bodyAge;
    }

    public double getProtein() {
        return protein;
    }

    public void setProtein(double protein) {
        this.protein = protein;
    }

    public double getBone() {
        return bone;
    }

    public void setBone(double bone) {
        this.bone = bone;
    }

    public double getMuscle() {
        return muscle;
    }

    public void setMuscle(double muscle) {
        this.muscle = muscle;
    }

    public double getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(double muscleMass) {
        this.muscleMass = muscleMass;
    }

    public double getLbm() {
        return lbm;
    }

    public void setLbm(double lbm) {
        // calcSpecialtyBodyData replaces this value.
        this.lbm = lbm;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        // calcHeartIndex does not write this field; a caller stores its result here.
        this.heartIndex = heartIndex;
    }

    public int getResistanceRH20() {
        return resistanceRH20;
    }

    public void setResistanceRH20(int resistanceRH20) {
        this.resistanceRH20 = resistanceRH20;
    }

    public int getResistanceLH20() {
        return resistanceLH20;
    }

    public void setResistanceLH20(int resistanceLH20) {
        this.resistanceLH20 = resistanceLH20;
    }

    public int getResistanceT20() {
        return resistanceT20;
    }

    public void setResistanceT20(int resistanceT20) {
        this.resistanceT20 = resistanceT20;
    }

    public int getResistanceRF20() {
        return resistanceRF20;
    }

    public void setResistanceRF20(int resistanceRF20) {
        this.resistanceRF20 = resistanceRF20;
    }

    public int getResistanceLF20() {
        return resistanceLF20;
    }

    public void setResistanceLF20(int resistanceLF20) {
        this.resistanceLF20 = resistanceLF20;
    }

    public int getResistanceRH100() {
        return resistanceRH100;
    }

    public void setResistanceRH100(int resistanceRH100) {
        this.resistanceRH100 = resistanceRH100;
    }

    public int getResistanceLH100() {
        return resistanceLH100;
    }

    public void setResistanceLH100(int resistanceLH100) {
        this.resistanceLH100 = resistanceLH100;
    }

    public int getResistanceT100() {
        return resistanceT100;
    }

    public void setResistanceT100(int resistanceT100) {
        this.resistanceT100 = resistanceT100;
    }

    public int getResistanceRF100() {
        return resistanceRF100;
    }

    public void setResistanceRF100(int resistanceRF100) {
        this.resistanceRF100 = resistanceRF100;
    }

    public int getResistanceLF100() {
        return resistanceLF100;
    }

    public void setResistanceLF100(int resistanceLF100) {
        this.resistanceLF100 = resistanceLF100;
    }

    public double getFatRH() {
        return fatRH;
    }

    public void setFatRH(double fatRH) {
        this.fatRH = fatRH;
    }

    public double getFatLH() {
        return fatLH;
    }

    public void setFatLH(double fatLH) {
        this.fatLH = fatLH;
    }

    public double getFatT() {
        return fatT;
    }

    public void setFatT(double fatT) {
        this.fatT = fatT;
    }

    public double getFatRF() {
        return fatRF;
    }

    public void setFatRF(double fatRF) {
        this.fatRF = fatRF;
    }

    public double getFatLF() {
        return fatLF;
    }

    public void setFatLF(double fatLF) {
        this.fatLF = fatLF;
    }

    public double getMuscleRH() {
        return muscleRH;
    }

    public void setMuscleRH(double muscleRH) {
        this.muscleRH = muscleRH;
    }

    public double getMuscleLH() {
        return muscleLH;
    }

    public void setMuscleLH(double muscleLH) {
        this.muscleLH = muscleLH;
    }

    public double getMuscleT() {
        return muscleT;
    }

    public void setMuscleT(double muscleT) {
        this.muscleT = muscleT;
    }

    public double getMuscleRF() {
        return muscleRF;
    }

    public void setMuscleRF(double muscleRF) {
        this.muscleRF = muscleRF;
    }

    public double getMuscleLF() {
        return muscleLF;
    }

    public void setMuscleLF(double muscleLF) {
        this.muscleLF = muscleLF;
    }

    /**
     * Derives what this tree can from the weight and the user: the BMI from the user's height.
     * The vendor's body-composition algorithm for the given method (fat, water, muscle ... from
     * the impedance) is not part of this tree, so those values stay as the scale sent them.
     */
    public void init(int method, BleUser user) {
        // A null user, a height of 0 or less, or a weight of 0 or less leaves bmi at its earlier
        // value.
        if (user != null && user.getHeight() > 0 && weight > 0) {
            // Dividing by 100 gives metres, so the user's height is taken in centimetres.
            double metres = user.getHeight() / 100.0;
            // Rounds to one decimal. 70 kg at 175 cm gives 70 / 3.0625 = 22.857; times 10 is
            // 228.57, which rounds to 229, so bmi is 22.9.
            setBmi(Math.round(weight / (metres * metres) * 10) / 10.0);
        }
    }

    /**
     * The vendor's heart index needs its own algorithm, which this tree lacks: no index (0).
     */
    public double calcHeartIndex(int height, int age, int gender, double weight, int heartRate) {
        // Returns 0 whatever the inputs, and leaves heartIndex unchanged.
        return 0;
    }

    /**
     * The resistance pair MeasureResult keeps, as "r50,r500". The vendor's adjustment of the pair
     * by weight is not in this tree, so the scale's values pass unchanged.
     */
    public String encryptResistance(double weight, int resistance50, int resistance500) {
        // Plain string concatenation: 500 and 450 give "500,450", and a negative value keeps its
        // minus sign.
        return resistance50 + "," + resistance500;
    }

    /** A field-by-field copy (the measure time is shared). */
    @Override
    public BleScaleData clone() {
        try {
            // Object.clone copies every field bit for bit. It does not throw here because the
            // class implements Cloneable.
            return (BleScaleData) super.clone();
        } catch (CloneNotSupportedException e) {
            // Not reached while the class stays Cloneable. Wrapping the exception keeps clone free
            // of a checked exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Recomputes what follows from the weight, the body fat and the user: the BMI (init) and the
     * lean body mass, the weight less the fat mass that BodyIndexCalculator gives (index 21, which
     * reads only this data).
     */
    public void calcSpecialtyBodyData(BleUser user) {
        // init runs first, so bmi matches the current weight and user before the index is
        // computed.
        init(method, user);
        // Example: a weight of 70 and a fat mass of 14 give an lbm of 56. With a fat mass of 0,
        // the lbm equals the weight.
        setLbm(weight - BodyIndexCalculator.calculateIndicator(null, this, 21).getValue());
    }
}
