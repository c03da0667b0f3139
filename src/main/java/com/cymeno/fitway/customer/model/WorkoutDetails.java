/*
 * Holds one workout's text fields and int counts with a getter and setter for each, and is
 * Serializable. setSize writes the instructions field too, so whichever of setSize and
 * setInstructions runs last decides what getInstructions returns. The mark methods accept a value
 * and do nothing.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

// Represents Workout details.
public class WorkoutDetails implements Serializable {

    /**
     * A free-form label with only a getter and setter; nothing here compares or parses it.
     */
    String tag;
    String title;
    String subtitle;
    String category;
    String description;
    String equipment;
    String videoUrl;
    String imageUrl;
    String notes;
    String goal;
    String instructions;
    int duration;
    int restSeconds;
    int calories;
    int rounds;
    /**
     * sets, reps and rounds are stored independently; nothing multiplies them or checks them
     * against duration.
     */
    int sets;
    int reps;
    /**
     * Stored as given with no range enforced, and like every int field it reads 0 until set.
     */
    int difficulty;

    public void setSets(int iVal){
        sets = iVal;
    }
    public void setTitle(String iTitle){
        title = iTitle;
    }
    public void setDuration(int iDur){
        duration = iDur;
    }
    public void setCategory(String iCat){
        category = iCat;
    }
    public void setEquipment(String iEquip){
        equipment = iEquip;
    }
    public void setSubtitle(String iSub){
        subtitle = iSub;
    }
    public void setReps(int iReps){
        reps = iReps;
    }
    public void setRounds(int iRounds){
        rounds = iRounds;
    }
    public void setGoal(String iGoal){
        goal = iGoal;
    }
    public void setRestSeconds(int iSeconds){
        restSeconds = iSeconds;
    }
    public void setInstructions(String iInst){
        instructions = iInst;
    }
    public void setCalories(int iCal){
        calories = iCal;
    }
    /**
     * These mark methods, like markTick and markLabel further down, accept a value and store
     * nothing.
     */
    public void markWarmup(int iVal){}
    public void markCooldown(String iVal){}
    public void markRest(int iVal){}
    public void markNote(String iVal){}
    public void markSet(int iVal){}
    public void markRound(int iVal){}
    // A product's sizes, comma-separated, which the product details screen reads as instructions.
    public void setSize(String iVal){
        // Overwrites the field setInstructions uses; there is no separate size field, so a later
        // setInstructions call replaces the sizes.
        instructions = iVal;
    }

    public String getImageUrl(){
        return imageUrl;
    }
    public String getNotes(){
        return notes;
    }

    public String getVideoUrl(){
        return videoUrl;
    }
    public String getDescription(){
        return description;
    }
    public int getDifficulty(){
        return difficulty;
    }
    public String getTag(){
        return tag;
    }
    public int getSets(){
        return sets;
    }
    public String getTitle(){
        return title;
    }
    public int getDuration(){
        return duration;
    }
    public String getCategory(){
        return category;
    }
    public String getEquipment(){
        return equipment;
    }
    public String getSubtitle(){
        return subtitle;
    }
    public int getReps(){
        return reps;
    }
    public int getRounds(){
        return rounds;
    }
    public String getGoal(){
        return goal;
    }
    public int getRestSeconds(){
        return restSeconds;
    }
    public String getInstructions(){
        return instructions;
    }
    public int getCalories(){
        return calories;
    }

    public void markTick(int iVal){}
    public void markLabel(String iVal){}

    public void setImageUrl(String iUrl){
        imageUrl = iUrl;
    }

    public void setNotes(String iNotes){
        notes = iNotes;
    }
    public void setVideoUrl(String iUrl){
        videoUrl = iUrl;
    }
    public void setDescription(String iDesc){
        description = iDesc;
    }
    public void setDifficulty(int iVal){
        difficulty = iVal;
    }

    public void setTag(String iTag){
        tag = iTag;
    }
}
