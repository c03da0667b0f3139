package com.cymeno.fitway.customer.errors;

/** Thrown instead of sending a request when the device reports no network. */
public class NoInternetException extends RuntimeException {
    public NoInternetException() {
        super("No internet connection");
    }
}
