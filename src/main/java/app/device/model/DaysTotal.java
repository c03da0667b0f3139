/*
 * Serializable record of one day's totals: steps, kilocalories, a UTC number and a time string,
 * written through setters.
 */
package app.device.model;

import java.io.Serializable;

public class DaysTotal implements Serializable {
    /**
     * Set through setUtc but has no getter, so it is read back only through toString.
     */
    private int utc;
    private int totalSteps;
    private int totalKcal;
    private String time;

    public String getTime() {
        return time;
    }

    public int getTotalKcal() {
        return totalKcal;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotalKcal(int totalKcal) {
        this.totalKcal = totalKcal;
    }

    public void setTotalSteps(int totalStpe) {
        this.totalSteps = totalStpe;
    }

    public void setUtc(int utc) {
        this.utc = utc;
    }

    @Override
    public String toString() {
        // The text labels are totalStpe and totalKcl, not the field names, so searches in logs
        // need those spellings.
        return "DaysTotal{" +
                "utc=" + utc +
                ", totalStpe=" + totalSteps +
                ", totalKcl=" + totalKcal +
                ", time='" + time + '\'' +
                '}';
    }
}
