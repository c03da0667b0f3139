/*
 * Callback receiving a JSONArray, plus SimpleCallback's completion and error hooks.
 */
package com.cymeno.fitway.customer.utils;

import org.json.JSONArray;

public interface ArrayCallback extends SimpleCallback {
    void onArray(JSONArray array);
}
