/*
 * Holds one scheduled class as seven plain strings, each with a getter and setter and no checks or
 * conversion. Date, times and duration stay in whatever text form the caller sets.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

/**
 * One class of a club's schedule, all strings and all possibly null; serializable, so it can be
 * stored or passed whole.
 */
public class CatalogItem implements Serializable {

    /**
     * The fields are package-private, so other classes of this package can read and write them
     * without the accessors.
     */
    String description;
    String trainerName;
    String imageUrl;
    String date;
    String startTime;
    String endTime;
    /**
     * Duration is kept as text apart from startTime and endTime. Nothing here derives it from
     * them, so setting the times leaves it unchanged.
     */
    String duration;

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
