/*
 * Handles the reply to a notification delete request from NotificationActivity. On success it
 * shows a "Successfully deleted" toast if the constructor flag asks for it, then reloads the
 * notification list. Server and network errors each show their own toast and do not reload.
 */
package com.cymeno.fitway.customer.activities;

import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class NotificationDeleteCallback implements RequestCallback {

    final NotificationActivity activity;
    /**
     * When false, the toast is skipped; the reload after a successful delete runs either way.
     */
    final boolean showSuccessToast;

    NotificationDeleteCallback(NotificationActivity activity, boolean showSuccessToast) {
        this.activity = activity;
        this.showSuccessToast = showSuccessToast;
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (showSuccessToast) {
            Toast.makeText(activity.getApplicationContext(), "Successfully deleted", Toast.LENGTH_SHORT).show();
        }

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
