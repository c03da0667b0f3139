/*
 * Lets the user drive a treadmill and shows its current incline and speed. Tapping one of the four
 * icon buttons steps incline or speed by one unit, holding one calls the larger step through
 * LongPressRepeater, and ten preset buttons jump to fixed values. Each action first refreshes the
 * active device from the activity's bound runner service and is dropped when there is none.
 * LapTimes events received between onStart and onStop update the displayed values on the UI
 * thread.
 */
package com.cymeno.fitway.customer.exercise.stats;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.binding.TreadmillControlFragmentBinding;
import com.cymeno.fitway.customer.event.LapTimes;
import com.cymeno.fitway.customer.ble.device.treadmill.TreadmillBase;
import com.cymeno.fitway.customer.utils.LongPressRepeater;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TreadmillControlFragment extends Fragment {
    private TreadmillControlFragmentBinding binding;
    private ExerciseActivity activity;
    private TreadmillBase controller;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.secondIcon.setOnClickListener(v -> increaseIncline());
        binding.firstIcon.setOnClickListener(v -> decreaseIncline());
        binding.fourthIcon.setOnClickListener(v -> increaseSpeed());
        binding.thirdIcon.setOnClickListener(v -> decreaseSpeed());
        // Preset incline levels 2 to 10 are passed unchanged to setIncline.
        binding.firstValue.setOnClickListener(v -> setLevel(2));
        binding.secondValue.setOnClickListener(v -> setLevel(4));
        binding.thirdValue.setOnClickListener(v -> setLevel(6));
        binding.fourthValue.setOnClickListener(v -> setLevel(8));
        binding.fifthValue.setOnClickListener(v -> setLevel(10));
        // Preset speeds 2 to 10 go through setSpeed, which scales them by ten before sending.
        binding.sixthValue.setOnClickListener(v -> setSpeed(2));
        binding.seventhValue.setOnClickListener(v -> setSpeed(4));
        binding.eighthValue.setOnClickListener(v -> setSpeed(6));
        binding.ninthValue.setOnClickListener(v -> setSpeed(8));
        binding.tenthValue.setOnClickListener(v -> setSpeed(10));
        // Holding an icon calls the Large variant of that icon's step.
        new LongPressRepeater(binding.fourthIcon, v -> {
            increaseSpeedHold();
            return false;
        });
        new LongPressRepeater(binding.thirdIcon, v -> {
            decreaseSpeedHold();
            return false;
        });
        new LongPressRepeater(binding.secondIcon, v -> {
            increaseInclineHold();
            return false;
        });
        new LongPressRepeater(binding.firstIcon, v -> {
            decreaseInclineHold();
            return false;
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (ExerciseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = TreadmillControlFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    private void increaseIncline() {
        if (ensureController()) {
            controller.increaseIncline();
        }
    }

    private void decreaseIncline() {
        if (ensureController()) {
            controller.decreaseIncline();
        }
    }

    private void increaseSpeed() {
        if (ensureController()) {
            controller.increaseSpeed();
        }
    }

    private void increaseSpeedHold() {
        if (ensureController()) {
            controller.increaseSpeedLarge();
        }
    }


    private void decreaseSpeed() {
        if (ensureController()) {
            controller.decreaseSpeed();
        }
    }

    private void increaseInclineHold() {
        if (ensureController()) {
            controller.increaseInclineLarge();
        }
    }

    private void decreaseInclineHold() {
        if (ensureController()) {
            controller.decreaseInclineLarge();
        }
    }

    private void decreaseSpeedHold() {
        if (ensureController()) {
            controller.decreaseSpeedLarge();
        }
    }

    public void setSpeed(double speed) {
        if (ensureController()) {
            // The value is sent in tenths: setSpeed(6) sends 60. The cast applies to speed before
            // the multiply, so any fraction is dropped first, and 2.5 would send 20.
            controller.setSpeed((int) speed * 10);
        }
    }

    public void setLevel(int level) {
        if (ensureController()) {
            controller.setIncline(level);
        }
    }

    /**
     * Re-read on every call while the runner service is bound, so a device switch is picked up;
     * when unbound, the last device read is kept and used.
     */
    private boolean ensureController() {
        if (activity.runnerBound) {
            controller = activity.runnerService.getRunner().getActiveDevice();
        }
        // False when no device is active, and callers then skip the command.
        return controller != null;
    }

    /**
     * Runs on a background thread, so the values are computed here and only the view updates are
     * posted to the activity's UI handler.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(LapTimes lapTimes) {
        // Lap speed is in tenths, the scale setSpeed sends: 65 shows as 6.5. Incline is shown as
        // received.
        double speed = lapTimes.getLap().getSpeed() / 10.0;
        int incline = lapTimes.getLap().getIncline();
        activity.uiHandler.post(() -> {
            binding.titleText.setText(String.valueOf(incline));
            binding.eleventhValue.setText(String.valueOf(speed));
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
