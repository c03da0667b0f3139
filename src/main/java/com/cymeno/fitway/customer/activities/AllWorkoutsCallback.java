/*
 * Sends the failures of an AllWorkoutsActivity request to its empty state: server and network
 * errors both call showEmptyState, and a successful reply is left unhandled here.
 */
package com.cymeno.fitway.customer.activities;

import com.cymeno.fitway.customer.api.callback.RequestCallback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class AllWorkoutsCallback implements RequestCallback {

    final AllWorkoutsActivity activity;

    AllWorkoutsCallback(AllWorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onServerError() {
        activity.showEmptyState();
    }

    @Override
    public void onNetworkError(VolleyError networkError) {
        activity.showEmptyState();
    }
}
