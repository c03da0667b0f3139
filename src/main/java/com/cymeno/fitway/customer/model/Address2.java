package com.cymeno.fitway.customer.model;

/**
 * Holds a treadmill video's thumbnail URL, name and video URL as strings, none of them checked.
 */
public class Address2 {
    private String thumbnailUrl;
    private String name;
    private String videoUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }


    public String getName() {
        return name;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * The argument is discarded.
     */
    public void setId(Integer id) {
    }

}
