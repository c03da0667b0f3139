/*
 * Handles the result of a program fetch started from the retry tap in HomeFragment2. On success it
 * saves the response's data array in WorkoutRepository. On empty or error it lets showEmpty decide
 * whether to show the empty state. In all three cases it posts to the main handler to stop the
 * start button's loading animation and restore the dp_10 rounded background that refreshContent
 * replaced with dp_xl.
 */
package com.cymeno.fitway.customer.challenge;

import android.content.Context;

import com.cymeno.fitway.customer.api.callbacks.RequestCallback;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.utils.UiUtils.DrawableUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class HomeBannerCallback implements RequestCallback {
    final HomeFragment2 home;

    HomeBannerCallback(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        Context context = home.activity.getApplicationContext();
        WorkoutRepository repository = WorkoutRepository.getInstance(context);

        repository.savePrograms(home.activity.getApplicationContext(), response.getJSONArray("data"));

        home.activity.mainHandler.post(() -> home.binding.startButton.revertAnimation(() ->
                home.binding.startButton.setBackground(DrawableUtils.getRoundedBackground(home.activity, R.dimen.dp_10))));
    }

    @Override
    public void onEmpty() {
        // showEmpty changes nothing when cached programs exist, but the button is restored either
        // way.
        home.showEmpty();
        home.activity.mainHandler.post(() -> home.binding.startButton.revertAnimation(() ->
                home.binding.startButton.setBackground(DrawableUtils.getRoundedBackground(home.activity, R.dimen.dp_10))));
    }

    @Override
    public void onError(VolleyError error) {
        home.showEmpty();
        home.activity.mainHandler.post(() -> home.binding.startButton.revertAnimation(() ->
                home.binding.startButton.setBackground(DrawableUtils.getRoundedBackground(home.activity, R.dimen.dp_10))));
    }
}
