/*
 * Turns a friends-list reply into ExerciseRecord entries in AddFriendActivity's shared friends
 * list and refreshes its adapter. The list is refilled from the "data" array only when the success
 * flag is true, and each element's name, id, email, gender and profile_pic are read. An adapter
 * refresh and a dialog dismissal are posted to the main handler after every reply, including one
 * that hits a JSON error. A network error only dismisses the dialog and leaves the list as it was.
 */
package com.cymeno.fitway.customer.activities;

import android.util.Log;
import android.widget.Toast;

import com.cymeno.fitway.customer.model.ExerciseRecord;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;

import com.android.volley.VolleyError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FriendsListCallback implements ResponseListener {

    final AddFriendActivity activity;

    FriendsListCallback(AddFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(JSONObject response) {
        try {
            // Cleared before the status check, so a failed reply leaves an empty list, which the
            // adapter is refreshed with below.
            activity.friends.clear();
            Log.d("getFriends", response.toString());

            if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {
                if (response.has("data")) {
                    JSONArray jsonArray = (JSONArray) response.get("data");

                    // An empty array shows a "No data found" toast and leaves the list empty.
                    if (jsonArray.length() == 0) {

                        Toast.makeText(activity, "No data found", Toast.LENGTH_LONG).show();
                    } else {
                        // Every element must carry all five fields. A missing one throws
                        // JSONException, which ends the loop, keeps the records added so far in
                        // the list and goes to the catch, which still refreshes the adapter with
                        // them.
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject obj = jsonArray.getJSONObject(i);

                            ExerciseRecord record = new ExerciseRecord();
                            record.setName(obj.getString("name"));
                            record.setUserId(obj.getInt("id"));
                            record.setEmail(obj.getString("email"));
                            record.setGender(obj.getInt("gender"));
                            record.setProfilePic(obj.getString("profile_pic"));

                            activity.friends.add(record);
                        }
                    }
                }
            }
            activity.mainHandler.post(() -> activity.adapter.notifyDataSetChanged());
            activity.mainHandler.post(() -> activity.progressDialog.dismiss());
        } catch (JSONException e) {
            e.printStackTrace();
            activity.mainHandler.post(() -> activity.adapter.notifyDataSetChanged());
            activity.mainHandler.post(() -> activity.progressDialog.dismiss());
        }
    }

    @Override
    public void onError(VolleyError error) {
        activity.mainHandler.post(() -> activity.progressDialog.dismiss());
    }
}
