package com.cymeno.fitway.customer.utils;

import android.util.Patterns;

/**
 * Checks the form of an email address before it is sent to the server.
 */
public class EmailValidator {

    public static boolean isValidEmail(CharSequence email) {
        return email != null && email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
