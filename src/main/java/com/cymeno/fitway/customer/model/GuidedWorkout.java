/*
 * List entry for a guided workout that implements ListItem by combining its strings: description
 * and summary are prefix followed by category, data is prefix followed by suffix, and type is a
 * fixed label.
 */
package com.cymeno.fitway.customer.model;

public class GuidedWorkout implements ListItem {

    private String badge;
    private String category;
    private String prefix;
    private String suffix;
    private String imageUrl;
    private String subtitle;
    private String title;
    private Long id;

    public GuidedWorkout( Long id, String title, Long id2, String subtitle,
                          String badge, String category, String imageUrl, String type, String prefix, String suffix) {
        this.title = title;
        this.id = id2;
        this.subtitle = subtitle;
        this.badge = badge;
        this.category = category;
        this.imageUrl = imageUrl;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String getDescription() {
        // Plain concatenation, so a null part appears as the text "null", e.g. prefix null and
        // category "Yoga" give "nullYoga".
        return prefix + category;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getBadge() {
        return badge;
    }

    public String getSummary() {
        return prefix + category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public String getData() {
        return prefix + suffix;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "Guided workout";
    }
}
