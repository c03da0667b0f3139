/*
 * Lets the user edit five goals with number pickers and saves them. onCreate copies the stored
 * profile's goals into a Bounds. onStart closes the screen if there is none; otherwise it sets up
 * each picker from that Bounds, and each picker writes its scaled value back into it. saveGoal
 * sends the five values to UserWeightDao.requestSyncAll on a background thread, then shows a toast
 * and closes at once.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.cymeno.fitway.customer.binding.NumberPickerToolbarBinding;
import com.cymeno.fitway.customer.model.Bounds;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.ProgressListener;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ChangeGoalActivity extends AppCompatActivity {

    NumberPickerToolbarBinding binding;
    /**
     * The working copy of the goals that the pickers edit. It stays null when no profile is
     * stored.
     */
    Bounds goal;
    Handler backgroundHandler;

    /**
     * Does not wait for requestSyncAll; the toast and finish() run while the sync may still be
     * queued.
     */
    private void saveGoal() {

        backgroundHandler.post(() -> {

            UserWeightDao.getInstance(getApplicationContext()).requestSyncAll(goal.getX(), goal.getY(), goal.getHeight(), goal.getWidth(), goal.getRadius());

        });
        Toast.makeText(getApplicationContext(), "Goal had been successfully updated", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The picker holds an index, and the index times config.scale is both what the picker shows
     * and what it reports. With scale 500, index 16 shows "8,000 steps" under a locale with
     * grouping and reports 8000.
     */
    public void setupPicker(MaterialNumberPicker picker, ChartConfig config, ProgressListener progressListener) {
        picker.setMinValue(config.minValue);
        picker.setMaxValue(config.maxValue);
        picker.setValue(config.value);
        picker.setFormatter(value -> NumberFormat.getNumberInstance(Locale.getDefault()).format(value * config.scale) + " " + config.unit);
        // Called only when the value changes, so a goal whose picker is never touched keeps the
        // profile's value.
        picker.setOnValueChangedListener((numberPicker, oldVal, newVal) -> progressListener.onProgress(newVal * config.scale));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_goal);
        binding.toolbar.setTitle(getResources().getString(R.string.change_goal));
        binding.progressBar.setVisibility(View.GONE);
        binding.subtitleText.setText(getResources().getString(R.string.save_caps));
        UserProfile2 profile = UserWeightDao.getInstance(getApplicationContext()).getProfile();
        // goal stays null without a profile, and onStart then closes the screen.
        if (profile != null) {
            goal = new Bounds(profile.getStepsGoal(), profile.getWeightGoal(), profile.getSleepGoal(), profile.getWaterIntakeGoal(), profile.getExerciseGoal(), profile.getCalorieGoal(), profile.getDistanceGoal());
        }

        // The returned main handler is not kept.
        HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("change_goal_activity_bg_thread");

    }

    @Override
    protected void onStart() {
        super.onStart();

        StatusBarUtils.setLightStatusBar(getWindow(), ContextCompat.getColor(this, R.color.white));
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(this::onBackPressed));

        if (goal == null) {
            finish();
            return;
        }

        int stepVl;
        int scaleStep = 500;

        if (goal.getX() > 0) {
            // Integer division rounds down: a goal of 8250 gives index 16, which saves back as
            // 8000.
            stepVl = goal.getX() / scaleStep;
        } else {
            // A goal of 0 or less starts the picker at 20, which shows as 10000 steps.
            stepVl = 20;
        }

        ChartConfig stepsConfig = new ChartConfig(2, 50, "Steps Goal", "steps", stepVl, scaleStep);
        setupPicker(binding.pickerThird, stepsConfig, value -> goal.setX(value));

        int weightVl;
        int scaleWeight = 1;

        if (goal.getY() > 0) {
            weightVl = goal.getY();
        } else {
            // With no weight goal, the picker starts at the cached profile's current weight.
            weightVl = UserWeightDao.getInstance(this).getCachedProfile().getWeight();
        }
        ChartConfig weightConfig = new ChartConfig(30, 200, "Weight", "kg", weightVl, scaleWeight);
        setupPicker(binding.pickerFifth, weightConfig, value -> goal.setY(value));

        int sliepVl;
        int scalesleep = 1;

        if (goal.getWidth() > 0) {
            sliepVl = goal.getWidth();
        } else {
            // A sleep goal of 0 or less starts at 6 hr.
            sliepVl = 6;
        }

        ChartConfig sleepConfig = new ChartConfig(4, 18, "Sleep", "hr", sliepVl, scalesleep);
        setupPicker(binding.pickerSecond, sleepConfig, value -> goal.setWidth(value));

        int waterVl;
        int scaleWater = 1;

        if (goal.getHeight() > 0) {
            waterVl = goal.getHeight();
        } else {
            // A water goal of 0 or less starts at 2 ltr.
            waterVl = 2;
        }

        ChartConfig waterConfig = new ChartConfig(1, 6, "Water", "ltr", waterVl, scaleWater);
        setupPicker(binding.pickerFourth, waterConfig, value -> goal.setHeight(value));

        int excerciseVl;
        int scaleExcercise = 10;

        if (goal.getRadius() > 0) {
            // Exercise uses steps of 10 minutes: a goal of 45 gives index 4, which saves back as
            // 40.
            excerciseVl = goal.getRadius() / scaleExcercise;
        } else {
            excerciseVl = 3;
        }

        ChartConfig exerciseConfig = new ChartConfig(1, 10, "Exercise", "min", excerciseVl, scaleExcercise);
        setupPicker(binding.numberPicker, exerciseConfig, value -> goal.setRadius(value));

        binding.subtitleText.setOnClickListener(view -> saveGoal());
    }
}
