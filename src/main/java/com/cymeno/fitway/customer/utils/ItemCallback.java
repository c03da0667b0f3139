/*
 * Callback receiving one UserProfile2, plus SimpleCallback's completion and error hooks.
 */
package com.cymeno.fitway.customer.utils;

import com.cymeno.fitway.customer.model.UserProfile2;

public interface ItemCallback extends SimpleCallback {
    void onItem(UserProfile2 item);
}
