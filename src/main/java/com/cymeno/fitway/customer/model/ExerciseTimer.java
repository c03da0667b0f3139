/*
 * Holds a time value, a count and a cycle count, which Gson maps to and from the short JSON keys
 * tm, c and cl.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.SerializedName;

// Represents Exercise Timer.
public class ExerciseTimer {
    /**
     * A boxed Long starting at 0L; setTime can still store null, and getTime then returns null.
     */
    @SerializedName("tm")
    Long time = 0L;

    @SerializedName("c")
    int count = 0;

    @SerializedName("cl")
    int cycles = 0;

    public int getCycles(){
        return cycles;
    }

    public int getCount(){
        return count;
    }

    public Long getTime(){
        return time;
    }

    public void setCycles(int iCycles){
        cycles = iCycles;
    }

    public void setCount(int iCount){
        count = iCount;
    }

    public void setTime(Long iTime){
        time = iTime;
    }

}
