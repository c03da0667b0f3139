/*
 * Handles the reply to a notification delete request from NotificationActivity. A success always
 * shows a "Successfully deleted" toast and then calls loadNotifications, so the list is fetched
 * again. A server or network error shows its own short toast and leaves the list unchanged.
 */
package com.cymeno.fitway.customer.activities;

import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class NotificationDeleteSimpleCallback implements RequestCallback {

    final NotificationActivity activity;

    NotificationDeleteSimpleCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        Toast.makeText(activity.getApplicationContext(), "Successfully deleted", Toast.LENGTH_SHORT).show();

        // performing refresh
        activity.loadNotifications();
    }

    @Override
    public void onServerError() {
        Toast.makeText(activity.getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyError networkError) {
        Toast.makeText(activity.getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }
}
