package com.cymeno.fitway.customer.model;

/**
 * One booking of the member's history; every field may be null.
 */
public class Address3 {
    String workoutType;
    String workoutIcon;
    String startTime;
    String endTime;
    String description;
    String trainerName;
    String date;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getWorkoutIcon() {
        return workoutIcon;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    /**
     * Takes the class id and discards it; no field is set.
     */
    public void setClassId(int classId) {
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Takes the user id and discards it; no field is set.
     */
    public void setUserId(int userId) {
    }

    public void setWorkoutIcon(String workoutIcon) {
        this.workoutIcon = workoutIcon;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }
}
