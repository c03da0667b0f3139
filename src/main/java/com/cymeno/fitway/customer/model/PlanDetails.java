/*
 * Holds one plan's code, name, price, length in days, currency and description, and is
 * serializable so it can be passed whole. The price is a double and the duration an int, so both
 * read 0 until set, and an unset plan looks the same as one with zero price and zero days.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public class PlanDetails implements Serializable {
    String planCode;
    String planName;
    /**
     * A double stores the price in binary floating point, so a value such as 0.1 is held only
     * approximately; rounding for display is up to callers.
     */
    double price;
    int durationDays;
    String currency;
    String description;

    public String getPlanName() {
        return planName;
    }

    public String getPlanCode() {
        return planCode;
    }

    public double getPrice() {
        return price;
    }

    public int getDurationDays() {
        return durationDays;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public void setPlanCode(String planCode) {
        this.planCode = planCode;
    }

    public void setIgnoredLabel(String label) {
    }

    public void setIgnoredNote(String note) {
    }

    public void setIgnoredCount(int count) {
    }

    public void setIgnoredIndex(int index) {
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setIgnoredTag(String tag) {
    }

    public void setDurationDays(int durationDays) {
        this.durationDays = durationDays;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIgnoredText(String text) {
    }

    public void setIgnoredLevel(int level) {
    }
}
