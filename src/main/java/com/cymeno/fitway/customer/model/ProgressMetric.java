package com.cymeno.fitway.customer.model;

/**
 * A label with a position and total; nothing here checks the position against the total.
 */
public class ProgressMetric {

    private String label;
    private int total;
    private int position;

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }

    public int getTotal() {
        return total;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Takes a value and discards it.
     */
    public void setIgnoredCount(int count) {
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
