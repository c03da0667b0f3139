/*
 * Maps one purchase through Gson from the keys order_status, sale_date, spend_amount and
 * spend_currency into four private fields with plain accessors. A key missing from the JSON leaves
 * its field null.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PurchaseRecord {
    @SerializedName("order_status")
    @Expose
    private String orderStatus;
    @SerializedName("sale_date")
    @Expose
    private String saleDate;
    /**
     * Integer cannot hold a fraction, so Gson rejects a value such as 12.5 for this key instead of
     * rounding it.
     */
    @SerializedName("spend_amount")
    @Expose
    private Integer spendAmount;
    @SerializedName("spend_currency")
    @Expose
    private String spendCurrency;

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getSaleDate() {
        return saleDate;
    }

    public Integer getSpendAmount() {
        return spendAmount;
    }

    public String getSpendCurrency() {
        return spendCurrency;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setSaleDate(String saleDate) {
        this.saleDate = saleDate;
    }

    public void setSpendAmount(Integer spendAmount) {
        this.spendAmount = spendAmount;
    }

    public void setSpendCurrency(String spendCurrency) {
        this.spendCurrency = spendCurrency;
    }
}
