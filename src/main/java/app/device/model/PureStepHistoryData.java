/*
 * One block of step history: a step count, a start time held both as a UTC number and as a string,
 * and a duration in minutes.
 */
package app.device.model;

public class PureStepHistoryData {
    private int steps;
    private long startUTC;
    private String startTime;
    private int durationInMinutes;

    /**
     * startUTC is the only field with a getter; the others are set here and read back only through
     * toString.
     */
    public long getStartUTC() {
        return startUTC;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartUTC(long startUTC) {
        this.startUTC = startUTC;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }

    @Override
    public String toString() {
        return "\nPureStepHistoryData{" +
                "\nsteps=" + steps +
                "\nstartUTC=" + startUTC +
                "\nstartTime=" + startTime +
                "\ndurationInMinutes=" + durationInMinutes +
                "\n}\n";
    }
}
