/*
 * Builds the requests that AppSetup queues, one method per endpoint, all through buildRequest.
 * buildRequest wraps a k_2 so the caller's RequestCallback gets onResponse, onFailure or onError.
 */
package com.cymeno.fitway.customer.api.request;

import android.util.Log;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.utils.DateUtils2;

import h.a.c.n;
import h.a.c.x.k_2;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestFactory {
    private n buildRequest(int type, String url, JSONObject jsonObject, final RequestCallback callback) {
        return new k_2(type, url, jsonObject, response -> {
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

    public n freeStyleSummary(JSONObject obj, RequestCallback callback) {
        return buildRequest(1, "https://api.fitness-app.example/freeStyleSummary/getFreeStyleSummary", obj, callback);
    }

    public n guidedRuns(RequestCallback callback) {
        return buildRequest(0, "https://api.fitness-app.example/guidedRuns/getGuidedRuns", null, callback);
    }

    public n mindfulness(RequestCallback callback) {
        return buildRequest(0, "https://api.fitness-app.example/mindfulness/getMindfulness", null, callback);
    }

    public n treadmillRegistration(JSONObject param, RequestCallback callback) {
        return buildRequest(1, ((DateUtils2.Endpoints) null).treadmillUrl, param, callback);
    }
}
