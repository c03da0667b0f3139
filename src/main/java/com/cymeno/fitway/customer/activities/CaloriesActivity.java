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

import h.f.a.a.d.i_2;

/**
 * Hosts CaloriesFragment in the toolbar layout's frame.
 */
public class CaloriesActivity extends AppCompatActivity implements h.f.a.a.h.d_2 {

    ToolbarContentBinding binding;
    FragmentManager fragmentManager;

    public void showCaloriesFragment(){
        FragmentTransaction ft = fragmentManager.m();
        ft.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        ft.b(binding.frameLayout.getId(), new CaloriesFragment());
        // Goes on the back stack, so the first fragment is itself one back-stack entry.
        ft.addToBackStack("calori_fragment");
        ft.j();
    }

    @Override
    public void onBackPressed() {
        // One entry or fewer means only the initial calories fragment is left, so back closes the
        // activity instead of leaving an empty frame.
        if (fragmentManager.m0() <= 1) {
            super.onBackPressed();
            finish();
        } else {
            fragmentManager.W0();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_calories);

        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.d(getApplicationContext(), R.color.weight_dark));

        // Posted to the toolbar so the back handling runs after the click event has finished.
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(this::onBackPressed));

        // The result is discarded; a missing profile here throws a NullPointerException before the
        // fragment is shown.
        Integer.valueOf(UserWeightDao.getInstance(getApplicationContext()).getProfile().getSleepGoal()).longValue();

        fragmentManager = getSupportFragmentManager();

        showCaloriesFragment();
    }

    @Override
    public void d0() {

    }

    @Override
    public void l(i_2 content, h.f.a.a.f.c_2 error) {

    }

}
