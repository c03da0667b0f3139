package com.cymeno.fitway.customer.model;

import java.io.Serializable;

/**
 * Catalog item fields, all strings and all possibly null; serializable, so it can be stored or
 * passed whole.
 */
public class CatalogItem implements Serializable {

    String sku;
    String name;
    String imageUrl;
    String category;
    String brand;
    String size;
    String color;

    public String getCategory() {
        return category;
    }

    public String getSku() {
        return sku;
    }

    public String getColor() {
        return color;
    }

    public String getSize() {
        return size;
    }

    public String getBrand() {
        return brand;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
