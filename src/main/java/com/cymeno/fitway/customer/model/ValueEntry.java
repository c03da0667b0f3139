/*
 * Serializable triple of a name, a numeric value and a measure text, read from and written to JSON
 * by Gson. The SerializedName annotations fix the JSON keys. Expose marks each field for inclusion
 * when Gson is set to exclude fields without that annotation.
 */
package com.cymeno.fitway.customer.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ValueEntry implements Serializable {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Double, so an absent JSON value leaves it null rather than 0.
     */
    @SerializedName("value")
    @Expose
    private Double value;
    @SerializedName("measureText")
    @Expose
    private String measureText;

    /**
     * 
     * @return
     *     The measureText
     */
    public String getMeasureText() {
        return measureText;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @return
     *     The value
     */
    public Double getValue() {
        return value;
    }

    /**
     * Not tied to any field; its argument is discarded.
     */
    public void setReservedCount(Integer reserved) {
    }

    /**
     * 
     * @param measureText
     *     The measureText
     */
    public void setMeasureText(String measureText) {
        this.measureText = measureText;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @param value
     *     The value
     */
    public void setValue(Double value) {
        this.value = value;
    }
}
