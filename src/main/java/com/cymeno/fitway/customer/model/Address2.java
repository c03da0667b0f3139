package com.cymeno.fitway.customer.model;

/**
 * Holds street, city and zip as strings, none of them checked.
 */
public class Address2 {
    private String street;
    private String city;
    private String zip;

    public String getStreet() {
        return street;
    }


    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public void setStreet(String street) {
        this.street = street;
    }
    public void setCity(String city) {
        this.city = city;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    /**
     * The argument is discarded.
     */
    public void setReservedNumber(Integer reservedNumber) {
    }

}
