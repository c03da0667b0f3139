/*
 * Keeps a raw timestamp together with a formatted text version.
 */
package app.device.protocol.data;

import app.util.TimeUtil;

/**
 * 时间戳时间对象
 *
 */
public class TimeStamp {
    private long timeStamp;
    private String formatTime;

    public TimeStamp(long timeStamp) {
        super();
        this.timeStamp = timeStamp;
        // The long is turned into its decimal string and then formatted once here, so the text
        // does not change even if formatting rules differ later.
        this.formatTime = TimeUtil.formatTimestamp(timeStamp+"");
    }

    @Override
    public String toString() {
        return "Time [timeStamp=" + timeStamp + ", formatTime=" + formatTime
                + "]";
    }

}
