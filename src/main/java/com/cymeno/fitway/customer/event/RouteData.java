/*
 * Bundles a list of Locations, a start Location and a name, each returned as the same reference by
 * its getter.
 */
package com.cymeno.fitway.customer.event;

import android.location.Location;

import java.util.List;

public class RouteData {
    private List<Location> locations;
    private String name;
    private Location start;

    /**
     * The constructor takes the start point before the name, unlike the field order.
     */
    public RouteData(List<Location> locations, Location start, String name) {
        this.locations = locations;
        this.name = name;
        this.start = start;
    }

    public Location getStart() {
        return start;
    }

    public List<Location> getLocations() {
        return locations;
    }

    public String getName() {
        return name;
    }
}
