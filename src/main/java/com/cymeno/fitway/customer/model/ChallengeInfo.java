/*
 * A plain holder for a challenge's title, description and level, read and written through getters
 * and setters with no checks.
 */
package com.cymeno.fitway.customer.model;

// Represents Challenge Info
public class ChallengeInfo {

    String title; // challenge title.
    String description; // challenge description.
    /**
     * A primitive int, so it reads 0 until setLevel runs, while the String fields read null.
     */
    int level;

    public int getLevel(){
        return level;
    }
    public String getDescription(){
        return description;
    }
    public String getTitle(){
        return title;
    }


    public void setLevel(int iLevel){
        level = iLevel;
    }
    public void setDescription(String iNotes){
        description = iNotes;
    }
    public void setTitle(String iName){
        title = iName;
    }
}
