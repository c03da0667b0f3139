/*
 * Holds a name and a creation time, which Gson reads from the JSON keys name and created. The slug
 * and label fields have no annotation, so under Gson's default naming they map to keys of their
 * own field names. The class is serializable, so an instance can be passed whole.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NamedEntry implements Serializable {
    @SerializedName("name") private String name;
    /**
     * The JSON key is created while the field is createdAt, so the annotation must stay if the
     * field is renamed.
     */
    @SerializedName("created") private String createdAt;

    String slug;

    String label;

    public String getLabel() {
        return label;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIgnoredCount(int count) {
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }
}
