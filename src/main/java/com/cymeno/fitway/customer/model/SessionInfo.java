/*
 * Serializable holder for a program pack's currency, description, difficulty, id, image, name, day
 * count, fee, program id and trainer, read and written through plain accessors.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

/**
 * No field is transient, so serializing keeps every one of them, trainer included.
 */
public class SessionInfo implements Serializable {
    private String currency;
    private String description;
    /**
     * The numeric fields are boxed Integer, so each getter returns null until its setter runs, and
     * unboxing one into an int before then throws NullPointerException.
     */
    private Integer difficultyLevel;
    private Integer id;
    private String imageUrl;
    private String name;
    private Integer noOfDays;
    private Integer packFees;
    private Integer programId;
    /**
     * Package-private, unlike the other fields, so code in this package can read or write it
     * without the accessors.
     */
    String trainer;

    /**
     * Discards the value; the original fee is not kept.
     */
    public void setOriginalFees(Integer originalFees){

    }


    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDifficultyLevel() {
        return difficultyLevel;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Integer getNoOfDays() {
        return noOfDays;
    }

    public Integer getPackFees() {
        return packFees;
    }

    public Integer getProgramId() {
        return programId;
    }

    public String getTrainer() {
        return trainer;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDifficultyLevel(Integer difficultyLevel) {
        this.difficultyLevel = difficultyLevel;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNoOfDays(Integer noOfDays) {
        this.noOfDays = noOfDays;
    }

    public void setPackFees(Integer packFees) {
        this.packFees = packFees;
    }

    public void setProgramId(Integer programId) {
        this.programId = programId;
    }

    public void setTrainer(String trainer) {
        this.trainer = trainer;
    }
}
