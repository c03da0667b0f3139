/*
 * Serializable holder for a first name, last name and email, kept as plain strings without
 * validation. The two int setters accept a value and store nothing, so it cannot be read back.
 */
package com.cymeno.fitway.customer.model;

import java.io.Serializable;

public class Contact implements Serializable {
    String firstName;
    String lastName;
    String email;

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getLastName() {
        return lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setReservedCode(int hint) {
    }

    public void setReservedLevel(int tier) {
    }
}
