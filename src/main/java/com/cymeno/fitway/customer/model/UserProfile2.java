/*
 * Holds a user's identity, contact details, body measures, preferences and daily goals. fromJson
 * builds a profile from a server JSON object, and toString writes the same keys back as a JSON
 * string. toGoalsJson and applyKeyValueUpdates exchange the goal values as numbered key/value
 * pairs: keys 1 to 6 and 10. calculateAge and getDateOfBirthDate both read dateOfBirth, so it must
 * be set before either is called.
 */
package com.cymeno.fitway.customer.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.cymeno.fitway.customer.helpers.DateFactory;
import com.cymeno.fitway.customer.utils.DateUtils2;

public class UserProfile2 implements Serializable {
    private Long userId;
    private String name;

    /**
     * toString writes this token under the key token, so printing a profile prints the token too.
     */
    private String authToken;

    private Integer externalId;

    private String countryCode;
    private String contactNumber;
    private String alternatePhone;

    private String email;
    private BirthDate dateOfBirth;
    private int age;
    private int verified = 0;

    private int height;
    private int weight;
    private String password;
    /**
     * Gender is -1 until set, and fromJson overwrites it from the gender key.
     */
    private int gender = -1;

    /**
     * fromJson overwrites every one of these defaults except unitSystem. They only last in
     * profiles built with the no-argument constructor.
     */
    private int fitnessLevel = 1;
    private int userType = 2;
    private int unitSystem = 1;
    private int preferredWorkoutType = 1;

    private int weightGoal = 65;
    private int stepsGoal = 6000;
    private int distanceGoal = 2000;
    private int calorieGoal = 1500;
    private int sleepGoal = 8;
    private int waterIntakeGoal = 2;
    private int exerciseGoal = 30;

    /**
     * The picture starts as an empty string rather than null, so an unset profile picture can be
     * read without a null check.
     */
    private String profilePic = "";

    public static UserProfile2 fromJson(JSONObject jsonObject) {
        UserProfile2 userProfile = new UserProfile2();
        try {
            // The id is read first, so a missing or non-numeric id ends parsing at once with a
            // null result.
            userProfile.setUserId(jsonObject.getLong("id"));

            // getString throws JSONException when contact_no is absent, which sends control to the
            // outer catch and makes the whole parse return null.
            if(jsonObject.getString("contact_no")!=null || !TextUtils.isEmpty(jsonObject.getString("contact_no")))
                userProfile.setContactNumber(jsonObject.getString("contact_no"));

            // Only country_code has its own fallback: any exception here, including a missing key,
            // stores "+91" and parsing goes on.
            try {
                userProfile.setCountryCode(jsonObject.getString("country_code"));
            } catch(Exception e) {
                userProfile.setCountryCode("+91");
            }

            // Each remaining key is required. getString or getInt throws on a missing or mistyped
            // value, such as text in height, so the profile is discarded.
            userProfile.setName(jsonObject.getString("name"));
            userProfile.setAuthToken(jsonObject.getString("token"));
            userProfile.setEmail(jsonObject.getString("email"));
            userProfile.setProfilePic(jsonObject.getString("profile_pic"));
            userProfile.setUserType(jsonObject.getInt("user_type"));
            userProfile.setPreferredWorkoutType(jsonObject.getInt("preferred_workout_type"));
            userProfile.setHeight(jsonObject.getInt("height"));
            userProfile.setWeight(jsonObject.getInt("weight"));
            userProfile.setGender(jsonObject.getInt("gender"));
            userProfile.setStepsGoal(jsonObject.getInt("steps_goal"));
            userProfile.setDistanceGoal(jsonObject.getInt("distance_goal"));
            userProfile.setCalorieGoal(jsonObject.getInt("calorie_goal"));
            userProfile.setWeightGoal(jsonObject.getInt("weight_goal"));
            userProfile.setSleepGoal(jsonObject.getInt("sleep_goal"));
            userProfile.setWaterIntakeGoal(jsonObject.getInt("water_intake_goal"));
            userProfile.setExerciseGoal(jsonObject.getInt("exercise_goal"));
            userProfile.setFitnessLevel(jsonObject.getInt("fitness_level"));
            userProfile.setVerified(jsonObject.getInt("is_verified"));
            // The birth date is built from the three separate integer keys dob_year, dob_month and
            // dob_day.
            userProfile.setDateOfBirth(new BirthDate(jsonObject.getInt("dob_year"), jsonObject.getInt("dob_month"), jsonObject.getInt("dob_day")));

            return userProfile;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, so callers get null instead of a half-filled
        // profile. The age, password, alternate phone, external id and unit system are never read
        // from the JSON.
        return null;
    }

    /**
     * Wraps one goal as {"key": k, "value": v}. If a put fails, the error is printed and the
     * object is returned with whatever was already added.
     */
    private JSONObject buildKeyValue(int key, int value) {
        JSONObject keyValue = new JSONObject();
        try {
            keyValue.put("key", key);
            keyValue.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return keyValue;
    }

    public int getUserType() {
        return userType;
    }

    public int getWaterIntakeGoal() {
        return waterIntakeGoal;
    }

    public int getWeight() {
        return weight;
    }

    public int getWeightGoal() {
        return weightGoal;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCalorieGoal(int calorieGoal) {
        this.calorieGoal = calorieGoal;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDateOfBirth(BirthDate dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDistanceGoal(int distanceGoal) {
        this.distanceGoal = distanceGoal;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExerciseGoal(int exerciseGoal) {
        this.exerciseGoal = exerciseGoal;
    }

    public void setFitnessLevel(int fitnessLevel) {
        this.fitnessLevel = fitnessLevel;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setVerified(int verified) {
        this.verified = verified;
    }

    public void setIgnoredNumber(Integer number) {
    }

    public void setExternalId(Integer externalId) {
        this.externalId = externalId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int calculateAge() {
        Calendar today = Calendar.getInstance(Locale.getDefault());
        Calendar dob = Calendar.getInstance(Locale.getDefault());
        // Calendar.set reads its month argument as zero-based, so 0 means January. dob keeps the
        // current time of day, because set with three arguments leaves the hour fields unchanged.
        dob.set(getDateOfBirth().getYear(), getDateOfBirth().getMonth(), getDateOfBirth().getDay());
        // The int cast applies to the day count before the division by 365, and leap days are
        // ignored. For example, 7300 days gives 20. The result is returned only and is not stored
        // in age.
        return (int) DateUtils2.daysBetween(dob, today) / 365;
    }

    /**
     * Each element must be a JSON object; a null array throws NullPointerException before the loop
     * runs. For example, [{"key":2,"value":8000}] sets stepsGoal to 8000.
     */
    public void applyKeyValueUpdates(JSONArray data) {
        for(int i=0;i<data.length();i++) {
            try {
                JSONObject keyValue = (JSONObject) data.get(i);
                // Elements that lack either key or value are skipped silently.
                if(!keyValue.has("key") || !keyValue.has("value")) {
                    continue;
                }
                // Keys 7 to 9 and any other unmatched number fall through with no effect, so
                // unknown keys from a newer server are ignored.
                if (keyValue.getInt("key") == 1) {
                    setUserType(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 2) {
                    setStepsGoal(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 3) {
                    setWeightGoal(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 4) {
                    setWaterIntakeGoal(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 5) {
                    setSleepGoal(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 6) {
                    setCalorieGoal(keyValue.getInt("value"));
                } else if (keyValue.getInt("key") == 10) {
                    setExerciseGoal(keyValue.getInt("value"));
                }
            } catch(JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public Date getDateOfBirthDate() {
        // Passes the three date parts to DateFactory, so dateOfBirth must not be null.
        return DateFactory.createDate(getDateOfBirth().getYear(), getDateOfBirth().getMonth(), getDateOfBirth().getDay());
    }

    public void setPreferredWorkoutType(int preferredWorkoutType) {
        this.preferredWorkoutType = preferredWorkoutType;
    }

    public int getAge() {
        return age;
    }

    public void setAlternatePhone(String alternatePhone) {
        this.alternatePhone = alternatePhone;
    }

    public int getCalorieGoal() {
        return calorieGoal;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setUnitSystem(int unitSystem) {
        this.unitSystem = unitSystem;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setSleepGoal(int sleepGoal) {
        this.sleepGoal = sleepGoal;
    }

    public BirthDate getDateOfBirth() {
        return dateOfBirth;
    }

    public void setStepsGoal(int stepsGoal) {
        this.stepsGoal = stepsGoal;
    }

    public int getDistanceGoal() {
        return distanceGoal;
    }

    public void setAuthToken(String authToken) {
        this.authToken= authToken;
    }

    public String getEmail() {
        return email;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getExerciseGoal() {
        return exerciseGoal;
    }

    public void setWaterIntakeGoal(int waterIntakeGoal) {
        this.waterIntakeGoal = waterIntakeGoal;
    }

    public int getFitnessLevel() {
        return fitnessLevel;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getGender() {
        return gender;
    }

    /**
     * Sets the weight and copies it into the goal, so passing 70 makes both weight and weightGoal
     * 70.
     */
    public void setWeightWithGoal(int weight) {
        this.weight = weight;
        this.weightGoal = this.weight;
    }

    public int getHeight() {
        return height;
    }

    public void setWeightGoal(int weightGoal) {
        this.weightGoal = weightGoal;
    }

    public Long getUserId() {
        return userId;
    }

    /**
     * Returns the raw int read from is_verified rather than a boolean, so callers compare the
     * value themselves.
     */
    public int isVerified() {
        return verified;
    }

    public Integer getExternalId() {
        return externalId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }

    // Goal settings as key/value pairs; the keys match applyKeyValueUpdates.
    public JSONArray toGoalsJson() {
        // The goals are always written in a fixed order. With default values, the first element is
        // {"key":1,"value":2}.
        JSONArray goals = new JSONArray();

        goals.put(buildKeyValue(1, userType));
        goals.put(buildKeyValue(2, stepsGoal));
        goals.put(buildKeyValue(3, weightGoal));
        goals.put(buildKeyValue(4, waterIntakeGoal));
        goals.put(buildKeyValue(5, sleepGoal));
        goals.put(buildKeyValue(6, calorieGoal));
        goals.put(buildKeyValue(10, exerciseGoal));

        return goals;
    }

    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null field such as userId or
            // email is dropped from the output, and fromJson then rejects that string.
            jsonObject.put("id", userId);
            jsonObject.put("name", name);
            jsonObject.put("token", authToken);
            jsonObject.put("contact_no", contactNumber);
            jsonObject.put("country_code", countryCode);
            jsonObject.put("email", email);
            jsonObject.put("profile_pic", profilePic);
            jsonObject.put("user_type", userType);
            jsonObject.put("preferred_workout_type", preferredWorkoutType);
            jsonObject.put("height", height);
            jsonObject.put("weight", weight);
            jsonObject.put("gender", gender);
            jsonObject.put("steps_goal", stepsGoal);
            jsonObject.put("distance_goal", distanceGoal);
            jsonObject.put("calorie_goal", calorieGoal);
            jsonObject.put("weight_goal", weightGoal);
            jsonObject.put("sleep_goal", sleepGoal);
            jsonObject.put("water_intake_goal", waterIntakeGoal);
            jsonObject.put("exercise_goal", exerciseGoal);
            jsonObject.put("fitness_level", fitnessLevel);
            jsonObject.put("is_verified", verified);
            // dateOfBirth must be set, because a null value throws NullPointerException here and
            // only JSONException is caught. The password, age, alternate phone, external id and
            // unit system are never written.
            jsonObject.put("dob_year", dateOfBirth.getYear());
            jsonObject.put("dob_month", dateOfBirth.getMonth());
            jsonObject.put("dob_day", dateOfBirth.getDay());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public String getAlternatePhone() {
        return alternatePhone;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public int getUnitSystem() {
        return unitSystem;
    }

    public int getSleepGoal() {
        return sleepGoal;
    }

    public int getStepsGoal() {
        return stepsGoal;
    }

    public String getAuthToken() {
        return authToken;
    }

    // A checkout in progress; TrainerPtPaymentSummaryActivity clears both before it opens a new one.
    private String pendingPayment;
    /**
     * These two fields are not written by toString or read by fromJson. As Serializable fields,
     * they are still kept by Java serialization.
     */
    private String pendingOrder;

    public void clearPendingPayment() {
        pendingPayment = null;
    }

    public void clearPendingOrder() {
        pendingOrder = null;
    }
}
