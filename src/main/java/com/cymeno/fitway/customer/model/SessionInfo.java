package com.cymeno.fitway.customer.model;

import java.io.Serializable;

/**
 * Serializable bean. Every field is a boxed value or String, so any getter may return null until
 * its setter is called.
 */
public class SessionInfo implements Serializable {
    private String title;
    private String subtitle;
    private Integer count;
    private Integer duration;
    private String note;
    private String tag;
    private Integer width;
    private Integer height;
    private Integer level;
    /**
     * Package-private, unlike the other fields, so classes in this package can set it directly.
     */
    String description;

    /**
     * Empty callback. Changing level through setLevel does not call it.
     */
    public void onLevelChanged(Integer newVal){

    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getNote() {
        return note;
    }

    public String getTag() {
        return tag;
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    public Integer getLevel() {
        return level;
    }

    public String getDescription() {
        return description;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
