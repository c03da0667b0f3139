/*
 * Lists guided workouts that can be played as music and passes play and stop requests to the host
 * activity's media player service. The list is first read from WorkoutRepository on a background
 * handler, then read again after the guided runs request saves new data. Adapter updates are
 * posted back to the activity's UI handler. Playback commands go through only while the activity
 * reports the service as bound.
 */
package com.cymeno.fitway.customer.exercise.fragments2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.binding.ExerciseMusicBinding;
import com.cymeno.fitway.customer.session.WorkoutRepository;
import com.cymeno.fitway.customer.model.GuidedWorkout;
import com.cymeno.fitway.customer.ui.workouts.ExpandableAdapter;
import com.cymeno.fitway.customer.utils.HandlerFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class ExerciseMusicFragment extends Fragment {
    private ExerciseMusicBinding binding;
    private ExerciseActivity activity;
    private Handler handler;
    /**
     * The first callback sends the chosen item's Integer value as command 2; the second stops
     * playback.
     */
    private ExpandableAdapter adapter = new ExpandableAdapter(o -> sendMusicCommand((Integer) o), library -> stopMusic());
    private List<GuidedWorkout> musicList;

    /**
     * Does nothing unless the media player service is bound.
     */
    private void sendMusicCommand(int cmdValue) {
        if (activity.mediaPlayerBound) {
            activity.mediaPlayerService.sendCommand(2, cmdValue);
        }
    }

    /**
     * Reads on the background handler, then posts to activity.uiHandler because the adapter must
     * be changed on the UI thread.
     */
    private void loadMusicList() {
        handler.post(() -> {
            List<GuidedWorkout> workouts = WorkoutRepository.getInstance(activity.getApplicationContext()).getWorkouts();
            activity.uiHandler.post(() -> {
                musicList = workouts;
                adapter.setItems(workouts);
                adapter.notifyDataSetChanged();
            });
        });
    }

    private void stopMusic() {
        // Stop playing music.
        if (activity.mediaPlayerBound) activity.mediaPlayerService.stopPlayback();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The handler must exist before loadMusicList posts to it. The cached list shows at once,
        // and the network result replaces it later.
        binding.recycler.setAdapter(adapter);
        handler = HandlerFactory.createBackgroundHandler("exercise_music_fragment_bg_handler");
        loadMusicList();
        // The guided runs come from the API: stored in the repository, then listed again.
        handler.post(() -> {
            // Without a connection, NoInternetException is ignored and the cached list stays.
            try {
                AppSetup.getInstance(activity.getApplicationContext()).requestGuidedRuns(activity.getApplicationContext(), new RequestCallback() {
                    @Override
                    public void onResponse(JSONObject response) throws JSONException {
                        // Saves the response's data array, then reloads from the repository so the
                        // adapter shows the stored copy.
                        WorkoutRepository.getInstance(activity.getApplicationContext()).saveWorkouts(activity.getApplicationContext(), response.getJSONArray("data"));
                        loadMusicList();
                    }
                });
            } catch (NoInternetException ignored) {
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = (ExerciseActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ExerciseMusicBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback only when the current item is a guided workout, leaving other media
        // playing.
        if (activity.mediaPlayerBound && activity.mediaPlayerService.currentItem instanceof GuidedWorkout) {
            stopMusic();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Drops queued background work, including a list load or a request that has not started
        // yet.
        handler.removeCallbacksAndMessages(null);
    }
}
