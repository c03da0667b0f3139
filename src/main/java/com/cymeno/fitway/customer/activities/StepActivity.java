/*
 * Shows step history as a weekly bar chart in emptyLayout above a paged list of FitnessRecord
 * rows, and lets the user switch a background step counting service on and off. Database and
 * repository work runs on a background Handler, with view updates from that work posted back
 * through uiHandler, runOnUiThread or a view post. onCreate binds DataSyncService, connects the
 * steps repository when no device name is stored, and loads chart, record count and first page;
 * scrolling then loads more pages. Pull to refresh asks the bound service to sync, and a
 * SyncFinishedEvent reloads everything.
 */
package com.cymeno.fitway.customer.activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.adapters.ActivitySummaryAdapter;
import com.cymeno.fitway.customer.binding.CollapsingListBinding;
import com.cymeno.fitway.customer.event.SyncFinishedEvent;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.chart.StepsBarChartView;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.StepCountingService;
import com.cymeno.fitway.customer.session.StepsRepository;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.fitness.FitnessCallback;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.customer.utils.EndlessScrollListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.customer.utils.UiUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives onConnected, onConnectionFailed and onError from the steps repository once it is
 * registered as the listener in onCreate.
 */
public class StepActivity extends androidx.appcompat.app.AppCompatActivity implements FitnessCallback, SwipeRefreshLayout.OnRefreshListener {

    private CollapsingListBinding binding;
    private ActivitySummaryAdapter stepsAdapter;
    private Handler bgHandler;
    private Handler uiHandler;
    /**
     * Set after the first resolveError call and never reset here, so each activity instance
     * attempts one resolution only.
     */
    private boolean resolvingError;
    /**
     * Set by every onActivityResult and cleared once a failure toast is shown, so at most one
     * toast follows each result.
     */
    private boolean pendingResult;
    /**
     * Total record count from the repository, read by isLastPage; it stays 0 until loadTotalCount
     * has run.
     */
    private int totalCount;
    /**
     * Adapter size after the last page load, compared with totalCount to detect the last page.
     */
    private int loadedCount;
    /**
     * Set on the main thread when the scroll listener asks for more, cleared on the background
     * thread once a page is in.
     */
    private boolean loading;
    /**
     * Records fetched per scroll-triggered page; the first page loaded by refreshData holds 30.
     */
    private static final Integer PAGE_SIZE = 10;
    public SharedPreferences prefs;
    public SharedPreferences stepsPrefs;
    /**
     * Written on the main thread by the connection callbacks and read on the background thread in
     * onRefresh.
     */
    public Boolean serviceBound = false;
    /**
     * Written on the background thread when bindService runs and read in onDestroy on the main
     * thread, hence volatile.
     */
    private volatile boolean bindRequested;
    public DataSyncService syncService;
    SharedPreferences.Editor stepsEditor;

    private EndlessScrollListener scrollListener;
    /**
     * The same repository instance that the other methods reach through
     * DatabaseManager.getInstance().stepsRepository.
     */
    private StepsRepository fitClient = DatabaseManager.getInstance().stepsRepository;

    /**
     * Appends the next page: the query runs on the background handler, the adapter is updated on
     * the main thread, then the loading flag is cleared back on the background handler.
     */
    private void loadMoreSteps() {
        bgHandler.post(() -> {
            // The current item count is the page offset; example: with 30 rows shown, records from
            // offset 30 up to PAGE_SIZE of them are requested.
            int offset = stepsAdapter.getItemCount();
            List<FitnessRecord> list = fitClient.getRecordPage(offset, PAGE_SIZE);

            uiHandler.post(() -> {
                stepsAdapter.addItems(list);
                loadedCount = stepsAdapter.getItemCount();

                // Only the new range is announced, starting at the old end of the list.
                stepsAdapter.notifyItemRangeInserted(offset, list.size());

                bgHandler.post(() -> {
                    // Clears the flag only while it is still set, allowing the scroll listener to
                    // request the next page.
                    if (scrollListener.isLoading()) {
                        loading = false;
                    }
                });
            });
        });
    }

    /**
     * Keeps the bound DataSyncService for onRefresh and tracks whether it is currently connected.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            DataSyncService.LocalBinder binder = (DataSyncService.LocalBinder) service;
            syncService = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    private void loadTotalCount() {
        // The repository count is narrowed to int before isLastPage compares it.
        bgHandler.post(() -> totalCount = (int) fitClient.getRecordCount());
    }

    /**
     * Shows containerLayout and subtitleText; showLoading shows the same container but keeps the
     * subtitle invisible.
     */
    private void showConnectionError() {
        uiHandler.post(() -> {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Has the same effect as hideLoading; both hide the container and make the subtitle invisible.
     */
    private void hideConnectionError() {
        uiHandler.post(() -> {
            binding.containerLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Called on the background handler; reads the week's data and the profile's step goal there,
     * then builds the chart on the UI thread.
     */
    private void addChartView() {
        List<TimeRange> weekSteps = DatabaseManager.getInstance().stepsRepository.getWeekSteps();
        // The profile's steps goal is converted to a Long so it can seed the maximum below.
        Long stepsGoal = Integer.valueOf(UserWeightDao.getInstance(getApplicationContext()).getProfile().getStepsGoal()).longValue();

        Iterator<TimeRange> it = weekSteps.iterator();
        Long max = stepsGoal;

        // The scale maximum is the larger of the goal and the largest start value among the week's
        // entries, so the goal always fits on the chart.
        while (it.hasNext()) {
            TimeRange tr = it.next();
            if (max < tr.getStart()) max = tr.getStart();
        }
        // chart step: (max + 1000) / 5, rounded up to the next thousand
        int stepTarget = (int) (Math.ceil((max + 1000) / 5f / 1000.0) * 1000);

        // Views can only be created and attached on the UI thread. Each call adds its chart to
        // emptyLayout, replacing any chart added before.
        runOnUiThread(() -> {
            for (int i = binding.emptyLayout.getChildCount() - 1; i >= 0; i--) {
                if (binding.emptyLayout.getChildAt(i) instanceof StepsBarChartView) binding.emptyLayout.removeViewAt(i);
            }
            // Example: a maximum of 8000 gives (9000 / 5 / 1000) = 1.8, rounded up to 2, so
            // stepTarget is 2000 and the config range is 0 to 10000.
            StepsBarChartView chart = new StepsBarChartView(this, new ArrayList<>(), new ChartConfig(0, stepTarget * 5, "d", "k", 1000, stepTarget), stepsGoal, ContextCompat.getColor(getApplicationContext(), R.color.steps_bar_color), getResources().getDrawable(R.drawable.ic_star_green_24dp, null), ContextCompat.getColor(getApplicationContext(), R.color.steps_dark_green), weekSteps);
            binding.emptyLayout.addView(chart);
        });
    }

    /**
     * Called on the background handler; shows every record at once, redraws the chart, then swaps
     * in the first page of 30 so paging starts from there.
     */
    private void refreshData() {
        List<FitnessRecord> records = DatabaseManager.getInstance().stepsRepository.getRecords();

        // Posting through the root view runs the adapter update on the main thread.
        binding.getRoot().post(() -> {
            stepsAdapter.setItems(records);
            stepsAdapter.notifyDataSetChanged();
        });

        addChartView();
        bgHandler.post(() -> {
            List<FitnessRecord> list = fitClient.getRecordPage(0, 30);

            // Cleared before the page reaches the adapter, so scroll paging may resume right after
            // this refresh.
            loading = false;

            uiHandler.post(() -> {
                stepsAdapter.setItems(list);
                loadedCount = stepsAdapter.getItemCount();
                binding.emptyText.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);

                stepsAdapter.notifyDataSetChanged();
            });
        });
    }

    private void hideLoading() {
        uiHandler.post(() -> {
            binding.containerLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.INVISIBLE);
        });
    }

    private void showLoading() {
        uiHandler.post(() -> {
            binding.containerLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.INVISIBLE);
        });
    }

    /**
     * Returns false while the permission prompt is pending; the answer arrives in
     * onRequestPermissionsResult under request code 8.
     */
    public boolean checkActivityPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
            // We do not have the permission..
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 8);
            return false;
        }
        return true;
    }

    /**
     * With the service bound, starts a steps sync and keeps the refresh spinner on until onEvent
     * clears it; without it the spinner is stopped at once.
     */
    @Override
    public void onRefresh() {
        bgHandler.post(() -> {
            if (serviceBound) {
                syncService.startStepsSync();

                uiHandler.post(() -> binding.swipeRefresh.setRefreshing(true));
            } else {
                uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
            }
        });
    }

    /**
     * Every result marks a pending result; request code 10 with RESULT_OK connects and loads only
     * when no device name is stored, and any other result is reported through the repository's
     * onError.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        pendingResult = true;

        if (requestCode == 10 && resultCode == RESULT_OK && DatabaseManager.getInstance().stepsRepository != null) {
            bgHandler.post(() -> {
                String deviceName = prefs.getString("deviceName", "");
                if (deviceName.equals("")) {
                    DatabaseManager.getInstance().stepsRepository.connect();
                    DatabaseManager.getInstance().stepsRepository.loadData(getApplicationContext());
                }
            });
        } else {
            bgHandler.post(() -> DatabaseManager.getInstance().stepsRepository.onError("Can't access Google Fit"));
        }
    }

    /**
     * Hides the error panel and starts the repository's sync once connected.
     */
    @Override
    public void onConnected()

    {
        bgHandler.post(() -> {
            hideConnectionError();
            fitClient.startSync();
        });
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        bgHandler.post(() -> {
            // Only one resolution attempt is made. Later failures show the
            // error panel.
            if (!resolvingError) {
                showLoading();
                fitClient.resolveError(this, connectionResult);
                resolvingError = true;
            } else {
                // Only the first failure after an activity result shows the toast.
                if (pendingResult) {
                    pendingResult = false;
                    Toast.makeText(getApplicationContext(), "Google fit connection failed!", Toast.LENGTH_SHORT).show();
                }

                showConnectionError();
            }
        });
    }

    /**
     * Handlers are created after the scroll listener, which only uses bgHandler once a scroll asks
     * for more items.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_steps_history);
        // changing status bar color
        UiUtils.StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), R.color.transparentnew));
        UiUtils.StatusBarUtils.enableLayoutBehindStatusBar(getWindow());

        // modifying empty view layout's top padding based on the status bar height
        int statusBar = UiUtils.StatusBarUtils.getStatusBarHeight(StepActivity.this);
        // The layout is drawn behind the status bar, so its height is added to the existing top
        // padding.
        int topPadding = statusBar + binding.emptyLayout.getPaddingTop();
        binding.emptyLayout.setPadding(binding.emptyLayout.getPaddingLeft(), topPadding, binding.emptyLayout.getPaddingRight(), binding.emptyLayout.getPaddingBottom());

        stepsAdapter = new ActivitySummaryAdapter();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseContext(), LinearLayoutManager.VERTICAL, false);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(stepsAdapter);

        // Pages through records using the loading flag and the loaded and total counts kept by
        // this activity.
        scrollListener = new EndlessScrollListener(layoutManager) {

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLastPage() {
                // Example: 40 loaded of 45 is not the last page; before the count loads,
                // totalCount is 0 and every check reports the last page.
                return loadedCount >= totalCount;
            }

            @Override
            protected void loadMoreItems() {
                // Set before the background load is queued so isLoading reports true until
                // loadMoreSteps clears it.
                loading = true;
                bgHandler.post(() -> StepActivity.this.loadMoreSteps());
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);

        bgHandler = HandlerFactory.createBackgroundHandler("bg_handler_step_activity");
        uiHandler = HandlerFactory.createMainHandler(this);

        prefs = getSharedPreferences(Constants.bleDeviceKey, MODE_PRIVATE);
        stepsPrefs = getSharedPreferences(Constants.inappStepsKey, MODE_PRIVATE);
        stepsEditor = getSharedPreferences(Constants.inappStepsKey, MODE_PRIVATE).edit();

        // Restores which toggle is shown from the saved stepsAllow flag: loadingLayout when
        // counting is on, subtitleText when it is off.
        if (stepsPrefs.getBoolean("stepsAllow", false)) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.subtitleText.setVisibility(View.GONE);
        } else {
            binding.loadingLayout.setVisibility(View.GONE);
            binding.subtitleText.setVisibility(View.VISIBLE);
        }

        // Enables counting at once if permission is already granted; otherwise the permission
        // result handler does it.
        binding.subtitleText.setOnClickListener(view -> {
            if (checkActivityPermission()) {
                enableStepCounting();
            }
        });

        // Tapping the loading layout turns step counting off.
        binding.loadingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disableStepCounting();
            }
        });

        bgHandler.post(() -> {
            // Records whether the bind was requested so onDestroy unbinds only in that case.
            bindRequested = bindService(new Intent(getApplicationContext(), DataSyncService.class), serviceConnection, BIND_AUTO_CREATE);
            if (prefs != null) {
                String deviceName = prefs.getString("deviceName", "");
                // With no device name stored, this activity listens to the repository and connects
                // it if needed; with one stored, the loading panel is hidden and the repository is
                // left alone.
                if (Objects.equals(deviceName, "")) {
                    fitClient.setListener(this);

                    if (!fitClient.isConnected()) {
                        fitClient.connect();
                    } else {
                        hideConnectionError();
                    }
                } else {
                    hideLoading();
                }
            }
        });

        bgHandler.post(() -> {
            // Builds the chart, then the record count, then the list.
            addChartView();
            loadTotalCount();

            refreshData();
        });

        // setting toolbar navigate icon click event
        binding.toolbar.setNavigationOnClickListener((view) -> binding.toolbar.post(() -> super.onBackPressed()));

        // Pull to refresh is handled by onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bind request is undone whether or not the connection callback has run.
        if (bindRequested) {
            unbindService(serviceConnection);
        }
        fitClient.setListener(null);
    }

    /**
     * Delivered by EventBus on a background thread, and only while registered between onStart and
     * onStop.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SyncFinishedEvent event) {
        if (binding.swipeRefresh.isRefreshing()) {
            // The spinner is cleared through the main thread handler.
            uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
        }

        // Reloads count, chart and list in the same order as onCreate.
        bgHandler.post(() -> {
            loadTotalCount();

            addChartView();

            refreshData();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Answers the request made in checkActivityPermission; a grant turns counting on, a
            // denial only shows a toast.
            case 8: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    enableStepCounting();
                } else {
                    Toast.makeText(this, "Activity Recognition permission is mandatory for steps tracking", Toast.LENGTH_LONG).show();
                }
            }
            break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Events sent while the activity is stopped are not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Saves stepsAllow as true, starts StepCountingService and switches the visible toggle to
     * loadingLayout, whose tap turns counting off again.
     */
    public void enableStepCounting() {
        stepsEditor.putBoolean("stepsAllow", true);
        stepsEditor.commit();
        stepsEditor.apply();
        Intent serviceIntent = new Intent(getBaseContext(), StepCountingService.class);
        startService(serviceIntent);
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.subtitleText.setVisibility(View.GONE);
    }

    /**
     * Saves stepsAllow as false, stops StepCountingService and shows subtitleText again so the
     * user can re-enable counting.
     */
    public void disableStepCounting() {
        stepsEditor.putBoolean("stepsAllow", false);
        stepsEditor.commit();
        stepsEditor.apply();
        Intent serviceIntent = new Intent(getBaseContext(), StepCountingService.class);
        stopService(serviceIntent);
        binding.loadingLayout.setVisibility(View.GONE);
        binding.subtitleText.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the repository, including from the non-success branch of onActivityResult; shows
     * the error panel and at most one toast per pending result.
     */
    @Override
    public void onError(String errorMessage) {
        bgHandler.post(this::showConnectionError);

        if (pendingResult) {
            Toast.makeText(getApplicationContext(), "Google fit connection suspended!", Toast.LENGTH_SHORT).show();
            pendingResult = false;
        }
    }
}
