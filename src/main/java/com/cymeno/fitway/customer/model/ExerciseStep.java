/*
 * Holds a step's name, repeat count, image URL and note, with getters only; the constructor
 * accepts an id and a duration but keeps neither.
 */
package com.cymeno.fitway.customer.model;

public class ExerciseStep {
    private String name;
    private int repeat;
    private String imageUrl;
    private String note;

    public ExerciseStep(int id, String name, int repeat, int duration, String imageUrl, String note) {
        this.name = name;
        this.repeat = repeat;
        this.imageUrl = imageUrl;
        this.note = note;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getRepeat() {
        return repeat;
    }

    public String getNote() {
        return note;
    }
}
