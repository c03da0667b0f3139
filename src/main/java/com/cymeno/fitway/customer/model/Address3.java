package com.cymeno.fitway.customer.model;

/**
 * Plain holder for a postal address; every field may be null.
 */
public class Address3 {
    String line1;
    String line2;
    String country;
    String district;
    String region;
    String landmark;
    String zipCode;

    public String getZipCode() {
        return zipCode;
    }

    public String getRegion() {
        return region;
    }

    public String getDistrict() {
        return district;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getCountry() {
        return country;
    }

    public String getLine2() {
        return line2;
    }

    public String getLine1() {
        return line1;
    }

    /**
     * Takes a value and discards it; no field is set.
     */
    public void setIgnoredCount(int count) {
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setIgnoredIndex(int index) {
    }

    public void setLine2(String line2) {
        this.line2 = line2;
    }

    public void setLine1(String line1) {
        this.line1 = line1;
    }
}
