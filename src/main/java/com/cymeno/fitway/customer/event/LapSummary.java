/*
 * Builds display text for one lap from the last RunParams sample in its segment, deriving a
 * rounded speed and incline percentage from that sample's totals.
 */
package com.cymeno.fitway.customer.event;

import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.utils.DateUtils2;

import java.util.Date;
import java.util.List;

public class LapSummary {

    RunParams lap;
    int index;

    Float speedKmh;
    Float percent;

    public LapSummary(List<RunParams> segment, int lap_number) {
        index = lap_number;

        // With an empty segment, lap, speedKmh and percent stay null.
        if (segment.size() > 0) {
            this.lap = segment.get(segment.size() - 1);
            // Distance times 3600 over run time, rounded, then divided by 1000; for example,
            // distance 1000 over run time 600 gives 6000 and so 6.0.
            speedKmh = (Math.round(lap.getDistance() * 60.0f * 60.0f / lap.getRunTime())) / 1000.0f;
            percent = (float) Math.round(1000.0d * (lap.getInclineDistance() / lap.getRunTime())) / 1000.0f;

            lap.getCalories();
            new Date(lap.getDateTime());
        }
    }

    public String getPercentText() {
        return DateUtils2.roundFloat(percent, 1) + " %";
    }

    public String getSpeedText() {
        return DateUtils2.roundFloat(speedKmh, 2) + " km/hr";
    }

    public String getCaloriesText() {
        return lap.getCaloriesText();
    }

    public String getDateText() {
        return this.lap.getDateText();
    }

    public String getDistanceText() {
        return this.lap.getDistanceText();
    }

    public String getRunTimeText() {
        return lap.getRunTimeText();
    }

    public int getIndex() {
        return index;
    }
}
