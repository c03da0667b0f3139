/*
 * Handles the reply to a workout delete request started from ExerciseHistoryFragment: on success
 * it deletes the local workout record by its stored id, and on a server or network error it shows
 * a short toast using the fragment's activity.
 */
package com.cymeno.fitway.customer.exercise.fragments;

import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import com.android.volley.VolleyError;

import org.json.JSONObject;

class WorkoutDeleteCallback implements RequestCallback {
    final ExerciseHistoryFragment fragment;
    final Long workoutId;

    WorkoutDeleteCallback(ExerciseHistoryFragment fragment, Long workoutId) {
        this.fragment = fragment;
        this.workoutId = workoutId;
    }

    @Override
    public void onSuccess(JSONObject response) {
        // Only the database row is removed here; this callback does not touch the adapter.
        DatabaseManager.getInstance().workoutDao.deleteRecord(this.workoutId);
    }

    @Override
    public void onServerError() {
        Toast.makeText(this.fragment.activity.getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNetworkError(VolleyError error) {
        Toast.makeText(this.fragment.activity.getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
    }
}
