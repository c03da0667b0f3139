/*
 * Turns buffered hex strings of history packets into per-slot sleep and step records. Both parsers
 * read a four-byte big-endian seconds count as the block start and subtract the zone offset
 * captured at construction to get a UTC epoch. They then step through the remaining bytes at fixed
 * intervals: five minutes per sleep byte, and one minute per step/calorie byte pair. Times are
 * formatted with one shared SimpleDateFormat in the default time zone, so calls on one instance
 * must not run concurrently.
 */
package device.oldprotocol.history;

import android.annotation.SuppressLint;

import app.device.model.SleepData;
import app.device.model.StepData;
import app.util.ByteUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HistoryParser {
    Calendar calendar;
    /**
     * Local offset from UTC in seconds (zone plus daylight saving), taken once at construction; a
     * parser kept across a daylight-saving change keeps the old value.
     */
    int zoneOffset;
    private SimpleDateFormat dateFormat;

    public HistoryParser(){
        calendar = Calendar.getInstance(Locale.getDefault());
        zoneOffset = (calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)) / 1000;
        // Formats in the default time zone; the fixed "yyyy-MM-dd HH:mm:ss" layout is what the
        // substring(0, 10) and substring(11, 13) calls below rely on.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 睡眠数据
     */
    @SuppressLint("DefaultLocale")
    public List<SleepData> parseSleep(List<String> datas) {
        List<String> dataList = new ArrayList<>();
        List<SleepData> sleepDataList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String data = datas.get(i);
            // Drops the last three characters of each raw string before spaces are stripped; a
            // string shorter than three characters throws.
            String dataN = data.substring(0, data.length() - 3);
            dataList.add(dataN);
        }
        for (int j = 0; j < dataList.size(); j++) {
            String data = dataList.get(j);
            data = data.toString().replace(" ", "").toUpperCase();

            // Bytes 2–5 hold the start as big-endian seconds on the band's local clock;
            // subtracting zoneOffset turns that into a UTC epoch.
            byte[] decoded = ByteUtil.hexToBytes(data);
            long start1 = decoded[2]&0xFF;
            long start2 = decoded[3]&0xFF;
            long start3 = decoded[4]&0xFF;
            long start4 = decoded[5]&0xFF;
            long start = start1<<24;
            start += start2<<16;
            start += start3<<8;
            start += start4;
            start = start - zoneOffset;

            // 每个字节对应 5 分钟
            for (int i = 6; i < decoded.length; i++) {
                SleepData sleepData = new SleepData();
                int status = decoded[i]&0xFF;
                // Slot i lies (i-6)*300 seconds after the start, e.g. byte 8 is 600 s, ten
                // minutes, later.
                long sleepTime = start + ((i-6) * 300);
                sleepTime = sleepTime * 1000;
                Date date = new Date(sleepTime);
                String sleepTimes = dateFormat.format(date.getTime());
                // The sleep time is stored in seconds, while the date text is derived from the
                // millisecond value.
                sleepData.setSleepTime(sleepTime/1000);
                sleepData.setSleepData(status);
                int time = Integer.valueOf(sleepTimes.substring(11,13));
                // Slots up to hour 12 keep their own day; later ones take the date 12 hours ahead,
                // so a 23:00 slot is marked with the next day and a whole night groups under the
                // morning it ends in.
                if(time<=12){
                    sleepData.setMarkTime(sleepTimes.substring(0, 10));
                }else{
                    long sleepTime2 = sleepTime + 12 * 3600 * 1000;
                    Date date2 = new Date(sleepTime2);
                    String sleepTimes2 = dateFormat.format(date2.getTime());
                    sleepData.setMarkTime(sleepTimes2.substring(0, 10));
                }

                sleepDataList.add(sleepData);

            }
        }
        return sleepDataList;
    }

    /**
     * 计步数据
     */
    @SuppressLint({"DefaultLocale", "SimpleDateFormat"})
    public List<StepData> parseSteps(List<String> datas) {
        List<String> dataList = new ArrayList<>();
        List<StepData> stepDataList = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            String data = datas.get(i);

            //获取包类型 例如 01 02 03
            String dataType = data.substring(2, 4);
            // The payload skips the first four and the last two characters of each raw string.
            String dataM = data.substring(4, data.length() - 2);
            // Only a type "01" packet starts a block: it is joined with the next packet's payload
            // when that one is "02"; a "02" without a preceding "01" and every other type are
            // never added on their own.
            if ("01".equals(dataType))// 第一包的时候需要添加下一包或者只有本包的数据
            {
                if (i < datas.size() - 1) {
                    String dataN = datas.get(i + 1);
                    String dataTypeN = dataN.substring(2, 4);
                    String dataNM = dataN.substring(4, dataN.length() - 2);
                    if ("02".equals(dataTypeN))// 如果有第二包
                    {
                        dataList.add(dataM + dataNM);
                    } else// 如果没有则添加第一包
                    {
                        dataList.add(dataM);
                    }
                } else if(i==datas.size()-1){
                    dataList.add(dataM);
                }
            }
        }
        for (int j = 0; j < dataList.size(); j++) {
            String data = dataList.get(j);
            data = data.replace(" ", "").toUpperCase();
            // The joined payload starts with the four-byte big-endian local start time, converted
            // to UTC seconds as in parseSleep.
            byte[] decoded = ByteUtil.hexToBytes(data);
            long start1 = decoded[0]&0xFF;
            long start2 = decoded[1]&0xFF;
            long start3 = decoded[2]&0xFF;
            long start4 = decoded[3]&0xFF;
            long start = start1<<24;
            start += start2<<16;
            start += start3<<8;
            start += start4;
            start = start - zoneOffset;

            // After the header each byte pair is one minute, steps then calorie; pair j1 lies
            // j1*60 seconds after the start, e.g. bytes 10–11 are pair 3, three minutes in. Each
            // count is a single unsigned byte, 0–255.
            for (int i = 4, j1 = 0; i < decoded.length; i += 2, j1++) {
                StepData stepData = new StepData();
                int stepNum = decoded[i]&0xFF;
                int calorie = decoded[i+1]&0xFF;
                long sportTime = start + (j1 * 60);
                sportTime = sportTime * 1000;
                Date date = new Date(sportTime);
                String sportTimes = dateFormat.format(date.getTime());
                String markTime = sportTimes.substring(0, 10);
                stepData.setStepTime(sportTimes);
                stepData.setStepData(stepNum);
                stepData.setCalorieData(calorie);
                stepData.setMarkTime(markTime);
                // utcTime is kept in milliseconds, unlike the seconds stored on sleep records.
                stepData.setUtcTime(sportTime);
                stepDataList.add(stepData);
            }
        }
        return stepDataList;
    }

}
