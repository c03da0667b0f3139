/*
 * Shows water history: a chart in the header, a paged list of daily records, and a bottom sheet of
 * glasses for editing one day. Work is split between two handlers: bgHandler runs the waterDao
 * queries and uiHandler touches views, and they post to each other in nested lambdas. onCreate
 * wires the views, creates both handlers, binds DataSyncService and posts the first load of the
 * record count, the chart and the history. A pull-to-refresh asks the bound service to sync, and
 * each DataSyncEvent then stops the spinner and repeats the same three loads.
 */
package com.cymeno.fitway.customer.activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.water.adapters.WaterGlassAdapter;
import com.cymeno.fitway.customer.water.adapters.WaterHistoryAdapter;
import com.cymeno.fitway.customer.binding.AbstractCollapsingBinding;
import com.cymeno.fitway.customer.chart.StepsBarChartView;
import com.cymeno.fitway.customer.event.WaterSyncFinishedEvent;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.EndlessScrollListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.DateFormats;
import com.cymeno.fitway.customer.utils.ui.StatusBarHelper;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Number of records each scroll-triggered page asks for after the first 30.
     */
    private static final Integer PAGE_SIZE = 10;
    private AbstractCollapsingBinding binding;
    private BottomSheetBehavior<View> bottomSheet;
    private TextView dateView;
    private RecyclerView glassRecyclerView;
    private EndlessScrollListener scrollListener;
    private ActivityRecord selectedEntry;
    private StepsBarChartView chartView;
    private WaterGlassAdapter glassAdapter;
    private WaterHistoryAdapter dateAdapter;
    private Long waterGoal;
    private Handler uiHandler;
    public Handler bgHandler;
    public DataSyncService dataSyncService;
    /**
     * Holds the record count from waterDao; the scroll listener compares the loaded item count
     * against it to decide whether the last page is reached.
     */
    public int recordCount;
    /**
     * Set to the history adapter's item count after each load, so it counts loaded records, not
     * glasses.
     */
    public int loadedCount;
    /**
     * True while a page load is pending; the scroll listener reports it through isLoading so that
     * a second page is not started on top of it.
     */
    public boolean isLoadingPage;
    public Boolean isServiceBound = false;
    /**
     * Keeps the bound DataSyncService and tracks binding in isServiceBound, which onRefresh and
     * onDestroy check before they use or unbind the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DataSyncService.LocalBinder binder = (DataSyncService.LocalBinder) service;
            dataSyncService = binder.getService();
            isServiceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            isServiceBound = false;
        }
    };

    /**
     * Runs the count query on bgHandler and only stores the result; nothing is redrawn here.
     */
    private void refreshRecordCount() {
        bgHandler.post(() -> {
            recordCount = (int) DatabaseManager.getInstance().waterDao.count();
        });
    }

    /**
     * The summary query runs on the calling thread, and only the view work is posted to uiHandler.
     */
    private void drawSummaryChart() {
        List<TimeRange> summaries = DatabaseManager.getInstance().waterDao.getLastWeekIntakes();
        // The scale starts from waterGoal and rises to the largest getStart value among the
        // summaries.
        Long maxTime = waterGoal;
        for (TimeRange summary : summaries) {
            if (maxTime < summary.getStart()) {
                maxTime = summary.getStart();
            }
        }

        // Adds 1000, divides by 5 and rounds up to a multiple of 1000. For a largest value of
        // 12000: 13000 / 5 = 2600, then 2600 / 1000 = 2.6, and ceil gives 3, so maxSteps is 3000
        // and the config's upper bound maxSteps * 5 is 15000.
        final int maxSteps = (int) (Math.ceil((maxTime + 1000) / 5f / 1000.0) * 1000);

        uiHandler.post(() -> {
            ChartConfig config = new ChartConfig(0, maxSteps * 5, "d", "l", 1000, maxSteps);
            // The chart view is created and added to the header only on the first call; later
            // calls pass it the new summaries and scale and invalidate it so that it redraws.
            if (chartView == null) {
                chartView = new StepsBarChartView(
                        this,
                        new ArrayList<>(),
                        config,
                        waterGoal,
                        androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.exercise_bar_color),
                        getResources().getDrawable(R.drawable.ic_star_blue_24dp, null),
                        androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.exercise_dark_blue),
                        summaries);
                binding.headerLayout.addView(chartView);
            } else {
                chartView.setTotalDailySummaries(summaries);
                chartView.setVerticalUnit(config);
                chartView.invalidate();
            }
        });
    }

    private void loadWaterHistory() {
        bgHandler.post(() -> {
            // Always reloads from record 0 with a fixed limit of 30 and replaces the adapter's
            // entries, so a refresh drops any pages that scrolling added.
            final List<ActivityRecord> entries = DatabaseManager.getInstance().waterDao.getPage(0, 30);
            uiHandler.post(() -> {
                dateAdapter.setEntries(entries);
                loadedCount = dateAdapter.getItemCount();
                // Clearing the flag after a full reload lets the scroll listener request further pages
                // again.
                isLoadingPage = false;
                binding.descriptionText.setVisibility(View.GONE);
                binding.recycler.setVisibility(View.VISIBLE);
                dateAdapter.notifyDataSetChanged();
            });
        });
    }

    private void onDateSelected(Long date) {
        // Acts as a toggle. When the sheet is collapsed, the tapped date's record is loaded and
        // shown; otherwise the sheet is collapsed and the selection is cleared. If no
        // record matches the date, nothing else changes.
        if (bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            selectedEntry = DatabaseManager.getInstance().waterDao.findById(date);
            if (selectedEntry != null) {
                // one glass per 0.25 of the stored amount
                glassAdapter.setGlassCount((int) Math.round(selectedEntry.getDistance() / 0.25));
                glassAdapter.notifyDataSetChanged();
                // The date shown comes from the record's end time, not from the tapped value.
                dateView.setText(DateFormats.formatMillis(selectedEntry.getEndTime().getTime(), "dd MMM yyyy"));
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            return;
        }
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        selectedEntry = null;
    }

    public void onGlassSelected(int glasses) {
        if (selectedEntry != null) {
            // tapping the current last glass adds one more glass
            if (selectedEntry.getDistance() / 0.25 == glasses) {
                // Calories is set to 1 in both branches before the amount changes.
                selectedEntry.setCalories(1);
                // For a day stored as 1.0, 1.0 / 0.25 = 4, so tapping glass 4 stores 1.25 and the
                // sheet then shows 5 glasses.
                selectedEntry.setDistance(selectedEntry.getDistance() + 0.25f);
            } else {
                selectedEntry.setCalories(1);
                // Otherwise the amount becomes exactly the tapped count: tapping glass 2 on a day
                // stored as 1.0 sets it to 0.5.
                selectedEntry.setDistance( 0.25f * glasses);
            }

            // The record is saved before the chart is redrawn, because drawSummaryChart reads the
            // summaries again from waterDao.
            DatabaseManager.getInstance().waterDao.save(selectedEntry);
            glassAdapter.setGlassCount((int) Math.round(selectedEntry.getDistance() / 0.25));
            glassAdapter.notifyDataSetChanged();
            drawSummaryChart();

            // A negative index from updateEntry skips the per-row call, so only a row found in the
            // loaded list is notified.
            final int index = dateAdapter.updateEntry(selectedEntry);
            if (index > -1) {
                dateAdapter.notifyItemChanged(index);
            }
        }
    }

    public void loadMoreWater() {
        bgHandler.post(() -> {
            // Uses the adapter's current size as the offset: after the first 30 records, the next
            // call passes 30 and PAGE_SIZE 10.
            int offset = dateAdapter.getItemCount();
            List<ActivityRecord> entries = DatabaseManager.getInstance().waterDao.getPage(offset, PAGE_SIZE);
            uiHandler.post(() -> {
                dateAdapter.addEntries(entries);
                loadedCount = dateAdapter.getItemCount();
                // Receives offset and entries.size(), the position and length of the rows just
                // appended.
                dateAdapter.notifyItemRangeInserted(offset, entries.size());
                // The flag is cleared on bgHandler only after this UI post has run, so isLoading
                // stays true until the new rows have been handed to the adapter.
                bgHandler.post(() -> {
                    if (scrollListener.isLoading()) {
                        isLoadingPage = false;
                    }
                });
            });

        });
    }

    @Override
    public void onRefresh() {
        bgHandler.post(() -> {
            // Without a bound service no sync starts, and the spinner shown by the swipe is
            // cleared here.
            if (isServiceBound) {
                dataSyncService.startWaterSync();
                uiHandler.post(() -> binding.swipeRefresh.setRefreshing(true));
            } else {
                uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setDarkStatusBarColor(this.getWindow(),
                androidx.core.content.ContextCompat.getColor(this.getApplicationContext(), R.color.transparentnew));

        binding = DataBindingUtil.setContentView(this, R.layout.activity_water);
        bottomSheet = BottomSheetBehavior.from(binding.divider);

        dateView = binding.divider.findViewById(R.id.date);
        glassAdapter = new WaterGlassAdapter(glasses -> onGlassSelected((Integer) glasses));
        glassRecyclerView = binding.divider.findViewById(R.id.water_glass_recycler_view);
        glassRecyclerView.setAdapter(glassAdapter);

        binding.headerLayout.setPadding(
                binding.headerLayout.getPaddingLeft(),
                StatusBarHelper.getStatusBarHeight(this) + binding.headerLayout.getPaddingTop(),
                binding.headerLayout.getPaddingRight(),
                binding.headerLayout.getPaddingBottom());

        dateAdapter = new WaterHistoryAdapter(date -> onDateSelected(((Long) date).longValue()));

        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.swipeRefresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), RecyclerView.VERTICAL, false);
        binding.recycler.setLayoutManager(layoutManager);

        // Paging stops once the adapter holds at least as many items as the record count in
        // recordCount, and isLoadingPage blocks requests from overlapping.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public boolean isLastPage() {
                return loadedCount >= recordCount;
            }

            @Override
            public boolean isLoading() {
                return isLoadingPage;
            }

            @Override
            public void loadMoreItems() {
                // Set before posting so that further scroll callbacks see a load in progress
                // straight away.
                isLoadingPage = true;
                bgHandler.post(() -> loadMoreWater());
            }
        };

        binding.recycler.addOnScrollListener(scrollListener);
        binding.recycler.setAdapter(dateAdapter);
        bgHandler = HandlerFactory.createBackgroundHandler("bg_handler_water_activity");
        uiHandler = HandlerFactory.createMainHandler(this);
        // Binding finishes asynchronously; isServiceBound stays false, and onRefresh does nothing,
        // until onServiceConnected runs.
        bindService(new Intent(getApplicationContext(), DataSyncService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        UserWeightDao userWeightDao = UserWeightDao.getInstance(getApplicationContext());
        // waterGoal is the chart's goal line and the lower bound of drawSummaryChart's scale; the
        // stored value is multiplied by 1000 here.
        waterGoal = Integer.valueOf(userWeightDao.getProfile().getWaterIntakeGoal()).longValue() * 1000;
        // Empty rows up to today are added first, so today has a row to add a glass to; then the
        // three loads run in order on bgHandler: the count first, then the chart, then the
        // history list.
        bgHandler.post(() -> {
            DatabaseManager.getInstance().waterDao.fillMissingDays();
            refreshRecordCount();
            drawSummaryChart();
            loadWaterHistory();
        });
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        bgHandler.getLooper().quitSafely();
        // Unbinds only after onServiceConnected has set the flag.
        if (isServiceBound) {
            unbindService(serviceConnection);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(WaterSyncFinishedEvent event) {
        if (binding.swipeRefresh.isRefreshing()) {
            uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
        }

        bgHandler.post(() -> {
            refreshRecordCount();
            drawSummaryChart();
            loadWaterHistory();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
