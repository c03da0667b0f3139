/*
 * Estimates calories burned during an on-demand session from heart-rate samples taken about once a
 * second, and shows the running total in the title. A Handler loop alternates
 * scheduleHeartRatePoll and recordHeartRate. Each sample stores the elapsed whole seconds, the
 * rate and the cumulative calories. Calories come from calculateCalories, using the time-weighted
 * average rate and the weight, age and gender read from the profile in onCreate. onDestroy sets
 * paused and clears the handler, which ends the loop.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.binding.CardInfoBinding;
import com.cymeno.fitway.customer.model.ExerciseTimer;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class PlayOnDemandVideoActivity extends AppCompatActivity {
    View playerContentView;
    private Handler handler;
    private boolean finished;
    boolean paused;

    CardInfoBinding binding;
    private OkHttpClient client = new OkHttpClient();

    private long lastSampleTime = 0;
    private int weight;
    private int height;
    private int gender;
    private int age;
    private long startTime;

    private ArrayList<ExerciseTimer> samples = new ArrayList<>();
    private ExerciseTimer currentSample;

    // Time-weighted average of the recorded heart rates; 0 when fewer than two samples exist
    private long averageHeartRate(ArrayList<ExerciseTimer> samples){
        long numerator = 0;
        long denominator = 0;
        for(int i=0; i<samples.size()-1; i++){
            int diff = Integer.parseInt(samples.get(i + 1).getTime().toString()) - Integer.parseInt(samples.get(i).getTime().toString());
            numerator += samples.get(i).getCount()*diff;
            Log.i("avgHeartrate = ",""+diff);
            denominator += diff;
        }
        try{
            Log.i("TempHeartrate = ",""+(numerator/denominator));
            return (numerator/denominator);
        }catch (Exception e){

        }
        return 0;

    }

    // Estimates burned calories from the average heart rate over the elapsed time
    private double calculateCalories(int ms){
        int s = ms /1000;
        long bpm = averageHeartRate(samples);
        if(gender == 1){
            return (((0.6309 * bpm) + (0.2017 * this.age) + (this.weight * 2.20462 * 0.09036) - 55.0969) * (s/60f)) / 4.184;
        } else {
            return (((0.074 * this.age) + (this.weight * 2.20462 * 0.05741) + (0.4472 * bpm) - 20.4022) * (s/60f)) / 4.184;
        }
    }

    // Records a fixed heart rate of 70 after one second unless paused
    private void scheduleHeartRatePoll() {
        handler.postDelayed(new Runnable() {
            public void run() {
                if(!paused) {
                    recordHeartRate("70");
                }
            }
        }, 1000);
    }

    /**
     * Each call stores a sample and shows the cumulative calories, then schedules the next call
     * unless paused.
     */
    private void recordHeartRate(final String heartRate){


        // The first call fixes startTime, so the first sample lands at second 0 and yields 0
        // calories.
        if(startTime == 0) startTime = System.currentTimeMillis();
        final long newTime = System.currentTimeMillis();
        final long durationDataSource = newTime - startTime;
        final long min = TimeUnit.MILLISECONDS.toMinutes(durationDataSource);
        final long s = durationDataSource/1000;
        final long sec = s % 60;
        lastSampleTime = newTime;

        currentSample = new ExerciseTimer();
        currentSample.setTime(s);
        Log.i("Ytime",""+durationDataSource);
        currentSample.setCount(Integer.parseInt(heartRate));
        // Calories are computed before the new sample is added, so the average uses only the
        // earlier samples.
        int totalCalories = (int) Math.round(calculateCalories((int) durationDataSource));
        currentSample.setCycles(totalCalories);
        samples.add(currentSample);
        if(samples.size()!=0) {
            Log.i("YCalory",""+totalCalories);
            binding.title.setText(String.valueOf(totalCalories));
        }    else{
            binding.title.setText(String.valueOf(0));
        }
        // This reschedule is what keeps the loop running about once a second until paused is set.
        if(!paused) scheduleHeartRatePoll();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_play_on_demand_video);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_play_on_demand_video);

         new AlertDialog.Builder(this);
        playerContentView = findViewById(R.id.PlayerContentView);

        final SharedPreferences data = getSharedPreferences(NetworkUtils2.bambuserKey, MODE_PRIVATE);
        // The profile values are read once, so changes made during the session are not picked up.
        weight = UserWeightDao.getInstance(this).getProfile().getWeight();
        height = UserWeightDao.getInstance(this).getProfile().getHeight();
        gender = UserWeightDao.getInstance(this).getProfile().getGender();
        age = UserWeightDao.getInstance(this).getProfile().calculateAge();
        handler = new Handler();
        // Starts the sampling loop. The first sample follows about one second later.
        scheduleHeartRatePoll();

        binding.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PlayOnDemandVideoActivity.this, SensorSelectionActivity.class));
            }
        });

    }

    @Override
    protected void onDestroy() {
        paused = true;
        // Setting paused stops a run that is already in progress from rescheduling, and removing
        // callbacks drops the pending run.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
