/*
 * Shows the programs stored in WorkoutRepository as a two-column grid that the search box filters,
 * with an empty state whose tap retries the load. Repository reads run on the activity's
 * backgroundHandler, and every view change is posted to its mainHandler. When the activity is
 * created, it shows the cached programs first and then starts a network fetch, and the fetch
 * result is saved into the repository through a callback. A ProgramsLoadedEvent received between
 * onStart and onStop re-runs showContent.
 */
package com.cymeno.fitway.customer.challenge;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.api.callbacks.RequestCallback;
import com.cymeno.fitway.customer.binding.RelaxBinding;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.event.ProgramsLoadedEvent;
import com.cymeno.fitway.customer.adapters2.MusicAdapter;
import com.cymeno.fitway.customer.utils.UiUtils.DrawableUtils;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment2 extends Fragment {
    MainActivity activity;
    private MusicAdapter contentAdapter = new MusicAdapter();

    RelaxBinding binding;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        binding.getRoot().setFitsSystemWindows(true);

        binding.listView.setLayoutManager(new GridLayoutManager(activity.getBaseContext(), 2));
        binding.listView.setAdapter(contentAdapter);

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Searches the repository with the lower-cased text on every keystroke, on the
                // thread that delivers text changes, and replaces the grid's items.
                List programs = WorkoutRepository.getInstance(activity.getApplicationContext()).searchPrograms(s.toString().toLowerCase());
                contentAdapter.setItems(programs);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.emptyGroup.setOnClickListener(v -> refreshContent());

        binding.appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // Gives |offset / range - 1|. At offset 0 this is |0 - 1| = 1, fully opaque. Halfway,
            // with offset -100 and range 200, it is |0.5 - 1| = 0.5. Fully collapsed, with offset
            // -200, it is |1 - 1| = 0, so the title fades as the bar collapses.
            float fadeRate = Math.abs((float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange() - 1F);
            binding.titleText.setAlpha(fadeRate);
        });

        // Both tasks go onto the same handler, so the cached programs are shown before the network
        // fetch starts.
        activity.backgroundHandler.post(this::showContent);
        activity.backgroundHandler.post(() -> loadData(new HomeDataCallback(this)));
    }

    private static HomeFragment2 instance;

    /**
     * One shared fragment until its main screen goes, the same pattern as ClubListFragment.
     */
    public static HomeFragment2 getInstance() {
        if (instance == null) {
            instance = new HomeFragment2();
        }
        return instance;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (MainActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = RelaxBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();

        activity.mainHandler.post(() -> {
            Glide.with(binding.getRoot().getContext())
                    .load(R.drawable.img_relax_banner)
                    .apply(new RequestOptions()
                            .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop()))
                    .into(binding.backIcon);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared instance is dropped only when the activity is finishing or recreating for a
        // configuration change. Otherwise getInstance keeps returning this fragment.
        if (instance == this && (activity.isFinishing() || activity.isChangingConfigurations())) {
            instance = null;
        }
    }

    /**
     * Turns the raw reply into three outcomes. The "success" key has to be present and true for
     * callback.onSuccess; a missing key or false goes to onEmpty. NoInternetException also goes to
     * onEmpty, without sending a request.
     */
    private void loadData(RequestCallback callback) {
        try {
            AppSetup.getInstance(activity.getApplicationContext()).fetchPrograms(activity.getApplicationContext(), new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) throws JSONException {
                    if (response.has("success")) {
                        boolean success = response.getBoolean("success");
                        if (success) {
                            callback.onSuccess(response);
                            return;
                        }
                    }

                    callback.onEmpty();
                }

                @Override
                public void onEmpty() {
                    callback.onEmpty();
                }

                @Override
                public void onError(VolleyError error) {
                    callback.onError(error);
                }
            });
        } catch (NoInternetException e) {
            callback.onEmpty();
        }
    }

    /**
     * Starts the button's loading animation and widens its rounded background. HomeBannerCallback
     * restores both when the fetch ends.
     */
    private void refreshContent() {
        binding.startButton.startAnimation();
        binding.startButton.setBackground(DrawableUtils.getRoundedBackground(activity, R.dimen.dp_xl));
        activity.backgroundHandler.post(() -> loadData(new HomeBannerCallback(this)));
    }

    /**
     * Shows the empty group only when the repository holds no programs, so cached programs stay
     * visible after a failed fetch.
     */
    final void showEmpty() {
        Context context = activity.getApplicationContext();
        WorkoutRepository repository = WorkoutRepository.getInstance(context);

        if(repository.getPrograms().size() <= 0) {
            activity.mainHandler.post(() -> {
                binding.hintText.setVisibility(View.GONE);
                binding.listView.setVisibility(View.GONE);
                binding.emptyGroup.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Reads the repository on the calling thread and posts only the view changes. With no programs
     * it shows the hint text, not the retry group, which appears only after a fetch comes back
     * empty or fails.
     */
    private void showContent() {
        List programs = WorkoutRepository.getInstance(activity.getApplicationContext()).getPrograms();

        if(programs.size() > 0) {
            activity.mainHandler.post(() -> {
                binding.emptyGroup.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.GONE);
                binding.listView.setVisibility(View.VISIBLE);

                contentAdapter.setItems(programs);
            });
        } else {
            activity.mainHandler.post(() -> {
                binding.listView.setVisibility(View.GONE);
                binding.emptyGroup.setVisibility(View.GONE);
                binding.hintText.setVisibility(View.VISIBLE);
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void OnEvent(ProgramsLoadedEvent event) {
        activity.backgroundHandler.post(this::showContent);
    }
}
