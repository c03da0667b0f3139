/*
 * Restores the submit button of AllWorkoutsActivity after a request, using a background built by
 * UiUtils from the 10dp dimension. On success only the background is set again. On a server or
 * network error the activity first shows its empty state, then the button's animation is reverted
 * and the background is set once the revert finishes. All button work is posted through the
 * activity's main handler.
 */
package com.cymeno.fitway.customer.activities;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class AllWorkoutsBackgroundCallback implements RequestCallback {

    final AllWorkoutsActivity activity;

    AllWorkoutsBackgroundCallback(AllWorkoutsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {

        activity.mainHandler.post(() -> activity.binding.submitButton.post(() -> activity.binding.submitButton.setBackground(UiUtils.DrawableUtils.createBackground(activity, R.dimen.dp_10))));
    }

    @Override
    public void onServerError() {
        activity.showEmptyState();

        activity.mainHandler.post(() -> activity.binding.submitButton.revertAnimation(() -> activity.binding.submitButton.setBackground(UiUtils.DrawableUtils.createBackground(activity, R.dimen.dp_10))));
    }

    @Override
    public void onNetworkError(VolleyError networkError) {
        activity.showEmptyState();

        activity.mainHandler.post(() -> activity.binding.submitButton.revertAnimation(() -> activity.binding.submitButton.setBackground(UiUtils.DrawableUtils.createBackground(activity, R.dimen.dp_10))));
    }
}
