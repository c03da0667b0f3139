/*
 * Single-method listener delivering an untyped Object result that receivers must cast.
 */
package com.cymeno.fitway.customer.callbacks;

    public interface ValueCallback {
        void onResult(Object value);
    }
