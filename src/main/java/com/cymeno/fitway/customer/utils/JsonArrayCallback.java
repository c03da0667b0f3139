package com.cymeno.fitway.customer.utils;

import org.json.JSONArray;

/**
 * Result of a request whose answer is a JSON array: onSuccess with the array, onFailure when the
 * call failed or the answer did not parse. ApiRequests reports through onLoaded/onError.
 */
public interface JsonArrayCallback {
    void onSuccess(JSONArray data);
    void onFailure();

    default void onLoaded(JSONArray data) { onSuccess(data); }
    default void onError() { onFailure(); }
}
