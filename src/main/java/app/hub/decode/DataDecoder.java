/*
 * Decodes history frames from a hub for one device at a time. handleFrame drops frames whose MAC
 * differs from the bound one, then sends record frames (type 4) to decodeRecords and file frames
 * (type 7) to decodeFileData. In each frame the first byte is a data key and the payload starts
 * three bytes later. Decoded records build up in one shared model across frames. A key 255 end
 * frame hands that model to the listener, and clearData empties the model and unbinds the MAC.
 */
package app.hub.decode;

import android.util.Log;

import app.device.model.DaysTotal;
import app.device.model.DeviceState;
import app.device.model.FileInfo;
import app.device.model.HeartRateData;
import app.device.model.NrtDataTypeModel;
import app.device.model.PureStepHistoryData;
import app.device.model.SleepData;
import app.device.model.SportTypeCntEntity;
import app.device.model.StepData;
import app.device.transfer.ContainerManager;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import app.util.Validator;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 大数据解析
 */
public class DataDecoder {
    /**
     * Log tag used by the PacketLogger calls in this class.
     */
    private static final String TAG = "b";
    /**
     * MAC this decoder is bound to. It stays null until matchesDevice sees a valid MAC, and
     * clearData sets it back to null.
     */
    private String deviceMac;
    /**
     * Accumulates decoded records across frames. It is handed to the listener on an end frame and
     * is emptied only by clearData.
     */
    private NrtDataTypeModel dataTypeModel = new NrtDataTypeModel();
    /**
     * Null until setListener. It must be set before any end frame, file chunk or unknown key
     * arrives, because it is called directly.
     */
    private ContainerManager.ContainerListener listener = null;

    /**
     * 大数据从Hub解析,转发至APP解析
     * @param mac
     * @param TYPE
     * @param hexData
     * @param start
     * @param lenght
     */
    public void handleFrame(String mac, int TYPE, int[] hexData, int start, int lenght) {
        //比较Mac是否为同一个设备   deviceMac与mac不相等返回
        if (!matchesDevice(mac)) {
            return;
        }
        // Types other than 4 and 7 are ignored here.
        switch (TYPE) {
            case 4:
                decodeRecords(mac, TYPE, hexData, start, lenght);
                break;
            case 7:
                decodeFileData(mac, TYPE, hexData, start, lenght);
                break;
        }
    }

    /**
     * 比较Mac是否为同一个设备
     * @param mac
     */
    public boolean matchesDevice(String mac) {
        // The first valid MAC binds the decoder. An invalid MAC while unbound rejects the frame
        // without binding anything.
        if (deviceMac == null) {
            if (Validator.isMacAddress(mac)) {
                setDeviceMac(mac);
                return true;
            } else {
                return false;
            }
        } else {
            // Once bound, a frame passes only if its MAC equals the bound one, ignoring letter
            // case.
            return deviceMac.equalsIgnoreCase(mac);
        }
    }

    /**
     * 解析大数据Nrt类型的包
     * @param hexData 被解析的大数据包帧
     */
    public void decodeRecords(String mac, int TYPE, int[] hexData, int pos, int lenght) {

        // Read offset within the payload. Each group parser below advances it and stops when the
        // next group would run past lenght.
        int l = -1;
        // The payload begins after the key byte at pos and two more header bytes, matching the
        // segment layout cut by PacketParser.
        int index = pos + 3;

        // Formats in the default time zone. The first 10 characters (yyyy-MM-dd) become the mark
        // date for steps and sleep.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long touchDate;

        long itemTime = -1;
        int itemCnt = -1, v1 = -1, v2 = -1;
        //心率数据的时间间隔(秒)
        long inter = 0;

        PacketLogger.info(TAG, LogTags.PARSE, "DATA_KEY==" + hexData[pos + 0]);
        // Each key's parse is gated by one bit of DeviceState.deviceSupport.saveDataField, and a
        // cleared bit skips the payload.
        switch (hexData[pos + 0]) {
            case 1://Nrt, 运动细分数据
                PacketLogger.info(TAG, LogTags.PARSE, "运动细分数据-------");
                if ((DeviceState.deviceSupport.saveDataField & 1) == 0)
                    break;

                l = 0;
                while (lenght > l) {
                    // Group layout: a count byte, 4-byte big-endian seconds, then count/2
                    // step-and-calorie byte pairs, one pair per minute.
                    itemCnt = hexData[index + l];       //包头第一位, 后面每两个字节为一组数据
                    // Stops if the group would run past the payload. An odd count rounds down:
                    // count 5 reads 2 pairs, and the next count byte is read right after them.
                    if (l + 5 + (itemCnt / 2) * 2 > lenght)
                        break;
                    l += 1;

                    // Big-endian 32-bit seconds taken from the four bytes after the count.
                    itemTime = (((hexData[index + l + 0]) << 24) + ((hexData[index + l + 1]) << 16) + ((hexData[index + l + 2]) << 8) + (hexData[index + l + 3]));
                    l += 4;
                    // Shifted by the offset from TimeUtil. Every key applies this same adjustment
                    // before formatting.
                    itemTime = itemTime - TimeUtil.getTimezoneOffsetSeconds();
                    int i = 0;
                    while (i < itemCnt / 2) {
                        StepData model_nrt = new StepData();
                        v1 = hexData[index + l];            //步数
                        l += 1;
                        v2 = hexData[index + l];            //卡路里
                        l += 1;
                        touchDate = new Date(itemTime * 1000).getTime();
                        String datestr = formatter.format(touchDate);
                        String date = datestr.substring(0, 10);
                        //模型赋值
                        model_nrt.setStepTime(datestr);
                        model_nrt.setStepData(v1);
                        model_nrt.setCalorieData(v2);
                        model_nrt.setMarkTime(date);        //标记时间
                        //uct时间。
                        model_nrt.setUtcTime((int) itemTime);
                        // The next pair is one minute later, so count 4 at time T yields records
                        // at T and T+60.
                        itemTime += 1 * 60;

                        //将数据添加到记录数据中
                        dataTypeModel.getStepList().add(model_nrt);

                        i++;
                    }


                }

                break;
            // Keys 2, 7 and 8 fall through to one parser and differ only in sample spacing. Key 2
            // sets 600 s, so the checks below keep it. Keys 7 and 8 arrive with inter still 0 and
            // get 5 s and 2 s.
            case 2://Nrt, 心率数据, 间隔10分钟
                inter = 10 * 60;
            case 7://间隔默认5秒
                if (inter <= 0) inter = 5;
            case 8://间隔默认2秒
                if (inter <= 0) inter = 2;
                int cnt = -1;

                PacketLogger.info(TAG, LogTags.PARSE, "解析心率数据-------");
                // The same bit 2 gates all three keys.
                if ((DeviceState.deviceSupport.saveDataField & 2) == 0)
                    break;
                l = 0;
                int[] oxTemp = null;
                while (lenght > l) {
                    // Group layout: a count byte, 4-byte seconds, then count one-byte heart rates.
                    cnt = hexData[index + l];    //心率数据个数
                    // The group needs 5 header bytes plus count samples within the payload.
                    if (l + 5 + cnt > lenght)
                        break;
                    l += 1;

                    itemTime = (((hexData[index + l + 0]) << 24) + ((hexData[index + l + 1]) << 16) + ((hexData[index + l + 2]) << 8) + (hexData[index + l + 3]));
                    l += 4;
                    itemTime = itemTime - TimeUtil.getTimezoneOffsetSeconds();


                    //心率数据
                    oxTemp = new int[cnt];
                    System.arraycopy(hexData, index + l, oxTemp, 0, cnt);

                    for (int i = 0; i < cnt; i++) {
                        int heartRateNumber = oxTemp[i];
                        HeartRateData heartRateData = new HeartRateData();
                        // utc is stored in milliseconds.
                        heartRateData.setUtc(itemTime * 1000);
                        heartRateData.setTime(formatter.format(heartRateData.getUtc()));
                        heartRateData.setHeartRate(heartRateNumber);
                        //将数据添加到记录数据中
                        dataTypeModel.getHeartRateList().add(heartRateData);
                        //uct时间。
                        itemTime += inter;

                    }
                    // Skips the copied samples so l points at the next group's count byte.
                    l += cnt;
                }
                break;
            case 3://Nrt, 单车数据
                PacketLogger.info(TAG, LogTags.PARSE, "单车数据-------");
                if ((DeviceState.deviceSupport.saveDataField & 4) == 0)
                    break;
                break;
            case 4:
                PacketLogger.info(TAG, LogTags.PARSE, "训练数据-------");
                if ((DeviceState.deviceSupport.saveDataField & 8) == 0)
                    break;
                break;
            case 5:
                long sleepTime = -1;
                int sleepData = -1;
                PacketLogger.info(TAG, LogTags.PARSE, "睡眠数据-------");
                if ((DeviceState.deviceSupport.saveDataField & 0x10) == 0)
                    break;

                l = 0;
                while (lenght > l) {
                    // Group layout: a count byte, 4-byte seconds, then count one-byte sleep
                    // values.
                    itemCnt = hexData[index + l];
                    if (l + 5 + itemCnt > lenght)
                        break;
                    l += 1;

                    itemTime = (((hexData[index + l + 0]) << 24) + ((hexData[index + l + 1]) << 16) + ((hexData[index + l + 2]) << 8) + (hexData[index + l + 3]));
                    l += 4;
                    itemTime = itemTime - TimeUtil.getTimezoneOffsetSeconds();
                    // A time below 1e9 s is only logged, and the group is still decoded.
                    if (itemTime < 1000000000) {
                        PacketLogger.error(TAG, LogTags.DATA, "睡眠数据错误！！！！");
                    }
                    //每五分钟一个数据，itemCnt为五分钟的个数
                    for (int i = 0; i < itemCnt; i++) {
                        SleepData model_sleep = new SleepData();
                        sleepTime = itemTime * 1000;
                        sleepData = hexData[index + l];
                        l += 1;
                        String sdate = formatter.format(new Date(sleepTime).getTime());
                        // Sleep time is stored in seconds, unlike the heart-rate utc.
                        model_sleep.setSleepTime(itemTime);
                        model_sleep.setSleepData(sleepData);
                        int hour = Integer.valueOf(sdate.substring(11, 13));
                        // Samples at hour 12 or earlier keep their own date, while later ones take
                        // the next day through a 12-hour shift, so one night shares a date. For
                        // example, 23:00 on the 1st becomes 11:00 on the 2nd, and 02:00 on the 2nd
                        // stays the 2nd.
                        if (hour <= 12) {
                            model_sleep.setMarkTime(sdate.substring(0, 10));
                        } else {
                            sleepTime += 12 * 60 * 60 * 1000;
                            model_sleep.setMarkTime(formatter.format(new Date(sleepTime).getTime()).substring(0, 10));
                        }
                        //将数据添加到记录数据中
                        PacketLogger.info(TAG, LogTags.DATA, "睡眠数据：" + model_sleep.toString());
                        dataTypeModel.getSleepList().add(model_sleep);
                        //uct时间。五分钟后的之间
                        itemTime += 5 * 60;
                    }
                }
                break;
            case 6:
                //记录每天的总数
                PacketLogger.info(TAG, LogTags.PARSE, "每天的总数据-------");
                if ((DeviceState.deviceSupport.saveDataField & 0x20) == 0)
                    break;
                l = 0;
                int[] stepsBytes = null;

                int[] calories = null;
                while (lenght > l) {
                    // Each record is exactly 12 bytes: 4-byte time, then two 4-byte big-endian
                    // values. A partial tail is dropped.
                    if (l + 12 > lenght)
                        break;
                    itemTime = (hexData[index + l + 0]) << 24;
                    l += 1;
                    itemTime += (hexData[index + l]) << 16;
                    l += 1;
                    itemTime += (hexData[index + l]) << 8;
                    l += 1;
                    itemTime += hexData[index + l];
                    l += 1;

                    calories = new int[4];

                    // If the copy runs past hexData, the value falls back to 0 and l still
                    // advances by 4.
                    try {
                        System.arraycopy(hexData, index + l, calories, 0, calories.length);
                        v1 = calories[0] << 24;
                        v1 += calories[1] << 16;
                        v1 += calories[2] << 8;
                        v1 += calories[3];
                    } catch (Exception e) {
                        PacketLogger.error(TAG, LogTags.SYNC, "同步异常  " + e.getMessage());
                        v1 = 0;
                    }

                    l = l + 4;

                    stepsBytes = new int[4];
                    // Same fallback as above for the second value.
                    try {
                        System.arraycopy(hexData, index + l, stepsBytes, 0, stepsBytes.length);
                        v2 = stepsBytes[0] << 24;
                        v2 += stepsBytes[1] << 16;
                        v2 += stepsBytes[2] << 8;
                        v2 += stepsBytes[3];
                    } catch (Exception e) {
                        PacketLogger.error(TAG, LogTags.SYNC, "同步异常  " + e.getMessage());
                        v2 = 0;
                    }
                    l = l + 4;

                    //设备上报的原始时间
                    long rawUtc = itemTime;
                    itemTime = itemTime - TimeUtil.getTimezoneOffsetSeconds();

                    touchDate = new Date(itemTime * 1000).getTime();
                    String sdate = formatter.format(touchDate);

                    //模型赋值。
                    DaysTotal model_total = new DaysTotal();
                    // utc keeps the unshifted device seconds, while the time string uses the
                    // shifted value.
                    model_total.setUtc((int) rawUtc);
                    // The first 4-byte value (in the array named calories) becomes total steps,
                    // and the second (in stepsBytes) becomes kcal.
                    model_total.setTotalSteps(v1); //总步数
                    // Integer division, so 12345 becomes 1234.
                    model_total.setTotalKcal(v2 / 10);     //总能量，有十倍的放大。
                    model_total.setTime(sdate);
                    dataTypeModel.getDaysTotalList().add(model_total);
                    PacketLogger.info(TAG, LogTags.DATA, "整天数据：" + model_total.toString());
                }
                break;
            case 9:
                //Nrt, 步数数据
                l = 0;
                PacketLogger.info(TAG, LogTags.PARSE, "步数数据-------key:9");
                if ((DeviceState.deviceSupport.saveDataField & 1) == 0)
                    break;
                int times = 0;

                while (lenght > l) {
                    // Group layout: a count byte, 4-byte seconds, one byte of minutes for the last
                    // slot, then count bytes read as 16-bit step pairs. That is why the guard
                    // needs 6 header bytes.
                    times = hexData[index + l];
                    if (l + 6 + times > lenght)
                        break;
                    l += 1;
                    int[] utcBytes = new int[4];
                    utcBytes[0] = hexData[index + l + 0];
                    utcBytes[1] = hexData[index + l + 1];
                    utcBytes[2] = hexData[index + l + 2];
                    utcBytes[3] = hexData[index + l + 3];
                    int bigUTC = ByteUtils.readInt(utcBytes);
                    l += 4;

                    int lastDuration = hexData[index + l];
                    l += 1;

                    //数据改成UTC
                    itemTime = bigUTC - TimeUtil.getTimezoneOffsetSeconds();

                    int[] stepsCheck = new int[times];
                    System.arraycopy(hexData, index + l, stepsCheck, 0, times);
                    // One record per byte pair, 15 minutes apart. Count 6 at time T gives T, T+900
                    // and T+1800 with durations 15, 15 and lastDuration. With an odd count the
                    // trailing byte is skipped and no record gets lastDuration.
                    for (int i = 1; i < times; i = i + 2) {
                        PureStepHistoryData pureStepHistoryData = new PureStepHistoryData();
                        int steps = ByteUtils.readShort(stepsCheck[i - 1], stepsCheck[i]);
                        pureStepHistoryData.setSteps(steps);

                        //每个包上传的时间总的时间
                        pureStepHistoryData.setStartUTC(itemTime * 1000);
                        // startUTC is in milliseconds.
                        pureStepHistoryData.setStartTime(formatter.format(pureStepHistoryData.getStartUTC()));
                        //15分钟上传一次
                        pureStepHistoryData.setDurationInMinutes(((i + 1) == times) ? lastDuration : 15);
                        //将数据添加到记录数据中
                        dataTypeModel.getPureStepHistoryList().add(pureStepHistoryData);

                        itemTime += 15 * 60;
                    }
                    // Advances past all count bytes, including an unpaired last one.
                    l += times;
                }

                break;
            case 10:
                //Nrt, KB100运动数据
                if ((DeviceState.deviceSupport.saveDataField & 1) == 0)
                    break;
                PacketLogger.info(TAG, LogTags.PARSE, "KB100运动细分数据-------");

                l = 0;
                int[] startSportBytes = null;
                int[] endSportBytes = null;
                long startSportUtc;
                long endSportUtc;
                int weight = 0;
                int userNumber = 0;
                int sportCount = 0;
                // At least 11 bytes must remain: weight, user number and sport count (one byte
                // each), then 4-byte start and end times.
                while (lenght > l + 11 - 1) {
                    //体重
                    int[] weightBytes = new int[1];
                    System.arraycopy(hexData, index + l, weightBytes, 0, weightBytes.length);
                    weight = ByteUtils.readInt(weightBytes);
                    l = l + 1;

                    //用户编号
                    int[] userNumberBytes = new int[1];
                    System.arraycopy(hexData, index + l, userNumberBytes, 0, userNumberBytes.length);
                    userNumber = ByteUtils.readInt(userNumberBytes);
                    l = l + 1;

                    //运动次数
                    int[] sportCountBytes = new int[1];
                    System.arraycopy(hexData, index + l, sportCountBytes, 0, sportCountBytes.length);
                    sportCount = ByteUtils.readInt(sportCountBytes);
                    l = l + 1;

                    //开始日期(运动)
                    startSportBytes = new int[4];
                    System.arraycopy(hexData, index + l, startSportBytes, 0, startSportBytes.length);
                    //数据改成UTC
                    startSportUtc = ByteUtils.readLong(startSportBytes) - TimeUtil.getTimezoneOffsetSeconds();
                    l = l + 4;

                    //结束日期(运动)
                    endSportBytes = new int[4];
                    System.arraycopy(hexData, index + l, endSportBytes, 0, endSportBytes.length);
                    //数据改成UTC
                    endSportUtc = ByteUtils.readLong(endSportBytes) - TimeUtil.getTimezoneOffsetSeconds();
                    l = l + 4;

                    SportTypeCntEntity sportTypeCntEntity = new SportTypeCntEntity();
                    sportTypeCntEntity.setWeight(weight);
                    sportTypeCntEntity.setUserNumber(userNumber);
                    //模型赋值
                    sportTypeCntEntity.setSportCount(sportCount);
                    //时间是毫秒
                    sportTypeCntEntity.setStartSportUtc(startSportUtc * 1000);
                    //时间是毫秒
                    sportTypeCntEntity.setEndSportUtc(endSportUtc * 1000);

                    // Reads 3-byte entries (type byte, then 2-byte duration) until fewer than
                    // three bytes remain. All entries therefore join this one entity, and the
                    // outer loop then ends, so a frame yields at most one entity.
                    while (lenght > l + 3 - 1) {
                        SportTypeCntEntity.SingleSportTypeTimer singleSportTypeTimer = new SportTypeCntEntity.SingleSportTypeTimer();

                        int[] sportTypeBytes = new int[1];
                        System.arraycopy(hexData, index + l, sportTypeBytes, 0, sportTypeBytes.length);
                        SportTypeCntEntity.SportType sportType = SportTypeCntEntity.SportType.fromIndex(ByteUtils.readInt(sportTypeBytes));
                        singleSportTypeTimer.setSportType(sportType);
                        l = l + 1;

                        int[] sportDurationBytes = new int[2];
                        System.arraycopy(hexData, index + l, sportDurationBytes, 0, sportDurationBytes.length);
                        long sportDuration = ByteUtils.readLong(sportDurationBytes);
                        singleSportTypeTimer.setSportDuration(sportDuration);
                        l = l + 2;

                        sportTypeCntEntity.getSingleSportTypeList().add(singleSportTypeTimer);
                    }
                    dataTypeModel.getSportTypeCntList().add(sportTypeCntEntity);
                }
                break;
            case 255:
                PacketLogger.info(TAG, LogTags.PARSE, "结束包数据-------");
                PacketLogger.info(TAG, LogTags.DATA, "解析大数据结束：");
                Log.d("ble-NrtDateDecode", "Nrt END ");
                DeviceState.isConnected = false;
                // Passes the accumulated model with code 255. The lists are not cleared here, so
                // unless clearData runs first, a later transfer appends to the old records.
                listener.onSuccess(mac, TYPE, 255, dataTypeModel);
                break;
            default:
                // Unknown keys go to the listener's onFailure with the raw payload.
                forwardRaw(mac, TYPE, hexData, pos, lenght);
                break;
        }
    }

    /**
     * 解析大数据Fit文件
     * @param mac
     * @param type
     * @param hexData
     * @param pos
     * @param lenght
     */
    public void decodeFileData(String mac, int type, int[] hexData, int pos, int lenght) {
        // Same layout as decodeRecords: the key at pos and the payload from pos+3.
        int index = pos + 3;
        PacketLogger.info(TAG, LogTags.PARSE, "DATA_KEY==" + hexData[pos + 0]);
        // Keys other than 1, 2 and 255 are ignored here, whereas decodeRecords forwards unknown
        // keys.
        switch (hexData[pos + 0]) {
            case 1: //头部数据
                PacketLogger.info(TAG, LogTags.PARSE, "Fit文件名列表数据-------");
                int l = 0;
                int fileNameLength = -1;
                int[] size = null;
                int fileSize = -1;
                // Key 1 payload is a list of entries: a name-length byte, a 4-byte size, then the
                // name bytes.
                while (lenght > l) {
                    size = new int[1];
                    size[0] = hexData[index + l + 0];
                    l = l + 1;
                    //文件名字长度
                    fileNameLength = ByteUtils.readInt(size);
                    // l already counts the length byte, so an entry takes 5 + name length bytes,
                    // and one that would pass the payload ends the list.
                    if (fileNameLength < 0 || l + 4 + fileNameLength > lenght)
                        break;
                    size = new int[4];
                    //文件大小
                    size[0] = hexData[index + l + 0];
                    l = l + 1;
                    size[1] = hexData[index + l + 0];
                    l = l + 1;
                    size[2] = hexData[index + l + 0];
                    l = l + 1;
                    size[3] = hexData[index + l + 0];
                    l = l + 1;

                    fileSize = ByteUtils.readInt(size);

                    byte[] fileNameb = ByteUtils.copyBytes(index + l, fileNameLength, hexData);
                    l = l + fileNameLength;
                    FileInfo fileInfo = new FileInfo(fileNameLength, fileSize, ByteUtils.decodeName(fileNameb));
                    dataTypeModel.getFileInfoList().add(fileInfo);
                }
                break;
            case 2: //实体数据
                // Key 2 payload is one length byte followed by that many data bytes. A length of 1
                // to 80 that fits the payload is accepted; anything else drops the frame.
                if (lenght < 1) {
                    return;
                }
                fileNameLength = ByteUtils.readUnsigned(hexData[index + 0]);
                if (fileNameLength <= 0 || fileNameLength > 80 || fileNameLength + 1 > lenght) {
                    return;
                }
                byte[] fileData = ByteUtils.copyBytes(index + 1, fileNameLength, hexData);
                PacketLogger.info(TAG, LogTags.PARSE, "Fit文件数据-------Array.deviceSurport.SaveDataField:" + DeviceState.deviceSupport.saveDataField + " fileData:" + ByteUtils.toHexString(fileData));
                // Chunks go straight to the listener with code 2 and are not kept in the model.
                listener.onSuccess(mac, type, 2, fileData);
                break;
            //结束的数据
            case 255: //FF标志结束数据
                PacketLogger.info(TAG, LogTags.PARSE, "结束包数据-------");
                PacketLogger.info(TAG, LogTags.DATA, "解析大数据结束：");
                Log.d("ble-NrtDateDecode", "Nrt END ");
                DeviceState.isConnected = false;
                // Same end handling as decodeRecords on the same shared model, so it also carries
                // any file list gathered from key 1.
                listener.onSuccess(mac, type, 255, dataTypeModel);
                break;
        }
    }

    /**
     * 未知类型的数据转交给监听处理
     * @param hexData 收到的数据
     */
    public void forwardRaw(String mac, int dataType, int[] hexData, int pos, int length) {
        // cmd is the key byte. The copy starts at the payload and needs length bytes to exist
        // there.
        int cmd = hexData[pos + 0];
        int[] datas = new int[length];
        System.arraycopy(hexData, pos + 3, datas, 0, length);
        listener.onFailure(mac, dataType, cmd, datas);
    }

    /**
     * 清除设备记录数据
     * @param deviceLisiten
     * @param hcSum
     * @param deviceEvent
     */
    public void clearData(int deviceLisiten, int hcSum, Object deviceEvent) {
        if (dataTypeModel == null) {
            return;
        }
        // Unbinding lets the next frame bind whichever valid MAC arrives first.
        setDeviceMac(null);
        // Each list is null-checked before it is cleared.
        if (dataTypeModel.getSleepList() != null) {
            dataTypeModel.getSleepList().clear();
        }
        if(dataTypeModel.getStepList() != null){
            dataTypeModel.getStepList().clear();
        }
        if (dataTypeModel.getDaysTotalList() != null) {
            dataTypeModel.getDaysTotalList().clear();
        }
        if (dataTypeModel.getHeartRateList() != null) {
            dataTypeModel.getHeartRateList().clear();
        }
        if (dataTypeModel.getSportTypeCntList() != null) {
            dataTypeModel.getSportTypeCntList().clear();
        }
        if (dataTypeModel.getFileInfoList() != null) {
            dataTypeModel.getFileInfoList().clear();
        }

        if (dataTypeModel.getPureStepHistoryList() != null) {
            dataTypeModel.getPureStepHistoryList().clear();
        }
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }
    public void setListener(ContainerManager.ContainerListener listener) {
        this.listener = listener;
    }
}
