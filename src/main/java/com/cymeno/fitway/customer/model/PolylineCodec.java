/*
 * Converts between LatLng lists and the encoded polyline string format. encode rounds each
 * coordinate to whole 1e-5 degree units and writes each point's change from the previous point
 * through encodeSignedValue and encode; decode reads the same variable-length values back and sums
 * them into running totals.
 */
package com.cymeno.fitway.customer.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

// Represents Polyline Codec
public class PolylineCodec {

    // On malformed input, returns the points decoded so far.
    public static List<LatLng> decode(final String encoded) {

        List<LatLng> path = new ArrayList<>(encoded.length() / 2);

        final int len = encoded.length();

        int lat = 0;
        int lng = 0;

        try {
            for (int i = 0; i < len; ) {
                // Starting at 1 and subtracting 64 per character makes the extra terms cancel: for
                // _@ the steps give 1+31=32, then 32+0=32, which decodes to 16.
                int result = 1;
                int shift = 0;
                int b = 0;
                do {
                    b = encoded.charAt(i++) - 63 - 1;
                    result += b << shift;
                    shift += 5;
                } while (b >= 0x1f);
                // An odd result marks a negative delta, undone by inversion; each delta is added
                // to the running total for the point.
                lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

                result = 1;
                shift = 0;
                do {

                    b = encoded.charAt(i++) - 63 - 1;
                    result += b << shift;
                    shift += 5;
                } while (b >= 0x1f);
                lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

                path.add(new LatLng(lat * 1e-5d, lng * 1e-5d));
            }
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
        return path;
    }

    public static String encode(final List<LatLng> path) {

        long lastLat = 0;
        long lastLng = 0;

        final StringBuilder result = new StringBuilder();

        for (final LatLng point : path) {

            // Rounding drops digits past the fifth decimal, and the first point is written as a
            // delta from 0.
            long lat = Math.round(point.latitude * 1e5d);

            long lng = Math.round(point.longitude * 1e5d);

            long dLat = lat - lastLat;
            long dLng = lng - lastLng;

            encodeSignedValue(dLat, result);
            encodeSignedValue(dLng, result);

            lastLat = lat;
            lastLng = lng;
        }

        return result.toString();
    }

    private static void encodeSignedValue(long value, final StringBuilder result) {

        // Puts the sign in the lowest bit: 16 becomes 32, written as _@, and -1 becomes -2, then 1
        // after inversion.
        long shifted = value << 1;

        if (value < 0) {

            shifted = ~shifted;
        }

        encode(shifted, result);
    }

    private static void encode(long v, final StringBuilder result) {

        // Writes five bits per character, lowest first, with 0x20 set on every chunk but the last;
        // adding 63 gives the character.
        while (v >= 0x20) {

            result.append(Character.toChars((int) ((0x20 | (v & 0x1f)) + 63)));

            v >>= 5;
        }

        result.append(Character.toChars((int) (v + 63)));
    }

}
