/*
 * Hosts the club list for users with no stored gym, opened from the wallet's recharge button.
 * onCreate binds the layout, makes the status bar transparent and places a ClubListFragment in
 * frameLayout through showFragment.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cymeno.fitway.customer.binding.FrameWrapperBinding;
import com.cymeno.fitway.customer.challenge.ClubListFragment;
import com.cymeno.fitway.customer.utils.statusbar.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;

public class WalletNotMemberActivity extends AppCompatActivity {

    /**
     * A new activity starts with this field null, so a fresh ClubListFragment is fetched on each
     * creation.
     */
    ClubListFragment membershipFragment;

    /**
     * Builds a new transaction on every call and targets the fixed R.id.frameLayout container
     * without a tag.
     */
    private void showFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();

        ft.replace(R.id.frameLayout, fragment);

        ft.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_not_member);
        FrameWrapperBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_wallet_not_member);

        // Make the status bar transparent
        StatusBarHelper.setDarkStatusBarColor(getWindow(), androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.transparent));

        // The null check only guards repeated calls within one instance, since onCreate runs once
        // per instance.
        if (membershipFragment == null) {
            membershipFragment = ClubListFragment.getInstance();
        }
        showFragment(membershipFragment);
    }
}
