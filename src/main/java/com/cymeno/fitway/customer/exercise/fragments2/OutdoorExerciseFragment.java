/*
 * Runs an outdoor workout screen. The start button starts route tracking on the bound
 * RouteService, begins heart-rate measurement on the pager's results page, and starts a one-second
 * tick on a background handler. Each tick adds the distance between the last two location events,
 * recomputes elapsed time and calories, refreshes the three readouts, writes a per-user entry to
 * the Firebase "Outdoor_Leaderboard" node and appends a RunParams sample. Stop opens
 * SummaryActivity with the totals, then resets the counters and saves the samples. onAttach,
 * onCreateView and onActivityCreated set up the activity, binding and handler that every later
 * call relies on, and onStart/onStop register the EventBus subscriptions and the leaderboard
 * listener.
 */
package com.cymeno.fitway.customer.exercise.fragments2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.binding.ExerciseControlBinding;
import com.cymeno.fitway.customer.event.ParamsHolder;
import com.cymeno.fitway.customer.event.PositionHolder;
import com.cymeno.fitway.customer.event.RouteData;
import com.cymeno.fitway.customer.exercise.music.RouteMapFragment;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.services.RouteService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.ui.workouts.WorkoutPagerAdapter;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment that hosts the workout controls, the four-page workout pager and the leaderboard
 * publishing for one outdoor session at a time.
 */
public class OutdoorExerciseFragment extends Fragment {
    /**
     * Latest beats per minute from a PositionHolder event; the next tick copies it into that
     * tick's sample.
     */
    public int heartRate = 0;
    private ExerciseActivity activity;

    /**
     * Set by startWorkout; the tick derives elapsed time from it, so the tick must not run before
     * a workout is started.
     */
    Calendar startTime;
    /**
     * totalDistance is in metres, summed from Location.distanceBetween; calories is recomputed
     * from scratch on every tick rather than summed.
     */
    Double totalDistance = 0.d, calories = 0.d;
    String heartRateString;
    /**
     * Elapsed wall-clock milliseconds since startTime, rewritten on every tick and zeroed on start
     * and stop.
     */
    Long elapsedMillis = 0L;

    private WorkoutPagerAdapter pagerAdapter;
    private ExerciseControlBinding binding;

    /**
     * Background handler created in onActivityCreated; the tick runs on its thread, not on the UI
     * thread.
     */
    private Handler handler;
    private boolean serviceBound;
    /**
     * Volatile because the background tick and the UI-thread leaderboard write both read it while
     * click handlers on the UI thread set it.
     */
    private volatile boolean running;
    private RouteService routeService;

    /**
     * currentLocation is replaced by each RouteData event; previousLocation is the position used
     * by the previous tick, so each tick measures only the segment since then.
     */
    private Location previousLocation, currentLocation;
    private AlertDialog dialog;
    private AlertDialog.Builder dialogBuilder;

    /**
     * Reschedules itself every 1000 ms while running is true; once finishWorkout clears running,
     * the next run returns without posting again.
     */
    Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Skipped on the first tick, so distance starts counting only after the second
            // position is seen.
            if (previousLocation != null) {
                float[] dist = new float[1];
                Location.distanceBetween(
                        previousLocation.getLatitude(),
                        previousLocation.getLongitude(),
                        currentLocation.getLatitude(),
                        currentLocation.getLongitude(),
                        dist);
                // Adds the straight-line segment in metres; if no new location arrived since the
                // last tick, the segment is zero.
                totalDistance += dist[0];
            }
            // Done even on the first tick, so the next tick has a starting point.
            previousLocation = currentLocation;

            // Example: startTime at 10:00:00.000 and a tick at 10:01:30.500 give 90500 ms.
            elapsedMillis =
                    Calendar.getInstance(Locale.getDefault()).getTimeInMillis()
                            - startTime.getTimeInMillis();
            calories = calculateCalories(elapsedMillis);

            Log.e("DATA_ROUTE", "CAL: " + calories + "\t DIST: " + totalDistance + " Time:" + elapsedMillis);

            // Publishes the updated totals to the leaderboard; the write itself is posted to the
            // UI thread and dropped if the workout has ended by then.
            saveWorkoutData();

            // The readouts are views, so they are updated by posting to the UI thread from this
            // background thread.
            binding.titleText.post(new Runnable() {
                @Override
                public void run() {
                    binding.titleText.setText(String.valueOf(Math.round(calories)));
                    binding.setsText.setText(formatDistance(Math.round(totalDistance)));
                    binding.weightText.setText(formatTime(elapsedMillis / 1000));
                }
            });

            // Multiplying and dividing by 10.0 cancels out, so the int cast just truncates to
            // whole metres: 1234.7 becomes 1234.
            int roundedDistance = (int) (totalDistance * 10.0 / 10.0);
            // Sample fields are elapsed whole seconds, truncated metres, current calories, the
            // latest heart rate and the current wall-clock time, with the rest passed as zeros.
            RunParams params = new RunParams(0, 0, TimeUnit.MILLISECONDS.toSeconds(elapsedMillis), roundedDistance, calories, heartRate, 0, System.currentTimeMillis(), 0.00d, 0, 0);
            routeSamples.add(params);
            // postDelayed measures 1000 ms from the end of this run, so ticks drift slightly later
            // than once a second; elapsed time stays exact because it is read from the clock.
            handler.postDelayed(this, 1000);
        }
    };

    UserProfile2 user;
    /**
     * One sample per tick; stopWorkout passes the whole list to
     * DatabaseManager.saveHeartDataWithExtra.
     */
    private List<RunParams> routeSamples = new ArrayList<>();


    /**
     * Points at "Outdoor_Leaderboard"; each user's entry is a child keyed by their user id.
     */
    private DatabaseReference leaderboardRef;
    /**
     * Every change to the leaderboard node posts the whole snapshot as a HashMap inside a
     * ParamsHolder on the default EventBus for other components to display.
     */
    private ValueEventListener leaderboardListener = new ValueEventListener() {
        @Override
        public void onCancelled(DatabaseError databaseError) {
        }

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            EventBus.getDefault().post(new ParamsHolder((HashMap) dataSnapshot.getValue()));
        }
    };

    /**
     * setPersistenceEnabled throws DatabaseException once the database has already been used,
     * which happens when this fragment is created a second time; the catch lets construction
     * continue and the reference is still obtained.
     */
    public OutdoorExerciseFragment() {
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (DatabaseException e) {
            e.printStackTrace();
        }
        leaderboardRef = FirebaseDatabase.getInstance().getReference("Outdoor_Leaderboard");
    }

    /**
     * Each of the four highlight methods greys three icons with grey_300 and marks one with
     * grey_800: page 0 marks playImage, 1 thumbImage, 2 backImage and 3 favoriteImage.
     */
    private void highlightPage3() {
        activity.uiHandler.post(
                () -> {
                    binding.thumbImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.playImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.backImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.favoriteImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_800));
                });
    }

    /**
     * Page 2 highlight: backImage gets grey_800 and the other three icons grey_300.
     */
    private void highlightPage2() {
        activity.uiHandler.post(
                () -> {
                    binding.thumbImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.favoriteImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.playImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.backImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_800));
                });
    }

    /**
     * Page 1 highlight: thumbImage gets grey_800 and the other three icons grey_300.
     */
    private void highlightPage1() {
        activity.uiHandler.post(
                () -> {
                    binding.favoriteImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.playImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.backImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.thumbImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_800));
                });
    }

    /**
     * Page 0 highlight, also applied once at setup so the first page starts marked.
     */
    private void highlightPage0() {
        activity.uiHandler.post(
                () -> {
                    binding.favoriteImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.backImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.thumbImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_300));
                    binding.playImage.setColorFilter(
                            ContextCompat.getColor(
                                    activity.getApplicationContext(), R.color.grey_800));
                });
    }

    /**
     * Called from the targetText click; requires onActivityCreated to have created the handler,
     * the pager adapter and the service binding.
     */
    private void startWorkout() {
        // Set before saveWorkoutData, whose posted leaderboard write returns early unless running
        // is true; that write also hides the start button and shows the stop button.
        running = true;
        saveWorkoutData();
        elapsedMillis = 0L;
        totalDistance = calories = 0.0;
        binding.weightText.setText(
                getString(R.string.default_time_text));
        binding.setsText.setText(
                getString(R.string.default_distance_text));
        binding.titleText.setText(
                getString(R.string.default_calories_text));
        // Must be set before the tick is posted, because the tick subtracts it from the current
        // time.
        startTime = Calendar.getInstance(Locale.getDefault());
        // Binding completes asynchronously; a start before onServiceConnected skips route tracking
        // for this workout.
        if (serviceBound) {
            routeService.startRoute();
        }
        // The device type saved in the activity's preferences picks between startSportDevice for
        // "F2 band" and startHeartRateMeasure for anything else, including an empty value.
        if (activity.userPrefs.getString("deviceType", "").equals("F2 band")) {
            pagerAdapter.getResultsFragment().startSportDevice();
        } else {
            pagerAdapter.getResultsFragment().startHeartRateMeasure();
        }
        // Runs the first tick immediately on the background thread; later ticks reschedule
        // themselves.
        handler.post(tickRunnable);
    }

    /**
     * Called from the timerText click. The order matters: the summary is built before the counters
     * are zeroed.
     */
    private void stopWorkout() {
        handler.removeCallbacksAndMessages(null);
        // finishWorkout reads totalDistance, elapsedMillis and calories for the summary intent and
        // stores heartRateString from the pager; both must happen before the reset below and
        // before saving.
        finishWorkout();
        if (serviceBound) {
            routeService.stopRoute();
        }
        // Resets the readouts to their default strings for the next workout.
        elapsedMillis = 0L;
        totalDistance = calories = 0.0;
        binding.weightText.setText(
                getString(R.string.default_time_text));
        binding.setsText.setText(
                getString(R.string.default_distance_text));
        binding.titleText.setText(
                getString(R.string.default_calories_text));

        pagerAdapter.getResultsFragment().stopMeasure();
        // Saves this workout's samples with workout type 9, the heart-rate JSON captured in
        // finishWorkout and RouteMapFragment's encoded route.
        DatabaseManager.getInstance().saveHeartDataWithExtra(routeSamples, 9, heartRateString, RouteMapFragment.encodedRoute);
    }

    // Estimates calories burned from age, weight (converted to pounds) and elapsed minutes
    private double calculateCalories(Long elapsedMillis) {

        // Calories grow linearly with time: the gender-dependent rate from age and weight is
        // multiplied by minutes, so doubling elapsed time doubles the result.
        double calories;
        float minutes;
        // Both branches divide by 60.0f and keep the fraction: 90 s gives 1.5.
        if (user.getGender() == 1) {
            // Only the gender-1 branch logs; the logged figure uses whole minutes because its
            // division is integer-only, so it can differ from the value returned.
            Log.i("YCal:", (user.calculateAge() * 0.2017 + user.getWeight() * 2.20462 * 0.09036 + 50.472 - 55.0969) * (elapsedMillis / 1000 / 60) / 4.184 + "time : " + elapsedMillis);

            calories = user.calculateAge() * 0.2017 + user.getWeight() * 2.20462 * 0.09036 + 50.472 - 55.0969;
            minutes = elapsedMillis / 1000 / 60.0f;
        } else {
            calories = user.calculateAge() * 0.074 + user.getWeight() * 2.20462 * 0.05741 + 35.775999999999996 - 20.4022;
            minutes = elapsedMillis / 1000 / 60.0f;
        }
        // Returned as a fresh total for the whole elapsed time, not an increment, which is why the
        // tick assigns rather than adds.
        return calories * minutes / 4.184;
    }

    /**
     * Takes whole metres and shows kilometres with one decimal in the default locale: 1234 gives
     * "1.2" and 1250 may round to "1.3".
     */
    private String formatDistance(long distance) {
        float f = distance / 1000f;
        return String.format(Locale.getDefault(), "%.1f", f);
    }


    /**
     * Shows mm:ss with no hours field: 45 gives "00:45", 125 gives "02:05", and 3725 gives
     * "62:05".
     */
    private String formatTime(long elapsedSeconds) {
        if (elapsedSeconds < 60) {
            return "00:" + String.format(Locale.getDefault(), "%02d", elapsedSeconds);
        }
        // The int cast happens before the division, which gives the same whole minutes as long
        // division for any realistic workout length.
        String minutes = String.format(Locale.getDefault(), "%02d", (int) elapsedSeconds / 60);
        String seconds = String.format(Locale.getDefault(), "%02d", elapsedSeconds % 60);
        return minutes + ":" + seconds;
    }


    /**
     * Public end-of-workout path: stops the tick, removes this user's leaderboard entry, restores
     * the start button and hands the totals to SummaryActivity.
     */
    public void finishWorkout() {
        running = false;
        handler.removeCallbacksAndMessages(null);
        // Deletes this user's child so the finished session no longer appears on the shared
        // leaderboard.
        leaderboardRef.child(String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())).removeValue();
        binding.timerText.setVisibility(View.GONE);
        binding.targetText.setVisibility(View.VISIBLE);
        // Every extra is a preformatted string except workoutType, which is the int 9.
        Intent intent = new Intent(activity.getApplicationContext(), SummaryActivity.class);
        intent.putExtra("totalDistance", (totalDistance / 1000) + " km");
        // Average speed in km/h, worked out as WorkoutDao.saveSession does for the stored record.
        intent.putExtra("averageSpeed", DateUtils2.roundFloat(Math.round(totalDistance * 60.0F * 60.0F / TimeUnit.MILLISECONDS.toSeconds(elapsedMillis)) / 1000f, 2) + " km/hr");
        // Example: 125000 ms gives 125 s, so min 2 and sec 5, zero-padded below to "02:05".
        int min = (int) (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) / 60);
        int sec = (int) (TimeUnit.MILLISECONDS.toSeconds(elapsedMillis) % 60);

        String mins = "";
        String secs = "";
        if (min > 9) {
            mins = min + "";
        } else {
            mins = "0" + min;
        }
        if (sec > 9) {
            secs = sec + "";
        } else {
            secs = "0" + sec;
        }

        String duration = mins + ":" + secs;
        intent.putExtra("runTime", duration);
        intent.putExtra("workoutType", 9);
        String dateText = "";
        // The date comes from the last recorded sample; with no samples it stays empty.
        if (routeSamples.size() > 0) {
            dateText = routeSamples.get(routeSamples.size() - 1).getDateText();
        }
        intent.putExtra("date", dateText);
        // Dividing by 10 and multiplying by 10 cancel out, so the cast just truncates to whole
        // kcal: 57.9 becomes "57 kcal".
        intent.putExtra("calorie", (int) (calories / 10 * 10) + " kcal");
        intent.putExtra("averageIncline", "0");
        intent.putExtra("id", "-1");

        // Stored in the field as well as the intent, because stopWorkout saves the same string
        // with the samples.
        heartRateString = pagerAdapter.getResultsJson();
        Log.i("hrString", "" + heartRateString);
        intent.putExtra("f_heartrate", heartRateString);

        intent.putExtra("polyline", RouteMapFragment.encodedRoute);

        startActivity(intent);
        // Closes this screen after launching the summary.
        activity.onBackPressed();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.appBar.setOutlineProvider(null);

        activity.setSupportActionBar(binding.toolbar);

        setHasOptionsMenu(true);

        // The profile loaded here supplies the gender, age and weight that calculateCalories
        // needs; it must be set before the first tick.
        user = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile();

        UiUtils.StatusBarUtils.setStatusBarColor(activity.getWindow(),
                ContextCompat.getColor(activity.getApplicationContext(), R.color.transparentnew));

        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());

        // Keeps all four pager pages alive so the results page used for heart-rate measurement is
        // not destroyed when the user swipes away.
        binding.viewPager.setOffscreenPageLimit(4);
        binding.favoriteImage.setVisibility(View.VISIBLE);
        binding.viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Positions outside 0 to 3 leave the icon colours unchanged.
                        switch (position) {
                            case 0:
                                highlightPage0();
                                break;
                            case 1:
                                highlightPage1();
                                break;
                            case 2:
                                highlightPage2();
                                break;
                            case 3:
                                highlightPage3();
                                break;
                        }
                    }
                });

        // The callback passed to the adapter returns the pager to page 0.
        pagerAdapter =
                new WorkoutPagerAdapter(
                        getChildFragmentManager(), view -> binding.viewPager.setCurrentItem(0));
        binding.viewPager.setAdapter(pagerAdapter);

        binding.targetText.setOnClickListener(v -> startWorkout());
        binding.nameText.setOnClickListener(v -> onFirstActionClick());
        binding.timerText.setOnClickListener(v -> stopWorkout());
        binding.descriptionText.setOnClickListener(v -> onSecondActionClick());

        // BIND_AUTO_CREATE creates RouteService if needed; routeService is only usable after
        // onServiceConnected sets serviceBound.
        activity.bindService(
                new Intent(activity.getApplicationContext(), RouteService.class),
                serviceConnection,
                Context.BIND_AUTO_CREATE);

        binding
                .getRoot()
                .post(
                        () -> {
                            Glide
                                    .with(binding.getRoot().getContext())
                                    .load(R.drawable.ic_treadmill_screen_base)
                                    .into(binding.menuImage);
                        });

        highlightPage0();
        // Created after the pager and click listeners are set up, but a start click cannot arrive
        // before this method returns because clicks are handled on the same UI thread.
        handler = HandlerFactory.createBackgroundHandler("exercise_control_fragment_bg_thread");

        // The dialog is built by a task on the background handler thread.
        handler.post(
                () -> {
                    dialogBuilder =
                            new AlertDialog.Builder(activity);
                    dialog = dialogBuilder.create();
                });
        binding.caloriesText.setText(getString(R.string.outdoor));
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast fails with ClassCastException if the host is not an ExerciseActivity; every
        // other method relies on this field.
        activity = (ExerciseActivity) getActivity();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding exists from here on; onActivityCreated and the tick use it.
        binding = ExerciseControlBinding.inflateView(inflater, container, false);

        return binding.getRoot();
    }

    /**
     * Final cleanup: unregisters events, stops measurement, detaches the leaderboard listener,
     * cancels pending ticks and unbinds the service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // All steps share one try, so an exception in an earlier step skips the later ones and is
        // only printed.
        try {
            EventBus.getDefault().unregister(this);
            pagerAdapter.getResultsFragment().stopMeasure();

            // The leaderboard listener is added in onStart and removed in onStop; removing it
            // here again is harmless.
            if (leaderboardRef != null)
                leaderboardRef.removeEventListener(leaderboardListener);
            handler.removeCallbacksAndMessages(null);
            if (serviceBound) {
                activity.unbindService(serviceConnection);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onHeartRateChangeEvent(PositionHolder positionHolder) {
        // The position field of this event carries the heart rate; it is stored and logged in bpm.
        this.heartRate = positionHolder.position;
        Log.d("heartRAte", "" + positionHolder.position + " bpm");
    }

    @Subscribe
    public void onMessageEvent(RouteData data) {
        // Only the route start point is used; the tick measures distance from the previous tick's
        // location to this one.
        currentLocation = data.getStart();

    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onStart() {
        super.onStart();
        // Registration here is matched by removal in onStop, so leaderboard updates and EventBus
        // events arrive only while the fragment is started.
        leaderboardRef.addValueEventListener(leaderboardListener);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        leaderboardRef.removeEventListener(leaderboardListener);
        EventBus.getDefault().unregister(this);

    }

    /**
     * Keeps routeService and serviceBound in step with the binding; startWorkout, stopWorkout and
     * onDestroy check serviceBound before touching the service.
     */
    private ServiceConnection serviceConnection =
            new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName className, IBinder service) {
                    // Bound to RouteService; take the service instance from the binder
                    RouteService.RouteServiceBinder binder =
                            (RouteService.RouteServiceBinder) service;
                    // Available only because RouteService returns a RouteServiceBinder; another
                    // binder type would fail this cast.
                    routeService = binder.getService();
                    serviceBound = true;
                }

                @Override
                public void onServiceDisconnected(ComponentName className) {
                    serviceBound = false;
                }
            };

    /**
     * The values are captured as strings on the calling thread; distance and calories are rounded
     * to whole numbers and time uses the same mm:ss format as the readout.
     */
    public void saveWorkoutData() {
        Map<String, String> values = new HashMap<>();
        values.put("calories", String.valueOf(Math.round(calories)));
        values.put("distance", String.valueOf(Math.round(totalDistance)));
        values.put("gender", String.valueOf(DatabaseManager.getInstance().getUserSettings().getGender()));
        values.put("id", String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId()));
        values.put("name", DatabaseManager.getInstance().getUserSettings().getName());
        values.put("profilePic", DatabaseManager.getInstance().getUserSettings().getProfilePic());
        values.put("time", formatTime(elapsedMillis / 1000));
        // Timestamp is the wall-clock time of this save in milliseconds.
        values.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));

        // Posted to the UI thread so the Firebase write happens together with the button
        // visibility change.
        binding.targetText.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Drops writes queued just before finishWorkout, so a removed leaderboard
                        // entry is not written again after the workout ends.
                        if (!running) {
                            return;
                        }
                        // Overwrites the same child on every tick, so each user has exactly one
                        // live entry.
                        leaderboardRef.child(String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())).setValue(values);
                        binding.targetText.setVisibility(View.GONE);
                        binding.timerText.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void onFirstActionClick() {
        // First action button click listener
    }

    private void onSecondActionClick() {
        // Second action button click listener
    }

}
