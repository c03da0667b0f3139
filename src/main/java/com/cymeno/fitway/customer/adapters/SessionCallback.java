/*
 * A request callback that, on success, makes the owning NotificationAdapter's activity reload its
 * notifications; completion and errors are ignored, so a failed request leaves the list unchanged.
 */
package com.cymeno.fitway.customer.adapters;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.api.callbacks.RequestCallback;

import org.json.JSONObject;

class SessionCallback implements RequestCallback {

    final NotificationAdapter owner;

    SessionCallback(NotificationAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(JSONObject response) {

        owner.activity.loadNotifications();

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(VolleyError apiError) {

    }
}
