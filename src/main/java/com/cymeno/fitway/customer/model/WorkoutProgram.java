package com.cymeno.fitway.customer.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The imageFileName argument holds a file name such as "run.png", which is split into baseName
 * "run" and extension "png".
 */
public class WorkoutProgram {
    private String title;
    private String description;
    private int level;
    private int duration;
    private String imagePrefix;
    private String imageSuffix;
    private int id;
    private String baseName;
    private String extension;
    private List<ExerciseStep> steps;

    public WorkoutProgram(int id, String title, int level, int duration, String description, String imagePrefix, String imageSuffix, String imageFileName) {
        this.id = id;
        this.title = title;
        this.level = level;
        this.duration = duration;
        this.description = description;
        this.imagePrefix = imagePrefix;
        this.imageSuffix = imageSuffix;

        // A name with no dot yields one element, so reading parts[1] throws. The stack trace is
        // printed, baseName keeps the first part and extension stays null.
        String[] parts = imageFileName.split("\\.");
        try{
            this.baseName = parts[0];
            this.extension = parts[1];
        }catch(IndexOutOfBoundsException e){
            e.printStackTrace();
        }

        steps = new ArrayList<>();
    }

    public int getDuration() {
        return duration;
    }

    public String getImagePrefix() {
        return imagePrefix;
    }

    public String getImageSuffix() {
        return imageSuffix;
    }

    public List<ExerciseStep> getSteps() {
        return steps;
    }

    public int getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Built from imageSuffix, not imagePrefix. For imageSuffix "img/" and "run.png" this gives
     * "img/run_l.png".
     */
    public String getLandscapeImage() {

        StringBuilder sb = new StringBuilder();
        sb.append(imageSuffix).append(baseName).append("_l").append(".").append(extension);
        return sb.toString();
    }

    public String getPortraitImage() {

        StringBuilder sb = new StringBuilder();
        sb.append(imageSuffix).append(baseName).append("_p").append(".").append(extension);
        return sb.toString();
    }

    public int getLevel() {
        return level;
    }

    public void setSteps(List<ExerciseStep> steps) {
        this.steps = steps;
    }
}
