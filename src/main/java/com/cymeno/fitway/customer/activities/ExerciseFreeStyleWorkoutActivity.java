/*
 * Looks up a workout program by the id in the launching intent and closes at once when none is
 * found. Otherwise it fills the collapsing header with the program's title, description and
 * landscape image, and lists the program's steps through ExerciseSetAdapter.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters2.ExerciseSetAdapter;
import com.cymeno.fitway.customer.binding.CollapsingDashboardBinding;
import com.cymeno.fitway.customer.model.WorkoutProgram;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.mycfitness.R;

/**
 * Shows one free-style workout program (started from the program list with its "program_id"):
 * its banner, title and description, and the list of its exercise steps with their reps.
 */
public class ExerciseFreeStyleWorkoutActivity extends AppCompatActivity {

    CollapsingDashboardBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_exercise_free_style_workout);
        // When the intent has no "program_id", the default -1 goes straight to getWorkoutPlanById.
        // A null result for that id, or for any other unknown id, is handled just below.
        WorkoutProgram program = WorkoutRepository.getInstance(getApplicationContext())
                .getWorkoutPlanById(getIntent().getIntExtra("program_id", -1));
        if (program == null) {
            // finish() does not end onCreate by itself, so the return is needed to keep the
            // binding calls below from using a null program.
            finish();
            return;
        }
        binding.title.setText(program.getTitle());
        binding.subtitle.setText(program.getDescription());
        Glide.with(this).load(program.getLandscapeImage()).into(binding.image);
        // The toolbar's up arrow behaves like the system back key.
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new ExerciseSetAdapter(program));
    }
}
