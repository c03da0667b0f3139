package com.cymeno.fitway.customer.model;

/**
 * A coupon: its id, its code and its price.
 */
public class ProgressMetric {

    private String couponCode;
    private int id;
    private int price;

    public String getCouponCode() {
        return couponCode;
    }

    public int getPrice() {
        return price;
    }

    public int getId() {
        return id;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Takes the coupon type and discards it.
     */
    public void setCouponType(int couponType) {
    }

    public void setId(int id) {
        this.id = id;
    }
}
