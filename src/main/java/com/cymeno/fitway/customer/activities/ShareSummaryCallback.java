/*
 * Fills the workout summary on ShareWorkoutSummaryActivity from the first element of the reply's
 * "data" array. Calories, average heart rate and time are read as strings, given unit suffixes,
 * and set on three text views in a block posted to the main handler. A reply with no true success
 * flag, with no data or with an empty array changes nothing, and JSON errors are only printed.
 * Server and network errors each show a toast.
 */
package com.cymeno.fitway.customer.activities;

import android.util.Log;
import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ShareSummaryCallback implements RequestCallback {
    final ShareWorkoutSummaryActivity activity;

    ShareSummaryCallback(ShareWorkoutSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                    JSONArray jsonArray = (JSONArray) response.get("data");
                    if (jsonArray.length() != 0) {
                        // Only the first element is used; any further elements are ignored.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        Log.e("DATA_DATA", jsonObject.toString());

                        // JSONObject.opt returns null on a missing key, so a missing field
                        // falls back to "0".
                        String cal = jsonObject.opt("calories") != null ? jsonObject.getString("calories") : "0";
                        String heart = jsonObject.opt("avg_hr") != null ? jsonObject.getString("avg_hr") : "0";
                        String minute = jsonObject.opt("time") != null ? jsonObject.getString("time") : "0";

                        // A field sent as JSON null passes the opt check but comes back from
                        // getString as the text "null", so it is shown as zero. For example,
                        // calories 250 gives "250 cal" and null gives "0 cal".
                        final String caloriesFormatted = cal.equals("null") ? "0 cal" : cal + " cal";
                        // Time is parsed with Integer.valueOf, so "45" is passed to formatDuration
                        // as 45 and then " min" is added. A non-integer such as "12.5" throws
                        // NumberFormatException, which is not a JSONException and so is not caught
                        // below.
                        final String minuteFormatted = activity.formatDuration(minute.equals("null") ? 0 : Integer.valueOf(minute)) + " min";
                        final String heartRateFormatted = heart.equals("null") ? "0 bmp" : heart + " bmp";

                        activity.mainHandler.post(() -> {
                            activity.binding.amountText.setText(caloriesFormatted);
                            activity.binding.timeText.setText(minuteFormatted);
                            activity.binding.valueText.setText(heartRateFormatted);
                        });


                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerError() {
        Toast.makeText(activity.getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyError networkError) {
        Toast.makeText(activity.getApplicationContext(), "Network error", Toast.LENGTH_SHORT).show();
    }
}
