/*
 * Single-method listener through which a caller receives an integer count.
 */
package com.cymeno.fitway.customer.callbacks;

public interface IntCallback {
    void onCount(int count);
}
