/*
 * Shows the user's workout history: a weekly chart, a paged list, pull-to-refresh sync and a
 * floating menu that opens the exercise modes. onActivityCreated wires up the views and then, on a
 * background handler, fetches the workout DAO, builds the chart, counts the rows and loads the
 * first page. loadedCount, totalCount and loading are written on that handler and read by the
 * EndlessScrollListener, which decides when loadMoreWorkouts appends another page. Between onStart
 * and onStop, a UserIdHolder event removes one row and a WorkoutSyncFinishedEvent reloads
 * everything. Delete taps send a request whose result WorkoutDeleteCallback handles.
 */
package com.cymeno.fitway.customer.exercise.fragments;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.ui.workouts.WorkoutAdapter;
import com.cymeno.fitway.customer.binding.ExerciseHistoryBinding;
import com.cymeno.fitway.customer.event.ExerciseEvent;
import com.cymeno.fitway.customer.event.WorkoutSyncFinishedEvent;
import com.cymeno.fitway.customer.event.UserIdHolder;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.session.WorkoutDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.EndlessScrollListener;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.UiUtils.BlurHelper;
import com.cymeno.fitway.customer.utils.UiUtils.StatusBarUtils;
import com.cymeno.fitway.customer.views.ExerciseChartView;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExerciseHistoryFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-private so WorkoutDeleteCallback can use the activity's context for toasts.
     */
    ExerciseActivity activity;
    private WorkoutAdapter historyAdapter;
    private EndlessScrollListener scrollListener;
    /**
     * Set true when the scroll listener asks for more, and cleared once a page is appended or the
     * list is reloaded.
     */
    private Boolean loading = false;
    /**
     * Page size for scroll loads; the first load in loadWorkouts fetches 30 rows instead.
     */
    private final int pageSize = 10;
    /**
     * Starts at 0, so isLastPage is true (0 >= 0) and no paging happens until updateTotalCount has
     * run.
     */
    private Integer totalCount = 0;
    private Integer loadedCount = 0;
    private ExerciseHistoryBinding binding;
    /**
     * The chart currently in the layout, kept so a reload can remove it instead of stacking a
     * second chart.
     */
    private ExerciseChartView shownChart;
    private Handler bgHandler;
    /**
     * Assigned by the first task posted to bgHandler; later users post to the same handler, whose
     * queue runs in order, so it is already set when they run.
     */
    private WorkoutDao workoutRepository;

    private void updateTotalCount() {

        // The DAO count is cast to int before being stored.
        bgHandler.post(() -> totalCount = (int) workoutRepository.count());
    }

    /**
     * Posted to the first view's queue so callers on any thread can change visibility; both views
     * always change together.
     */
    private void setViewsVisibility(View a, View b, boolean visible) {
        a.post(new Runnable() {
            @Override
            public void run() {
                if (visible) {
                    a.setVisibility(View.VISIBLE);
                    b.setVisibility(View.VISIBLE);
                } else {
                    a.setVisibility(View.GONE);
                    b.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * First plays a 50 ms slide-out of the fab and fade-out of the label, and only when that ends
     * makes both visible, slides the fab in over 500 ms and then fades the label in.
     */
    private void animateViewIn(View fab, View label) {
        activity.uiHandler.post(() -> {
            YoYo.with(Techniques.FadeOutDown).duration(50).playOn(label);
            YoYo.with(Techniques.SlideOutDown).duration(50).onEnd((cb) -> {
                setViewsVisibility(fab, label, true);
                YoYo.with(Techniques.SlideInUp).duration(500)
                        .onEnd((cb2) -> YoYo.with(Techniques.FadeInUp).duration(50).playOn(label))
                        .playOn(fab);
            }).playOn(fab);
        });
    }

    private void loadChart() {
        bgHandler.post(() -> {
            // Weekly totals from the DAO; each record's end is compared against the user's weight
            // to find the largest value.
            List<TimeRange> heartRateRecords = DatabaseManager.getInstance().workoutDao.getWeeklyTotals();
            Integer userWeight = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getWeight();
            Long max = userWeight.longValue();

            for (TimeRange record : heartRateRecords) {
                if (max < record.getEnd()) {
                    max = record.getEnd();
                }
            }

            // Axis maximum, rounded up to a multiple of ten
            int maxSeconds = (int) (Math.ceil((max + 10L) / 5.0F / 10.0) * 10.0);
            // maxSeconds traced: max 100 gives (100+10)/5/10 = 2.2, ceil 3, times 10 = 30, so the
            // chart's range runs from 0 to 30*5 = 150.
            activity.uiHandler.post(() -> {
                ExerciseChartView chartView = new ExerciseChartView(getContext(),
                        new ArrayList<>(), new ChartConfig(0, maxSeconds * 5, "d", "m", 1, maxSeconds), userWeight.longValue(),
                        ContextCompat.getColor(activity.getApplicationContext(), R.color.exercise_bar_color),
                        getResources().getDrawable(R.drawable.ic_star_blue_24dp, null),
                        ContextCompat.getColor(binding.getRoot().getContext(), R.color.exercise_dark_blue), heartRateRecords);
                // Without this removal, every sync or reload would add another chart on top of the
                // old one.
                if (shownChart != null) {
                    binding.constraintLayout1.removeView(shownChart);
                }
                shownChart = chartView;
                binding.constraintLayout1.addView(chartView);
            });
        });
    }

    private void loadWorkouts() {
        bgHandler.post(() -> {
            // Always rereads rows from offset 0, so this both loads the first page and resets the
            // list after a sync.
            List<WorkoutSummary> workouts = workoutRepository.getPage(0, 30);
            // The count restarts from this page, so paging after a reload continues from 30 rows.
            loadedCount = workouts.size();
            loading = false;

            activity.uiHandler.post(() -> {
                historyAdapter.setWorkouts(workouts);
                binding.progressButton.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                historyAdapter.notifyDataSetChanged();
            });
        });
    }

    private void showFabMenu() {
        // Blurs a snapshot of the whole window into the overlay before it becomes visible.
        captureBackground(binding.getRoot().getRootView(), binding.constraintLayout3);

        binding.constraintLayout3.setVisibility(View.VISIBLE);

        setViewsVisibility(binding.imageView1, binding.textView4, false);
        setViewsVisibility(binding.imageView2, binding.textView5, false);
        // Each fab is hidden together with its label until animateViewIn runs.
        setViewsVisibility(binding.imageView3, binding.textView6, false);

        bgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViewIn(binding.imageView1, binding.textView4);
            }
        }, 100);

        bgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViewIn(binding.imageView2, binding.textView5);
            }
        }, 200);

        bgHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateViewIn(binding.imageView3, binding.textView6);
            }
        }, 300);
    }

    /**
     * Uses a one-shot pre-draw listener that removes itself on the first call, so the snapshot is
     * taken once at the next frame; returning true lets that frame draw.
     */
    private void captureBackground(View v, View out) {
        v.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                v.getViewTreeObserver().removeOnPreDrawListener(this);
                v.buildDrawingCache();

                Bitmap bmpWithBorder = v.getDrawingCache();

                BlurHelper.blur(ExerciseHistoryFragment.this.activity.getApplicationContext(), bmpWithBorder, out);

                return true;
            }
        });
    }

    private void loadMoreWorkouts() {
        bgHandler.post(() -> {
            // The offset is the number of rows shown now; with 30 rows, the next page is read from
            // 30.
            int start = historyAdapter.getItemCount();
            List<WorkoutSummary> moreValues = workoutRepository.getPage(start, pageSize);
            // For example, 30 rows shown and 7 returned gives 37; if totalCount is 37, isLastPage
            // becomes true and scrolling stops asking for more.
            loadedCount = start + moreValues.size();
            activity.uiHandler.post(() -> {
                // The insert position is read again on the UI thread, just before adding, so the
                // notified range matches where the rows actually go.
                int at = historyAdapter.getItemCount();
                historyAdapter.addWorkouts(moreValues);
                historyAdapter.notifyItemRangeInserted(at, moreValues.size());
                bgHandler.post(() -> {
                    // The flag is cleared on the background thread, and only when the listener
                    // still reports a load in progress.
                    if (scrollListener.isLoading()) {
                        loading = false;
                    }
                });
            });
        });
    }

    private void hideFabItem(ImageView imageButton, TextView textView, boolean isLastItem) {
        // The label fades over 100 ms while the fab slides out over 500 ms.
        YoYo.with(Techniques.FadeOutDown).duration(100).playOn(textView);
        YoYo.with(Techniques.SlideOutDown).duration(500).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                // Only the last item hides the overlay, and only after its own slide-out ends, so
                // earlier items finish animating first.
                if (isLastItem) {
                    imageButton.post(new Runnable() {
                        @Override
                        public void run() {
                            binding.constraintLayout3.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).playOn(imageButton);
    }

    private void hideFabMenu() {
        // Items hide at 50, 100 and 150 ms; the third passes isLastItem, so the overlay disappears
        // about 650 ms after the tap.
        activity.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideFabItem(binding.imageView1, binding.textView4, false);
            }
        }, 50);

        activity.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideFabItem(binding.imageView2, binding.textView5, false);
            }
        }, 100);

        activity.uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideFabItem(binding.imageView3, binding.textView6, true);
            }
        }, 150);
    }

    @Override
    public void onRefresh() {
        bgHandler.post(() -> {
            // Sync starts only while the service is bound; otherwise the swipe spinner is
            // cleared.
            if (activity.dataSyncBound == true) {
                activity.dataSyncService.syncAll();
                activity.uiHandler.post(() -> binding.swipeRefresh.setRefreshing(true));
            } else {
                activity.uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
            }
        });
    }

    public void onDeleteClicked(View view) {
        bgHandler.post(() -> {
            // The row's tag must hold the workout id as a Long, or this cast fails.
            Long id = (Long) view.getTag();
            // WorkoutDeleteCallback removes the local record only after the request succeeds.
            ApiRequests.fetchWeightById(activity.getApplicationContext(), id, new WorkoutDeleteCallback(this, id));
        });
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this.activity);
        // The header's top padding grows by the status bar height, and the bar is made transparent
        // just below.
        int topPadding = binding.constraintLayout1.getPaddingTop() + statusBarHeight;

        binding.constraintLayout1.setPadding(binding.constraintLayout1.getPaddingLeft(), topPadding, binding.constraintLayout1.getPaddingRight(), binding.constraintLayout1.getPaddingBottom());

        int statusBarColor = ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent);
        StatusBarUtils.setStatusBarColor(activity.getWindow(), statusBarColor);

        binding.toolbar.setNavigationOnClickListener((view) -> {
            activity.onBackPressed();
        });

        binding.swipeRefresh.setOnRefreshListener(this);
        // The adapter calls onDeleteClicked with the tapped view.
        historyAdapter = new WorkoutAdapter(this::onDeleteClicked, activity);

        binding.recyclerView.setAdapter(historyAdapter);

        binding.imageView3.setOnClickListener((view) -> {
            binding.constraintLayout3.setVisibility(View.GONE);
            // With at least one saved device, this goes straight to treadmill control; otherwise
            // it opens the scan screen first.
            if (DatabaseManager.getInstance().deviceRepository.getSavedDevices().size() > 0) {
                activity.showTreadmillControlFragment();
            } else {
                activity.showDeviceScanFragment();
            }
        });

        binding.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The extra "type" = "plan" goes to WorkoutPlanActivity.
                startActivity(new Intent(activity, WorkoutPlanActivity.class).putExtra("type", "plan"));
            }
        });
        binding.imageView2.setOnClickListener((view) -> {
            binding.constraintLayout3.setVisibility(View.GONE);
            activity.showOutdoorControlFragment();
        });
        binding.imageView1.setOnClickListener((view) -> {
            binding.constraintLayout3.setVisibility(View.GONE);
            activity.showHeartRateFragment();
        });

        binding.constraintLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFabMenu();
            }
        });

        binding.addButton.setOnClickListener((view) -> {
            showFabMenu();
        });

        scrollListener = new EndlessScrollListener((LinearLayoutManager) binding.recyclerView.getLayoutManager()) {
            @Override
            public boolean isLastPage() {
                // Compares rows loaded with the stored total; see totalCount for how this behaves
                // before the count arrives.
                return loadedCount >= totalCount;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            protected void onLoadMore() {
                // Set before the post, so isLoading reports true at once and repeated scroll
                // callbacks do not queue duplicate loads.
                loading = true;
                bgHandler.post(() -> {
                    loadMoreWorkouts();
                });
            }
        };
        binding.recyclerView.addOnScrollListener(scrollListener);
        // Created only here, so every method above that posts to bgHandler needs onActivityCreated
        // to have run first.
        bgHandler = HandlerFactory.createBackgroundHandler("exercise_history_fragment_bg_handler");

        // The repository is assigned first in this task. updateTotalCount and loadWorkouts then
        // post their own tasks, which run after this one finishes.
        bgHandler.post(() -> {
            workoutRepository = DatabaseManager.getInstance().workoutDao;
            loadChart();
            updateTotalCount();
            loadWorkouts();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (ExerciseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        binding = ExerciseHistoryBinding.inflate(layoutInflater, container, false);

        return binding.getRoot();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(ExerciseEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(UserIdHolder event) {
        // The total and loadedCount both drop by one for the removed row, so the paging check
        // stays consistent.
        updateTotalCount();
        bgHandler.post(() -> loadedCount--);
        activity.uiHandler.post(() -> {
            // removeWorkout returns the adapter position of the workout with that id, and
            // notifyItemRemoved needs that position.
            int index = historyAdapter.removeWorkout(event.getUserId().intValue());
            historyAdapter.notifyItemRemoved(index);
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
        // Drops pending loads, count refreshes and menu animations queued on the background
        // handler.
        bgHandler.removeCallbacksAndMessages(null);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(WorkoutSyncFinishedEvent event) {
        // The spinner is cleared only if a pull-to-refresh set it.
        if (binding.swipeRefresh.isRefreshing()) {
            activity.uiHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
        }
        bgHandler.post(() -> {
            // A finished sync rebuilds the count, the chart and the first 30 rows from scratch.
            updateTotalCount();
            loadChart();
            loadWorkouts();
        });
    }
}
