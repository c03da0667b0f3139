/*
 * Handles the program fetch made when HomeFragment2 first opens. On success it saves the data
 * array in WorkoutRepository, and on empty or error it calls showEmpty. Unlike HomeBannerCallback,
 * it does not touch the start button.
 */
package com.cymeno.fitway.customer.challenge;

import android.content.Context;

import com.cymeno.fitway.customer.api.callbacks.RequestCallback;
import com.cymeno.fitway.customer.session.WorkoutRepository;

import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

class HomeDataCallback implements RequestCallback {
    final HomeFragment2 home;

    HomeDataCallback(HomeFragment2 home) {
        this.home = home;
    }

    @Override
    public void onSuccess(JSONObject response) throws JSONException {
        Context context = home.activity.getApplicationContext();
        WorkoutRepository repository = WorkoutRepository.getInstance(context);

        repository.savePrograms(home.activity.getApplicationContext(), response.getJSONArray("data"));
    }

    @Override
    public void onEmpty() {
        home.showEmpty();
    }

    @Override
    public void onError(VolleyError error) {
        home.showEmpty();
    }
}
