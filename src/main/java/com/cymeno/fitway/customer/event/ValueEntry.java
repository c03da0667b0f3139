/*
 * Pairs a text label with an int value; the constructor takes the label first.
 */
package com.cymeno.fitway.customer.event;

public class ValueEntry {
    int value;
    String label;

    public ValueEntry(String label, int value) {
        this.value = value;
        this.label = label;
    }

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
