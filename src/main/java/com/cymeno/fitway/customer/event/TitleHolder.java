/*
 * Holds one public, mutable title string set by the constructor.
 */
package com.cymeno.fitway.customer.event;

public class TitleHolder {

    public String title;

    public TitleHolder(String title, int i) {
        this.title = title;
    }
}
