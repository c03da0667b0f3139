/*
 * Shared control logic for treadmill drivers. It keeps target speed and incline, their limits, run
 * state and workout readings, and leaves the frames that reach the machine to subclasses through
 * applySpeed, applyIncline, start, stop, reset and setWorkout. Every adjustment clamps the new
 * target into the min and max limits, then calls the matching apply method. The step methods act
 * only while runState is 3, moving speed by 1 or 5 and incline by 1 or 2, while setSpeed and
 * setIncline act in any state. postWorkoutData posts the collected readings and the current index
 * as a LapSummary on the default EventBus.
 */
package com.cymeno.fitway.customer.ble.device.treadmill;

import com.cymeno.fitway.customer.event.LapSummary;
import com.cymeno.fitway.customer.ble.device.BaseDevice;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public abstract class TreadmillBase extends BaseDevice {

    int runState;
    int lap;
    int index;
    public List<RunParams> workoutList = new ArrayList<>();
    int step;
    /**
     * Starts as an all-zero reading, so a reading exists before the first data arrives.
     */
    RunParams runParams = RunParams.empty();
    int minSpeed;
    int maxSpeed;
    int minIncline;
    int maxIncline;
    int reserved;

    public TreadmillBase(String name, String address) {
        super(name, address);
    }

    public TreadmillBase(Object value) {
        super(value);
        speedValue = 0;
        inclineValue = 0;
    }

    /**
     * Both this getter and getRssi return 0 for every treadmill built on this class.
     */
    @Override
    public int getBatteryLevel() {
        return 0;
    }

    @Override
    public int getRssi() {
        return 0;
    }

    boolean started;
    boolean stopRequested;
    /** Driver mode picked from the model number: 1 drives the machine, 2 is a runner tag. */
    int mode;
    /** Set once the device information frame has arrived. */
    boolean initialized;
    /** True between a workout start and the first idle status. */
    boolean running;
    /** 2 while the status is being read, 1 once it was answered. */
    int readStatus;
    int workoutType;
    int elapsedTime;
    int distance;
    int distanceValue;
    int stepCount;
    int modeValue;
    int defaultSpeed;
    int defaultIncline;

    public abstract boolean isRunning();

    int speedValue;
    int inclineValue;

    public abstract void applyIncline();

    public abstract void applySpeed();

    /**
     * Example: with limits 10 and 120, the value 125 becomes 120 and 5 becomes 10.
     */
    private int clamp(int min, int max, int value){
        if(value < min)
            return min;
        return value > max ? max : value;
    }

    public void increaseSpeedLarge() {

        // Outside runState 3 the call changes no target and calls no apply method; the same holds
        // for every step method below.
        if(runState == 3) {
            speedValue = clamp(minSpeed, maxSpeed, speedValue + 5);
            applySpeed();
        }
    }

    public void setIncline(int newValue) {
        inclineValue = clamp(minIncline, maxIncline, newValue);
        applyIncline();
    }

    /**
     * Unlike the step methods, this does not check runState.
     */
    public void setSpeed(int newValue) {
        speedValue = clamp(minSpeed, maxSpeed, newValue);
        applySpeed();
    }

    public void postWorkoutData() {
        EventBus.getDefault().post(new LapSummary(workoutList, index));
    }

    public void decreaseIncline() {

        if(runState == 3) {
            inclineValue = clamp(minIncline, maxIncline, inclineValue - 1);
            applyIncline();
        }
    }

    public void decreaseSpeed() {

        if(runState == 3) {
            speedValue = clamp(minSpeed, maxSpeed, speedValue - 1);
            applySpeed();
        }
    }

    public void increaseIncline() {

        if(runState == 3) {
            inclineValue = clamp(minIncline, maxIncline, inclineValue + 1);
            applyIncline();
        }
    }

    public void increaseSpeed() {

        if(runState == 3) {
            speedValue = clamp(minSpeed, maxSpeed, speedValue + 1);
            applySpeed();
        }
    }

    public void decreaseInclineLarge() {

        if(runState == 3) {
            inclineValue = clamp(minIncline, maxIncline, inclineValue - 2);
            applyIncline();
        }
    }

    public void decreaseSpeedLarge() {

        if(runState == 3) {
            speedValue = clamp(minSpeed, maxSpeed, speedValue - 5);
            applySpeed();
        }
    }

    public void increaseInclineLarge() {

        if(runState == 3) {
            inclineValue = clamp(minIncline, maxIncline, inclineValue + 2);
            applyIncline();
        }
    }

    /** Neither driver sends a pause frame of its own, so the control screen reports pause as unsupported. */
    public boolean isPauseSupported() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public abstract void setWorkout(int workoutType_, long totalTime);

    public abstract void start();
    public abstract void stop();
    public abstract void reset();
}
