/*
 * Holds a workout's name, target, actual value and image link as Strings, which Gson maps to JSON
 * keys of the same names.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// Represents Workout Summary
public class WorkoutSummary2  implements Serializable {
    @SerializedName("workoutName")
   private String workoutName;

    @SerializedName("target")
    private String target;

    /**
     * Kept as text, like target; nothing here parses either value or compares them.
     */
    @SerializedName("actual")
    private String actual;

    @SerializedName("imageUrl")
    private String imageUrl;


    public String getActual(){
        return actual;
    }

    public String getImageUrl(){
        return imageUrl;
    }

    public String getTarget(){
        return target;
    }


    public String getWorkoutName(){
        return workoutName;
    }


    public void setActual(String iVal){
        actual = iVal;
    }

    public void setImageUrl(String iTxt){
        imageUrl = iTxt;
    }

    public void setTarget(String iTxt){
        target = iTxt;
    }

    public void setWorkoutName(String iName){
        workoutName = iName;
    }

    /**
     * Accepts an int and does nothing; no field records completion.
     */
    public void markDone(int iVal){}

}
