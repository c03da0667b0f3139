/*
 * Callback contract through which ApiRequest reports either the decrypted reply or a Volley
 * failure.
 */
package com.cymeno.fitway.customer.network;

import com.android.volley.VolleyError;

import org.json.JSONObject;

public interface ResponseListener {
    void onSuccess(JSONObject response);
    void onError(VolleyError apiError);
}
