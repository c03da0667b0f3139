/*
 * Shows on-demand workout sessions in a two-column grid and links to two other screens. When the
 * activity is created, the adapter is bound to the workouts list and loadWorkouts runs.
 * loadWorkouts posts the app name, user id and platform id to onDemandSessionsUrl, maps each
 * returned object into SessionDetails, and refreshes the adapter once. Tapping rootLayout opens
 * AllWorkoutsActivity, and tapping contentLayout opens ExerciseLibraryActivity.
 */
package com.cymeno.fitway.customer.challenge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymeno.fitway.customer.activities.AllWorkoutsActivity;
import com.cymeno.fitway.customer.activities.ExerciseLibraryActivity;
import com.cymeno.fitway.customer.binding.OnDemandFragmentBinding;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.SessionDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.workout.adapters.OnDemandWorkoutAdapter;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutListFragment extends Fragment {
    private OnDemandFragmentBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.getRoot().setFitsSystemWindows(true);
        binding.listView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The adapter holds the same workouts list, so loadWorkouts fills it in place and then
        // notifies the adapter.
        adapter = new OnDemandWorkoutAdapter(getContext(), workouts);
        binding.listView.setAdapter(adapter);

        loadWorkouts();

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AllWorkoutsActivity.class);
                startActivity(intent);
            }
        });

        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ExerciseLibraryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OnDemandFragmentBinding.inflate(inflater, container, false);
        // The status bar is restyled on every view creation.
        StatusBarUtils.styleStatusBar(getActivity().getWindow());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each return to the screen scrolls back to the top.
        binding.scrollView.scrollTo(0, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private OnDemandWorkoutAdapter adapter;

    ArrayList<SessionDetails> workouts = new ArrayList<SessionDetails>();

    /**
     * Empties the list before the request. The adapter is not notified until a reply with rows
     * arrives, so the old cells stay until then.
     */
    public void loadWorkouts() {

        workouts.clear();

        JSONObject jsonObject = new JSONObject();
        try {
            // R here is com.razorpay.R, so app_name is read from that class.
            jsonObject.put("appName", getString(R.string.app_name));
            // Needs a stored profile from UserWeightDao to supply the user id.
            jsonObject.put("userId", UserWeightDao.getInstance(getActivity()).getProfile().getUserId());
            jsonObject.put("platformId", 1);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(getActivity(), NetworkUtils2.onDemandSessionsUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {
                    Log.d("response", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        boolean success = response.getBoolean(NetworkUtils2.successStatus);
                        if (success && response.has("data")) {
                            JSONArray data = (JSONArray) response.get("data");
                            // An empty array leaves the list cleared and the adapter not notified.
                            if (data.length() != 0) {
                                for (int i = 0; i < data.length(); i++) {
                                    JSONObject object = data.getJSONObject(i);


                                    SessionDetails details = new SessionDetails();

                                    // Each JSON key goes into a SessionDetails setter with a
                                    // different name. OnDemandWorkoutAdapter reads them back, so
                                    // the two must change together.
                                    details.setEndTime(object.getString("trainer_name"));
                                    details.setStatus(object.getString("workout_type"));
                                    details.setBookingDate(object.getString("workout_icon"));
                                    details.setLocation(object.getString("trainer_pic"));
                                    details.setStartTime(object.getString("broadcast_id"));
                                    details.setNotes(object.getString("workout_duration"));

                                    details.setIgnoredLabel(object.getString("gym_name"));
                                    details.setRoomName(object.getString("gym_logo"));

                                    // The numeric fields (id, gym_id, trainer_id) are read with
                                    // getInt. A non-integer value throws and stops the loop, and
                                    // rows already added are kept and the adapter is notified.
                                    details.setIgnoredIndex(object.getInt("id"));
                                    details.setClassName(object.getString("publish_date"));

                                    details.setIgnoredCount(object.getInt("gym_id"));
                                    details.setIgnoredLevel(object.getInt("trainer_id"));

                                    details.setExternalRef(object.getString("trainer_thumbnail"));
                                    details.setTimezone(object.getString("video_url"));
                                    Log.i("broadId", "" + object.getString("broadcast_id"));

                                    workouts.add(details);
                                }
                                adapter.notifyDataSetChanged();

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged();

                }


            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }
}
