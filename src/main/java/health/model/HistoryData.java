/*
 * Holds one batch of sleep, step, daily-total and heart-rate records, the type
 * SyncListener.onHistory receives; getters expose the lists, and toString reports each
 * list's size and contents.
 */
package health.model;

import app.device.model.DaysTotal;
import app.device.model.HeartRateData;
import app.device.model.SleepData;
import app.device.model.StepData;

import java.util.ArrayList;
import java.util.List;

public class HistoryData {
    /**
     * These empty defaults are always replaced, because the constructor is the only way to build
     * an instance.
     */
    private List<SleepData> sleeps = new ArrayList<>();
    private List<StepData> steps = new ArrayList<>();
    private List<DaysTotal> dailyTotals = new ArrayList<>();
    private List<HeartRateData> heartRates = new ArrayList<>();

    public HistoryData(List<SleepData> sleeps, List<StepData> stepList, List<DaysTotal> dailyTotals, List<HeartRateData> heartRates) {
        // The caller's lists are stored by reference, so later changes to them show through the
        // getters.
        this.sleeps = sleeps;
        this.steps = stepList;
        this.dailyTotals = dailyTotals;
        this.heartRates = heartRates;

    }

    public List<StepData> getSteps() {
        return steps;
    }

    public List<HeartRateData> getHeartRates() {
        return heartRates;
    }


    public List<DaysTotal> getDailyTotals() {
        return dailyTotals;
    }

    public List<SleepData> getSleeps() {
        return sleeps;
    }

    @Override
    public String toString() {
        // Calls size() on all four lists, so none may be null when this is printed.
        return "HistoryDataEntity " +
                "listsleep.size:" + sleeps.size() +
                ", liststep.size:" + steps.size() +
                ", listdaysTotal.size:" + dailyTotals.size() +
                ", listHeartRateData.size:" + heartRates.size() +
                "\n{" +
                "listsleep=" + sleeps +
                ", liststep=" + steps +
                ", listdaysTotal=" + dailyTotals +
                ", listHeartRateData=" + heartRates +
                '}' + "\n";

    }
}
