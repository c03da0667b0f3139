package com.cymeno.fitway.customer.model;

/**
 * A live-class member's name, calories, picture and heart-rate zone, all kept as given strings.
 */
public class ContactInfo {
    String calories;
    String hrZone;
    String name;
    String profilePic;

    public String getCalories() {
        return calories;
    }

    public String getHrZone() {
        return hrZone;
    }

    public String getName() {
        return name;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setHrZone(String hrZone) {
        this.hrZone = hrZone;
    }

    /**
     * Takes the heart rate and discards it.
     */
    public void setHeartRate(String heartRate) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }
}
