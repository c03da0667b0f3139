/*
 * Shows the stored user id as the referral code. Tapping share sends a plain-text invitation,
 * built from the app name and that code, through the system chooser.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

/**
 * Opened from Settings: shows the member's referral code (the user id) and shares an invitation
 * that carries it.
 */
public class ReferralActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral);
        UserProfile2 profile = UserWeightDao.getInstance(this).getProfile();
        // With no profile the code is empty; sharing still works and inserts the empty code.
        String code = profile != null ? String.valueOf(profile.getUserId()) : "";
        ((TextView) findViewById(R.id.referral_code)).setText(code);
        findViewById(R.id.referral_share).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The format string receives the app name first and the code second, and its
            // placeholders must follow that order.
            share.putExtra(Intent.EXTRA_TEXT, getString(R.string.referral_invite_auth, getString(R.string.app_name), code));
            startActivity(Intent.createChooser(share, getString(R.string.referral_share_auth)));
        });
    }
}
