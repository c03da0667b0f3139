/*
 * Result hooks for RequestFactory requests: onResponse for success true, onFailure otherwise,
 * onError with the u error.
 */
package com.cymeno.fitway.customer.api.callback;

import h.a.c.u;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback {

    void onResponse(JSONObject response) throws JSONException;
    void onFailure();
    void onError(u error);

}
