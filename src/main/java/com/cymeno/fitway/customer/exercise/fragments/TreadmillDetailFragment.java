/*
 * Shows the details of one stored treadmill workout. loadSummary must run before the views are
 * built, because onActivityCreated reads the loaded summary to fill text fields and to size four
 * bars against the measured row width. onActivityCreated then starts three things: a map that
 * draws the route once both the map and a decoded route exist, a task on a background handler that
 * makes two requests whose results feed four line charts, and a route request. The two chart
 * requests share one counter, and the progress bar is hidden once both have answered.
 */
package com.cymeno.fitway.customer.exercise.fragments;

import com.cymeno.fitway.customer.utils.UiUtils;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.binding.AbstractTreadmillWorkoutDetailBinding;
import com.cymeno.fitway.customer.model.EncodedPolyline;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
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
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnMapReadyCallback so that the child map fragment can report its map through
 * onMapReady.
 */
public class TreadmillDetailFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Set in onCreateView; every view update in this class goes through it.
     */
    private AbstractTreadmillWorkoutDetailBinding binding;
    /**
     * Filled only by loadSummary; onActivityCreated and the request builders read it without a
     * null check, so it must be loaded first.
     */
    private WorkoutSummary summary;
    /**
     * Set in onAttach by casting the context, so the host must be an ExerciseActivity; its
     * uiHandler is where view work from callbacks is posted.
     */
    private ExerciseActivity activity;
    /**
     * Created in onActivityCreated; onDestroy drops whatever work is still queued on it.
     */
    private Handler handler;
    private SupportMapFragment mapFragment;
    /**
     * Stays null until onMapReady runs; loadRoute checks for this before drawing.
     */
    private GoogleMap map;
    /**
     * Written by loadRoute and read by onMapReady, so whichever of the two runs second draws the
     * route.
     */
    public List<LatLng> route;
    private int rowWidth = 0;
    private int barWidth = 0;
    /**
     * Counts answers from the two chart requests in loadChartData, whether success, empty or
     * error; the answer that brings it to 2 hides the progress bar.
     */
    private int completedRequests = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mapFragment = ((SupportMapFragment) (getChildFragmentManager().findFragmentById(R.id.map)));
        // Registers this fragment, so onMapReady is called once the map can be used.
        mapFragment.getMapAsync(this);
        mapFragment.onResume();

        // Treats getRoutineId as milliseconds and prints it as minutes and seconds, each padded to
        // two digits. For example, 125000 gives "02:05". Minutes are not capped, so 6000000 gives
        // "100:00".
        String timeString = String.format(Locale.getDefault(), "%02d",
                TimeUnit.MILLISECONDS.toMinutes(summary.getRoutineId())) + ":" +
                String.format(Locale.getDefault(), "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(summary.getRoutineId()) % 60);

        binding.footerValueText.setText(timeString);
        binding.footerValueText.setText(timeString);

        Calendar cal = Calendar.getInstance();
        cal.setTime(summary.getStartDate());

        // The two formatDate strings of the start time and the current time are compared. If they
        // match, the label is "Today at" with the clock time; otherwise it gets the day and month,
        // such as "05 Mar at 07:30 PM".
        if (DateUtils2.formatDate(cal.getTimeInMillis()).equals(DateUtils2.formatDate(Calendar.getInstance(Locale.getDefault()).getTimeInMillis()))) {
            String dateString = "Today" + " at " + DateUtils2.formatDateWithPattern(cal.getTimeInMillis(), "hh:mm a");
            binding.summaryText.setText(dateString);
        } else {
            String dateString = DateUtils2.formatDateWithPattern(cal.getTimeInMillis(), "dd MMM 'at' hh:mm a");
            binding.summaryText.setText(dateString);
        }

        binding.maximumText.setText(String.valueOf(Math.round(summary.getMaxHeartRate())));
        binding.minimumText.setText(String.valueOf(Math.round(summary.getMaxHeartRate())));

        binding.caloriesText.setText(String.valueOf(Math.round(summary.getCalories())));
        binding.heartRateText.setText(String.valueOf(Math.round(summary.getCalories())));

        // Each of the four values is multiplied by getRoutineId and printed through
        // formatDuration. For example, 0.25 and 600000 give 150000 ms, shown as "02:30 min". The
        // same four values also set the bar widths below.
        binding.statusText.setText(formatDuration((summary.getDistance() * (summary.getRoutineId()))) + " min");
        binding.titleText.setText(formatDuration((summary.getAvgSpeed() * (summary.getRoutineId()))) + " min");

        binding.dateText.setText(formatDuration((summary.getTotalWeightLifted() * (summary.getRoutineId()))) + " min");
        binding.valueText.setText(formatDuration((summary.getTotalVolume() * (summary.getRoutineId()))) + " min");

        // Each bar gets its share of 80% of the measured row width
        binding.summaryLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Log.d("Width", binding.summaryLayout.getMeasuredWidth() + " : " + binding.summaryLayout.getMinimumWidth() + " hr1: " + summary.getDistance());
            rowWidth = binding.summaryLayout.getMeasuredWidth();
            // For example, a row measured at 1000 px gives 800 px, and a value of 0.5 then gives a
            // 400 px bar. This listener is never removed, so the widths are recomputed on every
            // layout pass; a bar is laid out again only when its width changes.
            barWidth = (int) (rowWidth * 0.80);
            UiUtils.resizeBar(binding.statusIcon, (int) (barWidth * summary.getDistance()));
            UiUtils.resizeBar(binding.backIcon, (int) (barWidth * summary.getAvgSpeed()));
            UiUtils.resizeBar(binding.shareIcon, (int) (barWidth * summary.getTotalWeightLifted()));
            UiUtils.resizeBar(binding.infoIcon, (int) (barWidth * summary.getTotalVolume()));

        });
        // The toolbar's back arrow goes through the activity's own back handling.
        binding.toolbar.setNavigationOnClickListener(v -> activity.onBackPressed());
        handler = HandlerFactory.createBackgroundHandler("exercise_treadmill_workout_detail_fragment_background_thread");
        // loadChartData runs on the background handler's thread, so both requests start off the UI
        // thread; the view changes inside it are posted to the activity's uiHandler.
        handler.post(this::loadChartData);
        // The route request starts right away on the calling thread, in parallel with the chart
        // requests.
        fetchPolyline();
        Log.e("EXERCISE_ID", String.valueOf(summary.getSessionId()));


    }

    /**
     * Builds one data set from the values. When type is "heart_rate" it draws a plain orange line;
     * any other type draws a red line with a lighter red fill underneath. All axes, grid lines,
     * labels, the legend and the description are turned off and touch is disabled, so only the
     * curve shows, and it animates up over 1000 ms. It changes chart views, so it belongs on the
     * UI thread.
     */
    private void configureChart(ArrayList<Entry> values, LineChart chart, String type) {

        // The label is left empty because the legend is hidden further down.
        LineDataSet set1 = new LineDataSet(values, "");
        set1.setDrawCircles(false);
        set1.setLineWidth(2.0f);
        set1.setDrawValues(false);

        if (type.equals("heart_rate")) {
            set1.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange_500));
        } else {
            set1.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.red_500));
            set1.setDrawFilled(true);
            set1.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.red_300));
        }

        XAxis xAxis = chart.getXAxis();

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.removeAllLimitLines();

        LineData lineData = new LineData(set1);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getXAxis().setDrawGridLines(false);
        chart.getXAxis().setEnabled(false);
        chart.getAxisLeft().setDrawLabels(false);
        chart.getAxisRight().setDrawLabels(false);
        chart.getXAxis().setDrawLabels(false);
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);

        chart.setData(lineData);
        chart.setTouchEnabled(false);
        // The animation starts from the new data, and invalidate asks the chart to redraw with it.
        chart.animateY(1000);
        chart.invalidate();

    }

    /**
     * Decodes the encoded polyline into points and stores them in route before posting the drawing
     * to the UI thread. If the map is not ready yet, the post returns early and onMapReady draws
     * the stored route later.
     */
    private void loadRoute(String polyline) {
        EncodedPolyline encoded = new EncodedPolyline(polyline);
        route = encoded.decode();
        activity.uiHandler.post(() -> {
            if (map == null) {
                return;
            }
            // Clearing first removes anything drawn before, so repeated loads do not stack lines
            // on top of each other.
            map.clear();
            drawRoute(map, route);
        });

    }

    /**
     * Adds a blue geodesic line through every point, then animates the camera to the first point
     * at zoom 20 with a bearing of 90 and a tilt of 40. The route must hold at least one point,
     * since the first one is read directly.
     */
    private void drawRoute(GoogleMap map, List<LatLng> route) {

        PolylineOptions polyline = new PolylineOptions();
        // getDimension converts the dimension resource to pixels, which is the unit the polyline
        // width uses.
        polyline.width(getResources().getDimension(R.dimen.dp_2));
        polyline.color(Color.BLUE);
        polyline.geodesic(true);
        polyline.addAll(route);

        map.addPolyline(polyline);


        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(route.get(0).latitude, route.get(0).longitude));
        builder.zoom(20f);
        builder.bearing(90f);
        builder.tilt(40);

        CameraPosition cameraPosition = builder.build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

    }

    /**
     * The argument is in milliseconds, and any fraction is truncated.
     * Minutes and seconds are zero-padded to two digits, and minutes of 10 or more are printed as
     * they are. For example, 65000 gives "01:05" and 754000 gives "12:34".
     */
    private String formatDuration(float durationMillis) {

        // The cast truncates, so 65999.9 becomes 65999 and still prints "01:05".
        long millis = (long) durationMillis;

        // The four branches each add a leading zero to minutes under 10 and to seconds under 10.
        // For example, 605000 is 10 minutes and 5 seconds, so it skips this block and the next
        // check returns "10:05".
        if (TimeUnit.MILLISECONDS.toMinutes(millis) < 10) {
            if (TimeUnit.MILLISECONDS.toSeconds(millis) % 60 < 10) {
                return "0" + TimeUnit.MILLISECONDS.toMinutes(millis) + ":" + "0" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
            }

            return "0" + TimeUnit.MILLISECONDS.toMinutes(millis) + ":" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        }
        if (TimeUnit.MILLISECONDS.toSeconds(millis) % 60 < 10) {
            return TimeUnit.MILLISECONDS.toMinutes(millis) + ":" + "0" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        }
        return TimeUnit.MILLISECONDS.toMinutes(millis) + ":" + TimeUnit.MILLISECONDS.toSeconds(millis) % 60;

    }

    /**
     * Posts the session id and, if the reply's success flag is true and its first data entry holds
     * a non-empty string, switches the layout to the stats row and hands that string to loadRoute.
     * Any other reply leaves the layout and the map as they are.
     */
    private void fetchPolyline() {

        JSONObject jsonObject = new JSONObject();

        try {

            // If this put fails, the failure is only logged and the request is still sent.
            jsonObject.put("summaryId", summary.getSessionId());

        } catch (JSONException e) {

            e.printStackTrace();

        }

        ApiRequest.post(activity, NetworkUtils2.outdoorPolylineUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {

                try {

                    Log.d("getPolyline", response.toString());

                    if (response.has(NetworkUtils2.successStatus) && response.getBoolean(NetworkUtils2.successStatus)) {

                        if (response.has("data")) {

                            JSONArray array = (JSONArray) response.get("data");
                            // Only the first entry is used. An empty array makes getJSONObject
                            // throw JSONException, which the catch below logs.
                            JSONObject data = array.getJSONObject(0);
                            String polyline = data.getString("data");
                            // An empty string means there is no route, so the stats row and the
                            // map are left as they were.
                            if (!polyline.equals("")) {
                                binding.statsRow.setVisibility(View.VISIBLE);
                                binding.lapGroup.setVisibility(View.GONE);
                                binding.footerGroup.setVisibility(View.GONE);
                                loadRoute(polyline);
                            }


                        }

                    }

                } catch (JSONException e) {

                    e.printStackTrace();

                }

            }

            @Override
            public void onError(VolleyError error) {
                // On a network error only the progress bar is hidden; the layout groups keep their
                // current visibility.
                binding.progressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the progress bar, then requests the sample track and the heart-rate records for this
     * session. The callbacks fill the four entry lists and pass them to configureChart; on an
     * empty or failed reply the charts are drawn from whatever the lists hold, which is nothing.
     */
    private void loadChartData() {

        // Posted because this method runs on the background handler's thread.
        activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.VISIBLE));
        ArrayList<Entry> incline = new ArrayList<>();
        ArrayList<Entry> speed = new ArrayList<>();
        ArrayList<Entry> calorie = new ArrayList<>();
        ArrayList<Entry> heartRate = new ArrayList<>();


        ArrayList<Integer> calorieData = new ArrayList<>();
        ApiRequests.fetchSummaryDetails(activity.getApplicationContext(), summary.getSessionId(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject res) throws JSONException {
                // Every callback of both requests increments this same counter, so the progress
                // bar is hidden by whichever request answers second.
                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }
                Log.e("TREADMILL_SUMMARY", res.toString());

                JSONArray tracks = res.getJSONArray("data");
                if (tracks != null) {

                    // Each sample supplies incline, speed and calories, and its position in the
                    // array becomes the x value.
                    for (int i = 0; i < tracks.length(); i++) {

                        JSONObject object = tracks.getJSONObject(i);
                        incline.add(new Entry(i, object.getInt("incline")));
                        speed.add(new Entry(i, (float) object.getDouble("speed")));
                        calorieData.add(object.getInt("calories"));

                    }


                    // Calories burned over a span of one twentieth of the samples
                    int index = 0;
                    // The offset is size / 20 using integer division. For example, with 100
                    // samples the offset is 5; samples 0 to 94 give differences, and samples 95 to
                    // 99 read past the end, throw, get logged here, and add no point, so 95 points
                    // remain. With fewer than 20 samples the offset is 0, and every difference is
                    // 0.
                    for (int i = 0; i < calorieData.size(); i++) {
                        try {

                            int calorieForMinute = calorieData.get(i);
                            int calorieForNextMinute = calorieData.get(i + calorieData.size() / 20);
                            int calorieDifference = calorieForNextMinute - calorieForMinute;
                            calorie.add(new Entry(index++, calorieDifference));

                        } catch (Exception e) {

                            e.printStackTrace();

                        }

                    }

                }

                // The incline values go to elevationChart, the calorie differences to
                // heartRateChart and the speeds to cadenceChart.
                activity.uiHandler.post(() -> {
                    configureChart(incline, binding.elevationChart, "incline");
                    configureChart(calorie, binding.heartRateChart, "calorie");
                    configureChart(speed, binding.cadenceChart, "speed");
                });



                // The first summary object supplies average_incline for speedText and
                // average_speed for distanceText, each rounded to a whole number.
                JSONArray summaryArray = res.getJSONArray("summary");
                if (summaryArray != null && summaryArray.length() > 0) {

                    JSONObject summaryObject = summaryArray.getJSONObject(0);

                    binding.speedText.setText(String.valueOf(Math.round(summaryObject.getDouble("average_incline"))));
                    binding.distanceText.setText(String.valueOf(Math.round(summaryObject.getDouble("average_speed"))));


                }


            }

            @Override
            public void onEmpty() {

                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }

                activity.uiHandler.post(() -> {
                    configureChart(incline, binding.elevationChart, "incline");
                    configureChart(calorie, binding.heartRateChart, "calorie");
                    configureChart(speed, binding.cadenceChart, "speed");
                });


            }

            @Override
            public void onError(VolleyError error) {

                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }

                activity.uiHandler.post(() -> {
                    configureChart(incline, binding.elevationChart, "incline");
                    configureChart(calorie, binding.heartRateChart, "calorie");
                    configureChart(speed, binding.cadenceChart, "speed");
                });


            }
        });

        // The records reply nests its list as JSON text: the first data entry's "data" field is a
        // string that is parsed into an array, and each element's "p" value becomes one heart-rate
        // point.
        ApiRequests.fetchSummaryRecords(activity.getApplicationContext(), summary.getSessionId(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject res) throws JSONException {
                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }

                JSONArray dataArray = res.getJSONArray("data");

                JSONObject dataObject = dataArray.getJSONObject(0);

                JSONArray records = new JSONArray(dataObject.getString("data"));
                // The chart group is shown only when at least one record exists; otherwise it
                // keeps the visibility the layout gave it.
                if (records.length() > 0) {
                    for (int i = 0; i < records.length(); i++) {
                        JSONObject object = records.getJSONObject(i);
                        heartRate.add(i, new Entry(i, object.getInt("p")));
                    }


                    activity.uiHandler.post(() -> {
                        binding.chartGroup.setVisibility(View.VISIBLE);
                        configureChart(heartRate, binding.speedChart, "heart_rate");
                    });

                }

            }

            @Override
            public void onEmpty() {
                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }
                configureChart(heartRate, binding.speedChart, "heart_rate");
            }

            @Override
            public void onError(VolleyError error) {
                completedRequests++;
                if (completedRequests >= 2) {
                    activity.uiHandler.post(() -> binding.progressBar.setVisibility(View.GONE));
                }
                configureChart(heartRate, binding.speedChart, "heart_rate");
            }
        });


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (ExerciseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbstractTreadmillWorkoutDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(-23.684, 133.903), 4));
        if (route != null) {
            map.clear();
            drawRoute(map, route);
        }
    }

    /**
     * Looks the summary up synchronously on the caller's thread; this must happen before
     * onActivityCreated, which reads the summary at once.
     */
    public void loadSummary(Long id) {
        summary = DatabaseManager.getInstance().workoutDao.findById(id);
    }
}
