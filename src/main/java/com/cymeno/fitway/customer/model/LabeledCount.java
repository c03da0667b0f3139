package com.cymeno.fitway.customer.model;

/**
 * A picture or video: its address and its type (2 is a video).
 */
public class LabeledCount {
    String url;
    int type;
    public String getUrl() {
        return url;
    }
    public int getType() {
        return type;
    }



    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
