/*
 * Holds process-wide device state in public static fields, together with nested holder classes for
 * device info, settings, user defaults, upload switches, raw and command packets, real-time
 * readings, support flags and call info. The nested classes expose public fields with initial
 * values and carry no logic besides toString. Nothing here synchronizes, so every thread reads and
 * writes the same static counters and the shared rtHeartRate, deviceSupport and lastSyncUtc values
 * directly.
 */
package app.device.model;

import java.util.Arrays;

public class DeviceState {

    public static boolean isConnected; //是否连接

    public static int totalCount; //需要传输的命令的总数

    public static int errorCount; //发生异常的命令数

    public static int pendingCount; //等待回复的命令数

    /**
     * One shared instance created at class load; its utc is 0 until a reading time is stored.
     */
    public static TimeStamp rtHeartRate=new TimeStamp();//实时心率

    /**
     * Shared instance whose five fields all start at 0.
     */
    public static DeviceSupport deviceSupport = new DeviceSupport();//设备支持



    public static class DeviceInfo {
        public boolean isEnabled=false; // 是否启动
        public int majorVersion=0;//主版本号
        public int minorVersion=0;//次板本号
        public int buildVersion=0;//编译版本号
        public int hardwareVersion=0;//硬件版本号
        public int protocolVersion=0;//协议版本号
        public int batteryLevel=0;//电池当前电量百分比
        public int status=0;//设备状态
        /**
         * Zero-filled ten-byte array allocated for every instance; the lone semicolon after it is
         * an empty declaration.
         */
        public byte[]    serialNumber=new byte[10];//序列号
;
    }


    public static class DeviceSettings {
        public int sleepRemind=0;//是否启用睡眠提醒，0为未启用，1为启用
        public int sitRemind=0;//是否启用久坐提醒，0为未启用，1为启用
        public int drinkRemind=0;//是否启用喝水提醒，0为未启用，1为启用
        public int alarmRemind=0;//是否启用开锁
        public int msgRemind=0;//来短信的振动
        public int callRemind=0;//来电话振动
        public int sportRemind=0;//运动震动
        public int heartRateRemind=0;//心率震动
        public int screenRemind=0;//副屏
    }


    public static class UserDefaults {
        /**
         * Defaults to 1, the value the comment lists for female.
         */
        public int gender=1;//性别(0x00男性，0x01女性)
        public int age=21;
        public int height=30;//cm
        public int strideLength=8;//步幅
        public int unitSystem=0;//单位制
        public int sleepStart=9;//睡眠开始时间
        public int weight=30;//体重
        public int sleepEnd=10;//睡眠结束时间
        public int sedentaryMinutes=40;//久坐时间
    }


    public static class UploadCtrlSwitch {
        public int rtDataSetting=0; //同步设备数据开关
        public int msgSetting=0; // 消息上传开关
        public int alarmSetting=0; // 上传报警的开关
        public int healthSetting=0; //上传运动数据
        public int heartRateSetting=0; // 上传心率的开关
        public int cameraSetting=0; //拍照控制开关
        public int pairSetting=0; //配对控制开关
        public int targetSetting=0; // daily step target sent to the band
        /**
         * targetSetting is not included, so logged switch states omit the step target.
         */
        @Override
        public String toString() {
            return "UploadCtrlSwitch{" +
                    "RtDatSetting=" + rtDataSetting +
                    ", MsgSetting=" + msgSetting +
                    ", AlarmSetting=" + alarmSetting +
                    ", HealthSetting=" + healthSetting +
                    ", HeartRateSetting=" + heartRateSetting +
                    ", CameraSetting=" + cameraSetting +
                    ", PairSetting=" + pairSetting +
                    '}';
        }
    }



    public static class RawPacket {
        public int head=0;
        public int sequence=0;
        public int length=0;
        public int checksum=0;
        public int flags=0;
        /**
         * Always 60 bytes long regardless of the length field, so the array size alone does not
         * show how many bytes are filled.
         */
        public byte[] data=new byte[60];
    }


    public static class RtData {
        public int totalSteps=0;//当前总步数
        /**
         * Calorie and distance are floats and keep fractions, while totalSteps is a whole int.
         */
        public float totalCalorie=0.0f;//当前总卡路里
        public float totalDistance=0.0f;//当前总距离
        @Override
        public String toString() {
            return "RtData{" +
                    "totalSteps=" + totalSteps +
                    ", totalCalorie=" + totalCalorie +
                    ", totalDistance=" + totalDistance +
                    '}';
        }
    }


    public static class RtStepFrequency {
        public int currentTotalSteps = 0; //当前总步数
        public int stepFrequency = 0;  //每分钟步频
        @Override
        public String toString() {
            return "RtStepFrequencyData{" +
                    "currentTotalSteps=" + currentTotalSteps +
                    ", stepFrequency=" + stepFrequency +
                    '}';
        }
    }


    public static class TimeStamp {
        public long utc;
    }


    public static class DeviceSupport {
        public int remindField=0;//用作提醒功能支持
        public int saveDataField=0;//用作数据保存功能支持
        public int bicycleField=0;//用作自行车功能支持
        public int heartField=0;//用作心率功能支持
        public int antField=0;//用作ANT功能支持
        @Override
        public String toString() {
            return "DeviceSurport{" +
                    "RemindField=" + remindField +
                    ", SaveDataField=" + saveDataField +
                    ", BycicleField=" + bicycleField +
                    ", HeartField=" + heartField +
                    ", AntField=" + antField +
                    '}';
        }
    }


    public static class  CallInfo{
        public int ctrlCode=0;
        public int phoneNumLen=0;
        /**
         * Fixed 15-byte buffer; toString prints all 15 values, including any unused zero tail.
         */
        public byte[] phoneNumber=new byte[15];

        @Override
        public String toString() {
            return "AndroidCallInfo{" +
                    "ctrlCode=" + ctrlCode +
                    ", phoneNumLen=" + phoneNumLen +
                    ", phoneNumber=" + Arrays.toString(phoneNumber) +
                    '}';
        }
    }
    public static class CommandPacket {
        public byte        commandId=0;
        public byte        flags=0;
        /**
         * Starts null, unlike the preallocated arrays in the other holders, so readers must check
         * it before use.
         */
        public byte[]      payload;
    }

    /** Device time (UTC seconds) of the last history sync, shared by the device managers. */
    public static class SyncState {
        /**
         * Static inside a static nested class, so one value is shared by every reader; it starts
         * at 0.
         */
        public static long lastSyncUtc;
    }
}
