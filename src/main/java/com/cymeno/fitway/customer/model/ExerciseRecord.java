package com.cymeno.fitway.customer.model;

/**
 * Plain holder whose fields are package-private, so classes in this package can bypass the
 * setters.
 */
public class ExerciseRecord {

    String label;
    int count;
    String unit;
    String note;
    int rank;

    /**
     * Empty callback. setRank does not call it.
     */
    public void onRankChanged(int newVal){

    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public String getUnit() {
        return unit;
    }

    public String getNote() {
        return note;
    }

    public int getRank() {
        return rank;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
