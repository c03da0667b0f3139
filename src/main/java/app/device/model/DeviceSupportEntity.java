/*
 * Groups a device's reported feature support into five sub-objects: big-data storage, reminders,
 * cycling, heart rate and ANT. Each sub-object is filled field by field through setters and then
 * stored here through its own setter. Only the reminder group has getters, here and on the entity,
 * so it is the only group whose values can be read back other than through toString. All five
 * references start null.
 */
package app.device.model;

public class DeviceSupportEntity {
    /**
     * 大数据存储支持
     */
    private BigDataSaveSupport bigDataSupport;
    /**
     * 提醒字段支持
     */
    private RemindSupport remindSupport;
    /**
     * 骑车支持
     */
    private BicycleSupport bicycleSupport;
    /**
     * 心率支持
     */
    private HeartRateSupport heartRateSupport;
    /**
     * ANT支持
     */
    private AntSupport antSupport;

    /**
     * Returns the stored reference, which is null until setRemindSupport runs.
     */
    public RemindSupport getRemindSupport() {
        return remindSupport;
    }


    /**
     * 大数据存储的子集
     */
    public static class BigDataSaveSupport {
        //存储运动相关的大数据
        private int totalData;
        //存储睡眠相关的大数据
        private int sleep;
        //存储训练相关的大数据
        private int train;
        //存储踏频相关的大数据
        private int cadence;
        //存储心率相关的大数据
        private int heartRate;
        //存储运动历史列表数据
        private int sportDetail;

        /**
         * Each setter stores its int as given, with no range check; the class has no getters, so
         * these values appear only in toString.
         */
        public void setCadence(int cadence) {
            this.cadence = cadence;
        }

        public void setHeartRate(int heartRate) {
            this.heartRate = heartRate;
        }

        public void setSleep(int sleep) {
            this.sleep = sleep;
        }

        public void setSportDetail(int sportDetail) {
            this.sportDetail = sportDetail;
        }

        public void setTotalData(int totalData) {
            this.totalData = totalData;
        }

        public void setTrain(int train) {
            this.train = train;
        }

        @Override
        public String toString() {
            return "BigDataSaveSupport{" +
                    "totalData=" + totalData +
                    ", sleep=" + sleep +
                    ", train=" + train +
                    ", cadence=" + cadence +
                    ", heartRate=" + heartRate +
                    ", sportDetail=" + sportDetail +
                    '}';
        }
    }

    /**
     * Raw int per reminder feature; values are kept exactly as set, so 0, 1 or any other number
     * passes through unchanged.
     */
    public static class RemindSupport {
        //Keep required fields
        private int keepField;
        //久坐提醒
        private int longSeat;
        //喝水提醒
        private int drinkWater;
        //闹铃提醒
        private int alarmShow;
        //闹铃震动提醒
        private int alarmRemind;
        //短信推送提醒
        private int messageShow;
        //短信震动提醒
        private int messageRemind;
        //来电/短信应用图标显示
        private int callMsgShow;
        //电话来电提示
        private int telephone;

        /**
         * Getters return the stored ints unchanged, 0 for any field never set.
         */
        public int getAlarmRemind() {
            return alarmRemind;
        }

        public int getAlarmShow() {
            return alarmShow;
        }

        public int getCallMsgShow() {
            return callMsgShow;
        }

        public int getDrinkWater() {
            return drinkWater;
        }

        public int getLongSeat() {
            return longSeat;
        }

        public int getMessageShow() {
            return messageShow;
        }

        public int getMessageRemind() {
            return messageRemind;
        }

        public int getTelephone() {
            return telephone;
        }

        public void setAlarmRemind(int alarmRemind) {
            this.alarmRemind = alarmRemind;
        }

        public void setAlarmShow(int alarmShow) {
            this.alarmShow = alarmShow;
        }

        public void setCallMsgShow(int callMsgShow) {
            this.callMsgShow = callMsgShow;
        }

        public void setDrinkWater(int drinkWater) {
            this.drinkWater = drinkWater;
        }

        /**
         * keepField has a setter but no getter; it is visible only in toString.
         */
        public void setKeepField(int keepField) {
            this.keepField = keepField;
        }

        public void setLongSeat(int longSeat) {
            this.longSeat = longSeat;
        }

        public void setMessageRemind(int messageRemind) {
            this.messageRemind = messageRemind;
        }

        public void setMessageShow(int messageShow) {
            this.messageShow = messageShow;
        }

        public void setTelephone(int telephone) {
            this.telephone = telephone;
        }

        /**
         * Lists drinkWater before longSeat, a different order from the fields, and spells some
         * labels differently from the field names.
         */
        @Override
        public String toString() {
            return "RemindSupport{" +
                    "keepFiled=" + keepField +
                    ", drinkWater=" + drinkWater +
                    ", longSeate=" + longSeat +
                    ", alarmShow=" + alarmShow +
                    ", alarmReimd=" + alarmRemind +
                    ", messageShow=" + messageShow +
                    ", messageRemind=" + messageRemind +
                    ", callMsgShow=" + callMsgShow +
                    ", telephone=" + telephone +
                    '}';

        }
    }

    public static class BicycleSupport {
        public void setSupported(int supported) {
        }
    }

    public static class HeartRateSupport {
        private int heartRate;

        public void setHeartRate(int heartRate) {
            // Stored unchecked; readable only through toString.
            this.heartRate = heartRate;
        }

        @Override
        public String toString() {
            return "HeartRateSupport{" +
                    "heartRate=" + heartRate +
                    '}';
        }
    }


    public static class AntSupport {
        private int ant;

        public void setAnt(int ant) {
            this.ant = ant;
        }

        @Override
        public String toString() {
            return "ANTSupport{" +
                    "ant=" + ant +
                    '}';
        }
    }

    /**
     * These setters keep the passed references, so later changes made to a sub-object show through
     * this entity; passing null clears the group.
     */
    public void setAntSupport(AntSupport antSupport) {
        this.antSupport = antSupport;
    }

    public void setBicycleSupport(BicycleSupport bicycleSupport) {
        this.bicycleSupport = bicycleSupport;
    }

    public void setBigDataSupport(BigDataSaveSupport bigDataSupport) {
        this.bigDataSupport = bigDataSupport;
    }

    public void setHeartRateSupport(HeartRateSupport heartRateSupport) {
        this.heartRateSupport = heartRateSupport;
    }

    public void setRemindSupport(RemindSupport remindSupport) {
        this.remindSupport = remindSupport;
    }

    /**
     * Each group prints through its own toString; a group never set prints as null, and
     * BicycleSupport, which has no toString, prints in the default class-name-and-hash form.
     */
    @Override
    public String toString() {
        return "DeviceSupportEntity{" +
                "bigData=" + bigDataSupport +
                ", remind=" + remindSupport +
                ", bicycle=" + bicycleSupport +
                ", heartRate=" + heartRateSupport +
                ", antSupport=" + antSupport +
                '}';
    }
}
