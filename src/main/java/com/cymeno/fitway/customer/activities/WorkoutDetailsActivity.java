/*
 * Shows one recorded workout: summary values and heart-rate zone durations passed in the launching
 * intent, proportional zone bars, a map, and two line charts built from per-sample data fetched
 * from the server. onCreate fills the views from the intent, then, based on the workout type,
 * posts one of three loaders to a background handler. Each loader posts a JSON request and parses
 * the nested sample array into the shared value lists. It then derives a windowed calorie-increase
 * series and hands both series to drawChart, which builds and styles each chart on the main
 * handler. The background looper is quit in onDestroy.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ChartDashboardBinding;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so the map fragment can call onMapReady once the map is available.
 */
public class WorkoutDetailsActivity extends AppCompatActivity implements OnMapReadyCallback {

    private SupportMapFragment mapFragment;
    ChartDashboardBinding binding;
    /**
     * Server-side workout key from the "id" intent extra, sent as "gymWorkoutId" or "ptWorkoutId"
     * depending on the loader; stays null when the extra is 0 or missing.
     */
    Long workoutId;

    String avgHeartRate, avgCalorie, time;
    /**
     * Zone values from the intent, used as fractions: each is multiplied by timeMillis for its
     * duration label and by chartWidth for its bar width.
     */
    float hrZone1, hrZone2, hrZone3, hrZone4;

    /**
     * Looked up in onCreate and passed to drawChart by the loaders.
     */
    LineChart heartRateChart;
    LineChart calorieChart;
    /**
     * Used to post view changes from the loaders and drawChart onto the main thread.
     */
    private Handler mainHandler;
    /**
     * Background handler created in onCreate; the loaders run on it, and its looper is quit in
     * onDestroy.
     */
    private Handler workerHandler;
    /**
     * Total workout duration in milliseconds from the intent, scaled by each zone fraction.
     */
    long timeMillis;
    /**
     * Layout width and its 80% share, both recomputed by the global layout listener in onCreate.
     */
    int measuredWidth = 0;
    int chartWidth = 0;
    /**
     * Picks which loader runs; it is 0 when absent, which runs none.
     */
    int workoutType;

    /**
     * Sample lists filled by the loaders. Heart rate, time and calorie get one entry per row;
     * cadence, stroke and speed get one only for rows that carry "cd", so they can be shorter.
     */
    ArrayList<Integer> cadenceValues = new ArrayList<>();
    ArrayList<Integer> calorieValues = new ArrayList<>();

    ArrayList<Integer> heartRateValues = new ArrayList<>();

    ArrayList<Integer> strokeValues = new ArrayList<>();
    ArrayList<Integer> speedValues = new ArrayList<>();
    ArrayList<Integer> timeValues = new ArrayList<>();

    // Formats a duration in milliseconds as mm:ss
    private String formatDuration(float duration) {
        // Minutes are not reduced modulo 60, so long durations keep counting: 754000 ms gives 12
        // min and 754 % 60 = 34 s, "12:34", while 3720000 ms gives "62:00". The float is truncated
        // to whole milliseconds first.
        if (TimeUnit.MILLISECONDS.toMinutes((long) duration) < 10) {
            // Under ten minutes a leading "0" is added, and under ten seconds ":0" pads the
            // seconds: 125000 ms is 2 min and 5 s, giving "02:05".
            if (TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60 < 10)
                return "0" + TimeUnit.MILLISECONDS.toMinutes((long) duration) + ":0" + TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60;
            return "0" + TimeUnit.MILLISECONDS.toMinutes((long) duration) + ":" + TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60;

        } else {
            if (TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60 < 10)
                return TimeUnit.MILLISECONDS.toMinutes((long) duration) + ":0" + TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60;
            else
                return TimeUnit.MILLISECONDS.toMinutes((long) duration) + ":" + TimeUnit.MILLISECONDS.toSeconds((long) duration) % 60;
        }

    }

    /**
     * Fetches per-sample data for workout type 6, sending the workout id and the stored user id;
     * parsing and charting match the other two loaders.
     */
    private void loadGymWorkoutDetails() {
        // Runs on the worker thread, so the spinner is shown through mainHandler.
        mainHandler.post(() -> binding.loadingBar.setVisibility(View.VISIBLE));

        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException here is only printed; the request is still sent with whatever fields
            // were added.
            jsonObject.put("gymWorkoutId", workoutId);
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // The listener's callbacks do all further work; this method returns once the request is
        // handed off.
        ApiRequest.post(this, NetworkUtils2.liveBookingDetailsUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The bar is hidden as soon as a response arrives, so it is already gone if
                // parsing later returns early or throws.
                mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));
                Log.d("getClubs", response.toString());

                try {
                    // Any response without a true success flag or without "data" is dropped, and
                    // no charts are drawn.
                    if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus) || !response.has("data")) {
                        return;
                    }
                    // Only the first element is read. Its "data" field holds the sample array as a
                    // JSON string, which is parsed a second time. An empty array makes get(0)
                    // throw a JSONException, which the catch below handles.
                    JSONArray array = (JSONArray) response.get("data");
                    JSONObject jsonObject = (JSONObject) array.get(0);
                    String respArr = jsonObject.getString("data");
                    JSONArray resultsArray = new JSONArray(respArr);
                    // Rows are appended to the activity's lists without clearing them. getInt
                    // throws on a missing key, which aborts the rest of the parse and skips both
                    // charts.
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject row = resultsArray.getJSONObject(i);
                        heartRateValues.add(row.getInt("hr"));
                        timeValues.add(row.getInt("tm"));
                        calorieValues.add(row.getInt("cl"));
                        if (row.has("cd")) {
                            cadenceValues.add(row.getInt("cd"));
                            strokeValues.add(row.getInt("sk"));
                            speedValues.add(row.getInt("sp"));
                        }
                    }

                    // Calorie increase over a window of one twentieth of the samples
                    ArrayList<Integer> diffValues = new ArrayList<>();
                    for (int i = 0; i < calorieValues.size(); i++) {
                        try {
                            int v1 = calorieValues.get(i);
                            // With n samples the window is w = n / 20 in integer division. Indices
                            // with i + w >= n throw IndexOutOfBoundsException, which is caught and
                            // skipped, so the result has n - w entries. For n = 100, w = 5 and
                            // entry i is cl[i+5] - cl[i], giving 95 entries. Below 20 samples w is
                            // 0 and every entry is 0.
                            int v2 = calorieValues.get((calorieValues.size() / 20) + i);
                            diffValues.add(v2 - v1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    // Heart rate is charted raw; the calorie chart shows the windowed differences,
                    // not the running totals.
                    drawChart(heartRateValues, heartRateChart, "hr");
                    drawChart(diffValues, calorieChart, "cl");

                    mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                // Errors only hide the spinner; nothing is retried or shown.
                mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));

            }
        });
    }

    /**
     * Same flow as loadGymWorkoutDetails, for workout type 5, but keyed by "ptWorkoutId" and
     * posted to the PT details URL.
     */
    private void loadPtWorkoutDetails() {
        mainHandler.post(() -> binding.loadingBar.setVisibility(View.VISIBLE));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ptWorkoutId", workoutId);
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.ptDetailsByWorkoutUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));
                Log.d("getClubs", response.toString());

                try {
                    if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus) || !response.has("data")) {
                        return;
                    }
                    JSONArray array = (JSONArray) response.get("data");
                    JSONObject jsonObject = (JSONObject) array.get(0);

                    String respArr = jsonObject.getString("data");
                    JSONArray resultsArray = new JSONArray(respArr);
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject row = resultsArray.getJSONObject(i);
                        heartRateValues.add(row.getInt("hr"));
                        timeValues.add(row.getInt("tm"));
                        calorieValues.add(row.getInt("cl"));
                        if (row.has("cd")) {
                            cadenceValues.add(row.getInt("cd"));
                            strokeValues.add(row.getInt("sk"));
                            speedValues.add(row.getInt("sp"));
                        }
                    }

                    // Calorie increase over a window of one twentieth of the samples
                    ArrayList<Integer> diffValues = new ArrayList<>();
                    for (int i = 0; i < calorieValues.size(); i++) {
                        try {
                            int v1 = calorieValues.get(i);
                            int v2 = calorieValues.get((calorieValues.size() / 20) + i);
                            diffValues.add(v2 - v1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    drawChart(heartRateValues, heartRateChart, "hr");
                    drawChart(diffValues, calorieChart, "cl");

                    mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                // Unlike the gym loader, this hides the bar directly instead of posting to
                // mainHandler.
                binding.loadingBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same flow, for workout type 8, against the group summary URL; the request carries only the
     * workout id, with no user id.
     */
    private void loadWorkoutDetails() {
        mainHandler.post(() -> binding.loadingBar.setVisibility(View.VISIBLE));

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gymWorkoutId", workoutId);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.groupSummaryUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));
                Log.d("getClubs", response.toString());

                try {
                    if (!response.has(NetworkUtils2.successStatus) || !response.getBoolean(NetworkUtils2.successStatus) || !response.has("data")) {
                        return;
                    }
                    JSONArray array = (JSONArray) response.get("data");
                    JSONObject jsonObject = (JSONObject) array.get(0);
                    String respArr = jsonObject.getString("data");
                    JSONArray resultsArray = new JSONArray(respArr);
                    for (int i = 0; i < resultsArray.length(); i++) {
                        JSONObject row = resultsArray.getJSONObject(i);
                        heartRateValues.add(row.getInt("hr"));
                        timeValues.add(row.getInt("tm"));
                        calorieValues.add(row.getInt("cl"));
                        if (row.has("cd")) {
                            cadenceValues.add(row.getInt("cd"));
                            strokeValues.add(row.getInt("sk"));
                            speedValues.add(row.getInt("sp"));
                        }
                    }

                    // Calorie increase over a window of one twentieth of the samples
                    ArrayList<Integer> diffValues = new ArrayList<>();
                    for (int i = 0; i < calorieValues.size(); i++) {
                        try {
                            int v1 = calorieValues.get(i);
                            int v2 = calorieValues.get((calorieValues.size() / 20) + i);
                            diffValues.add(v2 - v1);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    drawChart(heartRateValues, heartRateChart, "hr");
                    drawChart(diffValues, calorieChart, "cl");

                    mainHandler.post(() -> binding.loadingBar.setVisibility(View.GONE));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(VolleyError error) {
                // Also sets visibility directly rather than through mainHandler.
                binding.loadingBar.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Each value becomes a point whose x is its list index and whose y is the value, so samples
     * are evenly spaced regardless of timeValues. Both branches of the type check build the same
     * entry; the type changes only the styling.
     */
    public void drawChart(ArrayList<Integer> chartValues, LineChart chart, String type) {
        ArrayList<Entry> yValues = new ArrayList<>();
        for (int i = 0; i < chartValues.size(); i++) {
            double y = chartValues.get(i);
            if (type.equals("hr"))
                yValues.add(new Entry(i, (float) y));
            else
                yValues.add(new Entry(i, (float) y));
        }


        // Chart and view changes must run on the main thread, so the data set is built and applied
        // inside a main-handler post; the caller returns before the chart is drawn.
        mainHandler.post(() -> {
            LineDataSet lineDataSet = new LineDataSet(yValues, "");
            lineDataSet.setDrawCircles(false);
            lineDataSet.setLineWidth(2f);
            lineDataSet.setDrawValues(false);

            // "hr" gets a plain orange line; any other type gets a red line with a lighter red
            // fill under it.
            if (type.equals("hr")) {
                lineDataSet.setColor(ContextCompat.getColor(this, R.color.orange_500));
            } else {
                lineDataSet.setColor(ContextCompat.getColor(this, R.color.red_500));
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillColor(ContextCompat.getColor(this, R.color.red_300));
            }


            // All axes, grid lines, labels, the legend and the description are turned off, leaving
            // only the line on a bare canvas.
            XAxis xAxis = chart.getXAxis();
            // set the position
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

            YAxis rightAxis = chart.getAxisRight();
            rightAxis.setEnabled(false);
            rightAxis.removeAllLimitLines();

            LineData linedata = new LineData(lineDataSet);
            chart.getAxisLeft().setDrawGridLines(false);
            chart.getXAxis().setDrawGridLines(false);
            chart.getXAxis().setEnabled(false);
            chart.getAxisLeft().setDrawLabels(false);
            chart.getAxisRight().setDrawLabels(false);
            chart.getXAxis().setDrawLabels(false);
            // no description text
            chart.getDescription().setEnabled(false);

            chart.getLegend().setEnabled(false);
            chart.getAxisLeft().setEnabled(false);

            chart.setData(linedata);
            // Touch is disabled, and the curve animates in vertically over 1000 ms.
            chart.setTouchEnabled(false);
            chart.animateY(1000);
            chart.invalidate(); // refresh

        });

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only moves the camera to a fixed center at zoom level 4; no route or marker is added.
        LatLng mapCenter = new LatLng(-23.684, 133.903);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mapCenter, 4));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the handlers, listeners and intent values below touch its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_workout_details);

        // Both handlers are created before anything is posted, because the loaders posted at the
        // end depend on them.
        workerHandler = HandlerFactory.createBackgroundHandler("workout_details_Activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.white));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Registers this activity for onMapReady; onResume is then called directly on the
        // fragment.
        mapFragment.getMapAsync(this);
        mapFragment.onResume();

        // An "id" extra of 0 or missing skips all intent fields. workoutType then stays 0, so no
        // loader runs, and the zone fractions stay 0.
        if (getIntent().getLongExtra("id", 0) != 0) {
            binding.toolbar.setTitle(getIntent().getStringExtra("workoutName"));
            binding.chartTitle.setText(getIntent().getStringExtra("dateAndTime"));
            workoutId = getIntent().getLongExtra("id", 0);
            avgHeartRate = getIntent().getStringExtra("avgHeartRate");
            avgCalorie = getIntent().getStringExtra("avgCalorie");
            time = getIntent().getStringExtra("time");
            timeMillis = getIntent().getLongExtra("timeMillis", 0);
            hrZone1 = getIntent().getFloatExtra("hrZone1", 0);
            hrZone2 = getIntent().getFloatExtra("hrZone2", 0);
            hrZone3 = getIntent().getFloatExtra("hrZone3", 0);
            hrZone4 = getIntent().getFloatExtra("hrZone4", 0);
            Log.i("hr1:", hrZone1 + "  " + hrZone2 + "  " + hrZone3 + "  " + hrZone4 + " " + timeMillis);
            workoutType = getIntent().getIntExtra("workoutType", 0);


            // The heart rate and calorie averages are each written to two views.
            binding.maxText.setText(time);
            binding.endText.setText(avgHeartRate);
            binding.labelText.setText(avgCalorie);
            binding.rangeText.setText(avgHeartRate);
            binding.summaryText.setText(avgCalorie);


            // Each zone label is its fraction times the total: hrZone1 0.25 with timeMillis
            // 1200000 gives 300000 ms, shown as "05:00" followed by the minute unit string.
            binding.chartNote.setText(formatDuration(hrZone1 * timeMillis) + " " + getString(R.string.minute_unit));
            binding.titleText.setText(formatDuration(hrZone2 * timeMillis) + " " + getString(R.string.minute_unit));
            binding.subtitleText.setText(formatDuration(hrZone3 * timeMillis) + " " + getString(R.string.minute_unit));
            binding.valueText.setText(formatDuration(hrZone4 * timeMillis) + " " + getString(R.string.minute_unit));
        }

        // This listener fires on every global layout, not just the first, so the bar widths are
        // recomputed whenever the layout changes; a bar is laid out again only when its width changes. The bars share 80% of the layout width in
        // proportion to the zone values. For example, a 1000 px layout gives 800 px, and a zone of
        // 0.3 gets 240 px.
        binding.chartLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Log.d("Width", "" + binding.chartLayout.getMeasuredWidth() + " : " + binding.chartLayout.getMinimumWidth() + " hr1: " + hrZone1);
            measuredWidth = binding.chartLayout.getMeasuredWidth();
            // Widths are truncated to whole pixels here and again for each bar.
            chartWidth = (int) (measuredWidth * 0.8);

            UiUtils.resizeBar(binding.infoImage, (int) (chartWidth * hrZone1));

            UiUtils.resizeBar(binding.leftImage, (int) (chartWidth * hrZone2));

            UiUtils.resizeBar(binding.rightImage, (int) (chartWidth * hrZone3));

            UiUtils.resizeBar(binding.centerImage, (int) (chartWidth * hrZone4));
        });

        // The chart fields are set before the loader is posted, since drawChart reads them.
        heartRateChart = findViewById(R.id.chart);
        calorieChart = findViewById(R.id.chart2);


        // Type 8 loads the group summary, 6 the gym details and 5 the PT details; any other value
        // loads nothing, leaving both charts empty.
        if (workoutType == 8) {
            workerHandler.post(this::loadWorkoutDetails);
        } else if (workoutType == 6) {
            workerHandler.post(this::loadGymWorkoutDetails);
        } else if (workoutType == 5) {
            workerHandler.post(this::loadPtWorkoutDetails);

        }


    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages that are already due finish and then ends the background loop.
        workerHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
