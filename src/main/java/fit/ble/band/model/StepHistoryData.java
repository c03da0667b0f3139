/*
 * Carries one parsed history batch, the step records and heart-rate records, from BandManager to
 * HistoryListener callbacks.
 */
package fit.ble.band.model;

import app.device.model.HeartRateData;
import app.device.model.PureStepHistoryData;

import java.util.ArrayList;
import java.util.List;

public class StepHistoryData {
    private List<PureStepHistoryData> stepHistory = new ArrayList<>();
    private List<HeartRateData> heartRateList = new ArrayList<>();

    /**
     * The passed lists replace the empty defaults as they are; toString calls size on both, so
     * both must be non-null.
     */
    public StepHistoryData(List<PureStepHistoryData> stepHistory, List<HeartRateData> heartRateList) {
        this.stepHistory = stepHistory;
        this.heartRateList = heartRateList;
    }
    @Override
    public String toString() {
        return "NrtDataTypeModel pureStepHistoryDataList.size:" + this.stepHistory.size() + ", listHeartRateData.size:" + this.heartRateList.size() + " data:\n{pureStepHistoryDataList=" + this.stepHistory + ", listHeartRateData=" + this.heartRateList + "}\n";
    }
}
