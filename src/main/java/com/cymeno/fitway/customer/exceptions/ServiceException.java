package com.cymeno.fitway.customer.exceptions;

/**
 * Thrown when the app's background services cannot be started.
 */
public class ServiceException extends Exception {

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
