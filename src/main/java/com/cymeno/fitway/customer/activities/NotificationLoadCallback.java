/*
 * Applies a notification-list reply to NotificationActivity. On success the "data" array goes to
 * the adapter at once. A block posted to the main handler then hides the progress bar and shows
 * either the list or the empty text, enabling the "clear" menu item only when there is at least
 * one notification. On a server or network error a toast is shown and the clear item is enabled,
 * while the shown list stays as it was. The swipe-refresh spinner is stopped in each posted block.
 */
package com.cymeno.fitway.customer.activities;

import android.view.View;
import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class NotificationLoadCallback implements RequestCallback {

    final NotificationActivity activity;

    NotificationLoadCallback(NotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        // getJSONArray throws JSONException when "data" is missing or is not an array; the method
        // declares that exception, so it goes to the caller before anything is posted.
        activity.adapter.setData(response.getJSONArray("data"));
        activity.mainHandler.post(() -> {
            try {
                // The array is read from the reply a second time inside the posted block, which is
                // why this block has its own catch.
                if (response.getJSONArray("data").length() > 0) {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.adapter.notifyDataSetChanged();
                    activity.binding.slidingRecycler.setVisibility(View.VISIBLE);
                    activity.binding.emptyText.setVisibility(View.GONE);

                    // The clear item is changed only when the activity holds a menu; with none,
                    // this step is skipped.
                    if (activity.optionsMenu != null) {
                        activity.optionsMenu.findItem(R.id.clear).setEnabled(true);
                    }
                } else {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.slidingRecycler.setVisibility(View.GONE);
                    activity.binding.emptyText.setVisibility(View.VISIBLE);
                    if (activity.optionsMenu != null) {
                        activity.optionsMenu.findItem(R.id.clear).setEnabled(false);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.binding.swipeRefresh.setRefreshing(false);
        });


    }

    @Override
    public void onServerError() {
        Toast.makeText(activity.getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
        activity.mainHandler.post(() -> {

            if (activity.optionsMenu != null) {
                activity.optionsMenu.findItem(R.id.clear).setEnabled(true);
            }
            activity.binding.swipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onNetworkError(VolleyError networkError) {
        Toast.makeText(activity.getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
        activity.mainHandler.post(() -> {

            if (activity.optionsMenu != null) {
                activity.optionsMenu.findItem(R.id.clear).setEnabled(true);
            }
            activity.binding.swipeRefresh.setRefreshing(false);
        });
    }
}
