/*
 * Holds one public, mutable text string set by the constructor.
 */
package com.cymeno.fitway.customer.event;

public class NameHolder {

    public String text;

    public NameHolder(String text) {
        this.text = text;
    }
}
