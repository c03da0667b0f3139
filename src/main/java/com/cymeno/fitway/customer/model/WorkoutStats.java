package com.cymeno.fitway.customer.model;

// Represents Workout Stats
public class WorkoutStats {
    int sets; // sets count
    int weight;
    int reps; // reps count
    String label;
    int duration;

    public int getSets(){
        return sets;
    }

    public int getWeight(){
        return weight;
    }

    public int getReps(){
        return reps;
    }

    public String getLabel(){
        return label;
    }

    public int getDuration(){
        return duration;
    }

    public void setSets(int iSets){
        sets = iSets;
    }

    public void setWeight(int iWeight){
        weight = iWeight;
    }

    public void setReps(int iReps){
        reps = iReps;
    }

    public void setLabel(String iLabel){
        label = iLabel;
    }

    public void setDuration(int iDuration){
        duration = iDuration;
    }

    /**
     * Does nothing: the value is dropped and no field changes.
     */
    public void trackCadence(int iVal) {
    }

    public void trackHeart(int iVal) {
    }

    public void trackPace(int iVal) {
    }

    public void trackRest(int iVal) {
    }

    public void trackEffort(int iVal) {
    }
}
