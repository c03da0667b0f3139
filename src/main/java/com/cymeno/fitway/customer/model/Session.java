/*
 * Mutable record of one session: calories, heart rate and maximum heart rate, steps, duration in
 * milliseconds, and notes, author, title and date strings. Values are stored as given; nothing
 * checks that heart rate stays at or below the maximum or that the date parses. The two reserved
 * setters take a value and store nothing.
 */
package com.cymeno.fitway.customer.model;

public class Session {
    private int calories;

    private int heartRate;
    private int maxHeartRate;
    /**
     * A long, so durations past about 24.8 days in milliseconds still fit, which an int could not
     * hold.
     */
    private long durationMillis;
    private int steps;
    private String notes;

    private String author;
    private String title;
    private String date;
    public String getDate() {
        return date;
    }
    public String getTitle() {
        return title;
    }

    public int getSteps() {
        return steps;
    }
    public String getAuthor() {
        return author;
    }
    public long getDurationMillis() {
        return durationMillis;
    }

    public String getNotes() {
        return notes;
    }

    public int getCalories() {
        return calories;
    }
    public int getMaxHeartRate() {
        return maxHeartRate;
    }
    public int getHeartRate() {
        return heartRate;
    }



    public void setDate(String date) {
        this.date = date;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public void setSteps(int steps) {
        this.steps = steps;
    }
    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDurationMillis(long durationMillis) {
        this.durationMillis = durationMillis;
    }


    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReserved(int reserved) {
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public void setReservedLabel(String reservedLabel) {
    }
}
