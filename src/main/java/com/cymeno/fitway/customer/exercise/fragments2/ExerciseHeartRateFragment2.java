/*
 * Runs a live heart-rate workout screen and, when the user agrees, saves it to the server.
 * Readings come from one of three sources: the bound BluetoothService's string listener, the
 * FitnessBandManager heart-rate listener, or the BandClient measurement callback. Each reading
 * updates the shown rate and the chart, appends a timed sample with a running calorie estimate,
 * and emits "setHeartRateData" on the socket. The start paths, the stop path and the per-reading
 * handlers all share samples, heartRateEntries, sampleIndex, the timestamps and the running flags.
 * Lifecycle order matters: onAttach sets activity and bandManager, onCreateView creates binding,
 * and onActivityCreated wires the socket, dialogs, buttons, zone thresholds and chart. Stopping
 * prompts to save, which runs createWorkout; the workout id it gets back is passed to
 * uploadWorkoutDetails.
 */
package com.cymeno.fitway.customer.exercise.fragments2;

import com.cymeno.fitway.customer.utils.UiUtils;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.chileaf.bluetooth.connect.LinkCallbackDefaults;
import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.BaseApplication;
import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.adapters.WorkoutTypeAdapter;
import com.cymeno.fitway.customer.ble_hr.SensorSelection.SensorSelectionActivity;
import com.cymeno.fitway.customer.ble_hr.service.BluetoothService;
import com.cymeno.fitway.customer.ble_hr.service.HeartRateListener;
import com.cymeno.fitway.customer.binding.ExerciseDetailBindingBase;
import com.cymeno.fitway.customer.model.ChallengeInfo;
import com.cymeno.fitway.customer.model.ExerciseTimer;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;

import h.a.a.b.BandClient;
import com.android.volley.VolleyError;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.GsonBuilder;

import io.socket.client.Socket;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the band client's callback interface so that, once bindSensorCallbacks registers it
 * with bandManager, heart-rate measurements arrive in onHeartRateMeasurementReceived; the other
 * callbacks either do nothing or forward to the library's default handlers.
 */
public class ExerciseHeartRateFragment2 extends Fragment implements h.a.a.b.i.BandClientCallbacks {
    /**
     * Static, so one list is shared by every instance of this fragment in the process;
     * loadWorkoutTypes clears and refills it, and the workout type button reuses it while it is
     * non-empty instead of requesting again.
     */
    private static ArrayList<ChallengeInfo> workoutTypes = new ArrayList<>();
    /**
     * Set in onAttach by casting the context, so the host must be an ExerciseActivity or the cast
     * throws ClassCastException; its prefs, handlers and fitnessBandClient are read throughout.
     */
    private ExerciseActivity activity;
    /**
     * Created in onCreateView; nearly every method writes to its views, so they may run only while
     * the view exists.
     */
    private ExerciseDetailBindingBase binding;
    /**
     * Stays null until onServiceConnected stores the service taken from the local binder.
     */
    private BluetoothService bluetoothService;
    /**
     * Holds the latest value delivered to onHeartRateMeasurementReceived.
     */
    int currentHeartRate = 0;
    /**
     * Set true by each start path and by the first service reading, and set false at the end of
     * stopWorkout; the toolbar back button refuses to leave while it is true.
     */
    private Boolean workoutRunning = false;
    /**
     * One ExerciseTimer per reading, holding seconds since start as time, heart rate as count and
     * calories so far as cycles; computeZoneTimes reads it and uploadWorkoutDetails sends it.
     * stopWorkout keeps it so the save can upload it, and the start paths clear it.
     */
    private ArrayList<ExerciseTimer> samples = new ArrayList<>();
    /**
     * Rebuilt by initChartDataSets with the four zone bands first and the heart-rate line last.
     */
    private ArrayList<com.github.mikephil.charting.interfaces.datasets.ILineDataSet> chartDataSets = new ArrayList<>();
    /**
     * Wraps chartDataSets and is handed to the chart by refreshChart.
     */
    private com.github.mikephil.charting.data.LineData chartData;
    /**
     * True between onServiceConnected and onServiceDisconnected; onStop unbinds only when it is
     * set.
     */
    private Boolean serviceBound = false;
    /**
     * Runs on the main looper, so bind retries happen on the UI thread; onStop removes every
     * pending callback so no retry fires after the screen stops.
     */
    private final Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * The application's shared socket; it is connected on creation, start and resume, and
     * disconnected by stopWorkout and onStop.
     */
    Socket apiClient;
    /**
     * Static and public, so the value is shared by all instances; createWorkout sends it as a
     * string, with 12 used until something assigns another id.
     */
    public static int workoutTypeId = 12;
    /**
     * Reused for every save prompt; showSaveWorkoutDialog sets its message, title and buttons
     * again before each create.
     */
    private AlertDialog.Builder dialogBuilder;
    /**
     * The most recent save prompt; the error branch of createWorkout checks whether it is still
     * showing.
     */
    AlertDialog alertDialog;
    /**
     * Taken from BandPreferences in onAttach; bindSensorCallbacks adds this fragment as a listener
     * and onDestroy removes it.
     */
    public BandClient bandManager;
    /**
     * Filled lazily by getFitnessBandApi and used by the band start and stop paths.
     */
    private h.h.a.l.a.FitnessBandManager fitnessBandApi;
    /**
     * Passed to the service in onServiceConnected before the data listener is set.
     */
    private boolean sendRawData = false;
    /**
     * False until the service delivers a reading. The first reading resets the workout, and
     * stopWorkout clears the flag so the next reading starts afresh; the start button opens sensor
     * selection only while it is false.
     */
    boolean heartRateReceived = false;
    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Android calls this when the service's process is lost, not on a normal unbind, so
            // onStop's own unbind does not reach this line.
            ExerciseHeartRateFragment2.this.serviceBound = false;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ExerciseHeartRateFragment2.this.serviceBound = true;
            // The cast to LocalBinder works only for a binder returned by the service in this
            // process.
            ExerciseHeartRateFragment2.this.bluetoothService = ((BluetoothService.LocalBinder) iBinder).getService();
            ExerciseHeartRateFragment2.this.bluetoothService.setSendRawData(ExerciseHeartRateFragment2.this.sendRawData);
            // Each reading must be a whole-number string: the chart accepts it through
            // Float.parseFloat, but addHeartRateSample parses it with Integer.parseInt and would
            // throw on a decimal such as "72.5".
            ExerciseHeartRateFragment2.this.bluetoothService.setDataListener(new HeartRateListener() {
                @Override
                public void onDataReceived(String data) {
                    Log.d("HeartRateData", data);
                    // The first reading from the sensor starts a new workout.
                    if (!ExerciseHeartRateFragment2.this.heartRateReceived) {
                        ExerciseHeartRateFragment2.this.workoutRunning = true;
                        ExerciseHeartRateFragment2.this.startTimestamp = 0;
                        ExerciseHeartRateFragment2.this.lastTimestamp = 0;
                        ExerciseHeartRateFragment2.this.samples.clear();
                        ExerciseHeartRateFragment2.this.heartRateEntries.clear();
                        ExerciseHeartRateFragment2.this.binding.startButton.setVisibility(View.GONE);
                        ExerciseHeartRateFragment2.this.binding.stopButton.setVisibility(View.VISIBLE);
                    }
                    ExerciseHeartRateFragment2.this.binding.heartRateText.setText(data);
                    // The x value is the running sample count, not seconds, so readings are spaced
                    // evenly on the chart whatever their real timing; BarEntry extends Entry,
                    // which is why it fits this list.
                    ExerciseHeartRateFragment2.this.heartRateEntries.add(new BarEntry(ExerciseHeartRateFragment2.this.sampleIndex, Float.parseFloat(data)));
                    ExerciseHeartRateFragment2.this.binding.heartRateChart.notifyDataSetChanged();
                    ExerciseHeartRateFragment2.this.binding.heartRateChart.invalidate();
                    // Stretching the x axis to the newest entry keeps the whole workout visible;
                    // with the minimum of 1 set in setupXAxis, the fifth reading (x = 4) gives a
                    // visible range of 1 to 4.
                    ExerciseHeartRateFragment2.this.binding.heartRateChart.getXAxis().setAxisMaximum(ExerciseHeartRateFragment2.this.heartRateEntries.get(ExerciseHeartRateFragment2.this.heartRateEntries.size() - 1).getX());
                    ExerciseHeartRateFragment2.this.sampleIndex++;
                    try {
                        // getLong throws JSONException when the stored gym data has no gymId; the
                        // outer catch then skips the emit, while the flag update and sample
                        // recording below still run.
                        int gymId = Long.valueOf(PrefsHelper.loadGymData(ExerciseHeartRateFragment2.this.activity.getApplicationContext()).getLong("gymId")).intValue();
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("hr", "" + data);
                            // The room key is built as "gymId_" plus the number, so a stored gymId
                            // of 7 gives "gymId_7"; the rate is sent as a string here.
                            jsonObject.put("gymRoomId", "gymId_" + gymId);
                            jsonObject.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ExerciseHeartRateFragment2.this.apiClient.emit("setHeartRateData", jsonObject);
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                    }
                    // The flag is set only after the first reading has reset the workout above;
                    // addHeartRateSample runs last, so duration and calories update after the
                    // chart.
                    ExerciseHeartRateFragment2.this.heartRateReceived = true;
                    ExerciseHeartRateFragment2.this.addHeartRateSample(data);
                }
            });
        }
    };
    /**
     * Shown by loadWorkoutTypes and dismissed in both of its callbacks.
     */
    public ProgressDialog loadingDialog;
    /**
     * 80% of the zone bar container's measured width, recomputed on each layout pass; it is the
     * width a zone would get if it covered the whole workout.
     */
    private int scaledWidth = 0;
    private int measuredWidth = 0;
    /**
     * Zero means no reading has been timed yet, and the first sample stores its clock value here.
     * The band path uses the reading's getUtc() value while the other paths use
     * System.currentTimeMillis().
     */
    private long startTimestamp;
    /**
     * Seconds of the last sample, set by computeZoneTimes; it divides each zone time when the bars
     * are sized.
     */
    private long workoutDuration;
    /**
     * This and the next three fields hold seconds spent in each zone, written by computeZoneTimes
     * and read by the layout listener.
     */
    private double warmUpTime;
    private double fatBurnTime;
    private double cardioTime;
    private double peakTime;
    private long lastTimestamp;
    /**
     * Age, weight in kilograms and gender code read from the stored profile in onActivityCreated;
     * calculateCalories selects its formula by gender.
     */
    private int userAge;
    private int userWeight;
    private int userGender;
    /**
     * These four thresholds keep their constructor defaults only until onActivityCreated replaces
     * them with the stored zones; the zone bands, their labels and the y-axis maximum are built
     * from them.
     */
    private float warmUpThreshold;
    private float fatBurnThreshold;
    private float cardioThreshold;
    private float peakThreshold;
    /**
     * Advances once per charted reading and gives each reading its x value.
     */
    private int sampleIndex = 0;
    /**
     * Backs the heart-rate line. onActivityCreated seeds it with (0,0); the start paths, the first
     * service reading and stopWorkout clear it.
     */
    private List<com.github.mikephil.charting.data.Entry> heartRateEntries;
    /**
     * Holds only the (0,0) seed, so each zone band ends at max(70000, 0) = 70000 on the x axis;
     * the band builders read its last entry, so it must not be empty when they run.
     */
    private List<com.github.mikephil.charting.data.Entry> referenceEntries;
    private ExerciseTimer currentSample;

    /**
     * Disconnects through the bound service, which must already be set when this runs.
     */
    private void stopBluetoothReading() {
        this.bluetoothService.disconnect();
    }

    /**
     * Fragments need a public no-argument constructor so Android can recreate them; the threshold
     * defaults here apply only until the stored zones are loaded.
     */
    public ExerciseHeartRateFragment2() {
        this.startTimestamp = 0;
        this.lastTimestamp = 0;
        this.workoutDuration = 0;
        this.warmUpThreshold = 130.0f;
        this.fatBurnThreshold = 150.0f;
        this.cardioThreshold = 170.0f;
        this.peakThreshold = 190.0f;
        this.heartRateEntries = new ArrayList<>();
        this.referenceEntries = new ArrayList<>();
    }

    /**
     * Must run after initChartDataSets, because it wraps the list that method builds; refreshChart
     * then applies axis settings and hands the data to the chart.
     */
    private void initChartData() {
        this.chartData = new com.github.mikephil.charting.data.LineData(this.chartDataSets);
        this.chartData.setValueTextSize(10.0f);
        refreshChart();
    }

    // Estimated calories from age, weight (kg converted to lb), average heart rate and duration.
    private double calculateCalories(int durationMillis) {
        double calories;
        // Integer division drops the milliseconds, so 95,500 ms becomes 95 s, which the return
        // line turns into 95 / 60.0 = 1.5833 minutes.
        int durationSeconds = durationMillis / 1000;
        // Despite the variable's name, this is the time-weighted average heart rate; the call also
        // rewrites the zone time fields and their labels each time calories are computed.
        long heartRate = computeZoneTimes(this.samples);
        // A gender code of 1 uses the first coefficients and any other value uses the second.
        // Worked example: age 30, weight 80, average 140 gives 6.051 + 15.937 + 88.326 - 55.097 =
        // 55.217 per minute; over 10 minutes that is 552.17, and dividing by 4.184 gives about
        // 132.
        if (this.userGender == 1) {
            calories = (((double) this.userAge) * 0.2017d) + (((double) this.userWeight) * 2.20462d * 0.09036d) + (((double) heartRate) * 0.6309d) - 55.0969d;
        } else {
            calories = (((double) this.userAge) * 0.074d) + (((double) this.userWeight) * 2.20462d * 0.05741d) + (((double) heartRate) * 0.4472d) - 20.4022d;
        }
        // Dividing by 4.184 converts kilojoules to kilocalories; a duration of zero, as on the
        // first sample, returns 0 whatever the bracket holds.
        return calories * (durationSeconds / 60.0f) / 4.184d;
    }

    /**
     * Draws a plain white line with no markers or values over the filled zone bands; a fill colour
     * is set, but filling is turned off.
     */
    private com.github.mikephil.charting.data.LineDataSet createHeartRateDataSet() {
        com.github.mikephil.charting.data.LineDataSet dataSet = new com.github.mikephil.charting.data.LineDataSet(this.heartRateEntries, "Heart Rate");
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawCircles(false);
        dataSet.setLineWidth(2.0f);
        dataSet.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.white));
        dataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        dataSet.setDrawFilled(false);
        dataSet.setFillColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.colorPrimary));
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setDrawValues(false);
        return dataSet;
    }

    /**
     * Creates the singleton reference once and returns the cached one after that;
     * onActivityCreated calls it before any start path needs the field.
     */
    private h.h.a.l.a.FitnessBandManager getFitnessBandApi() {
        if (this.fitnessBandApi != null) {
            return this.fitnessBandApi;
        }
        this.fitnessBandApi = h.h.a.l.a.FitnessBandManager.getInstance();
        return this.fitnessBandApi;
    }

    private boolean isServiceRunning(Class<?> serviceClass) {
        // Only services visible to this app are listed.
        for (ActivityManager.RunningServiceInfo running : ((ActivityManager) this.activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningServices(Integer.MAX_VALUE)) {
            // Matches by fully qualified class name, so only the exact BluetoothService class
            // counts.
            if (serviceClass.getName().equals(running.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void initWorkoutChart() {
        // The order matters: the data sets and axis style come first, then initChartData wraps the
        // sets and applies the final axis minimum.
        initChartDataSets();
        initChartData();
    }

    /**
     * The id comes from the server's reply in createWorkout. Each sample becomes {"tm","hr","cl"},
     * and the array is stored under "data" as a JSON string, not as a nested array; two samples at
     * 0 s/90 bpm/0 kcal and 5 s/95 bpm/1 kcal give
     * "[{\"tm\":0,\"hr\":90,\"cl\":0},{\"tm\":5,\"hr\":95,\"cl\":1}]".
     */
    private void uploadWorkoutDetails(int id) {
        JSONObject rootObject = new JSONObject();
        try {
            JSONArray payloadArray = new JSONArray();
            JSONObject payload = new JSONObject();
            payload.put("gymWorkoutId", id);
            JSONArray samplesArray = new JSONArray();
            for (ExerciseTimer sample : this.samples) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("tm", sample.getTime());
                jsonObject.put("hr", sample.getCount());
                jsonObject.put("cl", sample.getCycles());
                samplesArray.put(jsonObject);
            }
            GsonBuilder gson = new GsonBuilder();
            gson.setPrettyPrinting();
            Log.d("dev123", gson.create().toJson(this.samples));
            Log.d("dev123", samplesArray.toString());
            payload.put("data", samplesArray.toString());
            payloadArray.put(payload);
            rootObject.put("workoutsDetails", payloadArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this.activity, NetworkUtils2.saveTvHistoryUrl, rootObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.d("dev123", jsonObject.toString());
            }

            @Override
            public void onError(VolleyError error) {
                Log.i("HR DATA", "Workout details upload error");
                // The toast is posted through the activity's uiHandler, so it runs on the thread
                // that handler belongs to, whatever thread the error arrives on.
                ExerciseHeartRateFragment2.this.activity.uiHandler.post(() -> Toast.makeText(ExerciseHeartRateFragment2.this.activity.getApplicationContext(), "Workout details could not be saved", Toast.LENGTH_LONG).show());
            }
        });
    }

    private void loadWorkoutTypes() {
        // The shared list is emptied before the request, so until a successful reply it stays
        // empty and the workout type button requests the types again.
        workoutTypes.clear();
        this.loadingDialog.show();
        ApiRequest.post(this.activity, NetworkUtils2.workoutTypesUrl, null, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                Log.d("dev123", jsonObject.toString());
                ExerciseHeartRateFragment2.this.loadingDialog.dismiss();
                try {
                    // The picker opens only when the reply carries a true success flag; if a
                    // JSONException stops the loop, the types read so far stay in the list but no
                    // dialog is shown.
                    if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                        JSONArray workoutsArray = jsonObject.getJSONArray("data");
                        // The first entry of the list is skipped.
                        for (int x = 1; x < workoutsArray.length(); x++) {
                            JSONObject workoutObject = workoutsArray.getJSONObject(x);
                            ChallengeInfo info = new ChallengeInfo();
                            // ChallengeInfo fields are reused here: level holds the type id,
                            // description the icon value and title the type name.
                            info.setLevel(workoutObject.getInt("id"));
                            info.setDescription(workoutObject.getString("workout_icon"));
                            info.setTitle(workoutObject.getString("workout_type"));
                            ExerciseHeartRateFragment2.workoutTypes.add(info);
                        }
                        ExerciseHeartRateFragment2.this.showWorkoutTypeDialog(ExerciseHeartRateFragment2.workoutTypes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                ExerciseHeartRateFragment2.this.loadingDialog.dismiss();
            }
        });
    }

    /**
     * Posts a new workout record with fixed "-1" ids for gym, trainer, schedule and class setting
     * and a duration of 30, plus the current workoutTypeId. On success the first returned workout
     * id goes to uploadWorkoutDetails; on error the user is sent back or asked again. It is run on
     * the activity's workerHandler from the save prompt.
     */
    private void createWorkout() {
        Log.i("HR DATA", "API Started");
        JSONObject rootObject = new JSONObject();
        try {
            rootObject.put("gymId", "-1");
            rootObject.put("trainerId", "-1");
            rootObject.put("workoutTypeId", "" + workoutTypeId);
            rootObject.put("scheduleId", "-1");
            JSONArray payloadArray = new JSONArray();
            JSONObject payload = new JSONObject();
            payload.put("userId", UserWeightDao.getInstance(this.activity.getApplicationContext()).getProfile().getUserId());
            payload.put("duration", 30);
            payload.put("classSettingId", "-1");
            payloadArray.put(payload);
            rootObject.put("workouts", payloadArray);
            ApiRequest.post(this.activity, NetworkUtils2.startNewClassUrl, rootObject, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    try {
                        Log.i("HR DATA", "" + jsonObject);
                        if (jsonObject.has(NetworkUtils2.successStatus) && jsonObject.getBoolean(NetworkUtils2.successStatus)) {
                            JSONObject jsonObj = jsonObject.getJSONObject("data");
                            // Reads data.workouts[0].id; a reply without that path throws
                            // JSONException, which is logged, and no details are uploaded.
                            ExerciseHeartRateFragment2.this.uploadWorkoutDetails(jsonObj.getJSONArray("workouts").getJSONObject(0).getInt("id"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    Log.i("HR DATA", "API Response Error");
                    ExerciseHeartRateFragment2.this.activity.uiHandler.post(() -> {
                                // While a save prompt is still showing, the error hides it and
                                // leaves the screen; otherwise the user gets a toast and the
                                // prompt again, which allows another save attempt.
                                if (ExerciseHeartRateFragment2.this.alertDialog != null && ExerciseHeartRateFragment2.this.alertDialog.isShowing()) {
                                    ExerciseHeartRateFragment2.this.alertDialog.hide();
                                    if (ExerciseHeartRateFragment2.this.activity != null) {
                                        ExerciseHeartRateFragment2.this.activity.onBackPressed();
                                    }
                                } else {
                                    Toast.makeText(ExerciseHeartRateFragment2.this.activity.getApplicationContext(), "Workout could not be saved", Toast.LENGTH_LONG).show();
                                    // Asked again only while the screen is still shown.
                                    if (ExerciseHeartRateFragment2.this.isAdded()) {
                                        ExerciseHeartRateFragment2.this.showSaveWorkoutDialog();
                                    }
                                }
                            }
                    );
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void refreshChart() {
        // This runs after setupLeftAxis set the left minimum to 70, so the minimum that takes
        // effect on both axes is 30.
        this.binding.heartRateChart.getAxisRight().setAxisMinimum(30.0f);
        this.binding.heartRateChart.getAxisLeft().setAxisMinimum(30.0f);
        this.binding.heartRateChart.getAxisLeft().setDrawGridLines(false);
        this.binding.heartRateChart.getAxisRight().setDrawGridLines(false);
        this.binding.heartRateChart.setData(this.chartData);
        this.binding.heartRateChart.invalidate();
        this.binding.heartRateChart.refreshDrawableState();
    }

    /**
     * Times and records one reading from the service path. Example: 125,400 ms after the first
     * sample gives minutes 2 and seconds 125, and 125 % 60 = 5, so music_time is formatted with 2
     * and 5 while the stored time is 125.
     */
    private void addHeartRateSample(String hrVal) {
        // A zero start time marks the first reading of a workout, so this reading becomes time 0.
        if (this.startTimestamp == 0) {
            this.startTimestamp = System.currentTimeMillis();
        }
        this.lastTimestamp = System.currentTimeMillis();
        long millis = this.lastTimestamp - this.startTimestamp;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = millis / 1000;

        int currentSeconds = (int) (seconds % 60);
        this.binding.durationText.setText(String.format(getResources().getString(R.string.music_time), new Object[]{Long.valueOf(minutes), Integer.valueOf(currentSeconds)}));
        this.currentSample = new ExerciseTimer();
        this.currentSample.setTime(seconds);
        Log.i("Ytime", "" + millis);
        this.currentSample.setCount(Integer.parseInt(hrVal));
        // Calories are computed before this reading is appended, so the zone times and average
        // come from the earlier samples only; (int) keeps the millisecond count within int range
        // for durations under about 24.8 days.
        int calories = (int) Math.round(calculateCalories((int) millis));
        this.currentSample.setCycles(calories);
        this.samples.add(this.currentSample);
        if (this.binding.heartRateChart != null) {
            this.binding.heartRateChart.notifyDataSetChanged();
        }
        if (this.binding.heartRateChart != null) {
            this.binding.heartRateChart.invalidate();
        }
        Log.i("SSSSSSSize", "" + this.samples.size());
        if (this.samples.size() != 0) {
            Log.i("YCalory", "" + calories);
            this.binding.caloriesText.setText(String.valueOf(calories));
            return;
        }
        this.binding.caloriesText.setText(String.valueOf(0));
    }

    // Sizes the zone bars in proportion to the time spent in each zone.
    private void observeChartLayout() {
        // This runs on every global layout pass, so the bar widths follow the latest zone times
        // each time the view lays out; a bar is laid out again only when its width changes.
        this.binding.startButton.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    // Example: a 500 px container gives scaledWidth 400, and 60 s of warm-up in a
                    // 300 s workout gives 400 * 60 / 300 = 80 px. The division is done in double,
                    // so with no workout yet 0 / 0 is NaN, which the int cast turns into a width
                    // of 0.
                    ExerciseHeartRateFragment2.this.scaledWidth = (int) ((ExerciseHeartRateFragment2.this.measuredWidth = ExerciseHeartRateFragment2.this.binding.zoneBarContainer.getMeasuredWidth()) * 0.8d);
                    UiUtils.resizeBar(ExerciseHeartRateFragment2.this.binding.warmUpBar, (int) (ExerciseHeartRateFragment2.this.scaledWidth * ExerciseHeartRateFragment2.this.warmUpTime / ExerciseHeartRateFragment2.this.workoutDuration));
                    UiUtils.resizeBar(ExerciseHeartRateFragment2.this.binding.fatBurnBar, (int) (ExerciseHeartRateFragment2.this.scaledWidth * ExerciseHeartRateFragment2.this.fatBurnTime / ExerciseHeartRateFragment2.this.workoutDuration));
                    UiUtils.resizeBar(ExerciseHeartRateFragment2.this.binding.cardioBar, (int) (ExerciseHeartRateFragment2.this.scaledWidth * ExerciseHeartRateFragment2.this.cardioTime / ExerciseHeartRateFragment2.this.workoutDuration));
                    UiUtils.resizeBar(ExerciseHeartRateFragment2.this.binding.peakBar, (int) (ExerciseHeartRateFragment2.this.scaledWidth * ExerciseHeartRateFragment2.this.peakTime / ExerciseHeartRateFragment2.this.workoutDuration));
                }

        );
    }

    /**
     * Formats seconds as minutes and leftover seconds, then appends the minute unit; 125 s gives
     * music_time with 2 and 5, followed by a space and R.string.minute_unit.
     */
    private void setElapsedTimeText(TextView view, long elapsedSeconds) {
        long minutes = TimeUnit.SECONDS.toMinutes(elapsedSeconds);
        String timeText = String.format(getResources().getString(R.string.music_time), new Object[]{Long.valueOf(minutes), Integer.valueOf((int) (elapsedSeconds % 60))}) + " " + getString(R.string.minute_unit);
        view.setText(timeText);
    }

    /**
     * Records one band reading using the reading's own getUtc() value as the clock, which the code
     * treats as milliseconds; the caller updates the chart, so this only sets the duration and
     * calorie texts and stores the sample.
     */
    private void addSampleFromBand(h.h.a.c.f.c.RtHeartRate rate) {
        if (this.startTimestamp == 0) {
            this.startTimestamp = rate.getUtc();
        }
        this.lastTimestamp = rate.getUtc();
        long millis = this.lastTimestamp - this.startTimestamp;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = millis / 1000;
        int secondsInMinute = (int) (seconds % 60);
        this.binding.durationText.setText(String.format(getResources().getString(R.string.music_time), new Object[]{Long.valueOf(minutes), Integer.valueOf(secondsInMinute)}));
        this.currentSample = new ExerciseTimer();
        this.currentSample.setTime(seconds);
        Log.i("Ytime", "" + millis);
        this.currentSample.setCount(rate.getHeartRate());
        // As on the service path, calories are computed before the reading is appended.
        int calories = (int) Math.round(calculateCalories((int) millis));
        this.currentSample.setCycles(calories);
        this.samples.add(this.currentSample);
        if (this.samples.size() != 0) {
            Log.i("YCalory", "" + calories);
            this.binding.caloriesText.setText(String.valueOf(calories));
            return;
        }
        this.binding.caloriesText.setText(String.valueOf(0));
    }

    /**
     * Records one reading from onHeartRateMeasurementReceived using the device clock; apart from
     * taking an int rate, it follows the same steps as addHeartRateSample except the chart
     * refresh.
     */
    private void addSampleFromHeartRate(int heartRate) {
        if (this.startTimestamp == 0) {
            this.startTimestamp = System.currentTimeMillis();
        }
        this.lastTimestamp = System.currentTimeMillis();
        long millis = this.lastTimestamp - this.startTimestamp;
        long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
        long seconds = millis / 1000;
        int secondsInMinute = (int) (seconds % 60);
        this.binding.durationText.setText(String.format(getResources().getString(R.string.music_time), new Object[]{Long.valueOf(minutes), Integer.valueOf(secondsInMinute)}));
        this.currentSample = new ExerciseTimer();
        this.currentSample.setTime(seconds);
        Log.i("Ytime", "" + millis);
        this.currentSample.setCount(heartRate);
        int calories = (int) Math.round(calculateCalories((int) millis));
        this.currentSample.setCycles(calories);
        this.samples.add(this.currentSample);
        if (this.samples.size() != 0) {
            Log.i("YCalory", "" + calories);
            this.binding.caloriesText.setText(String.valueOf(calories));
            return;
        }
        this.binding.caloriesText.setText(String.valueOf(0));
    }

    /**
     * Touch, drag and scaling are turned off, so the chart only displays. The label count of 16
     * set here is replaced by setupXAxis, which also hides the labels.
     */
    private void setupChartStyle() {
        Description description = new Description();
        description.setText("");
        this.binding.heartRateChart.setDescription(description);
        this.binding.heartRateChart.setEnabled(true);
        this.binding.heartRateChart.setDragEnabled(false);
        this.binding.heartRateChart.setDrawGridBackground(false);
        this.binding.heartRateChart.setDrawingCacheEnabled(true);
        this.binding.heartRateChart.setClickable(false);
        this.binding.heartRateChart.setScaleXEnabled(false);
        this.binding.heartRateChart.setTouchEnabled(false);
        this.binding.heartRateChart.setGridBackgroundColor(Color.TRANSPARENT);
        this.binding.heartRateChart.setHovered(false);
        this.binding.heartRateChart.getLegend().setEnabled(false);
        this.binding.heartRateChart.setDrawBorders(false);
        this.binding.heartRateChart.animateX(370);
        this.binding.heartRateChart.getXAxis().setLabelCount(16);
        setupXAxis(this.binding.heartRateChart);
        setupLeftAxis(this.binding.heartRateChart);
    }

    private void setupXAxis(LineChart chart) {
        com.github.mikephil.charting.components.XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(com.github.mikephil.charting.components.XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setLabelCount(10);
        xAxis.setDrawLabels(false);
        // A minimum of 1 keeps x = 0 outside the visible range, so the (0,0) seed entry is not
        // drawn inside it.
        xAxis.setAxisMinimum(1.0f);
    }

    private void setupLeftAxis(LineChart chart) {
        com.github.mikephil.charting.components.YAxis leftAxis = chart.getAxisLeft();
        leftAxis.setAxisMinimum(70.0f);
        // Capping the axis at the peak threshold puts the top of the peak band at the top of the
        // chart; setupLeftAxis runs after onActivityCreated has loaded the stored zones, so the
        // stored value is used.
        leftAxis.setAxisMaximum(this.peakThreshold);
        leftAxis.setPosition(com.github.mikephil.charting.components.YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        // Forces six evenly spaced steps, although the labels are hidden just below and
        // refreshChart later replaces the minimum of 70 with 30.
        leftAxis.setLabelCount(6, true);
        com.github.mikephil.charting.components.YAxis rightAxis = chart.getAxisRight();
        rightAxis.setDrawAxisLine(false);
        rightAxis.setEnabled(false);
        leftAxis.setDrawLabels(false);
    }

    /**
     * Shows a prompt the user must answer, since it cannot be cancelled. Yes posts createWorkout
     * to the activity's workerHandler when online; offline it shows a toast and reopens the
     * prompt, so it keeps returning until the device is online or the user picks No. No closes the
     * prompt and goes back.
     */
    private void showSaveWorkoutDialog() {
        this.dialogBuilder.setMessage(getString(R.string.save_workout));
        this.dialogBuilder.setTitle(getString(R.string.save));
        this.dialogBuilder.setCancelable(false);
        this.dialogBuilder.setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    if (NetworkUtils2.isOnline(ExerciseHeartRateFragment2.this.activity.getApplicationContext())) {
                        ExerciseHeartRateFragment2.this.activity.workerHandler.post(() -> ExerciseHeartRateFragment2.this.createWorkout());
                    } else {
                        Toast.makeText(ExerciseHeartRateFragment2.this.activity.getApplicationContext(), "" + ExerciseHeartRateFragment2.this.getString(R.string.check_internet), Toast.LENGTH_LONG).show();
                        ExerciseHeartRateFragment2.this.showSaveWorkoutDialog();
                    }
                }
        );
        this.dialogBuilder.setNegativeButton(getString(R.string.no), (dialog, which) -> {
                    dialog.cancel();
                    ExerciseHeartRateFragment2.this.activity.onBackPressed();
                }
        );
        // Each call creates a new dialog from the shared builder and stores it, which is the
        // dialog createWorkout's error branch checks.
        this.alertDialog = this.dialogBuilder.create();
        this.alertDialog.show();
    }

    /**
     * Opens a cancelable picker whose list adapter receives the types, this fragment and the
     * dialog itself; the width is set to fill the screen after the content view is set.
     */
    private void showWorkoutTypeDialog(ArrayList<ChallengeInfo> trackingTypeList) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setCancelable(true);
        View view = getActivity().getLayoutInflater().inflate(R.layout.workout_type_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        RecyclerView trackingTypeRecyclerView = view.findViewById(R.id.workoutList);
        trackingTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        trackingTypeRecyclerView.setAdapter(new WorkoutTypeAdapter(this.activity, trackingTypeList, this, dialog));
        dialog.show();
    }

    private void startBandWorkout() {
        // A connection state below 3 refuses the start and leaves the current state unchanged.
        if (this.fitnessBandApi.getConnectionState() < 3) {
            Toast.makeText(this.activity.getApplicationContext(), "Please Connect Fitness Band!!!", Toast.LENGTH_LONG).show();
            return;
        }
        // Resets timing, samples and chart entries only after the connection check passes, so a
        // refused start keeps the last workout's data.
        this.workoutRunning = true;
        this.startTimestamp = 0;
        this.lastTimestamp = 0;
        this.samples.clear();
        this.heartRateEntries.clear();
        // Training mode 1 is set here and stopWorkout sets mode 0, so the two calls bracket the
        // band session.
        this.fitnessBandApi.setTrainingMode(1);
        this.fitnessBandApi.setHeartRateListener(sample -> {
            this.binding.heartRateText.setText(String.valueOf(sample.getHeartRate()));
            try {
                // A failure while recording the sample is only logged, so the chart update and the
                // socket emit below still run for that reading.
                addSampleFromBand(sample);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.heartRateEntries.add(new BarEntry(this.sampleIndex, sample.getHeartRate()));
            this.binding.heartRateChart.notifyDataSetChanged();
            this.binding.heartRateChart.invalidate();
            this.binding.heartRateChart.getXAxis().setAxisMaximum(this.heartRateEntries.get(this.heartRateEntries.size() - 1).getX());
            this.sampleIndex++;
            try {
                // A missing gymId throws JSONException from getLong and skips only this reading's
                // emit.
                int gymId = Long.valueOf(PrefsHelper.loadGymData(this.activity.getApplicationContext()).getLong("gymId")).intValue();
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("hr", "" + sample.getHeartRate());
                    jsonObject.put("gymRoomId", "gymId_" + gymId);
                    jsonObject.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.apiClient.emit("setHeartRateData", jsonObject);
                Log.i("EMIT111", jsonObject.toString());
            } catch (JSONException e3) {
                e3.printStackTrace();
            }
        });
        this.binding.startButton.setVisibility(View.GONE);
        this.binding.stopButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requires activity.fitnessBandClient to exist and report connection state 2; otherwise it
     * shows a toast and changes nothing. After registering this fragment's callbacks and resetting
     * the workout, it turns on reporting, so readings then arrive through
     * onHeartRateMeasurementReceived.
     */
    private void startF2Workout() {
        if (this.activity.fitnessBandClient != null) {
            Log.i("getConnecttionY ", "" + this.activity.fitnessBandClient.getConnectionState());
            if (this.activity.fitnessBandClient.getConnectionState() != 2) {
                Toast.makeText(this.activity.getApplicationContext(), "Please Connect Fitness Band!!!", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            Toast.makeText(this.activity.getApplicationContext(), "Please Connect Fitness Band!!!", Toast.LENGTH_LONG).show();
            return;
        }
        // The fragment must be registered on bandManager before reporting starts, or readings
        // produced right away would have no listener here.
        bindSensorCallbacks();
        this.workoutRunning = true;
        this.startTimestamp = 0;
        this.lastTimestamp = 0;
        this.samples.clear();
        this.heartRateEntries.clear();
        this.activity.fitnessBandClient.setReporting(true);
        this.binding.startButton.setVisibility(View.GONE);
        this.binding.stopButton.setVisibility(View.VISIBLE);
    }

    /**
     * The device is stopped by its type: F2 band through bandManager, otherwise through the F1
     * API, with disconnect(true) added only when the session names a device.
     */
    private void stopWorkout() {
        String deviceName = this.activity.sessionPrefs.getString("deviceName", "");
        if (this.activity.userPrefs.getString("deviceType", "").equals("F2 band")) {
            this.bandManager.setReporting(false);
        } else if (!deviceName.equals("")) {
            this.fitnessBandApi.setTrainingMode(0);
            this.fitnessBandApi.disconnect(true);
        } else {
            this.fitnessBandApi.setTrainingMode(0);
        }
        // Clearing the flag makes the next service reading count as the first again, which starts
        // a new workout and lets the start button open sensor selection again.
        this.heartRateReceived = false;
        stopBluetoothReading();
        this.binding.startButton.setVisibility(View.VISIBLE);
        this.binding.stopButton.setVisibility(View.GONE);
        // Only the chart entries are cleared; samples are kept for the save prompt, so
        // createWorkout can upload them.
        this.heartRateEntries.clear();
        String id = "" + DatabaseManager.getInstance().getUserSettings().getUserId();
        // The live-stream entry is removed before the client disconnects and before the save prompt.
        this.apiClient.emit("deleteLiveStreaming", id);
        this.apiClient.disconnect();
        showSaveWorkoutDialog();
        // The prompt does not block, so the flag drops as soon as it is shown, and the toolbar
        // back button works while the user is deciding.
        this.workoutRunning = false;
    }

    /**
     * Adds the bands from the highest threshold to the lowest, then the heart-rate line last. Each
     * band's fill is drawn after the one above it, so the lower fills are drawn over the higher
     * ones and the line ends up on top of them all.
     */
    private void initChartDataSets() {
        this.chartDataSets = new ArrayList<>();
        this.chartDataSets.add(createPeakDataSet());
        this.chartDataSets.add(createCardioDataSet());
        this.chartDataSets.add(createFatBurnDataSet());
        this.chartDataSets.add(createWarmUpDataSet());
        com.github.mikephil.charting.data.LineDataSet heartRateDataSet = createHeartRateDataSet();
        // Fill alpha is set to full, but createHeartRateDataSet turned filling off, so this line
        // has no fill.
        heartRateDataSet.setFillAlpha(255);
        this.chartDataSets.add(heartRateDataSet);
        heartRateDataSet.setFormLineWidth(1.5f);
        // Styling runs after the bands are built, so setupLeftAxis caps the axis at the threshold
        // already loaded for the peak band.
        setupChartStyle();
    }

    /**
     * Builds a flat band at the peak threshold from x 0 to at least 70000, drawn as an invisible
     * line with a red fill, and labels it 10 below the threshold; a peak of 190 puts the "peak"
     * label at 180.
     */
    private com.github.mikephil.charting.data.LineDataSet createPeakDataSet() {
        List<com.github.mikephil.charting.data.Entry> dataSet = new ArrayList<>();
        dataSet.add(new com.github.mikephil.charting.data.Entry(0.0f, this.peakThreshold));
        // get(size - 1) throws on an empty list, so referenceEntries must hold its seed before
        // this runs, as onActivityCreated ensures.
        dataSet.add(new com.github.mikephil.charting.data.Entry(Math.max(70000.0f, this.referenceEntries.get(this.referenceEntries.size() - 1).getX()), this.peakThreshold));
        com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(dataSet, "");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));
        lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        lineDataSet.setFillAlpha(255);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.red_500));
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setDrawValues(false);
        lineDataSet.enableDashedLine(10.0f, 2.0f, 0.0f);
        addZoneLine(this.peakThreshold - 10.0f, getString(R.string.peak));
        return lineDataSet;
    }

    /**
     * Same construction as the peak band, at the cardio threshold, with an orange fill and the
     * cardio label 10 below it.
     */
    private com.github.mikephil.charting.data.LineDataSet createCardioDataSet() {
        List<com.github.mikephil.charting.data.Entry> dataSet = new ArrayList<>();
        dataSet.add(new com.github.mikephil.charting.data.Entry(0.0f, this.cardioThreshold));
        dataSet.add(new com.github.mikephil.charting.data.Entry(Math.max(70000.0f, this.referenceEntries.get(this.referenceEntries.size() - 1).getX()), this.cardioThreshold));
        com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(dataSet, "");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));
        lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        lineDataSet.setFillAlpha(255);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.orange_500));
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setDrawValues(false);
        lineDataSet.enableDashedLine(10.0f, 2.0f, 0.0f);
        addZoneLine(this.cardioThreshold - 10.0f, getString(R.string.cardio));
        return lineDataSet;
    }

    /**
     * Same construction at the warm-up threshold, with a light blue fill.
     */
    private com.github.mikephil.charting.data.LineDataSet createWarmUpDataSet() {
        List<com.github.mikephil.charting.data.Entry> dataSet = new ArrayList<>();
        dataSet.add(new com.github.mikephil.charting.data.Entry(0.0f, this.warmUpThreshold));
        dataSet.add(new com.github.mikephil.charting.data.Entry(Math.max(70000.0f, this.referenceEntries.get(this.referenceEntries.size() - 1).getX()), this.warmUpThreshold));
        com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(dataSet, "");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));
        lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        lineDataSet.setFillAlpha(255);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.light_blue));
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setDrawValues(false);
        lineDataSet.enableDashedLine(10.0f, 2.0f, 0.0f);
        addZoneLine(this.warmUpThreshold - 10.0f, getString(R.string.warm_up));
        return lineDataSet;
    }

    /**
     * Same construction at the fat burn threshold, with a green fill.
     */
    private com.github.mikephil.charting.data.LineDataSet createFatBurnDataSet() {
        List<com.github.mikephil.charting.data.Entry> dataSet = new ArrayList<>();
        dataSet.add(new com.github.mikephil.charting.data.Entry(0.0f, this.fatBurnThreshold));
        dataSet.add(new com.github.mikephil.charting.data.Entry(Math.max(70000.0f, this.referenceEntries.get(this.referenceEntries.size() - 1).getX()), this.fatBurnThreshold));
        com.github.mikephil.charting.data.LineDataSet lineDataSet = new com.github.mikephil.charting.data.LineDataSet(dataSet, "");
        lineDataSet.setDrawCircleHole(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setLineWidth(0.0f);
        lineDataSet.setColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));
        lineDataSet.setMode(com.github.mikephil.charting.data.LineDataSet.Mode.LINEAR);
        lineDataSet.setFillAlpha(255);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setFillColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.green_500));
        lineDataSet.setValueTextColor(Color.WHITE);
        lineDataSet.setDrawValues(false);
        lineDataSet.enableDashedLine(10.0f, 2.0f, 0.0f);
        addZoneLine(this.fatBurnThreshold - 10.0f, getString(R.string.fat_burn));
        return lineDataSet;
    }

    /**
     * Adds a limit line that is invisible (transparent, zero width), so only its white 12-point
     * label shows. Each call appends another line to the left axis, so building the bands again
     * would add a second set of labels.
     */
    private void addZoneLine(float threshold, String zoneName) {
        com.github.mikephil.charting.components.AxisBase yAxis = this.binding.heartRateChart.getAxisLeft();
        com.github.mikephil.charting.components.LimitLine line = new com.github.mikephil.charting.components.LimitLine(threshold, zoneName);
        line.setLineColor(ContextCompat.getColor(this.activity.getApplicationContext(), R.color.transparent));
        line.setLineWidth(0.0f);
        line.setTextColor(Color.WHITE);
        line.setTextSize(12.0f);
        yAxis.addLimitLine(line);
    }

    // Sums the seconds spent in each heart rate zone and returns the time-weighted average heart rate.
    private long computeZoneTimes(ArrayList<ExerciseTimer> list) {
        long totalHr = 0;
        long totalTimeDiff = 0;
        int zone1 = 0;
        int zone2 = 0;
        int zone3 = 0;
        int zone4 = 0;
        // Pairs each sample with the next one and credits the gap to the earlier sample's rate, so
        // the last sample adds no time. Example with zones min 90, warm-up 110, fat burn 130,
        // cardio 150 and samples (0 s,100), (5 s,120), (12 s,160): 5 s go to zone 1 and 7 s to
        // zone 2, and the average is (500 + 840) / 12 = 111 after integer division.
        for (int x = 0; x < list.size() - 1; x++) {
            // getTime() is turned into a string and parsed back as an int, so a time must fit in
            // int range.
            int timeDiff = Integer.parseInt(list.get(x + 1).getTime().toString()) - Integer.parseInt(list.get(x).getTime().toString());
            totalHr += list.get(x).getCount() * timeDiff;
            Log.i("avgHeartrate = ", "" + timeDiff);
            totalTimeDiff += timeDiff;
            HeartRateZones heartRateZones = HeartRateZoneManager.getInstance().loadZones();
            // The zones are half-open ranges: [min, warm-up), [warm-up, fat burn), [fat burn,
            // cardio) and cardio and above; a rate below the minimum falls in no zone but still
            // counts towards the average.
            if (list.get(x).getCount() >= heartRateZones.getMinThreshold() && list.get(x).getCount() < heartRateZones.getWarmUpThreshold()) {
                zone1 += timeDiff;
                Log.i("devZtime1 = ", "" + zone1);
            } else if (list.get(x).getCount() >= heartRateZones.getWarmUpThreshold() && list.get(x).getCount() < heartRateZones.getFatBurnThreshold()) {
                zone2 += timeDiff;
                Log.i("devZtime2 = ", "" + zone2);
            } else if (list.get(x).getCount() >= heartRateZones.getFatBurnThreshold() && list.get(x).getCount() < heartRateZones.getCardioThreshold()) {
                zone3 += timeDiff;
                Log.i("devZtime3 = ", "" + zone3);
            } else if (list.get(x).getCount() >= heartRateZones.getCardioThreshold()) {
                zone4 += timeDiff;
                Log.i("devZtime4 = ", "" + zone4);
            }
        }
        // An empty list leaves the zone fields and labels as they were; a single sample sets the
        // duration to its time and all four zones to 0.
        if (list.size() > 0) {
            this.workoutDuration = list.get(list.size() - 1).getTime();
            this.warmUpTime = zone1;
            this.fatBurnTime = zone2;
            this.cardioTime = zone3;
            this.peakTime = zone4;
            Log.i("dzTime = ", this.warmUpTime + "  " + this.fatBurnTime + "  " + this.cardioTime + "  " + this.peakTime + "  final time " + this.workoutDuration);
            setElapsedTimeText(this.binding.warmUpTimeText, zone1);
            setElapsedTimeText(this.binding.fatBurnTimeText, zone2);
            setElapsedTimeText(this.binding.cardioTimeText, zone3);
            setElapsedTimeText(this.binding.peakTimeText, zone4);
        }
        // With fewer than two samples, or with all times equal, totalTimeDiff is 0; the long
        // division throws ArithmeticException, and the catch returns 0.
        try {
            Log.i("TempHeartrate = ", "" + totalHr / totalTimeDiff);
            return totalHr / totalTimeDiff;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Registers this fragment for band callbacks and stores each sport, sleep and daily sport
     * history list the band delivers in BandPreferences under its own key; onDestroy removes the
     * listener.
     */
    public void bindSensorCallbacks() {
        this.bandManager.addListener(this);
        this.bandManager.setSportHistoryCallback((device, list) -> BandPreferences.getInstance().putObject("sport_history", list));
        this.bandManager.setSleepHistoryCallback((device, list) -> BandPreferences.getInstance().putObject("sleep_history", list));
        this.bandManager.setSportDayHistoryCallback((device, list) -> BandPreferences.getInstance().putObject("sport_day_history", list));
    }

    /**
     * Logs the shared workoutTypeId current when it is called and shows the given label.
     */
    public void setWorkoutTypeLabel(String workoutLabel) {
        Log.i("ywokoutTypeId", "" + workoutTypeId);
        this.binding.workoutTypeText.setText(workoutLabel);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The steps run in order: socket, band API and dialogs first, because loadWorkoutTypes at
        // once shows loadingDialog, and the zone thresholds and seed entries before the chart,
        // because the band builders read both.
        super.onActivityCreated(savedInstanceState);
        this.binding.appBarLayout.setOutlineProvider(null);
        this.apiClient = ((BaseApplication) this.activity.getApplication()).getSocket();
        if (!this.apiClient.connected()) {
            this.apiClient.connect();
        }
        this.fitnessBandApi = getFitnessBandApi();
        this.currentSample = new ExerciseTimer();
        this.dialogBuilder = new AlertDialog.Builder(this.activity);
        this.loadingDialog = new ProgressDialog(this.activity);
        this.loadingDialog.setMessage("loading");
        loadWorkoutTypes();
        // Chooses the start path. A stored userPrefs device name selects by deviceType: "F1 band"
        // uses the band manager, "F2 band" uses the band client, and any other type does nothing.
        // Failing that, a sessionPrefs device name uses the band manager. With neither name, the
        // sensor selection screen opens only while no service reading has arrived.
        this.binding.startButton.setOnClickListener(v -> {
                    if (!ExerciseHeartRateFragment2.this.apiClient.connected()) {
                        ExerciseHeartRateFragment2.this.apiClient.connect();
                    }
                    String deviceName = ExerciseHeartRateFragment2.this.activity.userPrefs.getString("deviceName", "");
                    String serviceDeviceName = ExerciseHeartRateFragment2.this.activity.sessionPrefs.getString("deviceName", "");
                    if (!deviceName.equals("")) {
                        if (ExerciseHeartRateFragment2.this.activity.userPrefs.getString("deviceType", "").equals("F1 band")) {
                            ExerciseHeartRateFragment2.this.startBandWorkout();
                        } else if (ExerciseHeartRateFragment2.this.activity.userPrefs.getString("deviceType", "").equals("F2 band")) {
                            ExerciseHeartRateFragment2.this.startF2Workout();
                        }
                    } else if (!serviceDeviceName.equals("")) {
                        ExerciseHeartRateFragment2.this.startBandWorkout();
                    } else if (!ExerciseHeartRateFragment2.this.heartRateReceived) {
                        ExerciseHeartRateFragment2.this.startActivity(new Intent(ExerciseHeartRateFragment2.this.activity, SensorSelectionActivity.class));
                    }
                }
        );
        this.binding.stopButton.setOnClickListener(view -> ExerciseHeartRateFragment2.this.stopWorkout());
        // Leaving is refused while a workout runs, so the user has to stop and answer the save
        // prompt first.
        this.binding.toolbar.setNavigationOnClickListener(view -> {
                    if (ExerciseHeartRateFragment2.this.workoutRunning.booleanValue()) {
                        Toast.makeText(ExerciseHeartRateFragment2.this.activity.getApplicationContext(), "Please stop the workout before exit", Toast.LENGTH_LONG).show();
                    } else {
                        ExerciseHeartRateFragment2.this.activity.onBackPressed();
                    }
                }
        );
        this.binding.workoutTypeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ExerciseHeartRateFragment2.workoutTypes.size() != 0) {
                    ExerciseHeartRateFragment2.this.showWorkoutTypeDialog(ExerciseHeartRateFragment2.workoutTypes);
                } else {
                    ExerciseHeartRateFragment2.this.loadWorkoutTypes();
                }
            }
        });
        // Posting to the root view delays the background image load until the view has been laid
        // out.
        this.binding.getRoot().post(() -> Glide.with(ExerciseHeartRateFragment2.this.binding.getRoot().getContext()).load(R.drawable.ic_treadmill_screen_base).into(ExerciseHeartRateFragment2.this.binding.backgroundImage));
        this.userAge = UserWeightDao.getInstance(this.activity.getApplicationContext()).getProfile().calculateAge();
        this.userWeight = UserWeightDao.getInstance(this.activity.getApplicationContext()).getProfile().getWeight();
        this.userGender = UserWeightDao.getInstance(this.activity.getApplicationContext()).getProfile().getGender();
        // Loading the stored zones here replaces the constructor defaults before the bands, their
        // labels and the y-axis maximum are built from them.
        HeartRateZones heartRateZones = HeartRateZoneManager.getInstance().loadZones();
        this.warmUpThreshold = heartRateZones.getWarmUpThreshold();
        this.fatBurnThreshold = heartRateZones.getFatBurnThreshold();
        this.cardioThreshold = heartRateZones.getCardioThreshold();
        this.peakThreshold = heartRateZones.getPeakThreshold();
        // The seeds make both entry lists non-empty; the band builders rely on referenceEntries
        // never being empty.
        this.heartRateEntries.add(new com.github.mikephil.charting.data.Entry(0.0f, 0.0f));
        this.referenceEntries.add(new com.github.mikephil.charting.data.Entry(0.0f, 0.0f));
        initWorkoutChart();
        // Registered last, after the chart and profile values are set, so the first layout pass
        // sizes the bars from zero zone times.
        observeChartLayout();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fixes the host type; bandManager is taken here so it exists before
        // onActivityCreated or the start button can use it.
        this.activity = (ExerciseActivity) context;
        this.bandManager = BandPreferences.getInstance().getBandManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is inflated without attaching; the fragment manager adds the returned root
        // to the container.
        this.binding = ExerciseDetailBindingBase.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStop disconnects the socket, so each return to the screen connects it again and binds
        // the service once more.
        if (!this.apiClient.connected()) {
            this.apiClient.connect();
        }
        bindBluetoothService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the addListener in bindSensorCallbacks so the band client stops calling this
        // fragment once it is destroyed.
        this.bandManager.removeListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping pending callbacks cancels any scheduled bind retry, which would otherwise
        // restart the bind loop after the screen stops.
        this.retryHandler.removeCallbacksAndMessages(null);
        if (this.bluetoothService != null) {
            stopBluetoothReading();
            this.bluetoothService.stopSelf();
        }
        try {
            if (this.serviceBound.booleanValue()) {
                // unbindService throws IllegalArgumentException for a connection that is not
                // registered; the empty catch swallows that and any other failure, so the socket
                // cleanup below still runs.
                this.activity.unbindService(this.serviceConnection);
            }
        } catch (Exception e) {
        }
        String id = "" + DatabaseManager.getInstance().getUserSettings().getUserId();
        // Each stop removes the live-stream entry and disconnects, as stopWorkout does, so a
        // running workout's stream also ends when the screen is hidden.
        this.apiClient.emit("deleteLiveStreaming", id);
        this.apiClient.disconnect();
    }

    @Override
    public void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) {
        this.currentHeartRate = heartRate;
        this.binding.heartRateText.setText("" + this.currentHeartRate);
        addSampleFromHeartRate(this.currentHeartRate);
        this.heartRateEntries.add(new BarEntry(this.sampleIndex, this.currentHeartRate));
        this.binding.heartRateChart.notifyDataSetChanged();
        this.binding.heartRateChart.invalidate();
        this.binding.heartRateChart.getXAxis().setAxisMaximum(this.heartRateEntries.get(this.heartRateEntries.size() - 1).getX());
        this.sampleIndex++;
        try {
            // A missing gymId throws JSONException here and skips only the emit for this reading.
            int gymId = Long.valueOf(PrefsHelper.loadGymData(this.activity.getApplicationContext()).getLong("gymId")).intValue();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("hr", this.currentHeartRate);
                jsonObject.put("gymRoomId", "gymId_" + gymId);
                jsonObject.put("userId", "" + DatabaseManager.getInstance().getUserSettings().getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.apiClient.emit("setHeartRateData", jsonObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    // Starts the service first if needed and retries binding after a second.
    void bindBluetoothService() {
        // When the service is not yet running it is started, and this method runs again every 1000
        // ms on retryHandler until isServiceRunning finds it, and then it binds; BIND_AUTO_CREATE
        // would also create it if it has stopped by then.
        Intent service = new Intent(this.activity, BluetoothService.class);
        if (isServiceRunning(BluetoothService.class)) {
            this.activity.bindService(service, this.serviceConnection, Context.BIND_AUTO_CREATE);
            return;
        }
        this.activity.startService(service);
        this.retryHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ExerciseHeartRateFragment2.this.bindBluetoothService();
            }
        }, 1000);
    }

    /**
     * Notifications, step data and status changes from the band are not used by this screen, so
     * these callbacks do nothing.
     */
    @Override
    public void onDeviceNotification(BluetoothDevice device) {
    }

    @Override
    public void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance) {
    }

    /**
     * This and the other device-information callbacks below pass this fragment and the values to
     * the library's default handlers without changing anything here.
     */
    @Override
    public void onProductionReceived(BluetoothDevice device, int production) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onProductionReceived(this, device, production);
    }

    @Override
    public void onNetworkSignalReceived(BluetoothDevice device, int networkSignal) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onNetworkSignalReceived(this, device, networkSignal);
    }

    @Override
    public void onRssiReceived(BluetoothDevice device, int rssi) {
        h.a.a.b.i.RssiCallbackDefault.onRssiReceived(this, device, rssi);
    }

    /**
     * Connection lifecycle callbacks such as bonding, connecting, link loss and disconnect forward
     * to the link defaults; none of them touch the workout state.
     */
    @Override
    public void onBonded(BluetoothDevice device) {
        LinkCallbackDefaults.onBonded(this, device);
    }

    @Override
    public void onManufacturerReceived(BluetoothDevice device, String manufacturer) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onManufacturerReceived(this, device, manufacturer);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnecting(this, device);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        LinkCallbackDefaults.onLinkLossOccurred(this, device);
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnected(this, device);
    }

    @Override
    public void onSerialNumberReceived(BluetoothDevice device, String serialNumber) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onSerialNumberReceived(this, device, serialNumber);
    }

    @Override
    public void onFirmwareVersionReceived(BluetoothDevice device, String firmware) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onFirmwareVersionReceived(this, device, firmware);
    }

    @Override
    public void onDeviceStateReceived(BluetoothDevice device, String deviceState) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onDeviceStateReceived(this, device, deviceState);
    }

    @Override
    public void onModelReceived(BluetoothDevice device, String model) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onModelReceived(this, device, model);
    }

    @Override
    public void onHardwareVersionReceived(BluetoothDevice device, String hardwareVersion) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onHardwareVersionReceived(this, device, hardwareVersion);
    }

    @Override
    public void onDeviceNameReceived(BluetoothDevice device, String deviceName) {
        com.android.chileaf.fitness.DeviceInfoCallbackDefaults.onDeviceNameReceived(this, device, deviceName);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        LinkCallbackDefaults.onError(this, device, message, errorCode);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceConnecting(this, device);
    }

    /**
     * Status changes are ignored like the notifications above.
     */
    @Override
    public void onDeviceStatusChanged(BluetoothDevice device) {
    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        LinkCallbackDefaults.onBondingRequired(this, device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceConnected(this, device);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceReady(this, device);
    }

    /**
     * The battery-notification choice is left to the default handler's return value.
     */
    @Override
    @Deprecated
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        return LinkCallbackDefaults.shouldEnableBatteryLevelNotifications(this, device);
    }

    @Override
    @Deprecated
    public void onBatteryValueReceived(BluetoothDevice device, int batteryLevel) {
        LinkCallbackDefaults.onBatteryValueReceived(this, device, batteryLevel);
    }

    /**
     * Service discovery is forwarded like the other link events.
     */
    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LinkCallbackDefaults.onServicesDiscovered(this, device, optionalServicesFound);
    }
}
