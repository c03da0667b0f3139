/*
 * Turns scale settings and user data into byte payloads and hands each one, wrapped in its own
 * BleRequest tagged with a characteristic UUID, to the single RequestSender passed in at
 * construction. Most writes target standard 16-bit UUIDs on the Bluetooth base UUID; the rest are
 * vendor frames on ffe2 that start with a command byte and end with a one-byte sum, plus Wi-Fi
 * data on fff2. Multi-byte integers go out low byte first. The writer is the only state, and it is
 * shared by every method. deleteUser and setUserInfo send the 0x02 access frame before the writes
 * that follow it.
 */
package app.ble.command;

import com.dravanex.scale.model.IndicateConfig;
import com.dravanex.scale.model.BleRequest;
import com.dravanex.scale.wsp.ble.RequestSender;

import ble.util.BleLog;
import app.ble.protocol.CommandBuilder;
import app.util.ByteUtils;
import app.ble.data.user.UserInfoUpdate;
import app.ble.data.user.UserEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * WSP协议命令拼接和发送
 */
public class WspSendManager {

    /**
     * Every request built here goes out through this writer; it is set once in the constructor and
     * never replaced.
     */
    private RequestSender bleWriter;

    public WspSendManager(RequestSender bleWriter) {
        this.bleWriter = bleWriter;
    }

    //读取SN命令
    public void readSn() {
        // No value is set, so the request carries only the UUID; how an empty request is handled
        // is up to the sender.
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a25-0000-1000-8000-00805f9b34fb");
        BleLog.report("WspSendManager", "读取SN命令");
        bleWriter.send(bleRequest);
    }

    //读取体重支持特征命令
    public void readWeightSupport() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a9e-0000-1000-8000-00805f9b34fb");
        BleLog.report("WspSendManager", "读取体重支持特征命令");
        bleWriter.send(bleRequest);
    }

    //访问用户命令
    public void accessUser(int weightWspNum, int weightWspConstant) {
        BleRequest bleRequest = new BleRequest();
        // User-specific requests are tagged with the scale's user number through setType, while
        // device-wide requests leave the type unset.
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        // Frame is 0x02, user number, then the 16-bit constant low byte first; user 1 with
        // constant 0x1234 gives 02 01 34 12.
        bytes.add((byte) 0x02); // 命令
        bytes.add((byte) weightWspNum);
        bytes.add((byte) (weightWspConstant & 0xff));
        bytes.add((byte) ((weightWspConstant >> 8) & 0xff));
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "访问用户命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //删除用户命令
    public void deleteUser(int weightWspNum, int weightWspConstant) {
        // The access frame must go out before the 0x03 frame, because the delete frame carries no
        // user number of its own and is only sent after that user has been accessed.
        accessUser(weightWspNum, weightWspConstant);

        BleRequest bleRequest = new BleRequest();
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0x03); // 命令
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "删除用户命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //注册用户命令
    public void registerUser(int userId) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a9f-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        // The 16-bit id goes out low byte first, so id 0x0102 gives 01 02 01. Unlike the other
        // user writes, this request gets no setType tag.
        bytes.add((byte) 0x01); // 命令
        bytes.add((byte) (userId & 0xff));
        bytes.add((byte) ((userId >> 8) & 0xff));
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "注册用户命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置性别命令
    public void setUserGender(int weightWspNum, int gender) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a8c-0000-1000-8000-00805f9b34fb");
        bleRequest.setType(weightWspNum);
        List<Byte> bytes = new ArrayList<Byte>();
        // The int is cut to its low byte, so only 0–255 survive.
        bytes.add((byte) gender);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置用户性别命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //使能体重数据
    public void enableBodyWeightData() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a9d-0000-1000-8000-00805f9b34fb");
        BleLog.report("WspSendManager", "使能体重数据命令");
        bleWriter.send(bleRequest);
    }

    //设置年龄命令
    public void setUserAge(int weightWspNum, int age) {
        // The age is clamped to 3..80 before sending, so 2 becomes 3 and 95 becomes 80; both
        // clamps are logged.
        if (age < 3) {
            BleLog.report("WspSendManager", "设置用户年龄，用户年龄为" + age + ",改为3岁");
            age = 3;
        } else if (age > 80) {
            BleLog.report("WspSendManager", "设置用户年龄，用户年龄为" + age + ",改为80岁");
            age = 80;
        }

        BleRequest bleRequest = new BleRequest();
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002a80-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) age);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置用户年龄命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置身高命令
    public void setUserHeight(int weightWspNum, int height) {
        // The height is clamped to 40..240 and then sent as two bytes, low byte first, so 175 goes
        // out as AF 00 and 300 as F0 00.
        if (height < 40) {
            BleLog.report("WspSendManager", "设置用户身高，用户身高为" + height + ",改为40");
            height = 40;
        } else if (height > 240) {
            BleLog.report("WspSendManager", "设置用户身高，用户身高为" + height + ",改为240");
            height = 240;
        }

        BleRequest bleRequest = new BleRequest();
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002a8e-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) (height & 0xff));
        bytes.add((byte) ((height >> 8) & 0xff));
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置用户身高命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //读取人体成分支持特征
    public void readBodyCompositionSupport() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a9b-0000-1000-8000-00805f9b34fb");
        BleLog.report("WspSendManager", "读取人体成分支持特征命令");
        bleWriter.send(bleRequest);
    }

    //使能人体成分数据
    public void enableBodyComposition() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a9c-0000-1000-8000-00805f9b34fb");
        BleLog.report("WspSendManager", "使能人体成分数据命令");
        bleWriter.send(bleRequest);
    }

    //设置用户性别身高年龄
    public void setUserInfo(UserInfoUpdate user) {
        BleLog.report("WspSendManager", "设置用户信息如下命令");
        // The order matters: access selects the user first, then gender, height, birthday, age and
        // algorithm are written, one request each. The age value is sent separately from the
        // birthday and is not derived from it.
        accessUser(user.getWeightWspNum(), user.getWeightWspConstant());
        setUserGender(user.getWeightWspNum(), user.getGender());
        setUserHeight(user.getWeightWspNum(), user.getHeight());
        setUserBirthday(user.getWeightWspNum(), user.getBirthday());
        setUserAge(user.getWeightWspNum(), user.getAge());
        setUserAlgorithm(user.getWeightWspNum(), user.getBodyfatAlgorithmNo(), user.getFatScaleType());
    }

    //设置用户算法命令
    public void setUserAlgorithm(int weightWspNum, int bodyfatAlgorithmNo, int fatScaleType) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002aff-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        // Two single bytes, algorithm number then scale type, each cut to its low 8 bits.
        bytes.add((byte) bodyfatAlgorithmNo);
        bytes.add((byte) fatScaleType);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置用户算法命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置用户出生日期
    public void setUserBirthday(int weightWspNum, Date birth) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setType(weightWspNum);
        bleRequest.setUuid("00002a85-0000-1000-8000-00805f9b34fb");
        // The fields are read in the JVM default time zone, unlike syncTime, which switches to
        // UTC. Calendar.setTime throws a NullPointerException if birth is null.
        Calendar birthdayCalendar = Calendar.getInstance();
        birthdayCalendar.setTime(birth);
        int year = birthdayCalendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so one is added; March becomes 3.
        int month = birthdayCalendar.get(Calendar.MONTH) + 1;
        int day = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) (year & 0xff));
        bytes.add((byte) ((year >> 8) & 0xff));
        bytes.add((byte) month);
        bytes.add((byte) day);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置用户出生日期命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //同步时间命令
    public void syncTime(Date date) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("00002a2b-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        byte week;
        int y, mon, d, h, min, s;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The fields below are read in UTC, not local time, so near midnight the day sent can
        // differ from the local day.
        TimeZone gmtZone = new SimpleTimeZone(0, "UTC");
        calendar.setTimeZone(gmtZone);
        y = calendar.get(Calendar.YEAR);
        mon = calendar.get(Calendar.MONTH) + 1;
        d = calendar.get(Calendar.DATE);
        h = calendar.get(Calendar.HOUR_OF_DAY);
        min = calendar.get(Calendar.MINUTE);
        s = calendar.get(Calendar.SECOND);
        // Calendar's DAY_OF_WEEK runs from Sunday=1 to Saturday=7; after subtracting one, Sunday
        // becomes 0 and is then mapped to 7, giving Monday=1 through Sunday=7.
        int dayForWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        week = (byte) (dayForWeek == 0 ? 7 : dayForWeek);

        bytes.add((byte) (y & 0xff));
        bytes.add((byte) ((y >> 8) & 0xff));
        bytes.add((byte) mon);
        bytes.add((byte) d);
        bytes.add((byte) h);
        bytes.add((byte) min);
        bytes.add((byte) s);
        bytes.add(week);
        // The frame is ten bytes: year low/high, month, day, hour, minute, second, weekday, then
        // two trailing zero bytes.
        bytes.add((byte) 0x00);
        bytes.add((byte) 0x00);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "同步时间命令:" + ByteUtils.toHexString(sends));
        BleLog.report("WspSendManager", "同步时间命令:" + calendar.getTime().getTime());
        bleWriter.send(bleRequest);
    }

    //发送WIFI配置或服务配置数据
    public void sendWifiConfig(byte[] extDatas) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        // The caller's array is sent as given, with no framing or checksum added here.
        bleRequest.setValue(extDatas);
        BleLog.report("WspSendManager", "发送WIFI配置或者服务配置数据命令：" + ByteUtils.toHexString(extDatas));
        bleWriter.send(bleRequest);
    }

    //查询WIFI连接
    public void queryWifiConnection() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000fff2-0000-1000-8000-00805f9b34fb");
        // Framing comes entirely from CommandBuilder.buildFrame; this method only picks the UUID
        // and logs.
        byte[] bytes = CommandBuilder.buildFrame(118, 0x01);
        bleRequest.setValue(bytes);
        BleLog.report("WspSendManager", "查询WIFI连接命令：" + ByteUtils.toHexString(bytes));
        bleWriter.send(bleRequest);
    }

    /**
     * 设置体重单位
     */
    public void setWeightUnit(int unit) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");

        List<Byte> bytes = new ArrayList<Byte>();
        // 1. header
        bytes.add((byte) 0x03);
        // 3. 参数
        bytes.add((byte) 0x00);
        // The unit is cut to one byte.
        bytes.add((byte) unit);
        // 4. checkSum
        int checkSum = 0;
        // Each Byte unboxes to a signed value, but keeping only the low 8 bits gives the same
        // result as an unsigned sum mod 256; unit 1 gives 03 00 01 04.
        for (int i = 0; i < bytes.size(); i++) {
            checkSum += bytes.get(i);
        }
        bytes.add((byte) checkSum);

        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "发送设置体重单位命令：" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    /**
     * 删除用户
     *
     * @param users 要删除的用户
     */
    public void deleteUsers(ArrayList<UserEntry> users) {
        // Each user costs two writes, an access frame and a 0x03 frame; an empty list sends
        // nothing.
        for (UserEntry item : users) {
            deleteUser(item.getWeightWspNum(), item.getWeightWspConstant());
        }

    }

    /**
     * 自定义格式删除用户
     */
    public void deleteCustomUsers(ArrayList<UserEntry> users) {

        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        int flag = 0x00;
        // Each user number n sets bit n-1, so users 1 and 3 give flag 0x05. Numbers of 0 or below
        // are skipped, duplicates set the same bit again, and only bits for users 1 through 16
        // reach the two bytes sent.
        for (UserEntry item : users) {
            if (item.getWeightWspNum() > 0) {
                flag = flag | (1 << (item.getWeightWspNum() - 1));
            }
        }

        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0x05); // 命令
        bytes.add((byte) (flag & 0xff));
        bytes.add((byte) ((flag >> 8) & 0xff));

        // The checksum is computed from the same values instead of looping over the list: users 1
        // and 3 give 05 05 00 0A. An empty list still sends 05 00 00 05.
        int calSum = 5 + (flag & 0xff) + ((flag >> 8) & 0xff);
        bytes.add((byte) (0xff & calSum));
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "自定义协议删除用户命令:" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //更新用户最新测量记录
    public void updateLatestRecord(int userId, double weight) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        // The weight is converted to 0.05 steps and cut toward zero by the int cast; the steps are
        // sent as 16 bits, low byte first.
        weight = weight / 0.05;
        int weightSteps = (int) weight;

        List<Byte> bytes = new ArrayList<Byte>();
        // 1. header
        bytes.add((byte) 0x07);
        // 3. 参数
        bytes.add((byte) userId);
        bytes.add((byte) (weightSteps & 0xff));
        bytes.add((byte) ((weightSteps >> 8) & 0xff));
        // 4. checkSum
        int checkSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            checkSum += bytes.get(i);
        }
        bytes.add((byte) checkSum);

        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "更新用户最新测量记录：" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置秤端用户名(自定义协议)
    public void setUserName(int userId, int userCount, String userName) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0x09);
        bytes.add((byte) userId);
        // At most five users are reported, so a count of 8 is sent as 5.
        int realUserCount = userCount > 5 ? 5 : userCount;
        bytes.add((byte) realUserCount);

        // The name is upper-cased first. The number of bytes copied is capped at five and taken
        // from the string's length, so an empty name adds no name bytes and the frame is just 09,
        // id, count, checksum.
        String user = userName.toUpperCase();
        if (user.length() > 0) {
            byte[] userBytes = ByteUtils.stringToBytes(user);
            int realUserLength = user.length() > 5 ? 5 : user.length();
            for (int i = 0; i < realUserLength; i++) {
                bytes.add(userBytes[i]);
            }
        }

        // The sum covers the command, id, count and name bytes and keeps only its low byte.
        int calSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            calSum += bytes.get(i);
        }
        bytes.add((byte) calSum);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置秤端用户名：" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置显示标志
    public void setDisplayFlags(int userId, IndicateConfig config) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        int indicateFlag = 0x00;
        // Each option sets one bit, from user name at 0x01 up to weather at 0x80; the extend
        // option uses 0x100, which is the only bit that lands in the high byte.
        if (config.isShowUserName()) {
            indicateFlag = indicateFlag | 0x01;
        }
        if (config.isShowBmi()) {
            indicateFlag = indicateFlag | 0x02;
        }
        if (config.isShowBone()) {
            indicateFlag = indicateFlag | 0x04;
        }
        if (config.isShowFat()) {
            indicateFlag = indicateFlag | 0x08;
        }
        if (config.isShowMuscle()) {
            indicateFlag = indicateFlag | 0x10;
        }
        if (config.isShowWater()) {
            indicateFlag = indicateFlag | 0x20;
        }
        if (config.isShowHeartRate()) {
            indicateFlag = indicateFlag | 0x40;
        }
        if (config.isShowWeather()) {
            indicateFlag = indicateFlag | 0x80;
        }
        if (config.isWeightExtend()) {
            indicateFlag = indicateFlag | 0x100;
        }
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0x0A);
        bytes.add((byte) userId);
        // Showing fat plus extend gives 0x108, sent as 08 01; for user 1 the full frame is 0A 01
        // 08 01 14.
        bytes.add((byte) (indicateFlag & 0xff));// 低字节在前
        bytes.add((byte) (indicateFlag >> 8 & 0xff));
        int calSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            calSum += bytes.get(i);
        }
        //校验和
        bytes.add((byte) calSum);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "APP设置/读取秤端控制显示指标：" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }

    //设置位置信息
    public void setLocation(String longtitude, String latitude) {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        bytes.add((byte) 0x08);
        // Latitude is written before longitude, which is the reverse of the parameter order.
        // Neither part gets a length prefix, so the receiver must know the byte count of each.
        byte[] latitudeBytes = ByteUtils.stringToBytes(latitude);
        for (int i = 0; i < latitudeBytes.length; i++) {
            bytes.add(latitudeBytes[i]);
        }
        byte[] longitudeBytes = ByteUtils.stringToBytes(longtitude);
        for (int i = 0; i < longitudeBytes.length; i++) {
            bytes.add(longitudeBytes[i]);
        }
        int checkSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            checkSum += bytes.get(i);
        }

        // The checksum is the low byte of the sum of the command and all coordinate bytes.
        bytes.add((byte) checkSum);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "设置秤端位置信息：" + ByteUtils.toHexString(sends));
        BleLog.report("WspSendManager", "longitude=" + longtitude + "，latitude=" + latitude);
        bleWriter.send(bleRequest);
    }

    //设置OTA
    public void setOtaCommand(int macLength, long mac) {
        BleRequest request = new BleRequest();
        request.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        // Frame is 0x04, 0x01, the length byte, four address bytes high first, then the sum.
        bytes.add((byte) 0x04);
        bytes.add((byte) 0x01);
        bytes.add((byte) macLength);
        // The mask keeps every bit above bit 23, and the byte cast then keeps bits 24–31, so mac
        // 0x12345678 is sent as 12 34 56 78; bits above 32 are dropped.
        bytes.add((byte) ((mac & ~0xffffffL) >> 24));
        bytes.add((byte) ((mac & 0x00ff0000) >> 16));
        bytes.add((byte) ((mac & 0x0000ff00) >> 8));
        bytes.add((byte) (mac & 0x000000ff));

        int checkSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            checkSum += bytes.get(i);
        }
        bytes.add((byte) checkSum);
        byte[] sends = ByteUtils.toByteArray(bytes);
        request.setValue(sends);
        BleLog.report("WspSendManager", "设置OTA命令：" + ByteUtils.toHexString(sends));
        bleWriter.send(request);
    }

    //通知秤息屏连接时间
    public void sendConnectTime() {
        BleRequest bleRequest = new BleRequest();
        bleRequest.setUuid("0000ffe2-0000-1000-8000-00805f9b34fb");
        List<Byte> bytes = new ArrayList<Byte>();
        // The frame is fixed: 06 01 00, then the checksum 06.
        bytes.add((byte) 0x06); // 命令
        bytes.add((byte) 0x01);
        bytes.add((byte) 0x00);

        int calSum = 0;
        for (int i = 0; i < bytes.size(); i++) {
            calSum += bytes.get(i);
        }
        bytes.add((byte) calSum);
        byte[] sends = ByteUtils.toByteArray(bytes);
        bleRequest.setValue(sends);
        BleLog.report("WspSendManager", "通知秤息屏连接时间：" + ByteUtils.toHexString(sends));
        bleWriter.send(bleRequest);
    }
}
