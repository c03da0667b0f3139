/*
 * Shows the leaderboard during a treadmill exercise, rebuilt in full from each ParamsHolder event
 * received on the default EventBus between onStart and onStop. Every value of the event's map is
 * one row, a map of column to value, turned into a JSONObject; the rows replace the adapter's
 * results and the list is refreshed. The adapter is created with the fragment and attached once
 * the binding from onCreateView exists.
 */
package com.cymeno.fitway.customer.exercise.stats;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.binding.LeaderBoardBinding;
import com.cymeno.fitway.customer.event.ParamsHolder;
import com.cymeno.fitway.customer.ui.workouts.LeaderboardAdapter;
import com.cymeno.fitway.customer.utils.HandlerFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaderboardFragment extends Fragment {
    private LeaderBoardBinding binding;
    private ExerciseActivity activity;
    private LeaderboardAdapter adapter = new LeaderboardAdapter();
    private Handler handler;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.leaderBoardList.setAdapter(adapter);
        // The named background handler made here has its pending work cleared in onStop.
        handler = HandlerFactory.createBackgroundHandler("exercise_treadmill_leader_board_fragment_bg_handler");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExerciseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LeaderBoardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }



    @Subscribe
    public void onMessageEvent(ParamsHolder params){
        JSONArray jsonArray = new JSONArray();
        // With no params the adapter gets an empty array, which empties the list.
        if (params.getParams() != null){
            for (Map.Entry<String, Object> entry:params.getParams().entrySet()){
                // A row that is not a HashMap throws ClassCastException; the outer keys are
                // ignored.
                HashMap<String, Object> map = (HashMap<String, Object>) entry.getValue();
                JSONObject jsonObject = new JSONObject();
                for (Map.Entry column:map.entrySet()){
                    try {
                        // Column names must be Strings; a put that throws is logged and only that
                        // column is dropped.
                        jsonObject.put((String) column.getKey(), column.getValue());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                jsonArray.put(jsonObject);
            }
        }
        adapter.setResults(jsonArray);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

}
