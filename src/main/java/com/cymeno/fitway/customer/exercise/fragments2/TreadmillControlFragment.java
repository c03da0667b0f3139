/*
 * Drives a connected treadmill from four on-screen controls and mirrors the treadmill's reported
 * state in the UI, dialogs and a Firebase leaderboard entry. Each LapTimes event stores its status
 * in treadmillState, refreshes the calorie, distance and time fields, and passes the status to
 * handleTreadmillState, which swaps the visible controls and, while a workout is running, rewrites
 * the user's leaderboard entry from those fields. The buttons act on the device that hasDevice
 * takes from the activity's runner service; a stop that only pauses the treadmill is finished on
 * the next paused status through pendingStop. A LapSummary event saves the session, removes the
 * leaderboard entry and opens the summary screen, and onDestroy saves the session if that has not
 * happened. Event-bus delivery runs only between onStart and onStop, and every UI change is posted
 * to the activity's uiHandler.
 */
package com.cymeno.fitway.customer.exercise.fragments2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.SummaryActivity;
import com.cymeno.fitway.customer.binding.ExerciseControlBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.event.ExerciseEvent;
import com.cymeno.fitway.customer.event.LapSummary;
import com.cymeno.fitway.customer.event.LapTimes;
import com.cymeno.fitway.customer.event.ValueEntry;
import com.cymeno.fitway.customer.exercise.music.RouteMapFragment;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.ui.workouts.StatsPagerAdapter;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.bumptech.glide.Glide;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TreadmillControlFragment extends Fragment {
    private ExerciseControlBinding binding;
    /**
     * Background thread used to build the alert dialog and to look up the device name in onResume;
     * its queued work is dropped in onStop.
     */
    private Handler backgroundHandler;
    
    /**
     * True once the treadmill has reported a state that this app controls (0, 1 or 2); running,
     * paused, stopping and finish states are only shown while it is set, otherwise a conflict
     * dialog appears.
     */
    private Boolean deviceActive = false;
    /**
     * Last active device seen by hasDevice; it keeps its old value while the runner service is not
     * bound.
     */
    private TreadmillBase device;
    private StatsPagerAdapter exerciseAdapter;
    /**
     * Latest status code from a LapTimes event; stopTreadmill and the exit dialog check it before
     * acting.
     */
    private int treadmillState;
    /**
     * Set when startTreadmill started a heart-rate or sport-device measurement, so stopTreadmill
     * stops that measurement once.
     */
    private boolean needsStop;
    private androidx.appcompat.app.AlertDialog.Builder dialogBuilder;
    private ExerciseActivity activity;
    private androidx.appcompat.app.AlertDialog dialog;
    /**
     * Set after a stop command is sent; when the treadmill then reports a paused state,
     * showPausedState sends the stop a second time.
     */
    private Boolean pendingStop = false;
    private DatabaseReference leaderboardRef;
    /**
     * Set once a leaderboard entry has been written, so saveWorkoutSession knows to remove it.
     */
    private boolean hasUploaded = false;
    /**
     * True from the starting or running state until the ready state; uploads and the exit
     * confirmation only happen while it is set.
     */
    private boolean workoutStarted;
    /**
     * Set when a LapSummary event has saved the session, so onDestroy does not save it again.
     */
    private boolean runSaved;

    public TreadmillControlFragment() {
        try {
            // Enabling persistence throws once the database instance is in use, so repeated
            // fragment creation reaches the catch below.
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (DatabaseException e) {
            // Persistence can only be enabled before the database is first used in this process.
        }
        // Entries under this node are keyed by user id, so each user has at most one live entry
        // that later writes replace.
        leaderboardRef = FirebaseDatabase.getInstance().getReference("Treadmill_Leaderboard");
    }

    /**
     * Without a device nothing happens; a device that cannot pause gets a toast instead of a
     * command.
     */
    private void pauseTreadmill() {
        if (hasDevice()) {
            if (device.isPauseSupported()) {
                device.pause();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Pause not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Divides by 1000 and keeps one decimal, for example 1500 gives "1.5".
     */
    private String formatDistance(long value) {
        return String.format(Locale.getDefault(), "%.1f", value / 1000f);
    }

    /**
     * The resuming label is posted before the command so it appears while the treadmill changes
     * state.
     */
    private void resumeTreadmill() {
        if (hasDevice()) {
            if (device.isPauseSupported()) {
                activity.uiHandler.post(() -> binding.descriptionText.setText(getString(R.string.resuming_text)));
                device.resume();
            } else {
                Toast.makeText(activity.getApplicationContext(), "Resume not supported", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Dialogs are dropped, not queued, while another is showing; this relies on dialog having been
     * created by the background task queued in onActivityCreated.
     */
    private void showDialog(String title, String message) {
        activity.uiHandler.post(() -> {
            if (!dialog.isShowing()) {
                dialogBuilder.setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("OK", (dialogInterface, which) -> dialogInterface.dismiss());
                // A fresh dialog is built each time because the builder is reused with a new title
                // and message.
                dialog = dialogBuilder.create();
                dialog.setTitle(title);
                dialog.show();
            }
        });
    }

    /**
     * Returns minutes and seconds; minutes are not folded into hours, so 125 gives "02:05" and
     * 3725 gives "62:05".
     */
    private String formatTime(long totalSeconds) {
        if (totalSeconds < 60) {
            return "00:" + String.format(Locale.getDefault(), "%02d", totalSeconds);
        } else {
            int durationInMinutes = (int) totalSeconds / 60;
            long remainingSeconds = totalSeconds % 60;
            return String.format(Locale.getDefault(), "%02d", durationInMinutes) + ":" + String.format(Locale.getDefault(), "%02d", remainingSeconds);
        }
    }

    private void showDisconnected() {
        binding.subtitleText.setText(getResources().getString(R.string.not_connected));
        showDialog("Treadmill disconnected", "Reconnect treadmill again.");
        // The connection is closed after the dialog is queued, so the user must reconnect through
        // the device list.
        device.disconnect();
    }

    private void showPowerError() {
        showDialog("Treadmill error", "Power off and on. If the error is still shown please contact customer service.");
    }

    private boolean hasDevice() {
        // Refreshes the cached device only while the service is bound; otherwise the previous
        // device, possibly null, decides the result.
        if (activity.runnerBound) {
            device = activity.runnerService.getRunner().getActiveDevice();
        }
        return device != null;
    }

    /**
     * Each highlight method greys three tab icons and darkens one; the third page darkens
     * backImage.
     */
    private void highlightThirdTab() {
        activity.uiHandler.post(() -> {
            binding.thumbImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.infoImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.playImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.backImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_800));
        });
    }

    /**
     * The first page darkens thumbImage; the page-change listener in onActivityCreated picks these
     * methods by position.
     */
    private void highlightFirstTab() {
        activity.uiHandler.post(() -> {
            binding.infoImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.playImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.backImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.thumbImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_800));
        });
    }

    /**
     * The second page darkens infoImage.
     */
    private void highlightSecondTab() {
        activity.uiHandler.post(() -> {
            binding.thumbImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.playImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.backImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_300));
            binding.infoImage.setColorFilter(ContextCompat.getColor(activity.getApplicationContext(), R.color.grey_800));
        });
    }

    private void showPausedState() {
        // A stop that put the treadmill into pause is completed here; the flag is cleared after
        // the second stopTreadmill call so it cannot trigger a third.
        if (pendingStop) {
            stopTreadmill();
            pendingStop = false;
        }
        // Shows the stop control and a resume label in place of the pause label.
        activity.uiHandler.post(() -> {
            binding.targetText.setVisibility(View.GONE);
            binding.levelText.setText(getResources().getString(R.string.stop));
            binding.levelText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(getResources().getString(R.string.resume));
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.GONE);
            // The resume label is deactivated only on devices that support pausing.
            if (device.isPauseSupported()) {
                binding.descriptionText.setActivated(false);
            }
        });
    }

    /**
     * Clearing workoutStarted here stops further leaderboard uploads and lets confirmExitWorkout
     * return true at once.
     */
    private void showReadyState() {
        workoutStarted = false;
        activity.uiHandler.post(() -> {
            binding.targetText.setText(getResources().getString(R.string.start));
            binding.targetText.setVisibility(View.VISIBLE);
            binding.nameText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.GONE);
            binding.levelText.setVisibility(View.GONE);
        });
    }

    /**
     * Setting workoutStarted here enables uploads in uploadWorkoutData and the exit confirmation.
     */
    private void showRunningState() {
        workoutStarted = true;
        activity.uiHandler.post(() -> {
            binding.targetText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.GONE);
            binding.levelText.setText(getResources().getString(R.string.stop));
            binding.levelText.setVisibility(View.VISIBLE);
            binding.nameText.setText(getResources().getString(R.string.pause));
            binding.nameText.setVisibility(View.VISIBLE);
            // The pause label starts deactivated and is activated only when the device reports
            // pause support; exceptions from the device check are printed and the label stays
            // deactivated.
            binding.nameText.setActivated(false);

            try {
                if (device.isPauseSupported()) {
                    binding.nameText.setActivated(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void showSafetyKeyRemoved() {
        showDialog("Safety key removed", "Connect the SAFETY KEY to start the treadmill.");
    }

    private void showSleepState() {
        showDialog("Sleep state", "Press STOP to turn on the treadmill.");
    }

    /**
     * Marks the workout as started before the running state arrives, so the starting state can
     * already upload.
     */
    private void showStartingState() {
        workoutStarted = true;
        activity.uiHandler.post(() -> {
            binding.targetText.setText(getResources().getString(R.string.starting));
        });
    }

    private void showRunningStateConflict() {
        showDialog("Treadmill in running state", "Please STOP the treadmill to use app control!");
    }

    private void showStoppingState() {
        activity.uiHandler.post(() -> {
            binding.levelText.setText(getResources().getString(R.string.stopping));
        });
    }

    private void showUnknownState() {
        showDialog("Unknown state", "Restart treadmill.");
    }

    /**
     * Used for the finish state, where the treadmill ends the run itself.
     */
    private void hideStopButton() {
        activity.uiHandler.post(() -> binding.levelText.setVisibility(View.GONE));
    }

    private void startTreadmill() {
        if (hasDevice()) {
            // The workout is sent with both arguments set to zero before any measurement starts.
            device.setWorkout(0, 0);
            runSaved = false;
            pendingStop = false;

            // The device type saved in preferences picks the measurement; an "F2 band" uses the
            // sport device, anything else the heart-rate measure.
            if (activity.userPrefs.getString("deviceType", "").equals("F2 band")) {
                needsStop = exerciseAdapter.getResultsFragment().startSportDevice();
            } else {
                needsStop = exerciseAdapter.getResultsFragment().startHeartRateMeasure();
            }

            // Uploads only if a workout is already marked as started; the first upload of a new
            // run usually comes from the starting state in handleTreadmillState.
            uploadWorkoutData();
        }
    }

    private void stopTreadmill() {
        if (hasDevice()) {
            // The stop command is sent only in states 0, 1, 3, 5, 11 and 21; in starting,
            // stopping, finish or sleep states the call returns without changing anything.
            if (!(treadmillState == 1 || treadmillState == 21 || treadmillState == 0 || treadmillState == 11 || treadmillState == 5 || treadmillState == 3)) { return; }
            device.stop();

            // Cleared before stopping so a second stop for the same run does not stop the
            // measurement again.
            if (needsStop) {
                needsStop = false;
                exerciseAdapter.getResultsFragment().stopMeasure();
            }

            // If the treadmill answers with a paused state, showPausedState calls this method once
            // more to complete the stop.
            pendingStop = true;
        }
    }

    private void showUnknownError() {
        showDialog("Unknown error", "Contact customer support.");
        device.disconnect();
    }

    // Updates the controls for a treadmill state code and shows its label
    private void handleTreadmillState(int state) {

        Log.i("jordanTreadmil", " " + state);
        String text;
        switch (state) {
            // State 0 only marks the device as controlled; it returns early, so no label is
            // posted.
            case 0: {
                deviceActive = true;
                return;
            }
            case 1: {
                deviceActive = true;
                text = "(Ready)";
                showReadyState();
                break;
            }

            // For running, paused, stopping and finish, a device not marked active means the
            // treadmill was started elsewhere, so the conflict dialog is shown and the label is
            // cleared.
            case 3: {
                if (deviceActive) {
                    showRunningState();
                    text = "(Running)";
                    uploadWorkoutData();
                } else {
                    showRunningStateConflict();
                    text = "";
                }
                break;
            }

            case 5: {
                if (deviceActive) {
                    showPausedState();
                    text = "(Paused)";
                    uploadWorkoutData();
                } else {
                    showRunningStateConflict();
                    text = "";
                }
                break;
            }

            case 7: {
                if (deviceActive) {
                    hideStopButton();
                    text = "(Finish)";
                } else {
                    showRunningStateConflict();
                    text = "";
                }
                break;
            }

            // Starting marks the device active even if it was not, because the start came from
            // this app's flow.
            case 2: {
                deviceActive = true;
                showStartingState();
                text = "(Starting)";
                uploadWorkoutData();
                break;
            }

            case 6: {
                if (deviceActive) {
                    showStoppingState();
                    text = "(Stopping)";
                    uploadWorkoutData();
                } else {
                    showRunningStateConflict();
                    text = "";
                }
                break;
            }

            // Error, sleep and safety-key states clear deviceActive, so later running-type states
            // show the conflict dialog until the treadmill is ready or starting again.
            case 21: {
                deviceActive = false;
                showPowerError();
                text = "(Error)";
                break;
            }

            case 10: {
                deviceActive = false;
                showSleepState();
                text = "(Sleeping)";
                break;
            }

            case 11: {
                deviceActive = false;
                showSafetyKeyRemoved();
                text = "(Safety removed)";
                break;
            }

            // Any other code shows the unknown-state dialog once and clears deviceActive; further
            // unknown codes then show the conflict dialog.
            default: {
                if (deviceActive) {
                    deviceActive = false;
                    showUnknownState();
                    text = "(Unknown)";
                } else {
                    showRunningStateConflict();
                    text = "";
                }
                break;
            }
        }

        // The label is posted on the view itself, so it is applied on the UI thread in every case
        // except the early return for state 0.
        binding.durationText.post(new Runnable() {
            @Override
            public void run() {
                binding.durationText.setText(text);
            }
        });
    }

    /**
     * Does nothing unless workoutStarted is set; the values are read from the text fields, so they
     * are whatever the last LapTimes update has displayed.
     */
    public void uploadWorkoutData(){
        if(workoutStarted)
        {
            hasUploaded=true;
            // All values are stored as strings, including the timestamp in milliseconds and the
            // numeric user id and gender.
            HashMap<String, String> map = new HashMap<>();
            map.put("calories", binding.caloriesText.getText().toString());
            map.put("distance", binding.setsText.getText().toString());
            map.put("gender", String.valueOf(DatabaseManager.getInstance().getUserSettings().getGender()));
            map.put("id", String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId()));
            map.put("name", DatabaseManager.getInstance().getUserSettings().getName());
            map.put("profilePic", DatabaseManager.getInstance().getUserSettings().getProfilePic());
            map.put("time", binding.weightText.getText().toString());
            map.put("timestamp", String.valueOf(Calendar.getInstance().getTimeInMillis()));

            // setValue replaces the whole entry for this user; a failed write is only printed and
            // hasUploaded stays set.
            leaderboardRef.child(String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())).setValue(map).addOnSuccessListener(result -> {

            }).addOnFailureListener(java.lang.Throwable::printStackTrace);
        }

    }

    /**
     * Saves the session and then removes this user's leaderboard entry if one was written.
     */
    public void saveWorkoutSession() {
        final String heartRateJson = exerciseAdapter.getResultsJson();

        // The results JSON is read before the save so the heart-rate data is stored together with
        // the device's workout list.
        DatabaseManager.getInstance().saveHeartData(device.workoutList, 7, heartRateJson);

        if(hasUploaded)
        {
            hasUploaded=false;
            leaderboardRef.child(String.valueOf(DatabaseManager.getInstance().getUserSettings().getUserId())).removeValue();
        }
    }

    /**
     * Returns true when no workout is running so the caller may leave at once; otherwise it queues
     * the confirmation dialog and returns false.
     */
    public boolean confirmExitWorkout() {
        if(!workoutStarted){return true;}
        activity.uiHandler.post(() -> {
            if (!dialog.isShowing()) {
                // The positive button is labelled "Cancel" and only dismisses; the negative "OK"
                // button ends the workout.
                dialogBuilder.setTitle("Do you want to end the workout?").setCancelable(false).setPositiveButton("Cancel", (dialogInterface, which) -> dialogInterface.dismiss()).setNegativeButton("OK", (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    if (hasDevice()) {
                        // In ready or state 0 there is nothing to stop, so the activity goes back;
                        // otherwise a stop command is sent and the screen stays open.
                        if (treadmillState == 1 || treadmillState == 0) {
                            activity.onBackPressed();
                        } else {
                            stopTreadmill();
                        }
                    } else {
                        activity.onBackPressed();
                    }
                });
                dialog = dialogBuilder.create();
                dialog.setTitle("Do you want to end the workout?");
                dialog.show();
            }
        });
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.appBar.setOutlineProvider(null);
        activity.setSupportActionBar(binding.toolbar);
        setHasOptionsMenu(true);

        StatusBarUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity.getApplicationContext(), R.color.transparentnew));

        binding.toolbar.setNavigationOnClickListener(view -> activity.onBackPressed());

        // Three offscreen pages keep the pager's fragments alive while switching tabs.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.infoImage.setVisibility(View.VISIBLE);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        highlightFirstTab();
                        break;
                    case 1:
                        highlightSecondTab();
                        break;
                    case 2:
                        highlightThirdTab();
                }
            }
        });

        // The adapter is kept across view recreation so the child results fragment and its data
        // are reused.
        if (exerciseAdapter == null) {
            exerciseAdapter = new StatsPagerAdapter(getChildFragmentManager());
        }

        binding.viewPager.setAdapter(exerciseAdapter);

        // Each control label doubles as a button: target starts, name pauses, level stops and
        // description resumes.
        binding.targetText.setOnClickListener(view -> startTreadmill());

        binding.nameText.setOnClickListener(view -> pauseTreadmill());

        binding.levelText.setOnClickListener(view -> stopTreadmill());

        binding.descriptionText.setOnClickListener(view -> resumeTreadmill());

        binding.getRoot().post(() -> Glide.with(binding.getRoot().getContext()).load(R.drawable.ic_treadmill_screen_base).into(binding.menuImage));

        binding.playImage.setVisibility(View.GONE);

        highlightFirstTab();

        // The alert dialog is created on this thread, so dialog stays null until this posted task
        // has run.
        backgroundHandler = HandlerFactory.createBackgroundHandler("exercise_control_fragment_bg_thread");

        backgroundHandler.post(() -> {
           dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            dialog = dialogBuilder.create();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an ExerciseActivity; any other host makes this cast throw.
        activity = (ExerciseActivity) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        activity.getMenuInflater().inflate(R.menu.bluetooth_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ExerciseControlBinding.inflateView(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stopping here ends the treadmill run and the measurement when the screen is destroyed.
        stopTreadmill();
        exerciseAdapter.getResultsFragment().stopMeasure();

        try {
            // The session is saved only if it was not already saved by a LapSummary event; any
            // exception, including one from a null device, is printed so teardown continues.
            if (device.workoutList != null && !runSaved) {
                saveWorkoutSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onMessageEvent(LapSummary event) {
        try {
            saveWorkoutSession();
            // Marked saved before the summary screen opens so onDestroy does not store the session
            // twice.
            runSaved = true;

            Intent intent = new Intent(activity.getApplicationContext(), SummaryActivity.class);

            intent.putExtra("totalDistance", event.getDistanceText());
            intent.putExtra("averageSpeed", event.getSpeedText());
            intent.putExtra("runTime", event.getRunTimeText());
            intent.putExtra("workoutType", event.getIndex());
            intent.putExtra("date", event.getDateText());
            intent.putExtra("calorie", event.getCaloriesText());
            intent.putExtra("averageIncline", event.getPercentText());
            // The id "-1" and the results JSON are passed alongside the summary values for the
            // summary screen.
            intent.putExtra("id", "-1");
            intent.putExtra("f_heartrate", exerciseAdapter.getResultsJson());

            intent.putExtra("polyline", RouteMapFragment.encodedRoute);

            startActivity(intent);
        } catch (Exception e) {
            // Any failure while saving or building the summary is reported as a workout too short
            // to save, and the screen closes.
            activity.uiHandler.post(() -> Toast.makeText(activity.getApplicationContext(), "Short workout can not be saved", Toast.LENGTH_SHORT).show());
            activity.onBackPressed();
        }
    }

    @Subscribe
    public void onMessageEvent(ExerciseEvent event) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the Bluetooth device-list item is handled here; other items go to the default
        // handling.
        if (id == R.id.bluetooth_device_list) {
            activity.showDeviceScanFragment();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The device lookup runs on the background thread and only the name update is posted to
        // the UI.
        backgroundHandler.post(() -> {
            if (hasDevice()) {
                activity.uiHandler.post(() -> binding.subtitleText.setText((device.getName())));
            }
        });
    }

    @Override
    @SuppressLint("RestrictedApi") public void onStart() {
        super.onStart();

        // Registration here and removal in onStop limit event delivery to the visible lifetime of
        // the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        // Drops pending background tasks, including a dialog creation that has not run yet.
        backgroundHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void onMessageEvent(ValueEntry event) {
        // Events for other device addresses are ignored; every handled value clears deviceActive.
        if (hasDevice() && event.getLabel().equals(device.getAddress())) {

            int value = event.getValue();

            // Value 2 only refreshes the device name, value 0 shows the disconnected dialog and
            // closes the connection, and any other value shows the unknown error and also
            // disconnects.
            if (value == 2) {
                deviceActive = false;

                if (hasDevice()) {
                    binding.subtitleText.setText((device.getName()));
                }
            } else if (value == 0) {
                deviceActive = false;
                showDisconnected();
            } else {
                deviceActive = false;
                showUnknownError();
            }
        }
    }

    @Subscribe
    public void onMessageEvent(LapTimes event) {
        // Stored before the state is handled, so stop requests made from the resulting UI check
        // the newest status.
        treadmillState = event.getStatus();

        // The fields are updated by a queued task, so an upload started by handleTreadmillState
        // below can read the values from the previous event.
        activity.uiHandler.post(() -> {
            binding.caloriesText.setText(String.valueOf(event.getCalories()));
            binding.setsText.setText(formatDistance(event.getDistance()));
            binding.weightText.setText(formatTime(event.getRunTime()));
        });

        handleTreadmillState(event.getStatus());
    }
}
