/*
 * Serializable description of one measurement field: name, unit, code, group, label and
 * description strings, plus position, index, sort order, precision, an active flag and optional
 * minimum and maximum. Either constructor is followed by setters, and the two-argument form sets
 * only code and group. Nothing checks that the minimum is below the maximum or that precision is
 * non-negative.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public class Measurement implements Serializable {

    private String name;
    String unit;

    int index;
    public String getName() {
        return name;
    }
    public String getUnit() {
        return unit;
    }

    public int getPosition() {
        return position;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Leaves every field at its default: null strings and bounds, 0 for the ints, false for
     * active.
     */
    public Measurement(){}

    public String getGroup() {
        return group;
    }

    public String getCode() {
        return code;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setCode(String code) {
        this.code = code;
    }


    /**
     * Boxed, so it stays null until set, unlike the int fields, which default to 0; callers that
     * unbox it must handle null.
     */
    public Integer getMaxValue() {
        return maxValue;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public Integer getMinValue() {
        return minValue;
    }

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public int getPrecision() {
        return precision;
    }

    public boolean isActive() {
        return active;
    }


    public void setMaxValue(Integer maxValue) {
        this.maxValue = maxValue;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMinValue(Integer minValue) {
        this.minValue = minValue;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    private int position;

    boolean active;
    Integer minValue;
    Integer maxValue;
    private String label;
    String description;
    int precision;
    int sortOrder;
    private String code;
    private String group;

    public Measurement(String code, String group) {
        this.code = code;
        this.group = group;
    }

}
