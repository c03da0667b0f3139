/*
 * Shows one history entry passed in the intent as dataItem. The entry's slug holds a JSON array of
 * workouts and its label a JSON array of measurements. onCreate parses both into lists and shows
 * the workouts in the recycler. Tapping logoImage swaps in the measurement adapter, and back first
 * swaps the workouts back in before closing.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.adapters.BodyMeasurementAdapter;
import com.cymeno.fitway.customer.adapters.WorkoutHistoryAdapter;
import com.cymeno.fitway.customer.binding.AbstractMainBinding;
import com.cymeno.fitway.customer.model.NamedEntry;
import com.cymeno.fitway.customer.model.ValueEntry;
import com.cymeno.fitway.customer.model.WorkoutSummary2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryViewActivity extends AppCompatActivity {

    private NamedEntry historyItem;
    private WorkoutHistoryAdapter workoutAdapter;
    private BodyMeasurementAdapter measurementAdapter;
    private AbstractMainBinding binding;
    private List<WorkoutSummary2> workoutList = new ArrayList<>();
    private List<ValueEntry> measurementList = new ArrayList<>();
    /**
     * True while the recycler shows measurements; onBackPressed reads it to choose between
     * returning to the workouts and finishing.
     */
    boolean showingMeasurements = false;

    @Override
    public void onBackPressed() {
        if (showingMeasurements) {
            showingMeasurements = false;
            binding.logoImage.setVisibility(View.VISIBLE);
            // A fresh adapter over the already parsed list; logoImage is shown again so the
            // measurements can be reopened.
            workoutAdapter = new WorkoutHistoryAdapter(workoutList, "Edit");
            binding.recycler.setAdapter(workoutAdapter);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_history_view);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // The launching intent must carry a serializable NamedEntry under the dataItem key.
        historyItem = (NamedEntry) getIntent().getExtras().getSerializable("dataItem");

        String workoutsJson = historyItem.getSlug();
        try {
            // Each object needs id, actual, target, workoutName and imageUrl. A missing key throws
            // and ends the loop, but items added before it stay in the list and the screen still
            // opens.
            JSONArray jsonArray = new JSONArray(workoutsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                WorkoutSummary2 workoutEntry = new WorkoutSummary2();
                workoutEntry.markDone(jsonObject.getInt("id"));
                workoutEntry.setActual(jsonObject.getString("actual"));
                workoutEntry.setTarget(jsonObject.getString("target"));
                workoutEntry.setWorkoutName(jsonObject.getString("workoutName"));
                workoutEntry.setImageUrl(jsonObject.getString("imageUrl"));
                workoutList.add(workoutEntry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        workoutAdapter = new WorkoutHistoryAdapter(workoutList, "Edit");
        binding.recycler.setAdapter(workoutAdapter);

        binding.titleText.setText(historyItem.getName() + "");


        String measurementsJson = historyItem.getLabel();
        try {
            // Same partial-result rule as the workouts; each item needs id, value, measureText and
            // name.
            JSONArray jsonArray = new JSONArray(measurementsJson);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ValueEntry entry = new ValueEntry();
                entry.setReservedCount(jsonObject.getInt("id"));
                entry.setValue(jsonObject.getDouble("value"));
                entry.setMeasureText(jsonObject.getString("measureText"));
                entry.setName(jsonObject.getString("name"));
                measurementList.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no measurements the toggle is hidden, so the measurement view cannot be opened.
        if (measurementList.size() == 0) {
            binding.logoImage.setVisibility(View.GONE);
        }
        binding.logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.logoImage.setVisibility(View.GONE);
                // A new adapter is built on every tap. Setting showingMeasurements makes the next
                // back press restore the workouts instead of closing.
                measurementAdapter = new BodyMeasurementAdapter(measurementList, HistoryViewActivity.this);
                binding.recycler.setAdapter(measurementAdapter);
                showingMeasurements = true;
            }
        });
    }
}
