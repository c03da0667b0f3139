/*
 * Holds a display entry's text, icon key, numeric counts, an untyped payload and an active flag,
 * each with a getter and setter. Boxed Integer fields read null until set, while active reads
 * false.
 */
package com.cymeno.fitway.customer.model;

// Represents Workout Profile
public class WorkoutProfile {
    private String title; // display title
    private String subtitle; // secondary line
    private String description; // detail text
    private String level;
    private String category;
    private String iconName; // icon key
    /**
     * The one package-private field, so classes in this package can change it without calling
     * setTag.
     */
    String tag; // label tag
    /**
     * Typed as Object, so any value is stored and callers must cast what getPayload returns.
     */
    private Object payload; // raw data
    private Integer duration;
    private Integer count;
    private Integer sets; // set count
    private Integer reps; // reps count
    private Integer rounds; // rounds count
    /**
     * rank and score are stored independently; nothing here orders entries or derives one from the
     * other.
     */
    private Integer rank;
    private Integer score;
    private boolean active; // state

    public void setTitle(String iTitle){
        title = iTitle;
    }
    public void setRounds(Integer iRounds){
        rounds = iRounds;
    }
    public void setSets(Integer iSets){
        sets = iSets;
    }

    public void setCategory(String iCat){
        category = iCat;
    }
    public void setScore(Integer iSc){
        score = iSc;
    }
    public void setIconName(String iName){
        iconName = iName;
    }


    public String getLevel(){
        return level;
    }
    public Integer getCount(){
        return count;
    }
    public Integer getReps(){
        return reps;
    }

    public String getDescription(){
        return description;
    }
    public Integer getDuration(){
        return duration;
    }
    public Object getPayload(){
        return payload;
    }

    public String getTag(){
        return tag;
    }
    /**
     * Declared to return Object although the field is a String, so callers need a cast to use it
     * as text.
     */
    public Object getSubtitle(){
        return subtitle;
    }
    public Integer getRank(){
        return rank;
    }


    public String getTitle(){
        return title;
    }
    public Integer getRounds(){
        return rounds;
    }
    public Integer getSets(){
        return sets;
    }
    public String getCategory(){
        return category;
    }
    public Integer getScore(){
        return score;
    }
    public String getIconName(){
        return iconName;
    }

    public boolean isActive(){
        return active;
    }



    public void setLevel(String iLevel){
        level = iLevel;
    }

    public void setActive(boolean iState){
        active = iState;
    }
    public void setCount(Integer iC){
        count = iC;
    }
    public void setReps(Integer iReps){
        reps = iReps;
    }
    public void setDescription(String iDesc){
        description = iDesc;
    }
    public void setDuration(Integer iDur){
        duration = iDur;
    }
    public void setPayload(Object iPayload){
        payload = iPayload;
    }

    public void setTag(String iTag){
        tag = iTag;
    }
    public void setSubtitle(String iSub){
        subtitle = iSub;
    }
    public void setRank(Integer iRank){
        rank = iRank;
    }
    /**
     * Accepts an Integer and does nothing; no lap is counted or stored.
     */
    public void logLap(Integer iVal){}
}
