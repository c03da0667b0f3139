/*
 * Shows a live heart-rate chart over colored training-zone bands during an exercise and keeps the
 * samples for later upload. Samples come either from the BraceletManager heart-rate listener set
 * in startHeartRateMeasure or from the band's BleDeviceHandle through
 * onHeartRateMeasurementReceived after startSportDevice. Both paths turn each sample into an
 * ExerciseTimer record, append a chart entry at pointIndex and advance it. Each new sample
 * recomputes zone times and calories over the earlier records, which also rewrites the four zone
 * time texts. onActivityCreated loads the profile and zones and then builds the chart; stopMeasure
 * ends either source, and getRecordsJson drains the records as JSON.
 */
package com.cymeno.fitway.customer.exercise.fragments2;

import com.cymeno.fitway.customer.utils.UiUtils;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ble.band.manager.BleDeviceHandle;
import com.ble.band.manager.callback.BleDeviceListener;
import app.device.model.RtHeartRate;
import app.wearable.sync.BraceletManager;
import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.binding.HeartRateCardBinding;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.event.PositionHolder;
import com.cymeno.fitway.customer.model.ExerciseTimer;
import com.cymeno.fitway.customer.model.HeartRateZones;
import com.cymeno.fitway.mycfitness.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a BleDeviceListener it receives band callbacks once registerHistoryCallbacks adds it; only
 * the heart-rate callback does any work.
 */
public class ExerciseHeartRateFragment extends Fragment implements BleDeviceListener {
    /**
     * Built once in setupChartData from dataSets and handed to the chart in refreshChart.
     */
    private LineData chartData;
    /**
     * Band handle taken from BandPreferences in onAttach; it may be null, which startSportDevice
     * and stopMeasure check.
     */
    public BleDeviceHandle bleManager;
    private HeartRateCardBinding binding;
    private ExerciseActivity activity;
    /**
     * True between a successful start call and stopMeasure; stopMeasure returns at once while it
     * is false.
     */
    private Boolean isTraining = false;
    /**
     * One entry per sample: time in whole seconds since the first sample, heart rate as count and
     * rounded calories as cycles; getRecordsJson empties it.
     */
    private ArrayList<ExerciseTimer> records = new ArrayList<ExerciseTimer>();
    private ArrayList<ILineDataSet> dataSets = new ArrayList<>();
    /**
     * Set by the layout listener: chartWidth is 80% of measuredWidth and is the pixel width shared
     * among the four zone bars.
     */
    private int chartWidth = 0;
    private int measuredWidth = 0;
    private int weight;
    private int height;
    private int age;
    private int gender;
    /**
     * X value for the next chart entry; each sample adds one, so the x axis counts samples rather
     * than time.
     */
    private int pointIndex = 0;
    /**
     * Seconds at the last record, set by computeZoneTimes and used as the divisor for the bar
     * widths.
     */
    private long totalTime = 0;

    // Limits
    private float warmUpLimit = 130;
    /**
     * These are defaults only: onActivityCreated replaces all four limits with the stored zone
     * boundaries before the chart is built.
     */
    private float fatBurnLimit = 150;
    private float cardioLimit = 170;
    private float peakLimit = 190;
    /**
     * Entries for the heart-rate line; onActivityCreated seeds a (0,0) point, and both sample
     * paths append to this list.
     */
    private List<Entry> heartRateEntries = new ArrayList<>();
    /**
     * Gets its (0,0) entry in onActivityCreated; the zone-band builders read its last x value, so
     * it must not be empty when they run.
     */
    private List<Entry> timeEntries = new ArrayList<>();
    /**
     * Runs during field initialization, while sportManager is still null, so it takes
     * BraceletManager.getInstance().
     */
    private BraceletManager sportManager = getSportManager();

    // Zone Times
    private double zone1Time;
    /**
     * Seconds spent in zones 1 to 4, copied in computeZoneTimes and read by the bar-width layout
     * listener.
     */
    private double zone2Time;
    private double zone3Time;
    private double zone4Time;
    /**
     * Time of the first sample in milliseconds; 0 means no sample yet, and both start methods
     * reset it.
     */
    private long startTime;

    /**
     * The left axis spans 70 to peakLimit with six evenly spaced labels that are hidden; the right
     * axis is turned off. The 70 minimum is later replaced by 30 in refreshChart, which runs after
     * this.
     */
    private void configureLeftAxis(LineChart chart) {
        YAxis yl = chart.getAxisLeft();
        yl.setAxisMinimum(70f);
        yl.setAxisMaximum(peakLimit);
        yl.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yl.setLabelCount(6, true);

        YAxis yr = chart.getAxisRight();
        yr.setDrawAxisLine(false);
        yr.setEnabled(false);

        yl.setDrawLabels(false);
    }

    /**
     * Light-blue band from the bottom of the chart up to warmUpLimit, with a transparent edge
     * line. It runs from x 0 to the larger of 70000 and the last timeEntries x, so timeEntries
     * needs at least one entry or get(size - 1) throws. Its label sits 10 below the limit, e.g. at
     * 120 for a limit of 130.
     */
    private LineDataSet createWarmUpDataSet() {
        List<Entry> values = new ArrayList<>();

        values.add(new Entry(0f, warmUpLimit));
        values.add(new Entry(Math.max(70 * 1000f, timeEntries.get(timeEntries.size() - 1).getX()), warmUpLimit));
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setLineWidth(0);
        set.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setFillAlpha(255);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.light_blue));
        set.setValueTextColor(Color.WHITE);
        set.setDrawValues(false);
        set.enableDashedLine(10f, 2f, 0);

        addZoneLabel(warmUpLimit - 10, getString(R.string.warm_up));
        return set;
    }

    /**
     * Order matters: each zone fill reaches down to the bottom of the chart, so the tallest band
     * (peak) goes first and each lower band is drawn over it. This leaves four colored stripes,
     * and the heart-rate line comes last so it sits on top. configureChart then sets up the axes.
     */
    private void setupDataSets() {
        dataSets = new ArrayList<>();
        dataSets.add(createPeakDataSet());
        dataSets.add(createCardioDataSet());
        dataSets.add(createFatBurnDataSet());
        dataSets.add(createWarmUpDataSet());
        LineDataSet heartRateDataSet = createHeartRateDataSet();
        heartRateDataSet.setFillAlpha(255);
        dataSets.add(heartRateDataSet);
        heartRateDataSet.setFormLineWidth(1.5f);

        configureChart();
    }

    /**
     * Green band up to fatBurnLimit, built the same way as the warm-up band and labelled 10 below
     * its limit.
     */
    private LineDataSet createFatBurnDataSet() {
        List<Entry> values = new ArrayList<>();

        values.add(new Entry(0f, fatBurnLimit));
        values.add(new Entry(Math.max(70 * 1000f, timeEntries.get(timeEntries.size() - 1).getX()), fatBurnLimit));
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setLineWidth(0);
        set.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setFillAlpha(255);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.green_500));
        set.setValueTextColor(Color.WHITE);
        set.setDrawValues(false);
        set.enableDashedLine(10f, 2f, 0);

        addZoneLabel(fatBurnLimit - 10, getString(R.string.fat_burn));
        return set;
    }

    /**
     * A LimitLine with a transparent, zero-width line, so only its white text shows as a label at
     * the given y value inside a band. It needs binding, so the band builders can only run after
     * onCreateView.
     */
    private void addZoneLabel(float value, String label) {
        AxisBase leftAxis = binding.heartRateChart.getAxisLeft();
        LimitLine line = new LimitLine(value, label);
        line.setLineColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        line.setLineWidth(0);
        line.setTextColor(Color.WHITE);
        line.setTextSize(12f);
        leftAxis.addLimitLine(line);
    }

    /**
     * Adds up the seconds spent in each heart rate zone and returns the
     * time-weighted average heart rate.
     */
    private long computeZoneTimes(ArrayList<ExerciseTimer> records) {
        long hrTotal = 0;
        long timeTotal = 0;
        int zone1Seconds = 0;
        int zone2Seconds = 0;
        int zone3Seconds = 0;
        int zone4Seconds = 0;


        // Each record's heart rate holds until the next record, so each interval runs from this
        // record to the next, and the last record adds no time. E.g. records (0 s, 120), (10 s,
        // 140), (15 s, any) give 10 s at 120 and 5 s at 140: hrTotal 1900, timeTotal 15, and the
        // average is 126 after integer division.
        for (int i = 0; i < records.size() - 1; i++) {
            int time = Integer.parseInt(records.get(i + 1).getTime().toString()) - Integer.parseInt(records.get(i).getTime().toString());
            hrTotal += records.get(i).getCount() * time;
            Log.i("avgHeartrate = ", "" + time);
            timeTotal += time;
            // Zones are reloaded on every step. A rate below zone 1's minimum counts toward the
            // average but goes into no zone.
            HeartRateZones zones = HeartRateZoneManager.getInstance().loadZones();
            if ((records.get(i).getCount() >= zones.getZone1Min()) && (records.get(i).getCount() < zones.getZone2Min())) {
                zone1Seconds += time;
                Log.i("yogZtime1 = ", "" + zone1Seconds);
            } else if ((records.get(i).getCount() >= zones.getZone2Min()) && (records.get(i).getCount() < zones.getZone3Min())) {
                zone2Seconds += time;
                Log.i("yogZtime2 = ", "" + zone2Seconds);
            } else if ((records.get(i).getCount() >= zones.getZone3Min()) && (records.get(i).getCount() < zones.getZone4Min())) {
                zone3Seconds += time;
                Log.i("yogZtime3 = ", "" + zone3Seconds);
            } else if ((records.get(i).getCount() >= zones.getZone4Min())) {
                zone4Seconds += time;
                Log.i("yogZtime4 = ", "" + zone4Seconds);
            }
        }

        // When any record exists, this updates the fields read by the bar listener and rewrites
        // the four zone time texts.
        if (records.size() > 0) {
            totalTime = records.get(records.size() - 1).getTime();
            zone1Time = zone1Seconds;
            zone2Time = zone2Seconds;
            zone3Time = zone3Seconds;
            zone4Time = zone4Seconds;
            Log.i("dzTime = ", "" + zone1Time + "  " + zone2Time + "  " + zone3Time + "  " + zone4Time + "  final time " + totalTime);

            if (binding != null) {
                setTimeText(binding.dateText, zone1Seconds);
                setTimeText(binding.valueText, zone2Seconds);
                setTimeText(binding.unitText, zone3Seconds);
                setTimeText(binding.titleText, zone4Seconds);
            }
        }

        // With fewer than two records timeTotal is 0, so the integer division throws
        // ArithmeticException and the catch returns 0.
        try {
            long hr = (hrTotal / timeTotal);
            Log.i("TempHeartrate = ", "" + hr);
            return hr;
        } catch (Exception e) {
            return 0L;
        }
    }

    /**
     * Wraps all five data sets in one LineData; setupDataSets must have filled dataSets first.
     */
    private void setupChartData() {
        chartData = new LineData(dataSets);
        chartData.setValueTextSize(10f);
        refreshChart();
    }

    // Estimated calories for the elapsed time, from the profile values and the average heart rate
    private double calculateCalories(int value) {
        // Gender 1 uses one set of coefficients and any other value the second set. 2.20462 is the
        // kilogram-to-pound factor, and both branches divide by 4.184, the
        // kilojoules-per-kilocalorie factor. The average heart rate comes from computeZoneTimes
        // over the records so far, which also refreshes the zone fields and texts.
        if (gender == 1) {
            double bmrWithoutAc = age * 0.2017 + weight * 2.20462 * 0.09036;
            double bmrWithoutAcWithHb = bmrWithoutAc + (computeZoneTimes(records) * 0.6309) - 55.0969;
            // Integer division drops partial minutes: 125000 ms gives 2, and anything under 60000
            // ms gives 0, so this branch returns 0 during the first minute.
            int timeTotal = value / 1000 / 60; // minutes
            double ycal = bmrWithoutAcWithHb * timeTotal / 4.184;
            Log.i("YCal:", "" + ycal + "time : " + value);
            double BMRTotal = (bmrWithoutAc + computeZoneTimes(records) * 0.6309 - 55.0969) * (float) timeTotal / 4.184;
            return BMRTotal;
        } else {
            double BMR = age * 0.074 + weight * 2.20462 * 0.05741;
            double hBRate = BMR + (computeZoneTimes(records) * 0.4472) - 20.4022;
            // Here only the milliseconds-to-seconds step truncates: 125000 ms gives 125 / 60f,
            // about 2.08 minutes.
            double time = (value / 1000 / 60f);
            double cal = (hBRate * time) / 4.184;
            return cal;
        }
    }

    /**
     * White line drawn over the zone bands and built on heartRateEntries; both sample paths append
     * to that list and then call notifyDataSetChanged.
     */
    private LineDataSet createHeartRateDataSet() {
        LineDataSet set = new LineDataSet(heartRateEntries, "Heart Rate");
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setLineWidth(2f);
        set.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setDrawFilled(false);
        set.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimary));
        set.setValueTextColor(Color.WHITE);
        set.setDrawValues(false);
        return set;
    }

    /**
     * Returns the cached instance if one is set, otherwise fetches the singleton and caches it.
     */
    private BraceletManager getSportManager() {
        if (sportManager != null) return sportManager;
        return sportManager = BraceletManager.getInstance();
    }

    private void setupChart() {
        setupDataSets();
        setupChartData();
    }

    /**
     * Red band up to peakLimit, which is also the left axis maximum, so this band fills to the
     * top. It is the first data set, so the lower bands are drawn over it.
     */
    private LineDataSet createPeakDataSet() {
        List<Entry> values = new ArrayList<>();

        values.add(new Entry(0f, peakLimit));
        values.add(new Entry(Math.max(70 * 1000f, timeEntries.get(timeEntries.size() - 1).getX()), peakLimit));
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setLineWidth(0);
        set.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setFillAlpha(255);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.red_500));
        set.setValueTextColor(Color.WHITE);
        set.setDrawValues(false);
        set.enableDashedLine(10f, 2f, 0);

        addZoneLabel(peakLimit - 10, getString(R.string.peak));
        return set;
    }

    /**
     * Sets both axis minimums to 30, overriding the 70 from configureLeftAxis, then attaches
     * chartData and redraws.
     */
    private void refreshChart() {
        binding.heartRateChart.getAxisRight().setAxisMinimum(30f);
        binding.heartRateChart.getAxisLeft().setAxisMinimum(30f);
        binding.heartRateChart.getAxisLeft().setDrawGridLines(false);
        binding.heartRateChart.getAxisRight().setDrawGridLines(false);

        binding.heartRateChart.setData(chartData);
        binding.heartRateChart.invalidate();
        binding.heartRateChart.refreshDrawableState();
    }

    /**
     * Runs on each global layout of iconOne. Each bar's width is its zone's share of the total
     * time times chartWidth. E.g. with contentLayout 500 px wide, chartWidth is 400, and 30 s in
     * zone 1 out of a 120 s total gives a 100 px bar.
     */
    private void observeChartWidth() {
        binding.iconOne.getViewTreeObserver().addOnGlobalLayoutListener(
                () -> {
                    measuredWidth = binding.contentLayout.getMeasuredWidth();
                    chartWidth = (int) (0.8 * measuredWidth);
                    // A bar is laid out again only when its width changes, so the pass ends.
                    UiUtils.resizeBar(binding.actionIcon, (int) ((zone1Time * chartWidth) / totalTime));
                    UiUtils.resizeBar(binding.iconOne, (int) ((zone2Time * chartWidth) / totalTime));
                    UiUtils.resizeBar(binding.iconTwo, (int) ((zone3Time * chartWidth) / totalTime));
                    UiUtils.resizeBar(binding.iconThree, (int) ((zone4Time * chartWidth) / totalTime));
                }
        );
    }

    /**
     * Splits seconds into whole minutes and the remainder: 125 gives 2 and 5, which are formatted
     * with the music_time string.
     */
    private void setTimeText(TextView zoneText, long value) {
        long minutes = TimeUnit.SECONDS.toMinutes(value);
        int seconds = (int) (value % 60);
        zoneText.setText(String.format(getResources().getString(R.string.music_time), minutes, seconds));
    }

    /**
     * Bracelet path: time is the sample's UTC stamp in milliseconds relative to the first sample,
     * so the first record is at 0 s. Calories are computed before the record is added, so they
     * reflect earlier records only. The heart rate is also posted as a PositionHolder event.
     */
    private void recordHeartRate(RtHeartRate measurement) {
        if (startTime == 0) {
            startTime = measurement.getUtc();
        }

        long time = measurement.getUtc() - startTime;

        ExerciseTimer exerciseTimer = new ExerciseTimer();
        // Stored in whole seconds; the millisecond value goes to calculateCalories.
        exerciseTimer.setTime(time / 1000);
        exerciseTimer.setCount(measurement.getHeartRate());
        EventBus.getDefault().post(new PositionHolder(measurement.getHeartRate()));

        int value = (int) Math.round(calculateCalories((int) time));
        exerciseTimer.setCycles(value);
        records.add(exerciseTimer);
    }

    /**
     * Band path: same steps as the bracelet path, but timed with the phone clock because this
     * overload receives only the rate.
     */
    private void recordHeartRate(int measurement) {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }

        long time = System.currentTimeMillis() - startTime;

        ExerciseTimer exerciseTimer = new ExerciseTimer();
        exerciseTimer.setTime(time / 1000);
        exerciseTimer.setCount(measurement);
        EventBus.getDefault().post(new PositionHolder(measurement));

        int value = (int) Math.round(calculateCalories((int) time));
        exerciseTimer.setCycles(value);
        records.add(exerciseTimer);
    }

    /**
     * Orange band up to cardioLimit, built like the other zone bands and labelled 10 below its
     * limit.
     */
    private LineDataSet createCardioDataSet() {
        List<Entry> values = new ArrayList<>();

        values.add(new Entry(0f, cardioLimit));
        values.add(new Entry(Math.max(70 * 1000f, timeEntries.get(timeEntries.size() - 1).getX()), cardioLimit));
        LineDataSet set = new LineDataSet(values, "");
        set.setDrawCircleHole(false);
        set.setDrawCircles(false);
        set.setLineWidth(0);
        set.setColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        set.setMode(LineDataSet.Mode.LINEAR);
        set.setFillAlpha(255);
        set.setDrawFilled(true);
        set.setFillColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.orange_500));
        set.setValueTextColor(Color.WHITE);
        set.setDrawValues(false);
        set.enableDashedLine(10f, 2f, 0);

        addZoneLabel(cardioLimit - 10, getString(R.string.cardio));
        return set;
    }

    /**
     * Makes the chart display-only: no touch, drag, scaling, legend, border or description, with a
     * 370 ms x animation. The label count of 16 is replaced by 10 in configureXAxis, which runs
     * after this.
     */
    private void configureChart() {
        Description description = new Description();
        description.setText("");
        binding.heartRateChart.setDescription(description);
        binding.heartRateChart.setEnabled(true);
        binding.heartRateChart.setDragEnabled(false);
        binding.heartRateChart.setDrawGridBackground(false);
        binding.heartRateChart.setDrawingCacheEnabled(true);
        binding.heartRateChart.setClickable(false);
        binding.heartRateChart.setScaleXEnabled(false);
        binding.heartRateChart.setTouchEnabled(false);
        binding.heartRateChart.setGridBackgroundColor(0);
        binding.heartRateChart.setHovered(false);
        binding.heartRateChart.getLegend().setEnabled(false);
        binding.heartRateChart.setDrawBorders(false);
        binding.heartRateChart.animateX(370);
        binding.heartRateChart.getXAxis().setLabelCount(16);

        configureXAxis(binding.heartRateChart);
        configureLeftAxis(binding.heartRateChart);
    }

    /**
     * X labels are hidden. X starts at 1, so the seeded (0,0) entry at x 0 falls left of the
     * visible range.
     */
    private void configureXAxis(LineChart chart) {
        XAxis xl = chart.getXAxis();
        xl.setPosition(XAxis.XAxisPosition.BOTTOM);
        xl.setDrawGridLines(false);
        xl.setLabelCount(10);
        xl.setDrawLabels(false);
        xl.setAxisMinimum(1f);
    }

    /**
     * Starts the bracelet source. A BLE state below 3 returns false and changes nothing. Otherwise
     * it resets records, entries (including the seeded point), startTime and pointIndex, sends
     * sync mode 1 and sets a heart-rate listener.
     */
    boolean startHeartRateMeasure() {
        if (sportManager.getBleState() < 3) {
            return false;
        }
        isTraining = true;
        records.clear();
        heartRateEntries.clear();
        startTime = 0;
        pointIndex = 0;
        sportManager.sendSyncMode(1);
        // Each sample is recorded and added as a chart entry at pointIndex, and the x axis maximum
        // moves to that entry so the line keeps filling the width. The chart is touched only while
        // the view binding exists.
        sportManager.setHeartRateListener(rtHearRate -> {
            recordHeartRate(rtHearRate);
            heartRateEntries.add(new BarEntry(pointIndex, rtHearRate.getHeartRate()));
            if (binding != null) {
                binding.heartRateChart.notifyDataSetChanged();
                binding.heartRateChart.invalidate();
                AxisBase xAxis = binding.heartRateChart.getXAxis();
                xAxis.setAxisMaximum(heartRateEntries.get(heartRateEntries.size() - 1).getX());
            }
            pointIndex++;
        });
        return true;
    }

    /**
     * Starts the band source and returns false unless bleManager exists and is connected.
     * Registering first makes this fragment receive onHeartRateMeasurementReceived once reporting
     * is turned on.
     */
    boolean startSportDevice() {
        // 2 = connected
        if (bleManager == null || bleManager.getConnectionState() != 2) {
            return false;
        }
        registerHistoryCallbacks();
        isTraining = true;
        records.clear();
        heartRateEntries.clear();
        startTime = 0;
        pointIndex = 0;
        bleManager.setReporting(true);
        return true;
    }

    /**
     * Stops whichever source was started: sync mode 0 undoes the 1 sent by startHeartRateMeasure,
     * and the band stops reporting and drops this listener. records are kept for getRecordsJson.
     */
    void stopMeasure() {
        if (isTraining == false) return;;
        sportManager.sendSyncMode(0);
        if (bleManager != null) {
            bleManager.setReporting(false);
            bleManager.removeListener(this);
        }
        heartRateEntries.clear();
        isTraining = false;
    }


    /**
     * Each record becomes {p: heart rate, t: milliseconds}, with t rebuilt from whole seconds, so
     * 12 s becomes 12000. A JSONException skips only that sample. records is cleared afterwards,
     * so a second call with no new samples returns an empty array.
     */
    public String getRecordsJson() { // heartrate model
        JSONArray array = new JSONArray();
        for (ExerciseTimer record : records) {
            JSONObject sample = new JSONObject();
            try {
                sample.put("p", record.getCount());
                sample.put("t", record.getTime() * 1000);
                array.put(sample);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        records.clear();
        return array.toString();
    }

    /**
     * Adds this fragment as a band listener and stores any sport, sleep and daily sport history
     * lists the band sends in BandPreferences under fixed keys.
     */
    public void registerHistoryCallbacks() {
        bleManager.addListener(this);
        bleManager.setSportHistoryCallback((bleDevice1, list) -> BandPreferences.getInstance().putObject("sport_history", list));
        bleManager.setSleepHistoryCallback((bleDevice1, list) -> BandPreferences.getInstance().putObject("sleep_history", list));
        bleManager.setSportDayHistoryCallback((bleDevice1, list) -> BandPreferences.getInstance().putObject("sport_day_history", list));
    }

    /**
     * Order matters: the profile values and zone limits must load before setupChart builds the
     * bands, and the (0,0) seeds must exist because the band builders read the last timeEntries
     * entry. This needs activity, which onAttach sets.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        weight = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getWeight();
        height = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getHeight();
        gender = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getGender();
        age = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().calculateAge();

        HeartRateZones zones = HeartRateZoneManager.getInstance().loadZones();
        warmUpLimit = zones.getZone2Min();
        fatBurnLimit = zones.getZone3Min();
        cardioLimit = zones.getZone4Min();
        peakLimit = zones.getPeakLimit();

        heartRateEntries.add(new Entry(0, 0));
        timeEntries.add(new Entry(0, 0));
        setupChart();
        observeChartWidth();
    }

    /**
     * Requires the host to be an ExerciseActivity; any other host makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (ExerciseActivity) context;
        bleManager = BandPreferences.getInstance().getBandManager();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HeartRateCardBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Clears the bracelet heart-rate listener so samples stop reaching this fragment after it is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        sportManager.setHeartRateListener(null);
        super.onDestroy();
    }

    /**
     * Band path, with the same steps as the bracelet listener in startHeartRateMeasure.
     */
    @Override
    public void onHeartRateMeasurementReceived(BluetoothDevice bleDevice, int heartRate, Boolean isRegistered, Integer pressure, List<Integer> rriList) {
        recordHeartRate(heartRate);
        heartRateEntries.add(new BarEntry(pointIndex, heartRate));
        if (binding != null) {
            binding.heartRateChart.notifyDataSetChanged();
            binding.heartRateChart.invalidate();
            AxisBase xAxis = binding.heartRateChart.getXAxis();
            xAxis.setAxisMaximum(heartRateEntries.get(heartRateEntries.size() - 1).getX());
        }
        pointIndex++;
    }

    /**
     * The band's status, notification and raw data callbacks are ignored.
     */
    @Override
    public void onDeviceStatusChanged(BluetoothDevice bleDevice) {

    }

    @Override
    public void onDeviceNotification(BluetoothDevice bleDevice) {

    }

    @Override
    public void onDeviceDataReceived(BluetoothDevice bleDevice, int firstValue, int secondValue, int thirdValue) {

    }
}
