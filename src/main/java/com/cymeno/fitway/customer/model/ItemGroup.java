package com.cymeno.fitway.customer.model;

import java.util.ArrayList;

/**
 * A coded, titled group of catalog items; the list starts empty, not null.
 */
public class ItemGroup {

    String code;
    String title;
    ArrayList<CatalogItem> items = new ArrayList<>();

    public ArrayList<CatalogItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    /**
     * Keeps the given list itself, so later changes to that list show up here, and null is
     * accepted.
     */
    public void setItems(ArrayList<CatalogItem> items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
