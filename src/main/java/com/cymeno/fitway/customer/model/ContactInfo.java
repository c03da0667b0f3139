package com.cymeno.fitway.customer.model;

/**
 * Contact links and a phone number, all kept as given strings.
 */
public class ContactInfo {
    String phone;
    String instagram;
    String website;
    String facebook;

    public String getPhone() {
        return phone;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getWebsite() {
        return website;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    /**
     * Takes a value and discards it.
     */
    public void setIgnoredText(String text) {
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }
}
