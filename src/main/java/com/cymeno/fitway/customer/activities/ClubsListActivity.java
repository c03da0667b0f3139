/*
 * Shows one of three fragments chosen by the "type" intent extra: "clubs" gives
 * NearbyClubsFragment, "packages" gives PackageDetailsFragment and "onDemand" gives
 * WorkoutListFragment. Any other value leaves the container empty. Each show method adds its
 * fragment to the back stack, so onBackPressed finishes the activity while only that first
 * fragment remains.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.FrameContainerBinding;
import com.cymeno.fitway.customer.challenge.NearbyClubsFragment;
import com.cymeno.fitway.customer.challenge.WorkoutListFragment;
import com.cymeno.fitway.customer.schedule.PackageDetailsFragment;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

public class ClubsListActivity extends AppCompatActivity {
    FrameContainerBinding binding;
    String type="";
    FragmentManager fragmentManager;

    private void showOnDemandFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        WorkoutListFragment fragment = new WorkoutListFragment();
        fragmentTransaction.add(binding.container.getId(), fragment);
        // Adding to the back stack makes this first fragment count as one entry, which
        // onBackPressed treats as the last screen.
        fragmentTransaction.addToBackStack("calori_fragment");

        fragmentTransaction.commit();
    }

    private void showPackagesFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        PackageDetailsFragment fragment = new PackageDetailsFragment();
        fragmentTransaction.add(binding.container.getId(), fragment);
        fragmentTransaction.addToBackStack("calori_fragment");

        fragmentTransaction.commit();
    }

    public void showClubsFragment() {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        NearbyClubsFragment fragment = new NearbyClubsFragment();
        fragmentTransaction.add(binding.container.getId(), fragment);
        fragmentTransaction.addToBackStack("calori_fragment");

        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        if (fragmentManager.getBackStackEntryCount() <= 1) {
            // If only one fragment is in the back stack, finish the activity
            super.onBackPressed();
            finish();
        } else {
            // If there's more than one fragment in the back stack, pop the top fragment
            fragmentManager.popBackStack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clubs_list);
        // The binding's views belong to this inflation, which replaces the layout set on the
        // previous line and is the one on screen.
        binding=DataBindingUtil.setContentView(this, R.layout.activity_clubs_list);
        UiUtils.StatusBarUtils.setStatusBarColor(this.getWindow(), ContextCompat.getColor(this, R.color.appcolor));
        // equals is called on this value below, so the launching intent must supply "type".
        type=getIntent().getStringExtra("type");
        fragmentManager=getSupportFragmentManager();
        // On recreation the fragment manager restores the fragment already added, so adding one
        // again would stack a duplicate.
        if (savedInstanceState != null) return;
        if (type.equals("clubs")){
            showClubsFragment();
        }
        else if (type.equals("packages")){
            showPackagesFragment();
        }
        else if (type.equals("onDemand")){
            showOnDemandFragment();
        }
    }
}
