/*
 * Two-path listener: onLoaded receives an org.json object, onError a message string.
 */
package com.cymeno.fitway.customer.callbacks;

import org.json.JSONObject;

public interface JsonCallback {
    void onLoaded(JSONObject body);
    void onError(String message);
}
