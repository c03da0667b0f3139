/*
 * Builds the requests that AppSetup queues, one method per endpoint, all through buildRequest.
 * buildRequest wraps a JsonObjectRequest so the caller's RequestCallback gets onResponse, onFailure or onError.
 */
package com.cymeno.fitway.customer.api.request;

import android.util.Log;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.utils.DateUtils2;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFactory {
    private Request buildRequest(int type, String url, JSONObject jsonObject, final RequestCallback callback) {
        return new JsonObjectRequest(type, url, jsonObject, response -> {
            try {
                Log.i("Apiresponse", "" + response);
                // Only a readable success of true reaches onResponse. A missing key, false, or a
                // value getBoolean cannot read goes to onFailure.
                if (response.has("success") && response.getBoolean("success")) {
                    callback.onResponse(response);
                } else {
                    callback.onFailure();
                }
            } catch (JSONException e) {
                callback.onFailure();
            }
        }, callback::onError);
    }

    public Request freeStyleSummary(JSONObject params, RequestCallback callback) {
        return buildRequest(Request.Method.POST, NetworkUtils2.apiBase + "freeStyleSummary/getFreeStyleSummary", params, callback);
    }

    public Request guidedRuns(RequestCallback callback) {
        return buildRequest(Request.Method.GET, NetworkUtils2.apiBase + "guidedRuns/getGuidedRuns", null, callback);
    }

    public Request mindfulness(RequestCallback callback) {
        return buildRequest(Request.Method.GET, NetworkUtils2.apiBase + "mindfulness/getMindfulness", null, callback);
    }

    public Request treadmillRegistration(JSONObject param, RequestCallback callback) {
        return buildRequest(Request.Method.POST, DateUtils2.ApiConfig.treadmillUrl, param, callback);
    }
}
