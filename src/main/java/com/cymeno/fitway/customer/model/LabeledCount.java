package com.cymeno.fitway.customer.model;

/**
 * Pairs a label with a count.
 */
public class LabeledCount {
    String label;
    int count;
    public String getLabel() {
        return label;
    }
    public int getCount() {
        return count;
    }



    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
