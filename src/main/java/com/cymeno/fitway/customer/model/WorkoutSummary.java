/*
 * Holds one finished workout's totals, namely sets, volume, weight lifted, speed, distance, peak
 * heart rate and calories, together with its session and routine ids, notes, title and time span.
 * Every field is assigned only in the constructor and read only through getters, so there is no
 * way to change a value after creation. The ids are Long wrappers and may be null, while the
 * numeric totals are primitives and must be supplied.
 */
package com.cymeno.fitway.customer.model;

import java.util.Date;

public class WorkoutSummary {
    private Long workoutId;
    private int sets;
    private float totalVolume;
    private float totalWeightLifted;
    private float avgSpeed;
    private float distance;
    private float maxHeartRate;
    private float calories;
    private Long sessionId;
    private Long routineId;
    private String notes;
    private String title;
    private Date startDate;
    private Date endDate;

    /**
     * The order is workout id, sets, session id, routine id, then calories, max heart rate,
     * distance, average speed, weight lifted and volume. Those six floats in a row mean two
     * swapped arguments still compile and are stored under the wrong fields.
     */
    public WorkoutSummary(Long workoutId, int sets, Long sessionId, Long routineId, float calories,
                          float maxHeartRate, float distance, float avgSpeed, float totalWeightLifted,
                          float totalVolume, String notes, String title, Date startDate, Date endDate) {
        this.workoutId = workoutId;
        this.sets = sets;
        this.sessionId = sessionId;
        this.routineId = routineId;
        this.calories = calories;
        this.maxHeartRate = maxHeartRate;
        this.distance = distance;
        this.avgSpeed = avgSpeed;
        this.totalWeightLifted = totalWeightLifted;
        this.totalVolume = totalVolume;
        this.notes = notes;
        this.title = title;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public float getMaxHeartRate() {
        return maxHeartRate;
    }

    public float getCalories() {
        return calories;
    }

    /**
     * Returns the stored Date object itself, so changing the returned Date also changes this
     * summary's end date.
     */
    public Date getEndDate() {
        return endDate;
    }

    public float getDistance() {
        return distance;
    }

    public float getAvgSpeed() {
        return avgSpeed;
    }

    public float getTotalWeightLifted() {
        return totalWeightLifted;
    }

    public float getTotalVolume() {
        return totalVolume;
    }

    public Long getWorkoutId() {
        return workoutId;
    }

    public Long getSessionId() {
        return sessionId;
    }

    /**
     * Returns the stored start Date object itself; no copy is made, so a caller that changes it
     * alters this summary.
     */
    public Date getStartDate() {
        return startDate;
    }

    public Long getRoutineId() {
        return routineId;
    }

    public int getSets() {
        return sets;
    }

    public String getTitle() {
        return title;
    }

    public String getNotes() {
        return notes;
    }
}
