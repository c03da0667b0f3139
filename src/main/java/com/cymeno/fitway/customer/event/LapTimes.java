package com.cymeno.fitway.customer.event;

import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;

/**
 * Wraps one RunParams and exposes its fields as lap timings.
 */
public class LapTimes {

    private final RunParams lap;

    public LapTimes(RunParams lap) {
        this.lap = lap;
    }

    public long getDurationSeconds() {
        return Math.round(lap.getCalories());
    }

    public long getStartTime() {
        return lap.getDistance();
    }

    public RunParams getLap() {
        return lap;
    }

    public long getEndTime() {
        return lap.getRunTime();
    }

    public int getLapNumber() {
        return lap.getStatus();
    }
}
