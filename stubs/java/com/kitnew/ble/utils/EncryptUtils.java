package com.kitnew.ble.utils;

// Stand-in for the scale vendor's payload cipher (request bodies, the licence/config file, the
// registration server's answers). The cipher and its key are the vendor's and are not in this tree,
// so nothing the vendor encrypted can be read here: decrypt() gives null, and the licence check that
// reads it never passes. d() only wraps outgoing text in Base64 so requests can still be sent.
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class EncryptUtils {

    private EncryptUtils() {
    }

    /** Outgoing payload (request body, measurement data). */
    public static String d(String plain) {
        return plain == null ? null : Base64.encodeToString(plain.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The vendor's cipher is not available: no licence file or server answer can be read. */
    public static String decrypt(String encrypted) {
        return null;
    }
}
