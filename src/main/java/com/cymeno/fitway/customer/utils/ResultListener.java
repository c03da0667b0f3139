/*
 * Callback receiving a single Measurement2 result.
 */
package com.cymeno.fitway.customer.utils;

import com.cymeno.fitway.customer.model.Measurement2;

public interface ResultListener {
    void onResult(Measurement2 measurement);
}
