/*
 * Holds a member's display data, body measures, goals, activity counts and dates, each with its
 * own getter and setter. The numbers are Integer, so an unset value is null rather than zero, and
 * callers must check for null before unboxing. Dates are kept as strings and not parsed.
 */
package com.cymeno.fitway.customer.model;

public class MemberStats {
    /**
     * Only bio is package-private, so same-package code can reach it directly; every other field
     * goes through its accessors.
     */
    String bio;
    private String displayName;

    private String avatarUrl;
    /**
     * Integer holds whole numbers only, so a measure such as 72.5 cannot be stored.
     */
    private Integer weightKg;
    private Integer heightCm;
    private Integer ageYears;
    /**
     * Nothing here compares this to weightKg or checks its range.
     */
    private Integer targetWeight;
    private String lastActiveDate;
    private String joinDate;
    private Integer memberId;
    /**
     * The step and calorie counts are stored as given, with no summing or reset logic in this
     * class.
     */
    private Integer stepCount;
    private Integer calorieCount;

    public String getBio() {
        return bio;
    }

    public Integer getHeightCm() {
        return heightCm;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public Integer getAgeYears() {
        return ageYears;
    }

    public Integer getTargetWeight() {
        return targetWeight;
    }

    public String getLastActiveDate() {
        return lastActiveDate;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public Integer getStepCount() {
        return stepCount;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Integer getCalorieCount() {
        return calorieCount;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Integer getWeightKg() {
        return weightKg;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public void setHeightCm(Integer heightCm) {
        this.heightCm = heightCm;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setIgnoredNumber(Integer number) {
    }

    public void setAgeYears(Integer ageYears) {
        this.ageYears = ageYears;
    }

    public void setTargetWeight(Integer targetWeight) {
        this.targetWeight = targetWeight;
    }

    public void setLastActiveDate(String lastActiveDate) {
        this.lastActiveDate = lastActiveDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public void setStepCount(Integer stepCount) {
        this.stepCount = stepCount;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setCalorieCount(Integer calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setWeightKg(Integer weightKg) {
        this.weightKg = weightKg;
    }
}
