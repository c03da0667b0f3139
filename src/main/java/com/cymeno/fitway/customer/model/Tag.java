/*
 * Serializable wrapper for one text string; the reserved int setter stores nothing.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public class Tag implements Serializable {
    String text;
    public String getText() {
        return text;
    }
    public void setText(String text) {
        this.text = text;
    }

    public void setReserved(int reserved) {
    }
}
