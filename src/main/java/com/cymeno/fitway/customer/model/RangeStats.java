/*
 * Mutable schedule record with opening and closing times as strings, one Integer per weekday and a
 * session cost. Values are stored unparsed and unchecked. The boxed fields stay null until set, so
 * unboxing them before a set throws.
 */
package com.cymeno.fitway.customer.model;

public class RangeStats {

    public RangeStats() {

    }

    private String closeTime;
    private String openTime;
    /**
     * Each weekday has its own getter and setter; nothing ties the seven values together or limits
     * their range.
     */
    private Integer sunday, monday, tuesday;
    private Integer wednesday, thursday;
    private Integer friday, saturday;
    private Integer sessionCost;

    public String getCloseTime() {
        return closeTime;
    }
    public Integer getSunday() {
        return sunday;
    }
    public Integer getMonday() {
        return monday;
    }
    public Integer getTuesday() {
        return tuesday;
    }
    public Integer getWednesday() {
        return wednesday;
    }
    public Integer getThursday() {
        return thursday;
    }

    public Integer getFriday() {
        return friday;
    }
    public Integer getSaturday() {
        return saturday;
    }


    public String getOpenTime() {
        return openTime;
    }
    public Integer getSessionCost() {
        return sessionCost;
    }




    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public void setSunday(Integer sunday) {
        this.sunday = sunday;
    }

    public void setMonday(Integer monday) {
        this.monday = monday;
    }

    public void setTuesday(Integer tuesday) {
        this.tuesday = tuesday;
    }

    public void setWednesday(Integer wednesday) {
        this.wednesday = wednesday;
    }

    public void setThursday(Integer thursday) {
        this.thursday = thursday;
    }

    public void setFriday(Integer friday) {
        this.friday = friday;
    }

    public void setSaturday(Integer saturday) {
        this.saturday = saturday;
    }

    /**
     * These setters discard their arguments.
     */
    public void setId(Integer id) { }

    public void setIsPtAvailable(Integer isPtAvailable) { }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setSessionCost(Integer sessionCost) {
        this.sessionCost = sessionCost;
    }

    public void setSessionDuration(Integer sessionDuration) {}

    public void setTimeZone(String timeZone) { }
}
