/*
 * Collects parsed device records in seven lists: sleep, steps, daily totals, heart rate, sport
 * sessions, file info and step history. Getters return the live lists, so records are added by
 * calling add on them rather than through setters. toString prints each list's size and then its
 * full contents.
 */
package app.device.model;

import java.util.ArrayList;
import java.util.List;

public class NrtDataTypeModel {
    private List<SleepData> sleepList = new ArrayList<>();
    private List<StepData> stepList = new ArrayList<>();
    private List<DaysTotal> daysTotalList = new ArrayList<>();
    //心率
    private List<HeartRateData> heartRateList = new ArrayList<>();
    //运动
    private List<SportTypeCntEntity> sportTypeCntList = new ArrayList<>();

    private List<FileInfo> fileInfoList = new ArrayList<>();

    private List<PureStepHistoryData> pureStepHistoryList = new ArrayList<>();

    /**
     * All seven lists start empty and non-null.
     */
    public NrtDataTypeModel() {

    }


    /**
     * Returns the stored list, not a copy, like every getter here.
     */
    public List<FileInfo> getFileInfoList() {
        return fileInfoList;
    }

    public List<HeartRateData> getHeartRateList() {
        return heartRateList;
    }

    public List<SportTypeCntEntity> getSportTypeCntList() {
        return sportTypeCntList;
    }

    public List<DaysTotal> getDaysTotalList() {
        return daysTotalList;
    }

    public List<SleepData> getSleepList() {
        return sleepList;
    }

    public List<StepData> getStepList() {
        return stepList;
    }

    public List<PureStepHistoryData> getPureStepHistoryList() {
        return pureStepHistoryList;
    }

    @Override
    public String toString() {
        return "NrtDataTypeModel " +
                "listsleep.size:" + sleepList.size() +
                ", liststep.size:" + stepList.size() +
                ", listdaysTotal.size:" + daysTotalList.size() +
                ", listHeartRateData.size:" + heartRateList.size() +
                ", listSportTypeCntData.size:" + sportTypeCntList.size() +
                ", listFileInfo.size:" + fileInfoList.size() +
                ", pureStepHistoryDataList.size:" + pureStepHistoryList.size() +
                "\n{listsleep=" + sleepList +
                ", liststep=" + stepList +
                ", listdaysTotal=" + daysTotalList +
                ", listHeartRateData=" + heartRateList +
                ", listSportTypeCntData=" + sportTypeCntList +
                ", listFileInfo=" + fileInfoList +
                ", pureStepHistoryDataList=" + pureStepHistoryList +
                "}\n";
    }

    /**
     * Keeps the three given lists without copies or null checks: a null argument makes its getter
     * return null and toString throw NullPointerException, while the other four lists stay empty.
     */
    public NrtDataTypeModel(List<SleepData> sleepList, List<StepData> stepList, List<DaysTotal> daysTotalList) {
        this.sleepList = sleepList;
        this.stepList = stepList;
        this.daysTotalList = daysTotalList;
    }
}
