/*
 * Plain mutable holder with three string properties, each stored exactly as set with no
 * validation. Each getter returns the last value passed to its matching setter, or null before any
 * set.
 */
package com.cymeno.fitway.customer.model;

/**
 * Holds an image plan's images, description and name; the id setters discard their arguments.
 */
public class AccountKey {
    private String images;

    public String getImages() {
        return images;
    }

    public String getDescription() {
        return description;
    }

    private String description;
    private String name;

    public String getName() {
        return name;
    }

    public void setImages(String images) {
        this.images = images;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setId(Integer id) {}

    public void setTrainerId(Integer trainerId) {}
}
