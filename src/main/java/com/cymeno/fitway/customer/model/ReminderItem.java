/*
 * Holds a reminder's title, message and int priority with getters and setters.
 */
package com.cymeno.fitway.customer.model;

// Represents Reminder Item.
public class ReminderItem {
    String title; // reminder title
    String message; // reminder message
    int priority;

    public int getPriority(){
        return priority;
    }

    public String getTitle(){
        return title;
    }

    public String getMessage(){
        return message;
    }


    public void setPriority(int iRank){
        priority = iRank;
    }

    public void setTitle(String iName){
        title = iName;
    }

    public void setMessage(String iTxt){
        message = iTxt;
    }

    /**
     * These three handlers accept a value and do nothing, so snoozing, dismissing or repeating
     * changes no field.
     */
    public void onSnooze(String iVal){}
    public void onDismiss(String iVal){}
    public void onRepeat(int iVal){}
}
