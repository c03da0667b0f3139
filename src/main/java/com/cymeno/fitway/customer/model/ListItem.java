/*
 * Serializable contract for entries that expose an image URL, description, type, id, data and
 * title.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public interface ListItem extends Serializable {

    String getImageUrl();
    String getDescription();
    String getType();
    Long getId();
    String getData();
    String getTitle();

}
