/*
 * One sleep sample: a time value, a stage code and a formatted mark time.
 */
package app.device.model;

public class SleepData {

    /**
     * All three fields are written through setters and read back only in toString.
     */
    private long sleepTime;
    //睡眠分期（一定10分钟时间跨度）：0x01表示深睡，0x02表示浅睡
    private int sleepData;
    private String markTime;

    public void setMarkTime(String markTime) {
        this.markTime = markTime;
    }

    public void setSleepData(int sleepData) {
        this.sleepData = sleepData;
    }

    public void setSleepTime(long sleepTime) {
        this.sleepTime = sleepTime;
    }

    @Override
    public String toString() {
        return "SleepData{" +
                "sleeptime=" + sleepTime +
                ", sleepdata=" + sleepData +
                ", marktime='" + markTime + '\'' +
                '}';
    }
}
