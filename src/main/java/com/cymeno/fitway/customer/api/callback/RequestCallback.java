/*
 * Result hooks for RequestFactory requests: onResponse for success true, onFailure otherwise,
 * onError with the VolleyError error.
 */
package com.cymeno.fitway.customer.api.callback;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback {

    default void onResponse(JSONObject response) throws JSONException { onSuccess(response); }
    default void onFailure() { onServerError(); }
    default void onError(VolleyError error) { onNetworkError(error); }

    // The same callback as the other screens implement it (imported under several package names).
    default void onSuccess(JSONObject response) throws JSONException {}
    default void onParseError() { onFailure(); }
    default void onServerError() { onEmpty(); }
    default void onNetworkError(VolleyError error) {}
    default void onEmpty() {}
    default void onComplete() {}

}
