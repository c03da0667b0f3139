/*
 * Holds a workout plan's text and numeric fields with a getter and setter for each, and is
 * Serializable. Fields mix private and package-private access, so classes in this package can read
 * or write name, tag, subtitle, calories, duration, heartRate, videoUrl, imageUrl, notes,
 * intensity and order directly as well as through the accessors. The track methods and trackVideo
 * accept a value and do nothing.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

// Represents Workout Plan model.
public class WorkoutPlan implements Serializable {

    String name;
    String tag;
    String subtitle;
    private String warmup;
    private String cooldown;
    int calories;
    private int difficulty;
    private int rounds;
    /**
     * The only long field: setReps and getReps take and return long, so storing the result in an
     * int needs a cast.
     */
    private long reps;
    int duration;
    /**
     * An int kept as given; no range is checked, and it reads 0 when never set.
     */
    int heartRate;
    private String equipment;
    String videoUrl;
    String imageUrl;
    String notes;
    int intensity;
    private int restSeconds;
    private int sessions;
    /**
     * weeks and sessions are separate counts; nothing here multiplies them or checks either
     * against duration.
     */
    private int weeks;
    private String instructions;
    private String goal;
    /**
     * An int with no uniqueness or range check, so several plans may hold the same value.
     */
    int order;

    public void setTag(String iTag){
        tag = iTag;
    }
    public void setInstructions(String iTitle){
        instructions = iTitle;
    }
    public void setRestSeconds(int iRounds){
        restSeconds = iRounds;
    }
    public void setReps(long iReps){
        reps = iReps;
    }
    public void setCooldown(String iCool){
        cooldown = iCool;
    }
    public void setSubtitle(String iSub){
        subtitle = iSub;
    }
    /**
     * Accepts a link and does nothing; videoUrl changes only through setVideoUrl.
     */
    public void trackVideo(String iVideoUrl) {}
    public void setSessions(int iSessions) { sessions = iSessions; }
    public void setOrder(int iOrder) { order = iOrder; }
    public void setEquipment(String iEquip) { equipment = iEquip; }
    public void setGoal(String iGoal){ goal = iGoal; }
    public void setDifficulty(int iDifficulty) { difficulty = iDifficulty; }
    public void setWarmup(String iTitle){
        warmup = iTitle;
    }
    public void setIntensity(int iInt){
        intensity = iInt;
    }
    public void setHeartRate(int iHR){
        heartRate = iHR;
    }

    public void setImageUrl(String iUrl){
        imageUrl = iUrl;
    }

    public void setWeeks(int iV){
        weeks = iV;
    }
    public void setNotes(String iNotes) { notes = iNotes; }


    public int getRounds(){
        return rounds;
    }

    public void setVideoUrl(String iTitle){
        videoUrl = iTitle;
    }
    public int getCalories(){
        return calories;
    }
    public String getName(){
        return name;
    }
    public int getDuration(){
        return duration;
    }
    public String getTag(){
        return tag;
    }
    public String getInstructions(){
        return instructions;
    }
    public int getRestSeconds(){
        return restSeconds;
    }

    public long getReps(){
        return reps;
    }
    public String getCooldown(){
        return cooldown;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public int getSessions(){
        return sessions;
    }
    public int getOrder(){
        return order;
    }
    public String getEquipment(){
        return equipment;
    }
    public String getGoal(){
        return goal;
    }
    public int getDifficulty(){
        return difficulty;
    }
    public String getWarmup(){
        return warmup;
    }
    public int getIntensity(){
        return intensity;
    }
    public int getHeartRate(){
        return heartRate;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public int getWeeks(){
        return weeks;
    }
    public String getNotes(){
        return notes;
    }
    public String getVideoUrl(){
        return videoUrl;
    }


    public void setRounds(int iRounds){
        rounds = iRounds;
    }

    public void setCalories(int iCal){
        calories = iCal;
    }

    public void setName(String iName){
        name = iName;
    }
    public void setDuration(int iDur){
        duration = iDur;
    }
    /**
     * These four track methods accept an int and store nothing; difficulty, warmup, cooldown and
     * order keep their values.
     */
    public void trackDifficulty(int iVal){}
    public void trackWarmup(int iVal){}
    public void trackCooldown(int iVal){}
    public void trackOrder(int iVal){}
}
