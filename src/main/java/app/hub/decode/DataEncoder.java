/*
 * Builds outgoing device frames as byte arrays and returns them as lists of EncodeDataType, with
 * one public method per frame family. Every frame starts with a family byte (6 messages, 7 hub
 * requests, 2 legacy messages, 1 settings, 3 queries, 4 mode switches, 5 raw bytes), then the
 * constant 16, the command or type code, and a flag byte. Index 4 holds the count of bytes that
 * follow it. encodeMessage and encodeRequest grow a List<Byte> and patch index 4 at the end; the
 * other methods fill a fixed buffer and pass addPacket an explicit frame length. Unknown codes,
 * and requests that fail their validity check, yield an empty list, and the methods share no
 * mutable state.
 */
package app.hub.decode;

import android.util.Log;

import app.device.data.ActivityData;
import app.device.model.EncodeDataType;
import app.device.model.protocol.AlarmItem;
import app.device.model.DeviceState.CallInfo;
import app.device.model.DeviceState.CommandPacket;
import app.device.model.DeviceState.DeviceSettings;
import app.device.model.FeatureFlags;
import app.device.model.DeviceState.RawPacket;
import app.device.model.DeviceState.UploadCtrlSwitch;
import app.device.model.DeviceState.UserDefaults;
import app.hub.wifi.info.GetOrSetHubPwd;
import app.hub.wifi.info.GetOrSetHubRemarks;
import app.hub.wifi.info.GetOrSetInternalOrExternalNetMode;
import app.hub.wifi.info.GetOrSetWifiSocketInfo;
import app.hub.wifi.info.GetOrSetWifiStaInfo;
import app.hub.wifi.info.GetOrSetWifiWorkingMode;
import app.hub.wifi.info.LoginStatus;
import app.hub.wifi.info.WifiSocketInfo;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.wifi.info.WifiStaInfo.AuthMode;
import app.hub.wifi.info.WifiStaInfo.EncryptionAlgorithm;
import app.util.ByteUtil;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import app.wearable.sync.info.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class DataEncoder {
    /**
     * Log tag passed as the first argument of every PacketLogger call in this class.
     */
    private static final String TAG = "d";

    /**
     * Stores the frame together with its valid length. clone() gives each packet its own array,
     * which is what lets the fixed-buffer builders reuse one buffer for several frames. For those
     * builders the clone is the whole buffer, so only the first length bytes form the frame.
     */
    private void addPacket(List<EncodeDataType> packets, byte[] data, int length) {
        packets.add(new EncodeDataType(length, data.clone()));
    }

    /**
     * Builds family-6 frames. It returns at most one frame, except for command 3 with a list,
     * which yields one frame per CommandPacket. Unknown commands return an empty list before
     * anything is packed.
     */
    public List<EncodeDataType> encodeMessage(int command, Object data) {
        List<EncodeDataType> packets = new ArrayList<>();
        List<Byte> list = new ArrayList<>();
        // Header bytes 0 to 2. Each case adds bytes 3 and 4, and byte 4 is overwritten with the
        // payload length just before the frame is copied.
        list.add((byte) 6);
        list.add((byte) 16);
        list.add((byte) command);

        switch (command) {
            case 2:
                list.add((byte) 2);
                list.add((byte) 0);
                // Non-String data, an empty string, or a string that converts to no bytes still
                // sends the 5-byte header with length 0.
                if (data instanceof String) {
                    String str = (String) data;
                    if (str.length() != 0) {
                        byte[] br = ByteUtils.stringToBytes(str);
                        if (br == null || br.length == 0) {
                            break;
                        }
                        int length = br.length;
                        // The prefix keeps only the low 8 bits of the byte count. For a 3-byte
                        // string the frame is 9 bytes and byte 4 becomes 4 (the prefix plus three
                        // data bytes).
                        list.add((byte) (length & 255));
                        for (byte b : br) {
                            list.add(b);
                        }
                        break;
                    }
                    break;
                }
                break;
            case 4:
                // The sign of the offset picks the direction letter, and a zero offset is sent as
                // "W". Only bytes 2 and 3 of the four returned by intToBytes are sent, so the
                // frame is 8 bytes with byte 4 equal to 3.
                int timezoneOffset = TimeUtil.getTimezoneOffsetSeconds();
                byte[] offsetBytes = ByteUtils.intToBytes(timezoneOffset);
                byte[] directionBytes = ByteUtils.stringToBytes(timezoneOffset > 0 ? "E" : "W");
                list.add((byte) 1);
                list.add((byte) 0);
                list.add(directionBytes[0]);
                list.add(offsetBytes[2]);
                list.add(offsetBytes[3]);
                break;
            // Command 1 is a header-only frame: 6, 16, 1, 2, 0.
            case 1:
                list.add((byte) 2);
                list.add((byte) 0);
                break;
            case 3:
                // With a list, the shared header is dropped and rebuilt for each CommandPacket so
                // that each gets its own frame. The early return skips the common length patch
                // below. Any other data gives a single empty frame with flag 1.
                if (data instanceof List) {
                    list.clear();
                    for (CommandPacket cP : (List<CommandPacket>) data) {
                        list.add((byte) 6);
                        list.add((byte) 16);
                        list.add((byte) command);
                        list.add((byte) 1);
                        list.add((byte) 0);
                        list.add(cP.commandId);
                        list.add(cP.flags);
                        for (byte b : cP.payload) {
                            list.add(b);
                        }
                        // Same length rule as the shared tail. For a 2-byte payload the size is 9,
                        // so byte 4 is 9 - 5 = 4 (commandId, flags and two payload bytes).
                        list.set(4, (byte) (list.size() - 4 - 1));
                        byte[] bData = ByteUtils.listToBytes(list);
                        list.clear();
                        addPacket(packets, bData, bData.length);
                    }
                    return packets;
                }
                list.add((byte) 1);
                list.add((byte) 0);
                break;
            default:
                return packets;
        }
        // byte 4 carries the payload length
        list.set(4, (byte) (list.size() - 4 - 1));
        // listToBytes flattens the list after the length patch, so the patched byte 4 is part of
        // the copied frame.
        byte[] bData = ByteUtils.listToBytes(list);
        addPacket(packets, bData, bData.length);
        list.clear();
        return packets;
    }

    /**
     * Builds family-7 hub requests. Each typed request is checked with instanceof and then its own
     * isValid. Failing either check returns an empty list, and no partial frame is ever sent.
     */
    public List<EncodeDataType> encodeRequest(int commandID, Object requestPacket) {
        List<EncodeDataType> packets = new ArrayList<>();
        List<Byte> list = new ArrayList<>();
        list.add((byte) 7);
        list.add((byte) 16);
        list.add((byte) commandID);

        switch (commandID) {
            case 1:
                if (!(requestPacket instanceof String)) {
                    return packets;
                }

                String loginPwd = (String) requestPacket;
                if (!LoginStatus.isValidPwd(loginPwd)) {
                    return packets;
                }
                // The password bytes follow with no prefix of their own, so their count is known
                // only from byte 4.
                list.add((byte) 1);
                list.add((byte) 0);
                byte[] pwdBytes = ByteUtils.stringToBytes(loginPwd);
                ByteUtil.copyBytesToList(pwdBytes, 0, pwdBytes.length, list);
                break;
            case 2:
                if (!(requestPacket instanceof GetOrSetHubPwd)) {
                    return packets;
                }

                GetOrSetHubPwd getOrSetHubPwd = (GetOrSetHubPwd) requestPacket;
                if (!GetOrSetHubPwd.isValid(getOrSetHubPwd)) {
                    return packets;
                }

                // Cases 2, 3, 5, 6 and 7 share one pattern. Byte 3 is 2 for a get and 1 for a set,
                // byte 5 is 0 for a get and 1 for a set, and only a set carries further fields.
                boolean isGet = getOrSetHubPwd.isGetOrSet();
                boolean isNeedPwd = getOrSetHubPwd.isNeedPwd();
                String pwd = getOrSetHubPwd.getPwd();
                list.add(isGet ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add(isGet ? (byte) 0 : (byte) 1);
                if (isGet) {
                    break;
                } else {
                    // A set carries a need-password byte, and the password bytes follow only when
                    // that byte is 1.
                    list.add(isNeedPwd ? (byte) 1 : (byte) 0);
                    if (!isNeedPwd) {
                        break;
                    } else {
                        pwdBytes = ByteUtils.stringToBytes(pwd);
                        ByteUtil.copyBytesToList(pwdBytes, 0, pwdBytes.length, list);
                        break;
                    }
                }

            case 3:
                if (!(requestPacket instanceof GetOrSetWifiWorkingMode)) {
                    return packets;
                }

                GetOrSetWifiWorkingMode getOrSetWifiWorkingMode = (GetOrSetWifiWorkingMode) requestPacket;
                if (!GetOrSetWifiWorkingMode.isValid(getOrSetWifiWorkingMode)) {
                    return packets;
                }
                boolean isGetWorkingMode = getOrSetWifiWorkingMode.isGetOrSet();
                list.add(isGetWorkingMode ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add(isGetWorkingMode ? (byte) 0 : (byte) 1);
                if (isGetWorkingMode) {
                    break;
                } else {
                    list.add((byte) getOrSetWifiWorkingMode.getWifiWorkingMode().getVal());
                    break;
                }

            case 4:
                if (!(requestPacket instanceof GetOrSetWifiStaInfo)) {
                    return packets;
                }

                GetOrSetWifiStaInfo getOrSetWifiStaInfo = (GetOrSetWifiStaInfo) requestPacket;
                if (!GetOrSetWifiStaInfo.isValid(getOrSetWifiStaInfo)) {
                    return packets;
                }
                // Unlike the other get/set requests, byte 5 here is the operation's own value
                // rather than 0 or 1.
                boolean isGetStaInfo = GetOrSetWifiStaInfo.Operation.GetWifiStaInfo == getOrSetWifiStaInfo.getOperation();
                list.add(isGetStaInfo ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add((byte) getOrSetWifiStaInfo.getOperation().getVal());
                if (!isGetStaInfo) {
                    WifiStaInfo wifiStaInfo = getOrSetWifiStaInfo.getWifiStaInfo();
                    AuthMode authMode = wifiStaInfo.getAuthMode();
                    EncryptionAlgorithm encryptionAlgorithm = wifiStaInfo.getEncryptionAlgorithm();
                    // The SSID is length-prefixed using String.getBytes() in the platform default
                    // charset, so the prefix counts encoded bytes, not characters.
                    list.add((byte) wifiStaInfo.getSsid().getBytes().length);
                    byte[] ssidBytes = wifiStaInfo.getSsid().getBytes();
                    ByteUtil.copyBytesToList(ssidBytes, 0, ssidBytes.length, list);
                    list.add((byte) authMode.getVal());
                    list.add((byte) encryptionAlgorithm.getVal());
                    // A real password is sent only when the auth mode is not OPEN and the
                    // encryption is not NONE. Otherwise a length of 1 and a single zero byte are
                    // sent, so the field is always present.
                    boolean wifiPwdValid = (authMode != AuthMode.OPEN) && (encryptionAlgorithm != EncryptionAlgorithm.NONE);
                    list.add(wifiPwdValid ? (byte) wifiStaInfo.getPwd().getBytes().length : (byte) 1);
                    pwdBytes = wifiPwdValid ? wifiStaInfo.getPwd().getBytes() : new byte[]{0};
                    ByteUtil.copyBytesToList(pwdBytes, 0, pwdBytes.length, list);
                    break;
                } else {
                    break;
                }

            case 5:
                if (!(requestPacket instanceof GetOrSetWifiSocketInfo)) {
                    return packets;
                }

                GetOrSetWifiSocketInfo getOrSetWifiSocketInfo = (GetOrSetWifiSocketInfo) requestPacket;
                if (!GetOrSetWifiSocketInfo.isValid(getOrSetWifiSocketInfo)) {
                    return packets;
                }
                boolean isGetOrSet = getOrSetWifiSocketInfo.isGetOrSet();
                list.add(isGetOrSet ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add(isGetOrSet ? (byte) 0 : (byte) 1);
                // Socket selector: 0 for A and 1 for B. It is written for both get and set.
                list.add(getOrSetWifiSocketInfo.isSocketAOrSocketB() ? (byte) 0 : (byte) 1);
                if (!isGetOrSet) {
                    WifiSocketInfo wifiSocketInfo = getOrSetWifiSocketInfo.getWifiSocketInfo();
                    // Protocol and role values are shifted up by one on the wire, so an enum value
                    // of 0 is sent as 1.
                    list.add((byte) (wifiSocketInfo.getNetworkProtocol().getVal() + 1));
                    list.add((byte) (wifiSocketInfo.getNetworkRole().getVal() + 1));
                    // Host and port are each sent with a one-byte length prefix, and the port
                    // bytes come from getPortBytes unchanged.
                    list.add((byte) wifiSocketInfo.getIpOrDomainName().getBytes().length);
                    byte[] bytes = wifiSocketInfo.getIpOrDomainName().getBytes();
                    ByteUtil.copyBytesToList(bytes, 0, bytes.length, list);
                    byte[] portBytes = wifiSocketInfo.getPortBytes();
                    list.add((byte) portBytes.length);
                    ByteUtil.copyBytesToList(portBytes, 0, portBytes.length, list);
                    break;
                } else {
                    break;
                }

            case 6:
                if (!(requestPacket instanceof GetOrSetInternalOrExternalNetMode)) {
                    return packets;
                }

                GetOrSetInternalOrExternalNetMode internalOrExternalNetMode = (GetOrSetInternalOrExternalNetMode) requestPacket;
                if (!GetOrSetInternalOrExternalNetMode.isValid(internalOrExternalNetMode)) {
                    return packets;
                }
                boolean isGetNetMode = internalOrExternalNetMode.isGetOrSet();
                list.add(isGetNetMode ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add(isGetNetMode ? (byte) 0 : (byte) 1);
                if (isGetNetMode) {
                    break;
                } else {
                    list.add((byte) internalOrExternalNetMode.getInternalOrExternalNetMode().getVal());
                    break;
                }

            case 7:
                if (!(requestPacket instanceof GetOrSetHubRemarks)) {
                    return packets;
                }

                GetOrSetHubRemarks getOrSetHubRemark = (GetOrSetHubRemarks) requestPacket;
                if (!GetOrSetHubRemarks.isValid(getOrSetHubRemark)) {
                    return packets;
                }
                boolean isGetRemarks = getOrSetHubRemark.isGetOrSet();
                list.add(isGetRemarks ? (byte) 2 : (byte) 1);
                list.add((byte) 0);
                list.add(isGetRemarks ? (byte) 0 : (byte) 1);
                if (!isGetRemarks) {
                    // Remark bytes are appended raw, with their count carried only by byte 4.
                    byte[] remarks = getOrSetHubRemark.getRemarks();
                    ByteUtil.copyBytesToList(remarks, 0, remarks.length, list);
                    break;
                } else {
                    break;
                }

            // Commands 8 and 12 are header-only requests with flag 2, and commands 9 to 11 are
            // header-only with flag 1.
            case 8:
            case 12:
                list.add((byte) 2);
                list.add((byte) 0);
                break;
            case 9:
            case 10:
            case 11:
                list.add((byte) 1);
                list.add((byte) 0);
                break;
            default:
                return packets;
        }

        // Example: setting the working mode builds 7, 16, 3, 1, len, 1, mode. The size is 7, so
        // byte 4 becomes 2.
        list.set(4, (byte) (list.size() - 4 - 1));
        byte[] bData = ByteUtils.listToBytes(list);
        addPacket(packets, bData, bData.length);
        list.clear();
        return packets;
    }

    /**
     * Builds family-2 frames in a fixed 69-byte buffer and tracks the length by hand. data is cast
     * with no type check, so a mismatched object throws ClassCastException. Commands other than 1
     * and 2 return an empty list.
     */
    public List<EncodeDataType> encodeLegacyMessage(int command, Object data) {
        int length = 6;
        byte[] frame = new byte[69];
        List<EncodeDataType> packets = new ArrayList<>();
        frame[0] = 2;
        frame[1] = 16;
        frame[2] = (byte) command;


        switch (command) {
            case 1:
                CallInfo callInfo = (CallInfo) data;
                frame[3] = 1;
                frame[4] = 0;
                frame[5] = (byte) callInfo.ctrlCode;
                // Phone number bytes are added only when feature bit 2 is set. They start at index
                // 6, so up to 63 bytes fit in the 69-byte buffer.
                if ((FeatureFlags.features & 2) != 0){
                    for (int i = 0; i < callInfo.phoneNumLen; i++) {
                        frame[length++] = callInfo.phoneNumber[i];
                    }
                }

                // Declared here but assigned in case 2, because all switch cases share one scope.
                int flags;
                // Example: a 10-byte number ends at length 16, so byte 4 becomes 11.
                frame[4] = (byte) (length - 4 - 1);

                addPacket(packets, frame, length);
                break;
            case 2:
                int i = 0;
                RawPacket rp = (RawPacket) data;
                PacketLogger.info(TAG, LogTags.MESSAGE, "消息 type ==" + rp.sequence);
                // head and sequence fill indexes 5 and 6, so the fixed part ends at 7.
                length = 7;
                Log.d("moofit", "UPLOAD_ANDROID_MESSAGE_KEY");
                flags = 1;
                frame[3] = (byte) flags;
                frame[4] = 0;
                frame[5] = (byte) rp.head;
                frame[6] = (byte) rp.sequence;
                // With feature bit 8, rp.length and rp.checksum follow, then rp.flags bytes are
                // copied from rp.data. Here rp.flags serves as the copy count.
                if ((FeatureFlags.features & 8) != 0){
                    frame[length++] = (byte) rp.length;
                    frame[length++] = (byte) rp.checksum;
                    for (i = 0; i < rp.flags; i++) {
                        frame[length++] = rp.data[i];
                    }
                }

                frame[4] = (byte) (length - 4 - 1);
                // Logs the whole 69-byte buffer in hex, including the unused zeros past length.
                PacketLogger.error(TAG, LogTags.ANDROID_MESSAGE, "Android消息==" + ByteUtils.bytesToHex(frame));
                addPacket(packets, frame, length);
                break;
        }
        return packets;
    }

    /**
     * Builds family-1 settings frames in a 30-byte buffer. Most cases write flag 1, fill the
     * payload, set byte 4 to a fixed payload size, and pass 5 plus that size to addPacket.
     * Payloads are cast unchecked, and unknown types return an empty list.
     */
    public List<EncodeDataType> encodeSettings(int type, Object data) {
        List<EncodeDataType> packets = new ArrayList<>();
        byte[] tmp = new byte[24+6];
        tmp[0] = 1;
        tmp[1] = 16;
        tmp[2] = (byte)type;
        switch (type) {
            case 4:
                UploadCtrlSwitch rtDataSwitch = (UploadCtrlSwitch)data;
                int rtDataSetting = rtDataSwitch.rtDataSetting;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_RT_DATA_REMIND_KEY: " );
                int flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) (rtDataSetting);
                PacketLogger.info(TAG, LogTags.SETTINGS, "实时数据开关==" + rtDataSetting);
                PacketLogger.info(TAG, LogTags.DATA, "实时数据开关==" + rtDataSetting);
                // Byte 4 is zeroed first and set to the payload size only after the payload is
                // written. The result is a 6-byte frame.
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;

            case 1:
                UploadCtrlSwitch targetSwitch = (UploadCtrlSwitch)data;
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                int targetSetting = targetSwitch.targetSetting;
                // The target is sent as 16 bits, high byte first. For example, 10000 (0x2710)
                // becomes 0x27, 0x10, and any higher bits are dropped.
                tmp[5] = (byte) (targetSetting >> 8);
                tmp[6] = (byte) (targetSetting);
                tmp[4] = (byte)(2);
                addPacket(packets,tmp,7);
                break;

            case 2:
                UploadCtrlSwitch alarmSwitch = (UploadCtrlSwitch)data;
                int alarmSetting = alarmSwitch.alarmSetting;

                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_ALARM_REMIND_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) (alarmSetting);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 17:
                // Unboxes an Integer, so null data throws NullPointerException. Only the low 8
                // bits are sent.
                int number = (Integer) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) number;
                PacketLogger.info(TAG, LogTags.SETTINGS, "用户输入密码正确==" + number);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 18:
                String screenData = (String) data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                // Exactly six characters are sent, each as the low 8 bits of its char. A shorter
                // string throws StringIndexOutOfBoundsException, and extra characters are ignored.
                tmp[5] = (byte) screenData.charAt(0);
                tmp[6] = (byte) screenData.charAt(1);
                tmp[7] = (byte) screenData.charAt(2);
                tmp[8] = (byte) screenData.charAt(3);
                tmp[9] = (byte) screenData.charAt(4);
                tmp[10] = (byte) screenData.charAt(5);
                // the password itself is not written to the log
                PacketLogger.info(TAG, LogTags.SETTINGS, "发送数值密码==" + "******");


                tmp[4] = (byte)(6);
                addPacket(packets,tmp,11);
                break;
            case 14:
                // Cases 14, 15 and 16 each send one setting byte from the UploadCtrlSwitch in a
                // 6-byte frame, differing only in the field read and in byte 2.
                UploadCtrlSwitch heartRateSwitch = (UploadCtrlSwitch)data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) heartRateSwitch.heartRateSetting;
                PacketLogger.info(TAG, LogTags.SETTINGS, "心率模式==" + heartRateSwitch.heartRateSetting);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 15:
                UploadCtrlSwitch cameraSwitch = (UploadCtrlSwitch)data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) cameraSwitch.cameraSetting;
                PacketLogger.info(TAG, LogTags.SETTINGS, "拍照模式==" + cameraSwitch.cameraSetting);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 16:
                UploadCtrlSwitch pairSwitch = (UploadCtrlSwitch)data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEART_RATE_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) pairSwitch.pairSetting;
                PacketLogger.info(TAG, LogTags.SETTINGS, "进入配对模式==" + pairSwitch.pairSetting);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 3:
                UploadCtrlSwitch uSwitch = (UploadCtrlSwitch)data;
                int setting = uSwitch.healthSetting;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_HEALTH_REMIND_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte) (setting);
                tmp[4] = (byte)(1);
                addPacket(packets,tmp,6);
                break;
            case 5:
                // Produces one frame per enabled item whose index is below 8. Disabled items and
                // an empty list produce nothing.
                List alarmItems = (List) data;
                // The same buffer is reused for every alarm; addPacket keeps a copy of each frame.
                for (int i = 0; i < alarmItems.size(); i++) {
                    AlarmItem alarmItem = (AlarmItem) alarmItems.get(i);
                    if (alarmItem.enabled) {
                        int index = alarmItem.index;
                        // only indexes 0..7 are sent
                        if (index < 8) {
                            tmp[0] = 1;
                            tmp[1] = 16;
                            tmp[2] = (byte)type;
                            tmp[3] = 1;
                            tmp[4] = 0;
                            int mode = alarmItem.mode;
                            // Index and mode are packed into one byte. For example, index 3 with
                            // mode 1 gives (3 << 1) + 1 = 7.
                            tmp[5] = (byte) ((index << 1) + mode);
                            int length;
                            if (mode == 1) {
                                // Mode 1 sends a 32-bit time value, high byte first, ending at
                                // length 10. Any other mode sends hour, minute and repeat, ending
                                // at 9.
                                int timeValue = alarmItem.timeValue;
                                tmp[6] = (byte) (timeValue >> 24);
                                tmp[7] = (byte) (timeValue >> 16);
                                tmp[8] = (byte) (timeValue >> 8);
                                tmp[9] = (byte) timeValue;
                                length = 10;
                            } else {
                                tmp[6] = (byte) alarmItem.hour;
                                tmp[7] = (byte) alarmItem.minute;
                                tmp[8] = (byte) alarmItem.repeat;
                                length = 9;
                            }
                            // With feature bit 0x20, labelLength label bytes follow. The buffer
                            // holds 30 bytes, so at most 20 label bytes fit after a mode-1 alarm
                            // and 21 after any other. Beyond that, arraycopy throws
                            // IndexOutOfBoundsException.
                            if ((FeatureFlags.features & 0x20) != 0) {
                                System.arraycopy(alarmItem.label, 0, tmp, length, alarmItem.labelLength);
                                length += alarmItem.labelLength;
                            }
                            // Bytes past length left over from an earlier alarm stay in the
                            // buffer, but the length passed to addPacket marks where this frame
                            // ends.
                            tmp[4] = (byte) (length - 4 - 1);
                            addPacket(packets, tmp, length);
                        }
                    }
                }
                break;
            case 6:
            case 7:
                // Cases 6 and 7 send the same nine reminder bytes in this fixed order, in a
                // 14-byte frame.
                DeviceSettings settings = (DeviceSettings)data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_MOVE_TIME_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = (byte)settings.sleepRemind;
                tmp[6] = (byte)settings.sitRemind;
                tmp[7] = (byte)settings.drinkRemind;
                tmp[8] = (byte)settings.alarmRemind;
                tmp[9] = (byte)settings.msgRemind;
                tmp[10] = (byte)settings.callRemind;
                tmp[11] = (byte)settings.sportRemind;
                tmp[12] = (byte)settings.heartRateRemind;
                tmp[13] = (byte)settings.screenRemind;
                tmp[4] = (byte)9;
                addPacket(packets,tmp,14);
                break;


            case 10:
                UserDefaults userData = (UserDefaults)data;
                Log.d("moofit-ENCODERTDATA", "UPLOAD_SET_SLEEPINFO_KEY: " );
                flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                // Nine profile values, each cut to 8 bits, in this order; note that weight comes
                // after sleepStart.
                tmp[5] = (byte)userData.gender;
                tmp[6] = (byte)userData.age;
                tmp[7] = (byte)userData.height;
                tmp[8] = (byte)userData.strideLength;
                tmp[9] = (byte)userData.unitSystem;
                tmp[10] = (byte)userData.sleepStart;
                tmp[11] = (byte)userData.weight;
                tmp[12] = (byte)userData.sleepEnd;
                tmp[13] = (byte)userData.sedentaryMinutes;
                tmp[4] = (byte)(9);
                addPacket(packets,tmp,14);
                break;
            case 9:
            {
                // data is cast to ActivityData. count is read only when the same object is also a
                // DeviceInfo; otherwise it stays 0.
                ActivityData activityData = (ActivityData)data;
                int step = activityData.getSteps();
                // Calories are derived from steps and truncated, so 1000 steps gives 414. Only the
                // low 8 bits reach byte 9, just as only the low 8 bits of steps reach byte 8.
                int calories = (int)(step*0.414);

                int distance = 0;
                int count = 0;
                if (data instanceof DeviceInfo){
                    count = ((DeviceInfo) data).getDataCount();
                }

                // Distance is scaled by 10, truncated, and sent as 16 bits, high byte first. For
                // example, 2.5 becomes 25, sent as 0x00, 0x19.
                distance = (int) (10 * activityData.getDistance());

                // Any mode other than 1 is sent as 0.
                int curMode = (activityData.getMode() == 1) ? 1:0;
                int heartRate = activityData.getHeartRate();

                tmp[3] = (byte)1;
                tmp[4] = 0;

                    tmp[5] = (byte)(distance>>8);
                    tmp[6] = (byte)(distance);

                    tmp[7] = (byte)(heartRate);

                    tmp[8] = (byte)(step);
                    tmp[9] = (byte)(calories);

                    tmp[10] = (byte)(curMode);

                    // count is sent as 24 bits, high byte first.
                    tmp[11] = (byte)(count>>16);
                    tmp[12] = (byte)(count>>8);
                    tmp[13] = (byte)(count);


                tmp[4] = (byte)(9);
                addPacket(packets,tmp,14);
            }
            break;
            case 8:
            {
                // Unboxes a Long, so null data throws NullPointerException. Only the low 32 bits
                // are written, high byte first.
                long millisGMT = (Long) data;
                int flags1 = 1;
                int index = 5;

                    tmp[index++] = (byte) (millisGMT >> 24);
                    tmp[index++] = (byte) (millisGMT >> 16);
                    tmp[index++] = (byte) (millisGMT >> 8);
                    tmp[index++] = (byte) (millisGMT >> 00);

                tmp[3] = (byte) (flags1);
                // index ends at 9, so byte 4 becomes 4 and the frame is 9 bytes.
                tmp[4] = (byte) (index - 5);
                PacketLogger.error(TAG, LogTags.UTC, "拼凑UTC");
                addPacket(packets, tmp, index);
            }
            break;

        }
        return packets;
    }

    /**
     * Builds family-3 queries. Types 1 and 2 each give a header-only 5-byte frame with flag 2 and
     * length 0. Other types give an empty list, which is still logged below.
     */
    public List<EncodeDataType> encodeQuery(int type) {
        List<EncodeDataType> packets = new ArrayList<>();
        byte[] tmp = new byte[14+6];
        tmp[0] = 3;
        tmp[1] = 16;
        tmp[2] = (byte)type;
        switch (type) {
            case 2:
                int flags = 2;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[4] = (byte)(0);
                PacketLogger.info(TAG, LogTags.THREAD, "线程==" + Thread.currentThread().getName()+
                  "  打包APP下发数据----获取上次同步UTC");
                addPacket(packets,tmp,5);
                break;
            case 1:
                flags = 2;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[4] = (byte)(0);
                PacketLogger.info(TAG, LogTags.THREAD, "线程==" + Thread.currentThread().getName()+
                   "   打包APP下发数据----获取设备支持类型");
                addPacket(packets,tmp,5);
                break;
        }
        PacketLogger.info(TAG, LogTags.THREAD, "此时打包好的数据" + packets.toString());
        return packets;
    }

    /**
     * Builds family-4 mode switches. Types 0 to 6 give identical header-only 5-byte frames that
     * differ only in byte 2; other types give an empty list.
     */
    public List<EncodeDataType> encodeModeSwitch(int type) {
        List<EncodeDataType> packets = new ArrayList<>();
        byte[] tmp = new byte[14+6];
        tmp[0] = 4;
        tmp[1] = 16;
        tmp[2] = (byte)type;
        switch (type) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                int flags = 2;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[4] = (byte)(0);
                addPacket(packets,tmp,5);
                break;
        }
        return packets;
    }
    /**
     * Builds family-5 frames. Type 1 sends the first two bytes of the array as its payload, in a
     * 7-byte frame. An array shorter than two throws ArrayIndexOutOfBoundsException, and other
     * types return an empty list.
     */
    public List<EncodeDataType> encodeRawBytes(int type, Object data) {
        List<EncodeDataType> packets = new ArrayList<>();
        byte[] tmp = new byte[14+6];
        tmp[0] = 5;
        tmp[1] = 16;
        tmp[2] = (byte)type;
        switch (type) {
            case 1:
                byte[] arr = (byte[]) data;
                int flags = 1;
                tmp[3] = (byte)flags;
                tmp[4] = 0;
                tmp[5] = arr[0];
                tmp[6] = arr[1];

                tmp[4] = (byte)(2);
                addPacket(packets,tmp,7);
                break;

        }
        return packets;
    }
}
