/*
 * Shows a challenge leaderboard with two tabs, where each reload pairs one request for the user's
 * own standing with one request for a ranked list, chosen by the static showFriends flag.
 * reloadData turns the refresh indicator on, restyles the tabs and fires both requests. Each
 * callback writes into the shared challengeState, posts view updates through the activity's
 * mainHandler, and calls onLoadFinished so the indicator stops once both have returned. Tapping a
 * list row selects it and shows it in the toolbar detail card via showEntry; the user's own row
 * cannot be selected. challengeState must exist before any reload, so onActivityCreated creates it
 * before its final performClick starts the first load.
 */
package com.cymeno.fitway.customer.challenge;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.FriendsActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.adapters2.RankingAdapter;
import com.cymeno.fitway.customer.binding.ChallengesBinding;
import com.cymeno.fitway.customer.callbacks.JsonCallback;
import com.cymeno.fitway.customer.callbacks.ListCallback;
import com.cymeno.fitway.customer.model.Exercise;
import com.cymeno.fitway.customer.model.RankedList;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lifecycle order: onAttach keeps the host as MainActivity, onCreateView inflates the binding,
 * onActivityCreated wires listeners and starts the first load, and onResume posts one more reload
 * to the background handler.
 */
public class ChallengeFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private ChallengesBinding binding;
    private MainActivity activity;
    private RankingAdapter adapter;
    private UserProfile2 user;
    /**
     * Single instance handed out by getInstance until its main screen goes; showFriends is static,
     * so the selected tab outlives any one fragment object.
     */
    private static ChallengeFragment instance;
    /**
     * Holds the user's own rank in index (0 meaning no rank), calories in score, elapsed
     * milliseconds in timestamp, and the entries of whichever list loaded last; both tabs share
     * it, so each list load replaces entries.
     */
    private RankedList challengeState;
    private Drawable avatarDrawable;
    private static boolean showFriends = true;
    /**
     * Selected row per tab, -1 meaning none; each is kept across reloads and clamped into range
     * when a new list arrives.
     */
    private int globalPosition = -1, friendPosition = -1;

    public class RoundedStrokeDrawable extends GradientDrawable {

        /**
         * The three colour stops run bottom to top; styleTab passes the same colour three times,
         * so the fill is flat.
         */
        RoundedStrokeDrawable(int startColor, int centerColor, int endColor, int strokeWidth, int strokeColor, float[] radii) {
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
            setStroke(strokeWidth, strokeColor);
            setShape(GradientDrawable.RECTANGLE);
            // The eight radii are x and y pairs for top-left, top-right, bottom-right and
            // bottom-left, in that order.
            setCornerRadii(radii);
        }
    }


    private void reloadData() {
        Log.e("CHALLAGE", "REFRESH_CALLED");
        // Resetting the counters first matters, because a callback may call onLoadFinished as soon
        // as a request is fired.
        startRefresh();
        updateTabStyles();
        // With showFriends set, the own-standing request is fetchChallengeInfo and the list is the
        // friend leaderboard; otherwise fetchFriendRank and the club leaderboard. Each branch
        // fires exactly two requests, matching the +2 in startRefresh.
        if (showFriends) {
            loadGlobalSelf();
            loadFriendList();
        } else {
            loadFriendSelf();
            loadGlobalList();
        }
    }

    private void updateTabStyles() {
        if (showFriends) {
            // The selected tab gets white text on #1976D2 and the other black on white; textOne
            // rounds its left corners and titleText its right, so the two read as one split
            // control.
            styleTab(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, binding.textOne, getResources().getColor(R.color.white), "#1976D2");
            styleTab(new float[]{0, 0, 15, 15, 15, 15, 0, 0}, binding.titleText, getResources().getColor(R.color.black), "#ffffff");
        } else {
            styleTab(new float[]{0, 0, 15, 15, 15, 15, 0, 0}, binding.titleText, getResources().getColor(R.color.white), "#1976D2");
            styleTab(new float[]{15, 15, 0, 0, 0, 0, 15, 15}, binding.textOne, getResources().getColor(R.color.black), "#ffffff");
        }

    }

    private void loadGlobalList() {
        ApiRequests.fetchClubLeaderboard(activity.getApplicationContext(), new ListCallback() {
            @Override
            public void onLoaded(ArrayList<Exercise> entries) {
                challengeState.entries = entries;
                Log.e("CHALLENGE_CLUB_SIZE", "Size: " + entries.size());
                // Clamping example: globalPosition 7 with 5 entries becomes 4, and -1 becomes 0.
                // An empty list leaves the position untouched, and showEntry then shows dashes
                // because no index is in range.
                if (challengeState.entries.size() > 0) {
                    if (globalPosition < 0) {
                        globalPosition = 0;
                    } else if (globalPosition > challengeState.entries.size() - 1) {
                        globalPosition = challengeState.entries.size() - 1;
                    }
                    // Move the selection off the current user's own entry
                    if (challengeState.entries.get(globalPosition).getRank() == challengeState.index) {
                        // The step goes down one row unless the selection is the last row, where
                        // it goes up. With one entry that is the user's own, 0 becomes -1 and the
                        // detail card shows dashes. The comparison uses whatever rank
                        // challengeState.index holds at this moment, since the own-standing
                        // request may not have returned yet.
                        if (globalPosition >= 0 && globalPosition < (challengeState.entries.size() - 1)) {
                            globalPosition += 1;
                        } else {
                            globalPosition -= 1;
                        }
                    }
                }
                // The update is posted because this callback may arrive off the main thread.
                activity.mainHandler.post(() -> {
                    adapter.setItems(entries);
                    adapter.setSelectedPosition(globalPosition);
                    adapter.notifyDataSetChanged();
                });
                // Called from the callback thread; showEntry does its own posting to the main
                // handler.
                showEntry(globalPosition);
                onLoadFinished();
            }

            @Override
            public void onError(String error) {
                // On failure the list and detail card keep their previous content; only the
                // counter advances.
                onLoadFinished();
            }
        });
    }

    private void loadFriendList() {
        ApiRequests.fetchFriendLeaderboard(activity.getApplicationContext(), new ListCallback() {
            @Override
            public void onLoaded(ArrayList<Exercise> entries) {
                challengeState.entries = entries;
                Log.e("CHALLENGE_FRIEND_SIZE", "Size: " + entries.size());
                if (challengeState.entries.size() > 0) {
                    if (friendPosition < 0) {
                        friendPosition = 0;
                    } else if (friendPosition > challengeState.entries.size() - 1) {
                        friendPosition = challengeState.entries.size() - 1;
                    }
                    // Move the selection off the current user's own entry
                    if (challengeState.entries.get(friendPosition).getRank() == challengeState.index) {
                        if (friendPosition >= 0 && friendPosition < (challengeState.entries.size() - 1)) {
                            friendPosition += 1;
                        } else {
                            friendPosition -= 1;
                        }
                    }
                }
                activity.mainHandler.post(() -> {
                    adapter.setItems(entries);
                    adapter.setSelectedPosition(friendPosition);
                    adapter.notifyDataSetChanged();
                });
                showEntry(friendPosition);
                onLoadFinished();
            }

            @Override
            public void onError(String error) {
                // A failed friend list empties both challengeState and the adapter, so no rows are
                // shown.
                ArrayList<Exercise> entries = new ArrayList<>();
                entries.clear();

                challengeState.entries = entries;
                activity.mainHandler.post(() -> {
                    adapter.setItems(entries);
                    adapter.setSelectedPosition(globalPosition);
                    adapter.notifyDataSetChanged();
                });
                onLoadFinished();
            }
        });
    }

    /**
     * The entry is read before posting, so the posted block uses that exact object even if entries
     * is replaced in the meantime. Any position outside the list, including -1, fills every field
     * with a dash instead.
     */
    private void showEntry(int position) {
        if (position >= 0 && position < challengeState.entries.size()) {
            Exercise item = challengeState.entries.get(position);
            activity.mainHandler.post(() -> {
                // getCount() == 1 picks the male icon and any other value the female one; that
                // icon is both placeholder and error image while the getDescription() URL loads.
                Drawable drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), item.getCount() == 1 ? R.drawable.ic_man_filled : R.drawable.ic_woman_filled);
                Glide.with(activity.getApplicationContext()).load(item.getDescription()).apply(new RequestOptions().placeholder(drawable).error(drawable).transform(new CenterCrop(), new RoundedCorners(30))).into(binding.includedToolbar.entryAvatar);
                binding.includedToolbar.entryName.setText(item.getTitle());
                binding.includedToolbar.entryRank.setText(item.getRankLabel());
                try {
                    // Calories are rounded to a whole number, e.g. 152.6 becomes 153.
                    binding.includedToolbar.entryCalories.setText(String.format(activity.getResources().getString(R.string.data_with_calorie_unit), Integer.valueOf(Math.round(item.getWeight().floatValue()))));
                } catch (NumberFormatException e) {
                    Log.i("exceptionY", "" + e);
                }
                binding.includedToolbar.entryMinutes.setText(String.format(activity.getResources().getString(R.string.data_with_minute_unit), item.getDurationMinutes()));
            });
        } else {
            // The male icon is the fixed avatar fallback when no entry is selected.
            Drawable drawable = ContextCompat.getDrawable(binding.getRoot().getContext(), R.drawable.ic_man_filled);
            activity.mainHandler.post(() -> {
                Glide.with(binding.getRoot().getContext()).load("").apply(new RequestOptions().placeholder(drawable).error(drawable).transform(new CenterCrop(), new RoundedCorners(30))).into(binding.includedToolbar.entryAvatar);
                binding.includedToolbar.entryName.setText("-");
                binding.includedToolbar.entryRank.setText("-");
                binding.includedToolbar.entryMinutes.setText("-");
                binding.includedToolbar.entryCalories.setText("-");
            });
        }

    }

    /**
     * Posted because reloadData, and so styleTab, may run on the activity's background handler;
     * the stroke is always 1 pixel of Color.BLUE.
     */
    private void styleTab(float fArr[], TextView view, int out, String in) {
        activity.mainHandler.post(() -> {
            view.setTextColor(out);
            view.setBackgroundDrawable(new RoundedStrokeDrawable(Color.parseColor(in), Color.parseColor(in), Color.parseColor(in), 1, Color.BLUE, fArr));
        });
    }

    /**
     * Fills the user's own header row from the cached profile and challengeState; both
     * own-standing loaders call it after success and after failure.
     */
    private void bindHeader() {
        activity.mainHandler.post(() -> {
            binding.includedToolbar.userName.setText(user.getName());
            Glide.with(binding.getRoot().getContext())
                    .load(UserWeightDao.getInstance(getContext()).getCachedProfile().getProfilePic())
                    .apply(new RequestOptions().placeholder(avatarDrawable).error(avatarDrawable).transform(new CenterCrop(), new RoundedCorners(30)))
                    .into(binding.includedToolbar.userAvatar);
            // Index 0 is the reset value written by the error callbacks, so it stands for no known
            // rank and every stat shows a dash.
            if (challengeState.index == 0) {
                binding.includedToolbar.userRank.setText("-");
                binding.includedToolbar.userCalories.setText("-");
                binding.includedToolbar.userMinutes.setText("-");
            } else {
                binding.includedToolbar.userRank.setText(challengeState.getIndexLabel());
                binding.includedToolbar.userCalories.setText(String.format(activity.getResources().getString(R.string.data_with_calorie_unit), Integer.valueOf(Math.round(challengeState.score.floatValue()))));
                // Milliseconds become whole minutes, truncated: 5,400,000 ms shows 90 and 119,999
                // ms shows 1.
                binding.includedToolbar.userMinutes.setText(String.format(activity.getResources().getString(R.string.data_with_minute_unit), TimeUnit.MILLISECONDS.toMinutes(challengeState.timestamp)));
            }
        });
    }

    /**
     * Counts finished requests since the last reload started; each reload fires exactly two, and
     * the spinner stops when this reaches loadExpectedCount.
     */
    private int loadCompletedCount;
    /**
     * Requests still outstanding when the last reload started, plus the two it fires.
     */
    private int loadExpectedCount;
    /**
     * Lazy and unsynchronized; callers get the same object until onDestroy clears the field.
     */
    public static ChallengeFragment getInstance(){
        if (instance == null){
            instance = new ChallengeFragment();
        }
        return instance;
    }
    // Stops the refresh indicator once both requests of a reload have finished
    private void onLoadFinished() {
        // Locked because callbacks can finish on other threads while startRefresh rewrites both
        // counters under the same lock.
        synchronized (this) {
            loadCompletedCount++;
            // Equality rather than >=, so the indicator is switched off once, when the count
            // reaches the target.
            if (loadCompletedCount == loadExpectedCount) {
                activity.mainHandler.post(() -> binding.swipeRefresh.setRefreshing(false));
            }
        }
    }

    private void startRefresh() {
        synchronized (this) {
            // Example: the first reload sets 0 - 0 + 2 = 2. A reload while one of two requests is
            // still pending sets 2 - 1 + 2 = 3, so the late reply plus the two new ones together
            // reach the target.
            loadExpectedCount = loadExpectedCount - loadCompletedCount + 2;
            loadCompletedCount = 0;
        }
        activity.mainHandler.post(() -> binding.swipeRefresh.setRefreshing(true));
    }

    private void loadGlobalSelf() {
        ApiRequests.fetchChallengeInfo(getContext(), new JsonCallback() {
            @Override
            public void onLoaded(JSONObject data) {
                try {
                    // Fields change only when the response carries user_id; otherwise the previous
                    // rank and stats stay. A missing rank or time key throws JSONException,
                    // leaving any assignment already made in place.
                    if (data.has("user_id")) {
                        challengeState.index = data.getInt("rank");
                        challengeState.timestamp = data.getLong("time");
                        try {
                            challengeState.score = DateUtils2.roundFloat((float) data.getDouble("calories"), 1);
                        } catch (NumberFormatException e) {
                            Log.i("exceptionY", "" + e);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The header and the counter advance even when parsing fails, so the indicator can
                // still stop.
                bindHeader();
                onLoadFinished();
            }

            @Override
            public void onError(String error) {
                // Zeroing makes bindHeader show dashes rather than stale numbers.
                challengeState.index = 0;
                challengeState.score = 0f;
                challengeState.timestamp = 0;
                bindHeader();
                onLoadFinished();
            }
        });
    }

    /**
     * Same parsing and error handling as loadGlobalSelf, but fed by fetchFriendRank; reloadData
     * uses it when showFriends is false.
     */
    private void loadFriendSelf() {
        ApiRequests.fetchFriendRank(getContext(), new JsonCallback() {
            @Override
            public void onLoaded(JSONObject data) {
                try {
                    if (data.has("user_id")) {
                        challengeState.index = data.getInt("rank");
                        challengeState.timestamp = data.getLong("time");
                        try {
                            challengeState.score = DateUtils2.roundFloat((float) data.getDouble("calories"), 1);
                        } catch (NumberFormatException e) {
                            Log.i("exceptionY", "" + e);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                bindHeader();
                onLoadFinished();
            }

            @Override
            public void onError(String error) {
                challengeState.index = 0;
                challengeState.score = 0f;
                challengeState.timestamp = 0;
                bindHeader();
                onLoadFinished();
            }
        });
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    @Override
    public void onActivityCreated(Bundle b) {
        super.onActivityCreated(b);
        binding.getRoot().setFitsSystemWindows(true);

        binding.appBar.setOutlineProvider(null);

        binding.swipeRefresh.setOnRefreshListener(this);
        // Kept when the view is rebuilt on the same instance, so the previous rank and entries
        // survive.
        if (challengeState == null) {
            challengeState = new RankedList();
        }
        user = UserWeightDao.getInstance(getContext()).getProfile();
        // Gender 1 picks the male icon; any other value the female one.
        avatarDrawable = ContextCompat.getDrawable(binding.getRoot().getContext(), user.getGender() == 1 ? R.drawable.ic_man_filled : R.drawable.ic_woman_filled);
        if (activity.lastSyncTime == null || activity.lastSyncTime == 0) {
            binding.titleText.setText(getString(R.string.global));
        }
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.headerImage.setOnClickListener(view -> startActivity(new Intent(activity, FriendsActivity.class)));

        binding.textOne.setOnClickListener(view -> {
            showFriends = true;
            reloadData();
        });

        binding.titleText.setOnClickListener(v -> {
            showFriends = false;
            reloadData();
        });
        // Fires the textOne listener, which selects the friends tab and starts the first load,
        // only after challengeState and the listeners are in place.
        binding.textOne.performClick();

        int appColor = NetworkUtils2.getAppColor(activity);
        // The value from getAppColor is used as a colour-state-list resource id.
        binding.appBar.setBackgroundTintList(getResources().getColorStateList(appColor));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails for any host other than MainActivity; every loader needs its handlers and
        // lastSyncTime.
        this.activity = (MainActivity) context;
    }


    public ChallengeFragment() {
        // Each row's tag carries its position. Taps on the row whose rank equals the user's own
        // are ignored. The selection highlight updates at once, while showEntry is queued on the
        // background handler and posts its view work back to the main thread.
        adapter = new RankingAdapter(view -> {
            int position = (int) view.getTag();
            if (challengeState.index != challengeState.entries.get(position).getRank()) {
                if (showFriends) {
                    friendPosition = position;
                    activity.backgroundHandler.post(() -> showEntry(friendPosition));
                } else {
                    globalPosition = position;
                    activity.backgroundHandler.post(() -> showEntry(globalPosition));
                }
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });

        // Resets the static flag, so every new instance starts on the friends tab.
        showFriends = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance is dropped only when the activity is finishing or changing
        // configuration; otherwise getInstance hands the same object back.
        if (instance == this && (activity.isFinishing() || activity.isChangingConfigurations())) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Not attached here; the fragment manager adds the returned root.
        binding = ChallengesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This reload runs after the one from onActivityCreated, and startRefresh adds its two
        // requests to any still pending.
        activity.backgroundHandler.post(() -> {
            reloadData();
        });
    }
}
