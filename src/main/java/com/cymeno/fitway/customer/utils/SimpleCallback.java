package com.cymeno.fitway.customer.utils;

/**
 * Completion signal that carries no result.
 */
public interface SimpleCallback {
    void onComplete();
}
