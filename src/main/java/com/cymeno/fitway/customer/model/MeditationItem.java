/*
 * Adapts the constructor's values to the ListItem interface, building the description and data
 * strings by concatenation.
 */
package com.cymeno.fitway.customer.model;

// This class represents Meditation Item
public class MeditationItem implements ListItem{
    private String title;
    private String body;
    private String prefix;
    private String suffix;
    private Long length;
    /**
     * The id argument is never stored; desc becomes the prefix and topic the suffix of the
     * composed strings.
     */
    public MeditationItem(Long id, String title, String desc, String topic, String body, Long length){
         this.title = title;
         this.prefix = desc;
         this.suffix = topic;
         this.body = body;
         this.length = length;
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public String getType() {
        return "Mindfulness";
    }

    @Override
    public String getTitle() {
        return title;
    }



    @Override
    public String getDescription(){
        // Joins with no separator, and Java string concatenation renders a null part as the text
        // null.
        return prefix + suffix;
    }

    @Override
    public String getData(){
        return prefix + body;
    }

    /**
     * Returns the length given to the constructor.
     */
    @Override
    public Long getId() {
        return length;
    }
}
