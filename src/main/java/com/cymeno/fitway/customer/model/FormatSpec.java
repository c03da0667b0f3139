/*
 * Mutable holder for five strings (unit, format, pattern, key and value), stored as given and null
 * until set. The two reserved setters take an int and store nothing, so their values cannot be
 * read back.
 */
package com.cymeno.fitway.customer.model;

public class FormatSpec {
    private String unit;
    public String getUnit() {
        return unit;
    }
    public String getFormat() {
        return format;
    }

    public String getPattern() {
        return pattern;
    }

    private String format;
    private String pattern;
    private String key;
    public String getKey() {
        return key;
    }
    public String getValue() {
        return value;
    }

    private String value;



    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setReservedFlag(int reserved) { }
    public void setReservedMode(int reserved) {}
}
