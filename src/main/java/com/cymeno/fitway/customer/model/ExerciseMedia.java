/*
 * Holds an exercise's title, video link, image link and notes as plain String fields with getters
 * and setters.
 */
package com.cymeno.fitway.customer.model;

// Represents Exercise Media.
public class ExerciseMedia {
    String title; // media title
    String videoUrl; // video link
    String imageUrl; // image link
    String notes;

    public String getTitle(){
        return title;
    }

    public String getVideoUrl(){
        return videoUrl;
    }

    public String getImageUrl(){
        return imageUrl;
    }
    public String getNotes(){
        return notes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Accepts an int and does nothing; no field records that the media was viewed.
     */
    public void markViewed(int iVal){}
    public void setVideoUrl(String iTxt){
        videoUrl = iTxt;
    }
    public void setImageUrl(String iTxt){
        imageUrl = iTxt;
    }

    public void setNotes(String iTxt){
        notes = iTxt;
    }

}
