/*
 * Mutable id and name pair; the reserved setter takes an int and keeps nothing.
 */
package com.cymeno.fitway.customer.model;

public class NamedId  {
    String name;
    int id;
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReservedIndex(int reserved) { }
}
