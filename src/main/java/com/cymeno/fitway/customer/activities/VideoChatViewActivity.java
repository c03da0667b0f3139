/*
 * Only shows the video chat layout; it holds no state and makes no requests.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cymeno.fitway.mycfitness.R;

public class VideoChatViewActivity extends AppCompatActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_chat_view);
    }
}
