package com.cymeno.fitway.customer.model;

import java.util.ArrayList;

/**
 * A workout type with its icon and its classes; the list starts empty, not null.
 */
public class ItemGroup {

    String workoutType;
    String workoutIcon;
    ArrayList<CatalogItem> items = new ArrayList<>();

    public ArrayList<CatalogItem> getItems() {
        return items;
    }

    public String getWorkoutIcon() {
        return workoutIcon;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    /**
     * Keeps the given list itself, so later changes to that list show up here, and null is
     * accepted.
     */
    public void setItems(ArrayList<CatalogItem> items) {
        this.items = items;
    }

    public void setWorkoutIcon(String workoutIcon) {
        this.workoutIcon = workoutIcon;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }
}
