package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

/**
 * Opened from Settings: shows the member's code (the user id) that the club's front desk scans.
 */
public class QRCodeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        UserProfile2 profile = UserWeightDao.getInstance(this).getProfile();
        ((TextView) findViewById(R.id.qr_member_name)).setText(profile != null ? profile.getName() : "");
        ((TextView) findViewById(R.id.qr_member_code)).setText(profile != null ? String.valueOf(profile.getUserId()) : "");
    }
}
