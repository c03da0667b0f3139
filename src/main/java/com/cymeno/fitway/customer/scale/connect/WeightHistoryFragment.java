/*
 * Shows the weight history as a paged list, a line chart and a bottom bar that compares the newest
 * record with a chosen base record. Database reads run on backgroundHandler, a thread created in
 * onActivityCreated. Every view change is posted to activity.uiHandler. The list pages come from
 * settingsDao through MeasurementAdapter, while the chart draws UserWeightDao.getLatestPerDay. The
 * options menu switches the adapter into a selection mode; confirming saves the chosen server id
 * in AppPreferences, which updateCompareView then reads. EventBus is registered between onStart
 * and onStop: SyncCompletedEvent reloads everything and TimeHolder removes one row. onDestroyView
 * quits the background looper.
 */
package com.cymeno.fitway.customer.scale.connect;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.bodycomposition.MeasurementAdapter;
import com.cymeno.fitway.customer.binding.FragmentWeightHistoryBinding;
import com.cymeno.fitway.customer.network.callback.RequestCallback;
import com.cymeno.fitway.customer.event.SyncCompletedEvent;
import com.cymeno.fitway.customer.event.TimeHolder;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.EndlessScrollListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.EntryXComparator;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The fragment for showing the weight history. Contains chart, list with all weight measurements,
 * allows to add new weight and compare to one of the existing weights.
 * Requests data from the database in background and pass it to UI thread.
 * Also subscribes to different events.
 */
public class WeightHistoryFragment extends Fragment implements OnChartValueSelectedListener, SwipeRefreshLayout.OnRefreshListener {
    private WeightActivity activity;
    private FragmentWeightHistoryBinding binding;
    /**
     * Filled on the background thread from getLatestPerDay, and read by setupChart and
     * setChartData to draw the chart.
     */
    private List<SortableEntry> weightList;
    /**
     * Created in onActivityCreated. onRefresh, updateCompareView and the scroll listener all post
     * to it, so they expect it to exist.
     */
    private Handler backgroundHandler;
    private MeasurementAdapter adapter;
    private EndlessScrollListener scrollListener;
    /**
     * Set true by onLoadMore. It is cleared once a first page is delivered, after a next page
     * while the listener reports loading, and in onStop.
     */
    private Boolean isLoading;

    /**
     * The first page asks for three pages at once (30 rows). Each later scroll asks for 10 more.
     */
    private final int pageSize = 10;
    /**
     * loadedCount and totalCount drive isAllLoaded. Paging stops once the rows read reach the
     * database count.
     */
    private Integer loadedCount = 0;
    private Integer totalCount = 0;
    /**
     * Kept from onCreateOptionsMenu, because the bottom bar click and onOptionsItemSelected toggle
     * items on it.
     */
    private Menu menu;

    public WeightHistoryFragment() {
        // The adapter is built once in the constructor. Row delete buttons call deleteWeight and
        // row taps call onItemClick.
        adapter = new MeasurementAdapter(this::deleteWeight, view -> onItemClick(view));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (WeightActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        activity.getMenuInflater().inflate(R.menu.weight_compare_menu, menu);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        binding = FragmentWeightHistoryBinding.inflate(inflater, parent, false);
        return binding.getRoot();
    }

    // Loads total records count to perform "infinite scroll".
    private void loadTotalCount() {
        // The count from settingsDao is narrowed to int.
        totalCount = (int) DatabaseManager.getInstance().settingsDao.count();
    }

    // Sets the data for the chart from the given measurement data.
    private void setChartData(int maxValue) {

        // The x value is the list index, not the timestamp, so points are evenly spaced in the
        // order getLatestPerDay returns them.
        List<com.github.mikephil.charting.data.Entry> values = new ArrayList<>();

        for (int x = 0; x < weightList.size(); x++) {
            SortableEntry item = weightList.get(x);
            values.add(new com.github.mikephil.charting.data.Entry(x, item.getWeight()));
        }
        // sort by x-value
        Collections.sort(values, new EntryXComparator());

        com.github.mikephil.charting.data.LineDataSet dataSet;

        // The label is empty; setupChart also hides the legend.
        dataSet = new com.github.mikephil.charting.data.LineDataSet(values, "");

        dataSet.setColor(Color.WHITE);
        dataSet.setLineWidth(1.5f);
        dataSet.setValueTextColor(Color.WHITE);
        dataSet.setHighLightColor(Color.WHITE);
        dataSet.setCircleColor(Color.WHITE);
        dataSet.setHighLightColor(Color.WHITE);
        dataSet.setCircleRadius(4f);

        com.github.mikephil.charting.data.LineData data = new com.github.mikephil.charting.data.LineData(dataSet);

        // Runs inside setupChart's main-thread post, so the chart is changed only on the UI
        // thread.
        binding.weightChart.setData(data);
    }

    // Loads first N entries.
    private void loadFirstPage() {
        // Queues the compare-bar refresh on the background handler before this page read runs.
        updateCompareView();

        // Runs on the background handler. The adapter's list is replaced and the view is told
        // on the main thread below.
        List<SortableEntry> items = DatabaseManager.getInstance().settingsDao.getPage(0, pageSize * 3);

        // For example, with 12 records the 30-row request returns 12, and isAllLoaded becomes true
        // once totalCount is 12.
        loadedCount = items.size();

        activity.uiHandler.post(() -> {
            // Replaces all rows, which is why a full notifyDataSetChanged follows rather than a
            // range insert.
            adapter.setEntries(items);
            isLoading = false;
            binding.averageText.setVisibility(View.GONE);
            binding.historyList.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
    }

    // Updates the bottom bar with final+base measurements.
    private void updateCompareView() {
        // Database reads happen on the background thread. Every branch posts its view changes
        // to the main thread.
        backgroundHandler.post(() -> {

            // A null result means no base was ever saved. The fallback below then applies.
            Long selectedId = AppPreferences.getSelectedWeightId(activity.getApplicationContext());
            // With no saved choice, the oldest record becomes the comparison base. Its server id
            // is used. -1 marks "nothing to compare".
            if (selectedId == null) {
                SortableEntry oldestRecord = DatabaseManager.getInstance().settingsDao.getOldestRecord();
                if (oldestRecord != null)
                    selectedId = Long.valueOf(oldestRecord.getServerId());
                else
                    selectedId = -1L;
            }

            // Only a real id reaches the database lookups. Without one, the last branch hides the
            // bar.
            if (selectedId != -1L) {
                SortableEntry selectedWeight = DatabaseManager.getInstance().settingsDao.findByServerId(selectedId);

                SortableEntry currentEntry = DatabaseManager.getInstance().settingsDao.getNewestRecord();

                // If the base or the newest record cannot be found, the bar is hidden.
                if (selectedWeight == null || currentEntry == null) {
                    activity.uiHandler.post(() -> {
                        binding.bottomLayout.setVisibility(View.GONE);
                        // Sets left, top and right padding to 0 and keeps the bottom padding as it
                        // is.
                        binding.historyList.setPadding(
                                0,
                                0,
                                0,
                                binding.historyList.getPaddingBottom()
                        );
                    });
                } else if (currentEntry.getLocalId() != selectedWeight.getLocalId()) {

                    // The bar shows only when the newest record is a different row from the base.
                    // If they are the same row, the else branch below hides it.
                    activity.uiHandler.post(() -> {

                        binding.bottomLayout.setVisibility(View.VISIBLE);
                        // formatDifference subtracts the newest value from the base. Base 80 and
                        // newest 78.5 give 1.5, which is positive, so "+" is put before the
                        // rounded value.
                        binding.unitText.setText(formatDifference(selectedWeight.getWeight(), currentEntry.getWeight()));
                        binding.titleText.setText(formatDifference(selectedWeight.getBodyFat(), currentEntry.getBodyFat()));

                        Calendar cal = Calendar.getInstance();
                        cal.setTimeInMillis(selectedWeight.getTimestampMillis());

                        // Keeps the last two digits of the year as an int. It is appended after an
                        // apostrophe, so a year ending in 07 prints as "'7".
                        int year = cal.get(Calendar.YEAR) % 100;

                        binding.goalText.setText(DateUtils2.formatDateWithPattern(selectedWeight.getTimestampMillis(), "dd MMM") + "'" + year);
                        binding.historyList.setPadding(
                                0,
                                0,
                                0,
                                binding.historyList.getPaddingBottom()
                        );
                    });
                } else {

                    activity.uiHandler.post(() -> {
                        binding.bottomLayout.setVisibility(View.GONE);
                        binding.historyList.setPadding(
                                0,
                                0,
                                0,
                                binding.historyList.getPaddingBottom()
                        );
                    });
                }
            } else {
                activity.uiHandler.post(() -> {
                    binding.bottomLayout.setVisibility(View.GONE);
                    binding.historyList.setPadding(
                            0,
                            0,
                            0,
                            binding.historyList.getPaddingBottom()
                    );
                });
            }
        });
    }


    // On item click handling.
    private void onItemClick(View view) {
        // In selection mode a tap picks the comparison base by server id and redraws the marks.
        // Otherwise the tap opens the detail screen by local id.
        if (adapter.selectionMode) {
            Long selectedId = ((Number) view.getTag(R.string.server_id)).longValue();
            adapter.setSelectedId(selectedId);
            adapter.notifyDataSetChanged();
        } else {
            Long localId = ((Number) view.getTag(R.string.local_id)).longValue();
            activity.showWeightDetail(localId);
        }
    }

    // Loads next N entries.
    private void loadNextPage() {
        // The next page starts right after the rows the adapter already holds.
        int offset = adapter.getItemCount();

        List<SortableEntry> newItems = DatabaseManager.getInstance().settingsDao.getPage(offset, pageSize);

        loadedCount = offset + newItems.size();

        activity.uiHandler.post(() -> {
            adapter.addEntries(newItems);
            // isLoading is cleared only while the scroll listener still reports a load in
            // progress.
            if (scrollListener.isLoading())
                isLoading = false;
            // Notifies only the appended range, starting at the old item count.
            adapter.notifyItemRangeInserted(offset, newItems.size());
        });
    }

    // Calculates the difference between measurements and returns formatted text.
    private String formatDifference(Float baseScore, Float finalScore) {
        // The difference is base minus final, so a loss since the base shows as a positive number.
        Float scoreDiff = baseScore - finalScore;

        try {
            if (scoreDiff > 0)
                return "+" + DateUtils2.roundFloat(scoreDiff, 1);
            else if (scoreDiff < 0)
                return String.valueOf(DateUtils2.roundFloat(scoreDiff, 1));
            else
                return "0";
        } catch (NumberFormatException e) {
            // If rounding throws NumberFormatException, the same sign rules apply to the unrounded
            // difference.
            if (scoreDiff > 0)
                return "+" + scoreDiff;
            else if (scoreDiff < 0)
                return String.valueOf(scoreDiff);
            else
                return "0";
        }
    }

    // Initialization of the chart colors, parameters for correct displaying on UI.
    private void setupChart() {

        // All chart setup, including setChartData, runs in one post to the UI thread. Touch is
        // turned off, so the selection callbacks are not reached by taps.
        activity.uiHandler.post(() -> {
            binding.weightChart.setOnChartValueSelectedListener(this);
            binding.weightChart.setDrawGridBackground(false);

            binding.weightChart.getDescription().setEnabled(false);

            binding.weightChart.setTouchEnabled(false);
            binding.weightChart.setDragEnabled(false);
            binding.weightChart.setScaleEnabled(false);
            binding.weightChart.setPinchZoom(false);

            XAxis xAxis = binding.weightChart.getXAxis();
            xAxis.setAvoidFirstLastClipping(true);
            xAxis.setEnabled(false);
            xAxis.setTextColor(Color.WHITE);
            xAxis.setAxisMinimum(0f);

            com.github.mikephil.charting.components.YAxis leftAxis = binding.weightChart.getAxisLeft();

            leftAxis.setDrawZeroLine(false);
            leftAxis.setTextColor(Color.WHITE);
            leftAxis.setAxisLineColor(Color.WHITE);
            leftAxis.setAxisMinimum(0f);

            com.github.mikephil.charting.components.YAxis rightAxis = binding.weightChart.getAxisRight();
            rightAxis.setEnabled(false);

            // The chart is built from the current weightList; setChartData gets the heaviest
            // entry's weight rounded up (72.3 gives 73). With an empty list, the user's weight
            // goal is passed instead.
            if (weightList.size() > 0) {
                SortableEntry maxEntry = Collections.max(weightList, new SortableEntry());
                setChartData((int) Math.ceil(maxEntry.getWeight()));
            } else {
                setChartData(DatabaseManager.getInstance().getUserSettings().getWeightGoal());
            }


            binding.weightChart.getLegend().setForm(com.github.mikephil.charting.components.Legend.LegendForm.NONE);

            binding.weightChart.invalidate();
        });
    }


    public void deleteWeight(View view) {
        // Server id 0 marks a record that was never synced, so it is deleted locally by its local
        // id. Otherwise the local row is deleted only inside the request's onSuccess, and failures
        // show a toast.
        Long serverId = ((Number) view.getTag(R.string.server_id)).longValue();
        if (serverId == 0L) {
            Long localId = ((Number) view.getTag(R.string.local_id)).longValue();
            DatabaseManager.getInstance().settingsDao.deleteById(localId);
        } else {
            ApiRequests.fetchUserInfoById(activity.getApplicationContext(), serverId, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    DatabaseManager.getInstance().settingsDao.deleteByServerId(serverId);
                }

                @Override
                public void onServerError() {
                    Toast.makeText(activity.getApplicationContext(), "Server error", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onNetworkError(VolleyError e) {
                    Toast.makeText(activity.getApplicationContext(), "No internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // Runs when user pulls the list.
    // Forces synchronization with the backend service.
    @Override
    public void onRefresh() {
        // Reads isServiceBound on the background thread. A sync starts only when the service is
        // bound; otherwise the spinner is turned off at once.
        backgroundHandler.post(() -> {

            // A sync starts only when activity.isServiceBound is true. The spinner is turned off by
            // SyncCompletedEvent, or at once when no sync starts.
            if (activity.isServiceBound) {
                activity.dataSyncService.startWeightSync();

                activity.uiHandler.post(() -> binding.refreshLayout.setRefreshing(true));
            } else {
                activity.uiHandler.post(() -> binding.refreshLayout.setRefreshing(false));
            }

        });
    }

    /**
     * Left empty; setupChart disables touch on the chart.
     */
    @Override
    public void onValueSelected(com.github.mikephil.charting.data.Entry entry, com.github.mikephil.charting.highlight.Highlight highlight) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity.setSupportActionBar(binding.toolbar);

        // The status bar is made transparent below, so its height is added to the top padding to
        // keep content clear of it.
        int heightToAdd = StatusBarUtils.getStatusBarHeight(activity) + binding.contentLayout.getPaddingTop();
        binding.contentLayout.setPadding(
                binding.contentLayout.getPaddingLeft(),
                heightToAdd,
                binding.contentLayout.getPaddingRight(),
                binding.contentLayout.getPaddingBottom()
        );

        // Back navigation is posted to the toolbar, so it runs after the click handling finishes.
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(() -> activity.onBackPressed()));
        StatusBarUtils.setStatusBarColor(activity.getWindow(),
                androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent)
        );

        binding.historyList.setVisibility(View.VISIBLE);
        binding.historyList.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.bottomLayout.setOnClickListener(view -> {
            // A tap on the bottom bar acts like the "select weight to compare" menu item. This
            // needs the menu to have been created.
            menu.performIdentifierAction(R.id.select_weight_to_compare, 0);
        });
        binding.emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With at least one saved device the measurement screen opens; otherwise the
                // manual entry screen does.
                if(DatabaseManager.getInstance().deviceRepository.getSavedDevices().size()>0){
                    activity.showMeasurement();
                }else{
                    activity.showManualEntry();
                }
            }
        });
        binding.minText.setOnClickListener(view -> {
            activity.showMeasurement();
        });

        // A new background thread is created each time the view is built, matching the looper quit
        // in onDestroyView.
        backgroundHandler = HandlerFactory.createBackgroundHandler("weight_history_fragment_bg_thread");

        // The listener asks isLoading and isAllLoaded before calling onLoadMore. onLoadMore sets
        // the flag on the main thread and then queues the read.
        scrollListener = new EndlessScrollListener((LinearLayoutManager) binding.historyList.getLayoutManager()) {
            @Override
            public boolean isAllLoaded() {
                return loadedCount >= totalCount;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }

            @Override
            protected void onLoadMore() {
                isLoading = true;
                backgroundHandler.post(() -> loadNextPage());
            }
        };
        binding.historyList.addOnScrollListener(scrollListener);

        // Order matters here. The count and the chart list are read first, then loadFirstPage
        // queues the compare refresh and list update, and setupChart draws from weightList.
        backgroundHandler.post(() -> {
            loadTotalCount();

            weightList = UserWeightDao.getInstance(activity.getApplicationContext()).getLatestPerDay();

            loadFirstPage();
            setupChart();
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Confirms a selection: it saves the adapter's chosen id, leaves selection mode, redraws
        // the rows and recomputes the compare bar.
        if (item.getItemId() == R.id.set_compare_weight) {
            menu.findItem(R.id.set_compare_weight).setVisible(false);
            menu.findItem(R.id.select_weight_to_compare).setVisible(true);

            binding.headerLayout.setVisibility(View.VISIBLE);

            backgroundHandler.post(() -> {
                AppPreferences.saveSelectedWeightId(activity.getApplicationContext(), adapter.selectedId);
                adapter.setSelectionMode(false);

                activity.uiHandler.post(() -> adapter.notifyDataSetChanged());

                updateCompareView();
            });
            return true;
        } else if (item.getItemId() == R.id.select_weight_to_compare) {
            // Entering selection mode pre-marks the saved base id. With none saved, it uses the
            // oldest record's server id, or -1 if there are no records, the same fallback
            // updateCompareView uses.
            menu.findItem(R.id.select_weight_to_compare).setVisible(false);
            menu.findItem(R.id.set_compare_weight).setVisible(true);

            binding.headerLayout.setVisibility(View.GONE);

            backgroundHandler.post(() -> {

                Long selectedId = AppPreferences.getSelectedWeightId(activity.getApplicationContext());
                if (selectedId == null) {
                    SortableEntry oldestRecord = DatabaseManager.getInstance().settingsDao.getOldestRecord();
                    if (oldestRecord != null)
                        selectedId = Long.valueOf(oldestRecord.getServerId());
                    else
                        selectedId = -1L;
                }
                adapter.setSelectedId(selectedId);
                adapter.setSelectionMode(true);

                activity.uiHandler.post(() -> adapter.notifyDataSetChanged());
            });

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop limits event delivery to the visible
        // period.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending background work is dropped on stop, so a load posted just before may never run;
        // the loading flag is cleared so the next scroll asks again.
        EventBus.getDefault().unregister(this);

        backgroundHandler.removeCallbacksAndMessages(null);
        isLoading = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // quitSafely lets messages already due run before the thread ends.
        backgroundHandler.getLooper().quitSafely();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(SyncCompletedEvent event) {
        // This runs on an EventBus background thread, so turning the spinner off is posted to the
        // UI handler.
        if (binding.refreshLayout.isRefreshing())
            activity.uiHandler.post(() -> binding.refreshLayout.setRefreshing(false));

        // Reloads the count, chart data, first page and chart in the same order as
        // onActivityCreated.
        backgroundHandler.post(() -> {
            loadTotalCount();

            weightList = UserWeightDao.getInstance(activity.getApplicationContext()).getLatestPerDay();

            loadFirstPage();
            setupChart();
        });
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TimeHolder event) {
        // Runs on an EventBus thread, not on backgroundHandler. setupChart redraws from the
        // existing weightList, which is not reloaded here.
        loadTotalCount();

        setupChart();

        // loadedCount is decremented on the background handler, the thread where the page loads
        // also set it.
        backgroundHandler.post(() -> loadedCount--);
        activity.uiHandler.post(() -> {
            // The adapter removes the row matching the event's time and returns its position for
            // the removal animation.
            int position = adapter.removeEntry(event.getTimeMillis().intValue());
            adapter.notifyItemRemoved(position);
        });
    }
}
