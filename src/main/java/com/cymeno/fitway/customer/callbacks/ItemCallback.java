/*
 * Single-method listener that hands its caller one BirthDate result.
 */
package com.cymeno.fitway.customer.callbacks;

import com.cymeno.fitway.customer.model.BirthDate;

public interface ItemCallback {
    void onItem(BirthDate dob);
}
