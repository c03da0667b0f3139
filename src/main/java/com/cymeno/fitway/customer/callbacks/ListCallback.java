/*
 * Two-path listener: onLoaded receives an ArrayList of Exercise items, onError a message string.
 */
package com.cymeno.fitway.customer.callbacks;

import com.cymeno.fitway.customer.model.Exercise;

import java.util.ArrayList;

public interface ListCallback {
    void onLoaded(ArrayList<Exercise> items);
    void onError(String err);
}
