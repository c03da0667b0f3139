/*
 * Hosts a CaloriesFragment in the activity's frame layout and manages back navigation over the
 * fragment back stack. onCreate adds the fragment once, fading it in, only on a fresh start. Back
 * presses pop stacked fragments until only the first remains, and then close the activity. The
 * chart selection callbacks are empty.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.ToolbarContentBinding;
import com.cymeno.fitway.customer.calories.CaloriesFragment;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class CaloriesActivity extends AppCompatActivity implements OnChartValueSelectedListener {

    ToolbarContentBinding binding;
    FragmentManager fragmentManager;

    /**
     * Adds a new fragment each time it is called, on top of any existing one, and records it on
     * the back stack so back can pop it.
     */
    public void showCaloriesFragment(){
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.add(binding.frameLayout.getId(), new CaloriesFragment());
        ft.addToBackStack("calori_fragment");
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // The first fragment is itself a back-stack entry. A count of 1 means only it remains, and
        // popping it would leave an empty frame, so the activity closes instead.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            super.onBackPressed();
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calories);

        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.weight_dark));

        // Posting to the toolbar makes the navigation icon follow the same back-stack rule as the
        // system back button.
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(this::onBackPressed));

        // The result is discarded; it is only computed when a profile is stored.
        if (UserWeightDao.getInstance(getApplicationContext()).getProfile() != null) {
            Integer.valueOf(UserWeightDao.getInstance(getApplicationContext()).getProfile().getSleepGoal()).longValue();
        }

        // showCaloriesFragment uses this field, so it must be set before the call below.
        fragmentManager = getSupportFragmentManager();

        // After recreation the fragment manager restores the fragment itself, and adding another
        // would stack a duplicate.
        if (savedInstanceState == null) {
            showCaloriesFragment();
        }
    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {

    }

}
