/*
 * Wraps a path as its compact encoded string and hands both directions to PolylineCodec: the list
 * constructor encodes at once, while decode rebuilds the points on each call.
 */
package com.cymeno.fitway.customer.model;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.List;

// Represents EncodedPolyline
public class EncodedPolyline implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String encoded;

    public EncodedPolyline(String encodedPath) {
        encoded = encodedPath;
    }

    public EncodedPolyline(List<LatLng> path) {
        encoded = PolylineCodec.encode(path);
    }

    /**
     * Runs PolylineCodec.decode on every call with nothing cached, so each call returns a new
     * list.
     */
    public List<LatLng> decode() {
        return PolylineCodec.decode(encoded);
    }

    public String getEncoded() {
        return encoded;
    }

    @Override
    public String toString() {
        return String.format("[EncodedPolyline: %s]", encoded);
    }

}
