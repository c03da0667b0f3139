/*
 * Drives the old band's history-sync handshake and reads its live activity packets. onDataReceived
 * dispatches on the low nibble of the first byte and answers each handshake step over
 * BleTransport.writeData on the same characteristic name, sending the user profile, the clock,
 * acknowledgements and the sleep schedule. Step and sleep packets are buffered as hex strings
 * until the end packet. HistoryParser then turns them into records delivered to the DeviceCallback
 * as event 4. Packets starting 0xD1 update one reused RtData instead and are reported as event 1.
 */
package device.oldprotocol.history;

import android.util.Log;

import device.callback.BleTransport;
import app.protocol.callback.DeviceCallback;
import app.device.model.DaysTotal;
import app.device.model.DeviceState;
import app.device.model.NrtDataTypeModel;
import app.device.model.SleepData;
import app.device.model.StepData;
import app.util.ByteUtil;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.Validator;
import health.model.DeviceInfo;
import health.model.DeviceStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class OldProtocolAnalyzer {

    private final String tag = OldProtocolAnalyzer.class.getSimpleName();
    private BleTransport device;
    private DeviceCallback listener;
    /**
     * Local UTC offset in seconds, added to the clock sent to the band so it runs on local time;
     * HistoryParser subtracts the same offset from the timestamps it returns.
     */
    private int zoneOffset = 0;
    /**
     * A single RtData instance is updated and passed to the listener on every live packet, so
     * receivers see the same object each time.
     */
    private DeviceState.RtData healthMetrics = new DeviceState.RtData();
    /**
     * Raw step packets (4/1 and 4/2) and sleep packets (5/1) collected during a sync;
     * onDataReceived only appends, and only clearData empties them.
     */
    private List<String> stepData = new ArrayList<>();
    private List<String> sleepData = new ArrayList<>();


    private HistoryParser historyParser = null;

    public OldProtocolAnalyzer(BleTransport device, DeviceCallback listener) {
        this.device = device;
        this.listener = listener;
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        zoneOffset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
        historyParser = new HistoryParser();
    }


    /**
     * Each branch is tested in turn, and every packet then reaches the 0xD1 test at the end, which
     * returns for all but live packets. data must be long enough for the indexes a branch reads,
     * and userInfo must be non-null for the profile and live branches.
     */
    public void onDataReceived(String deviceAdr, byte[] data, DeviceStatus deviceSettings, DeviceInfo userInfo) {
        String value = ByteUtils.bytesToHexString(data);

        //接收到数据 1，同步用户信息
        if (data[0] == 0x01) {
            Log.i(tag, "接收到数据 1  value==" + value);

            Log.e(tag, "开始同步历史数据--------");
            String failstr = "E1 00 03 4A 1E AA 14 01 00 27 10 42".replace(" ", "");
            byte[] real2 = ByteUtil.hexToBytes(failstr);
            byte[] user = new byte[12];
            user[0] = (byte) 0xE1;
            user[1] = 0;
            //weight
            int weight = (int) userInfo.getWeight();
            Log.e("jj", "weight" + weight);
            // Weight goes out as two big-endian bytes; age and height as one byte each, so values
            // above 255 wrap.
            user[2] = (byte) (weight >> 8);
            user[3] = (byte) weight;
            //age
            int age = userInfo.getAge();
            Log.e("jj", "age" + age);
            user[4] = (byte) (age);
            //height
            int height = userInfo.getHeight();
            Log.e("jj", "height" + height);
            user[5] = (byte) (height);
            //stride
            int stride = height / 7;
            user[6] = (byte) (stride);
            int sex = userInfo.getGender();
            Log.e("jj", "sex" + sex);
            // Gender 1 is sent as 1; any other value is sent as 0.
            if (sex == 1) {
                user[7] = 1;
            } else {
                user[7] = 0;
            }
            int targetSteps = userInfo.getStepGoal();
            //targetSteps
            user[8] = (byte) (targetSteps >> 16);
            user[9] = (byte) (targetSteps >> 8);
            user[10] = (byte) (targetSteps);


            // Checksum is the sum of the preceding bytes read as unsigned, keeping the low eight
            // bits; every packet built in this method ends with one computed this way.
            int checksum = 0;
            for (int i = 0; i <= 10; i++) {
                int c = user[i];
                if (c < 0) {
                    c += 256;
                }
                checksum += c;
            }
            user[11] = (byte) (checksum & 0xFF);

            Log.e(tag, "应答设备开始同步--------value==" + ByteUtils.bytesToHexString(real2));

            Log.e(tag, "当前线程===" + Thread.currentThread().getName() + "    OldProtocolDataAnalyze");

            Boolean bool8 = device.writeData(user, "ID_FC00_FC21");

            Log.e(tag, "同步用户信息===" + bool8);
        }
        //接收到数据 2，同步日期
        if ((data[0] & 0xf) == 2) {
            Log.i(tag, "接收到数据 2  value==" + value);
            Calendar c = Calendar.getInstance();
            long current = c.getTimeInMillis() / 1000 + zoneOffset;
            // Splits the seconds big-endian, e.g. 0x12345678 becomes 0x12, 0x34, 0x56, 0x78.
            long m5 = current / 0x1000000, m6 = current % 0x1000000 / 0x10000, m7 = current % 0x10000 / 0x100, m8 = current % 0x100;
            byte[] botime = new byte[7];
            botime[0] = (byte) (0xE2);
            botime[1] = 0x01;
            botime[2] = (byte) (m5);
            botime[3] = (byte) (m6);
            botime[4] = (byte) (m7);
            botime[5] = (byte) (m8);
            int checksum = 0;
            for (int i = 0; i <= 5; i++) {
                int c1 = botime[i];
                if (c1 < 0) {
                    c1 += 256;
                }
                checksum += c1;
            }
            botime[6] = (byte) (checksum & 0xFF);
            Boolean bool = device.writeData(botime, "ID_FC00_FC21");
            Log.e(tag, "同步UTC===" + bool);
            Log.e(tag, "应答数据 2===" + bool);
        }


        //接收到数据 3
        if ((data[0] & 0xf) == 3) {
            Log.i(tag, "接收到数据 3  value==" + value);
            // Bytes 5–7 and 11–13 are read as 24-bit big-endian values, and the second is divided
            // by ten; both go into static DeviceState fields shared by all instances.
            int step = (0xFF & data[5]) << 16 & 0xFF0000, calorie = (0xFF & data[6]) << 8 & 0xFF00;
            DeviceState.totalCount = (0xFF & data[7]) + calorie + step;
            int step2 = (0xFF & data[11]) << 16 & 0xFF0000, calorie2 = (0xFF & data[12]) << 8 & 0xFF00;
            DeviceState.pendingCount = ((0xFF & data[13]) + calorie2 + step2) / 10;

            //应答数据 3
            String failstr3 = "E0 02 00 E2".replace(" ", "");
            byte[] real5 = ByteUtil.hexToBytes(failstr3);
            Boolean bool1 = device.writeData(real5, "ID_FC00_FC21");
            Log.e(tag, "应答数据 3===" + bool1);
        }




        // Step packets of sub-type 1 or 2 are buffered for parseSteps, which pairs a 01 packet
        // with a following 02.
        if ((data[0] & 0xf) == 4 && (data[1] & 0xf) == 1) {
            Log.i(tag, "接收到数据 4和1  value==" + value);
            stepData.add(value);
        }
        if ((data[0] & 0xf) == 4 && (data[1] & 0xf) == 2) {
            Log.i(tag, "接收到数据 4和2  value==" + value);
            stepData.add(value);
        }
        // Sub-type 3 is only acknowledged: E0, the first byte's high nibble as index, 00, then the
        // checksum; with index 3 that checksum is 0xE0 + 0x03 = 0xE3.
        if ((data[0] & 0xf) == 4 && (data[1] & 0xf) == 3) {
            Log.i(tag, "接收到数据 4和3  value==" + value);

            int index = (data[0] & 0xf0) >> 4;
            byte[] retByte2 = new byte[4];
            retByte2[0] = (byte) 0xe0;
            retByte2[1] = (byte) (index);
            retByte2[2] = (byte) 0x00;

            int checksum = 0;
            for (int i = 0; i <= 2; i++) {
                int c = retByte2[i];
                if (c < 0) {
                    c += 256;
                }
                checksum += c;
            }
            retByte2[3] = (byte) (checksum & 0xFF);
            Boolean bool4 = device.writeData(retByte2, "ID_FC00_FC21");
            Log.e(tag, "应答数据 4和3===" + bool4);
        }

        // Of the sleep packets, only sub-type 1 is buffered; sub-type 3 gets the same indexed
        // acknowledgement as the step packets.
        if ((data[0] & 0xf) == 5 && (data[1] & 0xf) == 1) {
            Log.i(tag, "接收到数据 5和1  value==" + value);
            sleepData.add(value);
        }
        if ((data[0] & 0xf) == 5 && (data[1] & 0xf) == 3) {
            Log.i(tag, "接收到数据 5和3  value==" + value);
            int index = (data[0] & 0xf0) >> 4;
            byte[] retByte2 = new byte[4];
            retByte2[0] = (byte) 0xe0;
            retByte2[1] = (byte) (index);
            retByte2[2] = (byte) 0x00;

            int checksum = 0;
            for (int i = 0; i <= 2; i++) {
                int c = retByte2[i];
                if (c < 0) {
                    c += 256;
                }
                checksum += c;
            }
            retByte2[3] = (byte) (checksum & 0xFF);
            Boolean bool5 = device.writeData(retByte2, "ID_FC00_FC21");
            Log.e(tag, "应答数据 5和3===" + bool5);
        }


        // Schedule reply: header E4, the echoed index, 01, then bed, get-up and nap times as
        // hour/minute byte pairs.
        if ((data[0] & 0xf) == 7) {
            Log.i(tag, "接收到数据 7  value==" + value);
            int mBedHour = data[2], mBedMinute = data[3], mGetupHour = data[4], mGetupMinute = data[5], mNapHour = data[6], mNapMinute = data[7];
            int index = (data[0] & 0xf0) >> 4;
            byte[] realTemp = new byte[20];
            realTemp[0] = (byte) 0xe4;
            realTemp[1] = (byte) index;
            realTemp[2] = 0x01;
            // 就寝、起床、午睡时间
            String bedTime = "21:30";
            String getupTime = "08:00";
            String napTime = "09:30";
            // Settings replace all three defaults when present. Each string must be zero-padded
            // HH:mm, because hour and minute are cut at fixed positions and Integer.valueOf throws
            // on anything else.
            if (deviceSettings != null) {
                bedTime = deviceSettings.getBedTime();
                getupTime = deviceSettings.getGetupTime();
                napTime = deviceSettings.getNapTime();
            }
            int bedHour = Integer.valueOf(bedTime.substring(0, 2));
            int bedMinute = Integer.valueOf(bedTime.substring(3, 5));
            realTemp[3] = (byte) bedHour;
            realTemp[4] = (byte) bedMinute;
            int getupHour = Integer.valueOf(getupTime.substring(0, 2));
            int getupMinute = Integer.valueOf(getupTime.substring(3, 5));
            realTemp[5] = (byte) getupHour;
            realTemp[6] = (byte) getupMinute;
            int napHour = Integer.valueOf(napTime.substring(0, 2));
            int napMinute = Integer.valueOf(napTime.substring(3, 5));
            realTemp[7] = (byte) napHour;
            realTemp[8] = (byte) napMinute;
            // Bytes 9–12 are fixed values and bytes 13–18 are zero, whatever the settings.
            realTemp[9] = (byte) (10);
            realTemp[10] = (byte) (40);
            realTemp[11] = (byte) 8;
            realTemp[12] = (byte) (48);
            realTemp[13] = (byte) (0);
            realTemp[14] = (byte) (0);
            realTemp[15] = 0;
            realTemp[16] = 0;
            realTemp[17] = 0;
            realTemp[18] = 0;
            int checksum = 0;
            for (int i = 0; i <= 18; i++) {
                int c = realTemp[i];
                if (c < 0) {
                    c += 256;
                }
                checksum += c;
            }
            realTemp[19] = (byte) (checksum & 0xFF);

            Boolean bool6 = device.writeData(realTemp, "ID_FC00_FC21");
            Log.e(tag, "应答数据 7===" + bool6);

        }



        // End of history: acknowledge with the indexed E0 packet, parse both buffers, and report
        // event 4 with code 255, carrying the sleep and step records and an empty days-total list.
        if ((data[0] & 0xf) == 6) {
            Log.i(tag, "接收到数据 6 value==" + value);
            Log.e(tag, "结束同步历史数据--------");

            int index3 = (data[0] & 0xf0) >> 4;
            byte[] retByte5 = new byte[4];
            retByte5[0] = (byte) 0xe0;
            retByte5[1] = (byte) (index3);
            retByte5[2] = (byte) 0x00;

            int checksum = 0;
            for (int i = 0; i <= 2; i++) {
                int c = retByte5[i];
                if (c < 0) {
                    c += 256;
                }
                checksum += c;
            }
            retByte5[3] = (byte) (checksum & 0xFF);
            Boolean bool7 = device.writeData(retByte5, "ID_FC00_FC21");


            PacketLogger.info(tag, LogTags.DEVICE_SYNC, "旧手环同步历史数据完成，开始解析数据");
            PacketLogger.error(tag, LogTags.DEVICE_SYNC, "stepDatas==" + stepData.toString());
            PacketLogger.error(tag, LogTags.DEVICE_SYNC, "sleepDatas==" + sleepData.toString());

            // Parsing reads the buffers without clearing them, so clearData must run before the
            // next sync or these packets are parsed again.
            List<StepData> stepDatas = historyParser.parseSteps(stepData);
            List<SleepData> sleepDatas = historyParser.parseSleep(sleepData);
            ArrayList<DaysTotal> daysTotals = new ArrayList<DaysTotal>();
            NrtDataTypeModel nrtDataTypeModel = new NrtDataTypeModel(sleepDatas, stepDatas, daysTotals);
            PacketLogger.info(tag, LogTags.DEVICE_SYNC, "旧手环历史数据解析完成----");
            listener.onEvent(deviceAdr, 4, 255, nrtDataTypeModel);

        }


        // Live data passes only with first byte 0xD1 and second byte 0x0C or 0x10, or 0x0D
        // followed by 0x01; everything else, including every handshake packet above, returns here.
        if (((data[0] & 0xff) != 0xd1)
                || (((data[1] & 0xff) != 0x0c)
                && ((data[1] & 0xff) != 0x10)
                && (((data[1] & 0xff) != 0x0d)
                || ((data[2] & 0xff) != 0x01)))) {
            return;
        }

        //获取总步数
        int stepCounterByte0 = (0xFF & data[2]) << 16 & 0xFF0000;
        int stepCounterByte1 = (0xFF & data[3]) << 8 & 0xFF00;
        int stepCounterByte2 = (0xFF & data[4]);
        healthMetrics.totalSteps = stepCounterByte0 + stepCounterByte1 + stepCounterByte2;

        //获取总卡路里
        int calorieByte0 = (0xFF & data[8]) << 16 & 0xFF0000;
        int calorieByte1 = (0xFF & data[9]) << 8 & 0xFF00;
        int calorieByte2 = (0xFF & data[10]);
        healthMetrics.totalCalorie = calorieByte0 + calorieByte1 + calorieByte2;

        //距离
        float distance = healthMetrics.totalSteps * userInfo.getHeight() * 0.414f;
        healthMetrics.totalDistance = distance;


        // Reported as event 1 with code 1 on the shared RtData instance.
        listener.onEvent(deviceAdr, 1, 1, healthMetrics);
    }


    /**
     * Empties both history buffers; call it before a new sync so earlier packets are not mixed
     * into the next parse.
     */
    public void clearData() {
        this.stepData.clear();
        this.sleepData.clear();
    }
}
