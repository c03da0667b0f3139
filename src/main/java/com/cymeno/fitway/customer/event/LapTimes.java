package com.cymeno.fitway.customer.event;

import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;

/**
 * Wraps one RunParams sample and exposes its calories, distance, run time and status.
 */
public class LapTimes {

    private final RunParams lap;

    public LapTimes(RunParams lap) {
        this.lap = lap;
    }

    public long getCalories() {
        return Math.round(lap.getCalories());
    }

    public long getDistance() {
        return lap.getDistance();
    }

    public RunParams getLap() {
        return lap;
    }

    public long getRunTime() {
        return lap.getRunTime();
    }

    public int getStatus() {
        return lap.getStatus();
    }
}
