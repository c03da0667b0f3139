/*
 * Serves fixed fragment instances to a pager; they are created once in the constructor and
 * returned on every getItem call. It also exposes the heart-rate records JSON read from the
 * results fragment.
 */
package com.cymeno.fitway.customer.ui.workouts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cymeno.fitway.customer.exercise.fragments2.ExerciseHeartRateFragment;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseMusicFragment;
import com.cymeno.fitway.customer.exercise.stats.LeaderboardFragment;
import com.cymeno.fitway.customer.exercise.stats.TreadmillControlFragment;

import org.json.JSONArray;

/**
 * Three pages: music, treadmill controls and heart-rate results. The results fragment is created
 * lazily by its getter.
 */
public class StatsPagerAdapter extends FragmentStatePagerAdapter {

    private ExerciseMusicFragment musicFragment;
    private TreadmillControlFragment controlFragment;
    private LeaderboardFragment leaderboardFragment;
    private ExerciseHeartRateFragment resultsFragment;

    public StatsPagerAdapter(FragmentManager fm) {
        // With this behavior only the shown page reaches the resumed state, and the other pages
        // stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        musicFragment = new ExerciseMusicFragment();
        controlFragment = new TreadmillControlFragment();
        // Goes through the lazy getter, which creates the fragment here because the field is still
        // null.
        resultsFragment = getResultsFragment();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return musicFragment;
            case 1: return controlFragment;
            case 2: return resultsFragment;
        }
        return leaderboardFragment;
    }

    public ExerciseHeartRateFragment getResultsFragment() {
        if(resultsFragment == null) {
            resultsFragment = new ExerciseHeartRateFragment();
        }
        return resultsFragment;
    }

    public String getResultsJson() {
        // The getter creates the fragment on first use, so the records are read from that
        // instance.
        if(getResultsFragment()!=null) {
            return resultsFragment.getRecordsJson();
        } else {
            return (new JSONArray()).toString();
        }
    }

    @Override
    public int getCount() {
        // getItem maps exactly these three positions.
        return 3;
    }
}
