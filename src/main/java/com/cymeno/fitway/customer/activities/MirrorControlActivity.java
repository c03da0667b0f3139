/*
 * Remote control screen that writes command strings to the Firebase Realtime Database node
 * BarcodeMirrorVideo/<gymId>/videoControll, based on the gym id, image and program name passed in
 * the intent. The play/pause, check and previous buttons each write values to that node. The exit
 * button deletes both that node and the sibling videoList, then leaves. The value listener
 * attached in onCreate only logs and is detached in onDestroy.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.binding.BlurGoalBinding;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MirrorControlActivity extends AppCompatActivity {
    BlurGoalBinding binding;
    String imageUrl;
    String programName;
    FirebaseDatabase database;
    DatabaseReference controlRef;
    DatabaseReference listRef;
    String gymId;
    /**
     * Starts true, so the first tap on the toggle takes the pause path; the icon always shows the
     * action the next tap will take.
     */
    boolean playing=true;
    private ValueEventListener controlListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirror_control);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_mirror_control);
        playing=true;
        imageUrl = getIntent().getStringExtra("imageUrl");
        programName = getIntent().getStringExtra("programName");
        gymId = getIntent().getStringExtra("gymId");

        binding.textThree.setText(programName);
        binding.iconImage.setAlpha(0.7F);
        Glide.with(binding.getRoot().getContext().getApplicationContext()).load(imageUrl)
                .apply(new RequestOptions().transform(new CenterCrop())).into(binding.imageRight);
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(this.getBaseContext(), R.color.transparentnew));

        database = FirebaseDatabase.getInstance();
        controlRef= database.getReference("BarcodeMirrorVideo").child(gymId).child("videoControll");
        listRef = database.getReference("BarcodeMirrorVideo").child(gymId).child("videoList");
        // Incoming values are only logged, so remote changes never update the toggle state or
        // icon.
        controlListener = new ValueEventListener() {
            @Override
            public void onCancelled(DatabaseError error) {
                Log.w("Value", "Failed to read value.", error.toException());
            }

            @Override
            public void onDataChange(DataSnapshot snapshot) {
                Log.d("Value", "called");
            }
        };
        controlRef.addValueEventListener(controlListener);

        binding.imageTop.setOnClickListener((View v) -> {
            // While playing, the tap shows the play icon and writes "1"; otherwise it shows the
            // pause icon and writes "2".
            if (playing){
                binding.imageTop.setImageResource(R.drawable.ic_play_arrow_black_24dp);

                playing=false;
                controlRef.setValue("1");
            }else {
                binding.imageTop.setImageResource(R.drawable.ic_pause_black_24dp);

                playing=true;
                controlRef.setValue("2");
            }
        });

        binding.checkImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Two successive writes to the same node; the second value is the one left stored.
                controlRef.setValue("6");
                controlRef.setValue("5");
            }
        });


        binding.previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                controlRef.setValue("6");
                controlRef.setValue("4");
            }
        });
        // Removes both child nodes for this gym before leaving the screen.
        binding.imageBottom.setOnClickListener((View v) -> {
            listRef.removeValue();
            controlRef.removeValue();
            onBackPressed();
        });
    }

    @Override
    protected void onDestroy() {
        // Null checks keep onDestroy from throwing if the references were never assigned.
        if (controlRef != null && controlListener != null) {
            controlRef.removeEventListener(controlListener);
        }
        super.onDestroy();
    }

    }
