/*
 * Holds one session's name, sets, reps, weight, minutes, notes and rating with plain accessors,
 * and is Serializable so the whole object can pass through Java serialization.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

// Represents Session Data
public class SessionData implements Serializable {

    String name;
    int sets;
    int reps;
    /**
     * An int, so fractional weights cannot be stored; like the other int fields it reads 0 until
     * set.
     */
    int weight;
    int minutes;
    String notes;
    int rating;

    public String getNotes(){
        return notes;
    }

    public int getReps(){
        return reps;
    }

    public int getSets(){
        return sets;
    }

    public int getWeight(){
        return weight;
    }

    public int getMinutes(){
        return minutes;
    }

    public String getName(){
        return name;
    }

    public int getRating(){
        return rating;
    }

    public void setNotes(String iNotes){
        notes = iNotes;
    }
    public void setReps(int iVal){
        reps = iVal;
    }

    public void setSets(int iVal){
        sets = iVal;
    }
    public void setWeight(int iVal){
        weight = iVal;
    }
    public void setMinutes(int iVal){
        minutes = iVal;
    }
    public void setName(String iVal){
        name = iVal;
    }
    public void setRating(int iVal){
        rating = iVal;
    }
    /**
     * Both tracking methods accept an int and do nothing; no pace or heart value is stored.
     */
    public void trackPace(int iVal){}
    public void trackHeart(int iVal){}
}
