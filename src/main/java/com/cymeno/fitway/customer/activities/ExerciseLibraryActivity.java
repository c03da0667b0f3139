/*
 * Requests the free-style summary and flattens every step of every program in its "data" array
 * into one ExerciseMedia list, shown in a two-column grid. Each answer, success or failure, is
 * posted to the main thread and handed to show. show replaces the list contents and makes the
 * retry group visible only when the list ends up empty. onCreate and the retry button both start a
 * load through loadExercises, which hides that group first.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.VolleyError;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.binding.RecyclerButtonBinding;
import com.cymeno.fitway.customer.model.ExerciseMedia;
import com.cymeno.fitway.customer.workout.adapters.FreeStyleWorkoutAdapter;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The exercise library: every exercise of the user's free-style programs (free-style summary),
 * shown as cards that play the exercise's video. An empty or failed answer shows the retry group.
 */
public class ExerciseLibraryActivity extends AppCompatActivity {

    RecyclerButtonBinding binding;
    /**
     * This list object is handed to the adapter once and is only changed in place by show, so the
     * adapter always reads the current contents.
     */
    private final ArrayList<ExerciseMedia> exercises = new ArrayList<>();
    private FreeStyleWorkoutAdapter adapter;
    /**
     * Carries each answer onto the main thread before it touches the adapter or views.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exercise_library);
        adapter = new FreeStyleWorkoutAdapter(this, exercises);
        binding.itemList.setLayoutManager(new GridLayoutManager(this, 2));
        binding.itemList.setAdapter(adapter);
        binding.actionButton.setOnClickListener(v -> loadExercises());
        loadExercises();
    }

    private void loadExercises() {
        // The retry group stays hidden while a request is pending.
        binding.contentGroup.setVisibility(View.GONE);
        try {
            AppSetup.getInstance(this).requestFreeStyleSummary(this, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    // A missing "data" array, or a non-object entry, gives null, and the loop
                    // conditions below skip it. For example, two programs with 3 and 2 workouts
                    // give 5 items.
                    JSONArray data = response.optJSONArray("data");
                    ArrayList<ExerciseMedia> loaded = new ArrayList<>();
                    for (int i = 0; data != null && i < data.length(); i++) {
                        JSONObject program = data.optJSONObject(i);
                        JSONArray steps = program == null ? null : program.optJSONArray("workouts");
                        for (int j = 0; steps != null && j < steps.length(); j++) {
                            JSONObject step = steps.optJSONObject(j);
                            ExerciseMedia media = new ExerciseMedia();
                            // The title is read from the program rather than the step, so every
                            // step of one program gets the same title.
                            media.setTitle(program.optString("folder_url"));
                            media.setVideoUrl(step.optString("image_name"));
                            media.setImageUrl(step.optString("video_name"));
                            media.setNotes(step.optString("workout_name"));
                            loaded.add(media);
                        }
                    }
                    // The whole list is built before posting, so the grid changes only once per
                    // answer.
                    mainHandler.post(() -> show(loaded));
                }

                @Override
                public void onServerError() {
                    // An error shows an empty list, which makes the retry group visible.
                    mainHandler.post(() -> show(new ArrayList<>()));
                }

                @Override
                public void onNetworkError(VolleyError error) {
                    mainHandler.post(() -> show(new ArrayList<>()));
                }
            });
        } catch (Exception e) {
            // A synchronous failure is already on the calling thread (onCreate or the retry
            // click), so show is called directly without a post.
            show(new ArrayList<>());
        }
    }

    private void show(ArrayList<ExerciseMedia> loaded) {
        exercises.clear();
        exercises.addAll(loaded);
        adapter.notifyDataSetChanged();
        // The retry group is visible only for an empty result.
        binding.contentGroup.setVisibility(exercises.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
