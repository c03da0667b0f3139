/*
 * Shows an incoming-call screen built from intent extras: a room id, a notification id, a caller
 * name and a picture URL. Window flags let it appear over the lock screen and turn the display on.
 * A 20-second timer stops PlayRingtoneService, cancels this call's notification and closes the
 * screen if nobody answers. Tapping profileImage accepts: it stops the ringtone, cancels the
 * notification and joins the room through the Jitsi Meet SDK. Tapping badgeImage declines and
 * cancels all notifications.
 */
package com.cymeno.fitway.customer.activities;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.binding.ProfileHeaderBinding4;
import com.cymeno.fitway.customer.services.PlayRingtoneService;
import com.cymeno.fitway.mycfitness.R;

public class CallerScreenActivity extends AppCompatActivity {

    ProfileHeaderBinding4 binding;

    String roomId;
    int notificationId;

    private NotificationManager notificationManager;

    private CountDownTimer timer;

    // Back press is ignored on the incoming call screen.
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_screen);
        // The binding's views come from this second inflation, and they replace the layout set on
        // the line above.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_caller_screen);

        Window window = this.getWindow();
        // Keyguard and lock-screen flags let the call appear without unlocking the device. The
        // next flags wake the display and keep it on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                |WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        notificationManager = (NotificationManager) getApplicationContext().getSystemService(getApplicationContext().NOTIFICATION_SERVICE);

        roomId=getIntent().getStringExtra("roomId");
        // Defaults to 0 when the extra is absent.
        notificationId=getIntent().getIntExtra("notificationId",0);


        // A missing or empty room cannot be joined, so the screen closes. finish() does not return
        // from onCreate, so the rest of this method still runs.
        if(roomId==null||roomId.equals("")){

            notificationManager.cancelAll();
            finish();
        }

        binding.nameText.setText(getIntent().getStringExtra("name"));
        Glide.with(CallerScreenActivity.this).load(getIntent().getStringExtra("profPic")).placeholder(R.drawable.trainer_new).into(binding.avatarImage);


        // Lasts 20000 ms in total and ticks every 1000 ms. The ticks do nothing; only the end
        // matters.
        timer = new CountDownTimer(20000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {

                Intent intent = new Intent(CallerScreenActivity.this, PlayRingtoneService.class);
                stopService(intent);
                notificationManager.cancel(notificationId);
                finish();

            }

        }.start();

        // Accepting cancels just this call's notification, then joins the room.
        binding.profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CallerScreenActivity.this, PlayRingtoneService.class);
                stopService(intent);
                notificationManager.cancel(notificationId);
               acceptCall();
            }
        });

        binding.badgeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(CallerScreenActivity.this, PlayRingtoneService.class);
                stopService(intent);
                // Declining clears every notification of the app, not only this call's.
                notificationManager.cancelAll();
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so that onFinish cannot run after the screen has already closed through
        // accept or decline.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void acceptCall(){
        // Joins the trainer's call in the room the push named, as the meetings list does.
        org.jitsi.meet.sdk.JitsiMeetActivity.launch(this, new org.jitsi.meet.sdk.JitsiMeetConferenceOptions.Builder().setRoom(roomId).build());
        // Closes the call screen once the meeting activity has been started.
        finish();
    }
}
