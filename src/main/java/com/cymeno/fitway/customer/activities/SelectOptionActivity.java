/*
 * Menu screen with six image buttons, each opening a different activity: trainers, club timing,
 * package, booking, attendance or invoice details. Every click starts its target and then calls
 * finish, so pressing back from the target does not return to this menu. The status bar is first
 * made transparent by the helper, then given a gray color.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ProfileSummaryBinding;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

public class SelectOptionActivity extends AppCompatActivity {
    ProfileSummaryBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_option);
        binding = DataBindingUtil.setContentView(SelectOptionActivity.this, R.layout.activity_select_option);

        UiUtils.StatusBarHelper.makeStatusBarTransparent(getWindow());

        Window window = getWindow();
        // setStatusBarColor only takes effect when this flag is set. Because the gray color is
        // applied after the transparency helper runs, gray is the color that stays.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.GRAY);

        // The same pattern is used for all six images: start the target activity, then finish this
        // one to remove the menu from the back stack.
        binding.secondImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, TrainersDetailsActivity.class));
                finish();
            }
        });

        binding.firstImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, ClubTimingActivity.class));
                finish();
            }
        });

        binding.statusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, PackageDetailsActivity.class));
                finish();
            }
        });

        binding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, BookingDetailsActivity.class));
                finish();
            }
        });

        binding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, AttendanceActivity.class));
                finish();
            }
        });

        binding.rightImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectOptionActivity.this, InvoiceActivity.class));
                finish();
            }
        });
    }
}
