/*
 * Supplies four fixed fragment pages to a pager: MusicFragment, ExerciseMusicFragment, the
 * heart-rate results fragment and a route map, in that order. All four instances are created with
 * the adapter, and the same ones are returned on every getItem call. getResultsJson reads the
 * records from the results fragment.
 */
package com.cymeno.fitway.customer.ui.workouts;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cymeno.fitway.customer.exercise.fragments2.ExerciseHeartRateFragment;
import com.cymeno.fitway.customer.exercise.fragments2.ExerciseMusicFragment;
import com.cymeno.fitway.customer.exercise.music.MusicFragment;
import com.cymeno.fitway.customer.exercise.music.RouteMapFragment;

import org.json.JSONArray;

public class WorkoutPagerAdapter extends FragmentStatePagerAdapter {

    private ExerciseHeartRateFragment resultsFragment;
    private MusicFragment leaderboardFragment = new MusicFragment();
    private ExerciseMusicFragment musicFragment = new ExerciseMusicFragment();
    private RouteMapFragment routeMapFragment;

    public WorkoutPagerAdapter(FragmentManager fm, View.OnClickListener listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The click listener is handed only to the route map page.
        routeMapFragment = new RouteMapFragment(listener);
        resultsFragment = new ExerciseHeartRateFragment();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0: return leaderboardFragment;
            case 1: return musicFragment;
            case 2: return resultsFragment;
            case 3: return routeMapFragment;
        }
        // Positions outside 0 to 3 fall back to the first page's fragment.
        return leaderboardFragment;
    }

    public ExerciseHeartRateFragment getResultsFragment() {
        return resultsFragment;
    }

    public String getResultsJson() {
        if(getResultsFragment()!=null) {
            return resultsFragment.getRecordsJson();
        } else {
            // An empty JSONArray serializes as "[]".
            return (new JSONArray()).toString();
        }
    }

    @Override
    public int getCount() {
        // Must match the four cases in getItem.
        return 4;
    }
}
