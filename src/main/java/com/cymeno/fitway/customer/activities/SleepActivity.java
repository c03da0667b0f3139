/*
 * Builds a sleep screen in onCreate: it reads the profile's sleep goal, draws a bar chart from
 * time ranges loaded through DatabaseManager, and fills a RecyclerView from a list it shares with
 * the adapter. The chart's x range is worked out from the goal and the loaded ranges, and the
 * chart view is created or updated in work posted to the main handler. Two background handlers are
 * created at start, and their loopers are stopped in onDestroy. Band events arrive through the
 * callback methods: most pass the activity and their arguments to shared default handlers, the
 * heart-rate one only logs, and three do nothing.
 */
package com.cymeno.fitway.customer.activities;

import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.chileaf.bluetooth.connect.LinkCallbackDefaults;
import com.android.chileaf.fitness.DeviceInfoCallbackDefaults;
import com.cymeno.fitway.customer.adapters.SleepListAdapter;
import com.cymeno.fitway.customer.binding.SleepActivityBinding;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.DataPoint2;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.chart.StepsBarChartView;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;

import h.a.a.b.i.RssiCallbackDefault;
import h.a.a.b.i.BandClientCallbacks;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a sleep chart and a list of sleep entries, and receives device callbacks through
 * BandClientCallbacks, mostly handing each one on to its default in LinkCallbackDefaults,
 * DeviceInfoCallbackDefaults or RssiCallbackDefault.
 */
public class SleepActivity extends AppCompatActivity implements BandClientCallbacks {

    /**
     * Rows shown by the list. The adapter is given this same list object, so every change made
     * here must be followed by a notify call on summaryAdapter before it shows up.
     */
    ArrayList<DataPoint2> sleepEntries = new ArrayList<>();
    SleepActivityBinding binding;
    /**
     * Runs the chart work. It is assigned in onCreate before drawChart is called, because
     * drawChart posts to it straight away.
     */
    private Handler mainHandler;
    /**
     * Background handler whose looper is quit in onDestroy; anything posted after that is not run.
     */
    private Handler historyHandler;
    private Handler waterHandler;
    /**
     * Value drawn as the chart's goal line. It stays null until onCreate sets it, and drawChart
     * unboxes it, so it must be assigned before drawChart runs.
     */
    private Long sleepGoal;

    /**
     * Stays null until the first posted drawChart work builds it and adds it to the header; later
     * drawChart calls reuse this view.
     */
    private StepsBarChartView chartView;
    private SleepListAdapter summaryAdapter;

    /**
     * The steps run in a fixed order: status bar colour, handlers, header padding, sleep goal,
     * chart, then the list. The main handler and the goal must exist before drawChart, and the
     * adapter must be attached before loadTestData notifies it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sleep);

        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(),
                ContextCompat.getColor(getApplicationContext(),R.color.transparentnew));

        historyHandler = HandlerFactory.createBackgroundHandler("exercise_history_fragment_bg_handler");
        waterHandler = HandlerFactory.createBackgroundHandler("bg_handler_water_activity");
        mainHandler = HandlerFactory.createMainHandler(this);

        // Adds the status bar height to the top padding of the header so its content sits below the
        // transparent status bar instead of under it.
        binding.header.setPadding(
                binding.header.getPaddingLeft(),
                binding.header.getPaddingTop() +
                        UiUtils.StatusBarUtils.getStatusBarHeight((this)),
                binding.header.getPaddingRight(), binding.header.getPaddingBottom());

        // The profile's sleep goal is scaled by 1000 here for the chart's goal line, and it goes
        // through an int on the way; a null profile throws here before any chart is drawn.
        sleepGoal = Integer.valueOf(UserWeightDao.getInstance(this.getApplicationContext()).getProfile().getSleepGoal()).longValue() * 1000L;
        // Must come after sleepGoal is assigned. The chart view itself is only built later, when
        // the main handler runs the posted work.
        drawChart();

        binding.sleepHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The adapter receives the list while it is still empty; loadTestData fills it afterwards.
        summaryAdapter = new SleepListAdapter(this, sleepEntries);
        binding.sleepHistoryRecyclerView.addItemDecoration(new DividerItemDecoration(binding.sleepHistoryRecyclerView.getContext(), DividerItemDecoration.VERTICAL));
        binding.sleepHistoryRecyclerView.setAdapter(summaryAdapter);

        // Must follow the adapter assignment above, because it calls notifyDataSetChanged on
        // summaryAdapter.
        loadTestData();
    }

    /**
     * Adds eight fixed entries to the list shared with the adapter, then notifies the adapter
     * once they are all in.
     */
    private void loadTestData(){
        DataPoint2 entry = new DataPoint2(8L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(0L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(5L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(9L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(0L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(2L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(5L, 3, "test");
        sleepEntries.add(entry);

        entry = new DataPoint2(0L, 3, "test");
        sleepEntries.add(entry);

        // A single notify after all eight adds redraws the list once, not once per entry.
        summaryAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the chart's x range from the latest of the sleep goal and every plan start, then
     * builds the chart view on the first call and updates it on later calls.
     */
    private void drawChart() {
        // If this list is empty, maxX stays at the sleep goal and the range below is worked out
        // from the goal alone.
        List<TimeRange> scheduledPlans = DatabaseManager.getInstance().waterDao.getLastWeekIntakes();
        Long maxX = sleepGoal;
        // Keeps the largest of the goal and each range's start. maxX is a Long, so a null goal
        // would fail on the first comparison, or on the addition below if the list is empty.
        for (TimeRange plan : scheduledPlans) {
            if (maxX < plan.getStart()) {
                maxX = plan.getStart();
            }
        }
        // scale the chart to the latest record time
        int finalMaxX = (int) (1000 * Math.ceil((maxX + 1000) / 5f / 1000));
        // This work is posted to the handler created from this activity, which is a main-thread
        // handler, because adding the view to the header touches the view tree.
        mainHandler.post(() -> {
            // The upper bound finalMaxX * 5 is maxX + 1000 rounded up to a multiple of 5000.
            // finalMaxX is also passed as the last argument.
            ChartConfig config = new ChartConfig(0, finalMaxX * 5, "d", "hr", 1000, finalMaxX);
            if (chartView == null) {
                chartView =
                        new StepsBarChartView(this, new ArrayList<>(), config, sleepGoal, ContextCompat.getColor(getApplicationContext(),R.color.exercise_bar_color), getResources().getDrawable(R.drawable.ic_star_blue_24dp, null), ContextCompat.getColor(getApplicationContext(),R.color.exercise_dark_blue),
                                scheduledPlans);
                binding.header.addView(chartView);
            } else {
                chartView.setTotalDailySummaries(scheduledPlans);
                chartView.setVerticalUnit(config);
                // invalidate schedules a redraw so that the new ranges and config take effect.
                chartView.invalidate();
            }
        });
    }


    /**
     * quitSafely runs messages that are already due, drops delayed ones, and then ends each
     * background looper. The null checks skip any handler that was never created.
     */
    @Override
    protected void onDestroy() {
        if (historyHandler != null) {
            historyHandler.getLooper().quitSafely();
        }
        if (waterHandler != null) {
            waterHandler.getLooper().quitSafely();
        }
        super.onDestroy();
    }

    @Override
    public void onHeartRateMeasurementReceived(BluetoothDevice device, int heartRate, Boolean contactDetected, Integer energyExpended, List<Integer> rrIntervals) {
        // Only logs the value, using the tag text as its label; contact, energy and RR intervals
        // are ignored.
        Log.i("heartRate = ", "" + heartRate);
    }

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        // Like the other link events below, passes this activity and the device to
        // LinkCallbackDefaults unchanged.
        LinkCallbackDefaults.onDeviceConnecting(this,device);
    }

    @Override
    public void onDeviceConnected(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceConnected(this,device);
    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnecting(this,device);
    }



    @Override
    public void onModelReceived(BluetoothDevice device, String model) {
        DeviceInfoCallbackDefaults.onModelReceived(this,device,model);
    }

    /**
     * Left empty, so status changes have no effect on this screen.
     */
    @Override
    public void onDeviceStatusChanged(BluetoothDevice device) {

    }

    /**
     * Empty, so steps, calories and distance from the band are not used here.
     */
    @Override
    public void onDeviceDataReceived(BluetoothDevice device, int steps, int calories, int distance) {

    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceDisconnected(this,device);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        LinkCallbackDefaults.onLinkLossOccurred(this,device);
    }

    @Override
    public void onServicesDiscovered(BluetoothDevice device, boolean optionalServicesFound) {
        LinkCallbackDefaults.onServicesDiscovered(this,device,optionalServicesFound);
    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
        LinkCallbackDefaults.onError(this,device,message,errorCode);
    }

    @Override
    public void onDeviceNameReceived(BluetoothDevice device, String deviceName) {
        DeviceInfoCallbackDefaults.onDeviceNameReceived(this,device,deviceName);
    }

    @Override
    public void onProductionReceived(BluetoothDevice device, int production) {
        DeviceInfoCallbackDefaults.onProductionReceived(this,device,production);
    }

    @Override
    public void onNetworkSignalReceived(BluetoothDevice device, int networkSignal) {
        DeviceInfoCallbackDefaults.onNetworkSignalReceived(this,device,networkSignal);
    }

    @Override
    public void onFirmwareVersionReceived(BluetoothDevice device, String firmware) {
        DeviceInfoCallbackDefaults.onFirmwareVersionReceived(this,device,firmware);
    }

    @Override
    public void onRssiReceived(BluetoothDevice device, int rssi) {
        // RSSI goes to its own default class, not to the link or device-info defaults.
        RssiCallbackDefault.onRssiReceived(this,device,rssi);
    }

    @Override
    public void onSerialNumberReceived(BluetoothDevice device, String serialNumber) {
        DeviceInfoCallbackDefaults.onSerialNumberReceived(this,device,serialNumber);
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        LinkCallbackDefaults.onDeviceReady(this,device);
    }

    @Override
    public void onDeviceStateReceived(BluetoothDevice device, String deviceState) {
        DeviceInfoCallbackDefaults.onDeviceStateReceived(this,device,deviceState);
    }


    @Override
    public void onHardwareVersionReceived(BluetoothDevice device, String hardwareVersion) {
        DeviceInfoCallbackDefaults.onHardwareVersionReceived(this,device,hardwareVersion);
    }

    @Override
    public void onManufacturerReceived(BluetoothDevice device, String manufacturer) {
        DeviceInfoCallbackDefaults.onManufacturerReceived(this,device,manufacturer);
    }

    /**
     * Empty, so device notifications are ignored here.
     */
    @Override
    public void onDeviceNotification(BluetoothDevice device) {

    }

    @Override
    public void onBondingRequired(BluetoothDevice device) {
        LinkCallbackDefaults.onBondingRequired(this,device);
    }

    @Override
    public void onBonded(BluetoothDevice device) {
        LinkCallbackDefaults.onBonded(this,device);
    }

    @Override
    @Deprecated
    public boolean shouldEnableBatteryLevelNotifications(BluetoothDevice device) {
        // Returns whatever the shared default decides, so that default also controls battery
        // notifications for this activity.
        return LinkCallbackDefaults.shouldEnableBatteryLevelNotifications(this,device);
    }

    @Override
    @Deprecated
    public void onBatteryValueReceived(BluetoothDevice device, int batteryLevel) {
        LinkCallbackDefaults.onBatteryValueReceived(this,device,batteryLevel);
    }
}
