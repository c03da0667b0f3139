/*
 * Holds a package's duration in days and minutes, its fee, its name and an int subscribed value,
 * with getters and setters.
 */
package com.cymeno.fitway.customer.model;

// A club's membership package, as the membership list shows it
public class WorkoutStats {
    int durationDays;
    int durationMins;
    /**
     * An int, so fees are whole units and read 0 until set.
     */
    int packFees;
    String packName;
    /**
     * An int, not a boolean; the class attaches no meaning to particular values.
     */
    int subscribed;

    public int getDurationDays(){
        return durationDays;
    }

    public int getDurationMins(){
        return durationMins;
    }

    public int getPackFees(){
        return packFees;
    }

    public String getPackName(){
        return packName;
    }

    public int getSubscribed(){
        return subscribed;
    }

    public void setDurationDays(int iDurationDays){
        durationDays = iDurationDays;
    }

    public void setDurationMins(int iDurationMins){
        durationMins = iDurationMins;
    }

    public void setPackFees(int iPackFees){
        packFees = iPackFees;
    }

    public void setPackName(String iPackName){
        packName = iPackName;
    }

    public void setSubscribed(int iSubscribed){
        subscribed = iSubscribed;
    }

    /**
     * This and the next four setters accept an int and store nothing, so the package id, class
     * count, id, gym id and status are dropped.
     */
    public void setPackId(int iVal) {
    }

    public void setNumOfClass(int iVal) {
    }

    public void setId(int iVal) {
    }

    public void setGymId(int iVal) {
    }

    public void setStatus(int iVal) {
    }
}
