/*
 * Hosts one GroupClassFragment under a light white status bar and a data-bound toolbar whose back
 * button goes through onBackPressed. The fragment is added only on first creation; after a
 * configuration change the FragmentManager restores it.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.ToolbarBinding;
import com.cymeno.fitway.customer.schedule.GroupClassFragment;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

public class GroupClassesActivity extends AppCompatActivity {
    ToolbarBinding binding;
    FragmentManager fragmentManager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_group_classes);
        StatusBarUtils.setLightStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.white));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        fragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            showCaloriesFragment();
        }
    }

    public void showCaloriesFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        GroupClassFragment fragment = new GroupClassFragment();
        fragmentTransaction.add(binding.fragmentContainer.getId(), fragment);
        // Puts the only fragment on the back stack, so the entry count is 1 while it is shown.
        fragmentTransaction.addToBackStack("calori_fragment");
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        // With one or zero entries, back leaves the activity rather than popping the only fragment
        // and leaving the container empty. Deeper entries are popped one at a time.
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            super.onBackPressed();
            finish();
        } else {
            fragmentManager.popBackStack();
        }
    }
}
