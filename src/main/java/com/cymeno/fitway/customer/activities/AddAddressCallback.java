/*
 * Handles the reply to an add-address request for AddAddressActivity. When the success flag is
 * true and the reply has a "data" field, it shows a confirmation toast and posts a back navigation
 * to the activity's main handler. On every outcome, including JSON errors and network errors, it
 * posts a dismissal of the progress dialog.
 */
package com.cymeno.fitway.customer.activities;

import android.util.Log;
import android.widget.Toast;

import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class AddAddressCallback implements ResponseListener {

    final AddAddressActivity activity;

    AddAddressCallback(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            Log.d("getTrainers", response.toString());
            // The form is left only when both the success flag and a "data" field are present; in
            // every other case the user stays on the form and only the dialog closes.
            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                    Toast.makeText(activity, "Address added successfully", Toast.LENGTH_LONG).show();
                    activity.mainHandler.post(() -> {
                        activity.onBackPressed();
                    });
                }
            }
            activity.mainHandler.post(() -> activity.progressDialog.dismiss());
        } catch (JSONException e) {
            e.printStackTrace();
            activity.mainHandler.post(() -> activity.progressDialog.dismiss());
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.mainHandler.post(() -> activity.progressDialog.dismiss());
    }
}
