/*
 * Holds one public int position, replaced by the constructor argument.
 */
package com.cymeno.fitway.customer.event;

public class PositionHolder {

    public int position = 0;

    public PositionHolder(int position) {
        this.position = position;
    }
}
