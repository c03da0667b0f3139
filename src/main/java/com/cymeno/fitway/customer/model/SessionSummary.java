/*
 * Holds a session's name, notes, rating and count, and is Serializable, with setters for the name,
 * notes and count.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

// Represents Session Summary model
public class SessionSummary implements Serializable {
    private String name;
    private String notes;
    /**
     * No method in this class assigns rating, so getRating returns whatever the field holds, null
     * by default.
     */
    private Integer rating;

    int count;


    public int getCount(){
        return count;
    }

    public String getNotes(){
        return notes;
    }
    public String getName(){
        return name;
    }

    public Integer getRating(){
        return rating;
    }


    public void setCount(int iVal){
        count = iVal;
    }

    public void setNotes(String iNotes){
        notes = iNotes;
    }
    public void setName(String iName){
        name = iName;
    }
    /**
     * The five mark methods accept an Integer and do nothing; no start, end, pause or stop state
     * is kept.
     */
    public void markStart(Integer iVal){}
    public void markEnd(Integer iVal){}
    public void markPause(Integer iVal){}
    public void markResume(Integer iVal){}
    public void markStop(Integer iVal){}
}
