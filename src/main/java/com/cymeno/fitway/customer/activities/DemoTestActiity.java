/*
 * Displays the activity_demo_test_actiity layout and nothing else, with no fields, listeners or
 * data loading.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.mycfitness.R;

public class DemoTestActiity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo_test_actiity);
    }
}
