/*
 * Describes one workout: weight, user number, a count, start and end times, and a list of
 * per-exercise durations tagged with a SportType. fromIndex maps a numeric code to an enum
 * constant, and toString shows the start and end values alongside their formatted dates.
 */
package app.device.model;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class SportTypeCntEntity {
    private int weight;
    private int userNumber;
    private int sportCount;
    private long startSportUtc;
    private long endSportUtc;

    /**
     * format receives the long boxed as a Number, which DateFormat reads as epoch milliseconds;
     * SimpleDateFormat keeps internal state, so one instance must not be used by several threads
     * at once.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public List<SingleSportTypeTimer> getSingleSportTypeList() {
        return singleSportTypeList;
    }

    public void setEndSportUtc(long endSportUtc) {
        this.endSportUtc = endSportUtc;
    }

    public void setSportCount(int sportCount) {
        this.sportCount = sportCount;
    }

    public void setStartSportUtc(long startSportUtc) {
        this.startSportUtc = startSportUtc;
    }

    public void setUserNumber(int userNumber) {
        this.userNumber = userNumber;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Starts empty and has no adder; entries go in through the live list from
     * getSingleSportTypeList.
     */
    private List<SingleSportTypeTimer> singleSportTypeList = new ArrayList<>();


    /**
     * Declaration order fixes the codes: Other is 0 through Extension at 4, so inserting or
     * reordering constants changes what fromIndex returns.
     */
    public static enum SportType {
        Other,  // 其他
        AtlasSwing, // 三头肌拉力下压
        PullOver,  // 哑铃飞鸟
        HighPull,  // 蝴蝶机夹胸
        Extension; // 绳索颈后伸展

        /**
         * Bounds-checks before indexing: 3 gives HighPull, while -1 or 5 give null rather than an
         * exception, so callers must handle null.
         */
        public static SportType fromIndex(int index) {

            SportType[] items = values();
            if (index < 0 || index >= items.length) {
                return null;
            }
            return items[index];
        }

    }


    public static class SingleSportTypeTimer {
        private SportType sportType;
        private long sportDuration;

        public void setSportDuration(long sportDuration) {
            this.sportDuration = sportDuration;
        }

        public void setSportType(SportType sportType) {
            this.sportType = sportType;
        }

        @Override
        public String toString() {
            return "\nSingleSportTypeTimer{" +
                    "\n" +
                    "sportType=" + sportType +
                    ", sportDuration=" + sportDuration +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "\nSportTypeCntEntity{" +
                "\nweight=" + weight +
                "\nuserNumber=" + userNumber +
                "\nsportCnt=" + sportCount +
                "\nstartSportUtc=" +  startSportUtc + " " + dateFormat.format(startSportUtc)+
                "\nendSportUtc=" + endSportUtc + " " + dateFormat.format(endSportUtc) +
                "\nsingleSportTypeCntList=" + singleSportTypeList +
                "\n}";
    }
}
