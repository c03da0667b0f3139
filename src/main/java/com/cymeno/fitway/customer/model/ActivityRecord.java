/*
 * Holds one activity's step count, distance, calories, start and end times and last sync time. All
 * values are set by the constructor, and only steps, calories and distance can be changed
 * afterwards through the three setters. The id, steps and distance are wrapper types and may be
 * null, while calories is a plain int.
 */
package com.cymeno.fitway.customer.model;

import java.util.Date;

public class ActivityRecord {
    private Long activityId;
    private Long stepCount;
    private Float distance;
    private int calories;
    private Date startTime;
    private Date endTime;
    private Date lastSyncedAt;

    /**
     * Arguments run id, steps, distance, end time, calories, start time, sync time. The end time
     * comes before the start time, so swapping those two Date arguments still compiles and stores
     * the times reversed.
     */
    public ActivityRecord(Long activityId, Long stepCount, Float distance, Date endTime, int calories, Date startTime, Date lastSyncedAt) {
        this.activityId = activityId;
        this.stepCount = stepCount;
        this.distance = distance;
        this.endTime = endTime;
        this.calories = calories;
        this.startTime = startTime;
        this.lastSyncedAt = lastSyncedAt;
    }

    public Date getStartTime() {
        return startTime;
    }

    public Long getActivityId() {
        return activityId;
    }

    public int getCalories() {
        return calories;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getStepCount() {
        return stepCount;
    }

    public Date getLastSyncedAt() {
        return lastSyncedAt;
    }

    public Float getDistance() {
        return distance;
    }

    public void setStepCount(Long stepCount) {
        this.stepCount = stepCount;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setDistance(Float distance) {
        this.distance = distance;
    }
}
