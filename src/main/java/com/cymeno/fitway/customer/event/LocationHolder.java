/*
 * Wraps one Android Location and returns that same object through its getter.
 */
package com.cymeno.fitway.customer.event;

import android.location.Location;

public class LocationHolder {
    Location location;

    public LocationHolder(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
