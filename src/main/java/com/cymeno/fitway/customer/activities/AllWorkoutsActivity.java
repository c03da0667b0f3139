/*
 * Lists workout plans from a local repository and refreshes them from the server. onCreate posts a
 * repository read to the background handler to show stored plans at once, then posts a fetch. A
 * successful fetch saves the plans through WorkoutRepository before the caller's callback runs. A
 * WorkoutPlansLoadedEvent received between onStart and onStop triggers the same read again.
 * Tapping the content group runs refreshWorkouts, which animates the submit button while fetching
 * again. View changes made from background work go through mainHandler.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cymeno.fitway.customer.adapters2.ExerciseListAdapter;
import com.cymeno.fitway.customer.binding.ProgressButtonFormBinding;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.event.WorkoutPlansLoadedEvent;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.DrawableUtils;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AllWorkoutsActivity extends AppCompatActivity {
    ProgressButtonFormBinding binding;
    public Handler backgroundHandler;
    public Handler mainHandler;
    private ExerciseListAdapter adapter;
    /**
     * Adapts fetchWorkoutPlans to the caller's callback. A true success flag saves the data array
     * and then calls onSuccess, a false flag calls onServerError, and a reply with no success key
     * calls nothing. Having no connection, signalled by NoInternetException, is also reported as
     * onServerError, not onNetworkError.
     */
    private void loadWorkouts(RequestCallback requestCallback) {
        try {

            AppSetup.getInstance(this).fetchWorkoutPlans(this, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    if (jsonObject.has("success")) {
                        if (jsonObject.getBoolean("success")) {

                            // Saving comes before requestCallback.onSuccess, so the callback finds
                            // the new plans already in the repository.
                            WorkoutRepository.getInstance(AllWorkoutsActivity.this).saveWorkoutPlans(AllWorkoutsActivity.this, jsonObject.getJSONArray("data"));

                            requestCallback.onSuccess(jsonObject);
                        } else {

                            requestCallback.onServerError();
                        }
                    }
                }

                @Override
                public void onServerError() {

                    requestCallback.onServerError();
                }

                @Override
                public void onNetworkError(VolleyError apiError) {

                    requestCallback.onNetworkError(apiError);

                }
            });
        } catch (NoInternetException exception) {

            requestCallback.onServerError();
        }
    }
    private void refreshWorkouts() {
        // The animation started here is reverted only in the empty branch of showWorkoutList.
        binding.submitButton.startAnimation();
        binding.submitButton.setBackground(DrawableUtils.createRoundedDrawable(this,R.dimen.dp_xl));
        backgroundHandler.post(()-> {
            loadWorkouts(new AllWorkoutsBackgroundCallback(this));

        });
    }
    /**
     * Synchronized so that calls from onCreate's post and from event delivery run one at a time
     * when they come from different threads.
     */
    private synchronized void showWorkoutList() {
        List list  = WorkoutRepository.getInstance(this).getWorkoutPlans();
        // With at least one plan, the list is shown and the other views are hidden. With none, the
        // button animation is reverted and subtitleText is shown.
        if (list.size() > 0) {
            mainHandler.post(()-> {
                binding.contentGroup.setVisibility(View.GONE);

                binding.subtitleText.setVisibility(View.GONE);
                binding.itemList.setVisibility(View.VISIBLE);
                adapter.setItems(list);
            });
        } else {
            mainHandler.post(()-> {
                binding.submitButton.revertAnimation(() -> {
                    binding.submitButton.setBackground(DrawableUtils.createRoundedDrawable(this, R.dimen.dp_10));

                });
                binding.itemList.setVisibility(View.GONE);
                binding.contentGroup.setVisibility(View.GONE);
                binding.subtitleText.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Delivered on an EventBus background thread and then moved to backgroundHandler, so the
     * repository reads in this activity all run on that handler's thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnEvent(WorkoutPlansLoadedEvent event) {
        backgroundHandler.post(this::showWorkoutList);
    }
    /**
     * Does nothing when plans exist; otherwise it shows contentGroup, whose click runs
     * refreshWorkouts.
     */
    final void showEmptyState(){
       List list = WorkoutRepository.getInstance(this).getWorkoutPlans();
        if (list.size() > 0) {

        } else {
            mainHandler.post(() -> {
                binding.subtitleText.setVisibility(View.GONE);
                binding.itemList.setVisibility(View.GONE);

                binding.contentGroup.setVisibility(View.VISIBLE);
            });
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_workouts);

        binding = DataBindingUtil.setContentView(this,R.layout.activity_all_workouts);

        StatusBarUtils.setTransparentStatusBar(this.getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(),R.color.transparent));


        StatusBarUtils.setLightStatusBar(this.getWindow());
        backgroundHandler = HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        binding.toolbar.setNavigationOnClickListener(l->{
            // Posting to the toolbar runs the back action on a later pass of the main loop rather
            // than inside the click callback.
            binding.toolbar.post(()-> {
                onBackPressed();
            });
        });

        binding.itemList.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new ExerciseListAdapter();
        binding.itemList.setAdapter(adapter);
        binding.contentGroup.setOnClickListener((v) -> refreshWorkouts());
        // Posts to one handler run in order, so stored plans are shown first and the fetch queued
        // below starts only after that read has finished.
        backgroundHandler.post(this::showWorkoutList);

        backgroundHandler.post(()-> {
            loadWorkouts(new AllWorkoutsCallback(this));
      });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while the activity is started, so an event sent after onStop is not
        // delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
