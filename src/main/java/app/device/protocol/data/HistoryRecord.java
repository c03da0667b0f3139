/*
 * Pairs the time of a stored measurement with its body-composition values. Both fields are null
 * until their setters run, and toString then prints null for them.
 */
package app.device.protocol.data;

/**
 * 体脂历史对象
 *
 */
public class HistoryRecord {


  private TimeStamp historyTime;
    private BodyRecord historyData;

    public  void setHistoryData(BodyRecord historyData) {
        this.historyData = historyData;
    }
    public  void setHistoryTime(TimeStamp historyTime) {
        this.historyTime = historyTime;
    }

    @Override
    public String toString() {
        return "BHistoryDataInfo [historyTime=" + historyTime
                + ", historyData=" + historyData + "]";
    }

    }
