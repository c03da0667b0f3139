/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the lowercase hex digest cut to a
 * requested length.
 */
package com.cymeno.fitway.customer.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Sha256Util {

    public static String sha256Hex(String key, int size) throws UnsupportedEncodingException, NoSuchAlgorithmException {

        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(key.getBytes("UTF-8"));
        byte[] hash = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for(byte b : hash){
            hexString.append(String.format("%02x", b));
        }

        // The digest is 64 hex characters: size 32 keeps the first 32, and any size above 64
        // returns all of them.
        if(size > hexString.toString().length()){
            return hexString.toString();
        }

        return hexString.toString().substring(0, size);
    }
}
