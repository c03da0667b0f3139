package com.cymeno.fitway.customer.model;

/**
 * One body-composition reading as the weight screens list it: a normalised name such as "BMI" or
 * "BODYFATRATE" and its value as text.
 */
public class Measurement2 {
    private final String name;
    private final String value;

    public Measurement2(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
