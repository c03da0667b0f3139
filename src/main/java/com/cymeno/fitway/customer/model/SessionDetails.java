/*
 * Holds one booked session as strings for names, dates, times, status, notes and place details,
 * plus two Long epoch values. It is serializable so it can be passed whole. Every stored field has
 * its own setter, and the text times and the epoch times are set separately, so nothing keeps them
 * in step. All values stay null until set.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public class SessionDetails implements Serializable {
    private String className;
    private String trainerName;
    private String bookingDate;
    /**
     * This text start time is separate from startEpoch. setStartTime does not touch the epoch
     * value, so a caller changing one must change the other as well.
     */
    private String startTime;
    private String endTime;
    /**
     * Unlike the others, timezone is package-private, so same-package code can change it without
     * calling setTimezone.
     */
    String timezone;
    private String status;
    private String notes;

    private String roomName;
    private String description;
    private String category;
    /**
     * The cancel reason and reschedule note are independent of status; nothing here clears them
     * when the status changes.
     */
    private String cancelReason;
    private String rescheduleNote;
    private String location;
    private String externalRef;
    private String imageUrl;
    /**
     * Difficulty is free text, and no set of allowed values is enforced.
     */
    private String difficulty;

    /**
     * The epochs are Long wrappers and stay null until set, so unboxing an unset value into a long
     * throws NullPointerException.
     */
    private Long startEpoch;
    private Long endEpoch;


    public void setIgnoredCount(Integer count) {
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setIgnoredLabel(String label) {
    }

    public void setIgnoredIndex(Integer index) {
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public void setRescheduleNote(String rescheduleNote) {
        this.rescheduleNote = rescheduleNote;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIgnoredNote(String note) {
    }

    public void setStartEpoch(Long startEpoch) {
        this.startEpoch = startEpoch;
    }

    public void setIgnoredLevel(Integer level) {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setExternalRef(String externalRef) {
        this.externalRef = externalRef;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getClassName() {
        return className;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public String getNotes() {
        return notes;
    }

    /**
     * Returns the boxed value as stored, which may be null.
     */
    public Long getEndEpoch() {
        return endEpoch;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public String getRoomName() {
        return roomName;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getRescheduleNote() {
        return rescheduleNote;
    }

    public String getEndTime() {
        return endTime;
    }

    public Long getStartEpoch() {
        return startEpoch;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLocation() {
        return location;
    }

    public String getExternalRef() {
        return externalRef;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;

    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setIgnoredText(String text) {
    }

    /**
     * Nothing checks that the end is after startEpoch, so an end before the start is stored as
     * given.
     */
    public void setEndEpoch(Long endEpoch) {
        this.endEpoch = endEpoch;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }
}
