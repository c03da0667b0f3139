/*
 * Pairs a label string with a value string; both are null until set, and neither is checked.
 */
package com.cymeno.fitway.customer.model;

public class LabelValue {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
