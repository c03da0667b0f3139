package app.hub.decode;

import android.text.TextUtils;
import android.util.Log;

import app.device.model.DeviceState;
import app.device.model.DeviceSupportEntity;
import app.device.model.ScaleStableData;
import app.device.transfer.ContainerManager;
import app.hub.wifi.info.GetOrSetWifiSocketInfo;
import app.hub.wifi.info.HubIpInfo;
import app.hub.wifi.info.InternalOrExternalNetMode;
import app.hub.wifi.info.LoginStatus;
import app.hub.wifi.info.WifiListData;
import app.hub.wifi.info.WifiModel;
import app.hub.wifi.info.WifiSocketInfo;
import app.hub.wifi.info.WifiStaInfo;
import app.hub.wifi.info.WifiStatus;
import app.hub.wifi.info.WifiWorkingMode;
import app.util.ByteUtils;
import app.util.LogTags;
import app.util.PacketLogger;
import app.util.TimeUtil;
import app.util.Validator;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析 Hub 上报数据包。
 */
public class HubPacketDecoder {

    private static final String TAG = "c";

    private DeviceState.RtData cachedRtData = new DeviceState.RtData();

    private DeviceState.RtStepFrequency cachedStepFrequency = new DeviceState.RtStepFrequency();

    private ContainerManager.ContainerListener callback = null;

    /**
     * 解析设备支持
     */
    private void parseDeviceInfo(String macAddress, int dataType, int[] data, int index, int dataLength) {
        PacketLogger.info(TAG, LogTags.HUB_TAG, "解析设备支持类型.....");
        DeviceSupportEntity deviceSupportEntity = new DeviceSupportEntity();
        if (dataLength >= 3) {
            int temp = index;
            DeviceState.deviceSupport.remindField = (data[temp + 3] << 8) + data[temp + 4];
            DeviceState.deviceSupport.saveDataField = data[temp + 5];
            DeviceSupportEntity.RemindSupport remindSupport = new DeviceSupportEntity.RemindSupport();
            remindSupport.setKeepField(data[temp + 3]);
            remindSupport.setTelephone(ByteUtils.getBit(data[temp + 4], 0));
            remindSupport.setCallMsgShow(ByteUtils.getBit(data[temp + 4], 1));
            remindSupport.setMessageRemind(ByteUtils.getBit(data[temp + 4], 2));
            remindSupport.setMessageShow(ByteUtils.getBit(data[temp + 4], 3));
            remindSupport.setAlarmRemind(ByteUtils.getBit(data[temp + 4], 4));
            remindSupport.setAlarmShow(ByteUtils.getBit(data[temp + 4], 5));
            remindSupport.setLongSeat(ByteUtils.getBit(data[temp + 4], 6));
            remindSupport.setDrinkWater(ByteUtils.getBit(data[temp + 4], 7));
            deviceSupportEntity.setRemindSupport(remindSupport);

            DeviceSupportEntity.BigDataSaveSupport bigDataSaveSupport = new DeviceSupportEntity.BigDataSaveSupport();
            bigDataSaveSupport.setSportDetail(ByteUtils.getBit(data[temp + 5], 0));
            bigDataSaveSupport.setHeartRate(ByteUtils.getBit(data[temp + 5], 1));
            bigDataSaveSupport.setCadence(ByteUtils.getBit(data[temp + 5], 2));
            bigDataSaveSupport.setTrain(ByteUtils.getBit(data[temp + 5], 3));
            bigDataSaveSupport.setSleep(ByteUtils.getBit(data[temp + 5], 4));
            bigDataSaveSupport.setTotalData(ByteUtils.getBit(data[temp + 5], 5));
            deviceSupportEntity.setBigDataSupport(bigDataSaveSupport);
            if (dataLength >= 4) {
                DeviceState.deviceSupport.bicycleField = data[temp + 6];
                DeviceSupportEntity.BicycleSupport bicycleSupport = new DeviceSupportEntity.BicycleSupport();
                bicycleSupport.setSupported(data[temp + 6]);
                deviceSupportEntity.setBicycleSupport(bicycleSupport);
            }

            if (dataLength >= 5) {
                DeviceState.deviceSupport.heartField = data[temp + 7];
                DeviceSupportEntity.HeartRateSupport heartRateSupport = new DeviceSupportEntity.HeartRateSupport();
                heartRateSupport.setHeartRate(data[temp + 7]);
                deviceSupportEntity.setHeartRateSupport(heartRateSupport);
            }

            if (dataLength >= 6) {
                DeviceState.deviceSupport.antField = data[temp + 8];
                DeviceSupportEntity.AntSupport antSupport = new DeviceSupportEntity.AntSupport();
                antSupport.setAnt(data[temp + 8]);
                deviceSupportEntity.setAntSupport(antSupport);
            }

            callback.onSuccess(macAddress, dataType, 1, deviceSupportEntity);
            PacketLogger.info(TAG, LogTags.HUB_TAG, "设备支持信息：" + deviceSupportEntity.toString());
        }

    }

    /**
     * 解析保留
     */
    public void handleReserved(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmdId = data[index + 0];
    }

    /**
     * 解析发送控制
     */
    public void handleSendControl(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmdId = data[index + 0];
        switch (cmdId) {
            case 0x01:
                // 找手机控制指令
                if (dataLength == 1) {
                    callback.onSuccess(macAddress, dataType, 1, data[index + 3]);
                    PacketLogger.info(TAG, LogTags.HUB_TAG, " 设备发送找手机控制指令  op==" + data[index + 3]);
                }
                break;
            case 0x02:
                // 拍照控制指令
                if (dataLength == 1) {
                    callback.onSuccess(macAddress, dataType, 2, data[index + 3]);
                    PacketLogger.info(TAG, LogTags.HUB_TAG, " 设备发送拍照控制指令  op==" + data[index + 3]);
                }
                break;
            case 0x03:
                if (dataLength == 1) {
                    PacketLogger.info(TAG, LogTags.HUB_TAG, " 设备发送音乐控制指令  op==" + data[index + 3]);
                    callback.onSuccess(macAddress, dataType, 3, data[index + 3]);
                }
                break;

        }
    }

    /**
     * 解析同步时间
     */
    public void handleSyncTime(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmdId = data[index + 0];
        switch (cmdId) {
            case 0x01:
                // 解析设备支持
                this.parseDeviceInfo(macAddress, dataType, data, index, dataLength);
                break;
            case 0x02:
                PacketLogger.info(TAG, LogTags.HUB_TAG, "解析上次同步UTC.....");
                // 上次同步时间
                if (dataLength == 4) {
                    long lastSyncTime = (data[index + 3] << 24) + (data[index + 4] << 16) + (data[index + 5] << 8) + data[index + 6];
                    callback.onSuccess(macAddress, dataType, 2, lastSyncTime);
                    PacketLogger.info(TAG, LogTags.SYNC_TAG, "上次同步的时间：" + lastSyncTime);
                }
                break;
        }
    }

    /**
     * 解析传感器数据
     */
    public void handleSensorData(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmdId = data[index + 0];
        switch (cmdId) {
            case 0x01:
                // 实时数据
                if (dataLength == 9) {
                    DeviceState.RtData rtData = cachedRtData;
                    rtData.totalSteps = (data[index + 3] << 16) + (data[index + 4] << 8) + data[index + 5];     // 总步数
                    rtData.totalDistance = (data[index + 6] << 16) + (data[index + 7] << 8) + data[index + 8];  // 总距离
                    rtData.totalCalorie = ((data[index + 9] << 16) + (data[index + 10] << 8) + data[index + 11]) / 10;  // 总卡路里
                    callback.onSuccess(macAddress, dataType, 1, rtData);
                }
                break;
            case 0x02:
                // 步数频率
                if (dataLength == 4) {
                    DeviceState.RtStepFrequency rtStepFrequencyData = cachedStepFrequency;
                    rtStepFrequencyData.currentTotalSteps = (data[index + 3] << 16) + (data[index + 4] << 8) + data[index + 5];  // 当前总步数
                    rtStepFrequencyData.stepFrequency = data[index + 6];
                    callback.onSuccess(macAddress, dataType, 2, rtStepFrequencyData);
                }
                break;
            default:
                forwardRaw(macAddress, dataType, data, index, dataLength);
                break;
        }
    }

    /**
     * 解析单值数据
     */
    public void handleSingleValue(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmdId = data[index];
        switch (cmdId) {
            case 1:
                if (dataLength == 1) {
                    DeviceState.errorCount = data[index + 3];
                    callback.onSuccess(macAddress, dataType, 1, DeviceState.errorCount);
                }
                break;
            default:

                break;
        }
    }

    /**
     * 公共Hub数据
     */
    public void decodePublicHubData(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {

            return;
        }
        int cmdId = data[index];
        int start = index + 3;
        int value = dataLength > 0 ? data[start] : 0;
        Object cacheObject = null;
        switch (cmdId) {
            // 登录状态、工作模式、内外网模式依次尝试解析
            case 1:
                cacheObject = LoginStatus.fromVal(value);
            case 3:
                if (cacheObject == null) {
                    cacheObject = WifiWorkingMode.fromVal(value);
                }
            case 6:
                if (cacheObject == null) {
                    cacheObject = InternalOrExternalNetMode.fromVal(value);
                }

                Log.i(TAG,"decodePublicHubDataCmdId key:"+cmdId +" object:"+ cacheObject);

                if (dataLength == 1 && cacheObject != null) {
                    callback.onSuccess(macAddress, dataType, cmdId, cacheObject);
                }
                break;
            case 2:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_LOGIN_PWD.");
                if (dataLength < 1) {

                    return;
                }
                start = start + 1;

                int status = data[index + 3];
                if (status == 0) {
                    callback.onSuccess(macAddress, dataType, cmdId, status);

                    return;
                } else if (1 != status || dataLength < 7 || dataLength > 21 || start + dataLength - 1 > data.length) {

                    return;
                }

                byte[] pwdBytes = ByteUtils.copyBytes(start, dataLength - 1, data);
                if (pwdBytes == null) {

                    return;
                }
                String pwd = ByteUtils.bytesToPwd(pwdBytes);
                if (TextUtils.isEmpty(pwd)) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, pwd);
                break;
            case 4:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_WIFI_STA_INFO.");
                if (dataLength < 6 || dataLength > 68) {

                    return;
                }
                start = start + 1;

                int ssidLen = data[index + 3];
                if (ssidLen > 32 || start + ssidLen > data.length) {

                    return;
                }
                int ssidEnd = start + ssidLen;

                byte[] ssidBytes = ByteUtils.copyBytes(start, ssidLen, data);
                if (ssidBytes == null) {

                    return;
                }
                String ssid = new String(ssidBytes);
                if ("\u0000".equals(ssid)) {
                    ssid = null;
                }

                if (ssidEnd + 3 > data.length) {

                    return;
                }
                int ssidEndNext = ssidEnd + 1;
                WifiStaInfo.AuthMode authMode = WifiStaInfo.AuthMode.fromVal(data[ssidEnd]);
                int encryptionAlgorithmPos = ssidEndNext + 1;
                WifiStaInfo.EncryptionAlgorithm encryptionAlgorithm = WifiStaInfo.EncryptionAlgorithm.fromVal(data[ssidEndNext]);
                int pwdLen = data[encryptionAlgorithmPos];
                int pwdStart = encryptionAlgorithmPos + 1;

                if (pwdLen > 32 || pwdStart + pwdLen > data.length) {

                    return;
                }

                byte[] wifiPwdBytes = ByteUtils.copyBytes(pwdStart, pwdLen, data);
                if (wifiPwdBytes == null) {

                    return;
                }
                String wifiPwd = new String(wifiPwdBytes);
                if ("\u0000".equals(wifiPwd)) {
                    wifiPwd = null;
                }

                WifiStaInfo wifiStaInfo = new WifiStaInfo(ssid, wifiPwd, authMode, encryptionAlgorithm);
                if (!WifiStaInfo.isValid(wifiStaInfo)) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, wifiStaInfo);

                break;
            case 5:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_WIFI_SOCKET_INFO.");
                if (dataLength < 7 || dataLength > 77) {

                    return;
                }
                int networkInterfacePos = start + 1;
                boolean isSocketAEnabled = data[start] == 0;

                int networkProtocolPos = networkInterfacePos + 1;
                WifiSocketInfo.NetworkProtocol networkProtocol = WifiSocketInfo.NetworkProtocol.fromVal(data[networkInterfacePos] - 1);
                
                int ipAddressLenPos = networkProtocolPos + 1;
                WifiSocketInfo.NetworkRole networkRole = WifiSocketInfo.NetworkRole.fromVal(data[networkProtocolPos] - 1);

                int ipAddressPos = ipAddressLenPos + 1;
                int ipAddressLen = data[ipAddressLenPos];
                if (ipAddressLen > 67) {

                    return;
                }

                int portLenPos = ipAddressPos + ipAddressLen;
                int portPos = portLenPos + 1;
                if (portPos > data.length) {

                    return;
                }

                byte[] ipAddressBytes = ByteUtils.copyBytes(ipAddressPos, ipAddressLen, data);
                if (ipAddressBytes == null) {

                    return;
                }
                String ipAddress = new String(ipAddressBytes);

                int portNumLen = data[portLenPos];
                if (portNumLen > 5 || portPos + portNumLen > data.length) {

                    return;
                }

                byte[] portNumBytes = ByteUtils.copyBytes(portPos, portNumLen, data);
                if (portNumBytes == null) {

                    return;
                }

                int portNum;
                try {
                    portNum = Integer.valueOf(new String(portNumBytes)).intValue();
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                    return;
                }

                GetOrSetWifiSocketInfo getOrSetWifiSocketInfo = new GetOrSetWifiSocketInfo(false, isSocketAEnabled, new WifiSocketInfo(ipAddress, portNum, networkProtocol, networkRole));

                if (!GetOrSetWifiSocketInfo.isValid(getOrSetWifiSocketInfo)) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, getOrSetWifiSocketInfo);

                break;
            case 8:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_IP.");
                if (dataLength < 6) {

                    return;
                }
                int ipPos = start + 1;
                int ipLen = data[start];
                int maskLenPos = ipPos + ipLen;
                int maskPos = maskLenPos + 1;
                if (maskPos > data.length) {

                    return;
                }

                byte[] ipBytes = ByteUtils.copyBytes(ipPos, ipLen, data);
                if (ipBytes == null) {

                    return;
                }
                String ip = new String(ipBytes);

                int maskLen = data[maskLenPos];
                int gatewayLenPos = maskPos + maskLen;
                int gatewayPos = gatewayLenPos + 1;
                if (gatewayPos > data.length) {

                    return;
                }

                byte[] maskBytes = ByteUtils.copyBytes(maskPos, maskLen, data);
                if (maskBytes == null) {

                    return;
                }
                String subnetMask = new String(maskBytes);

                int gatewayLen = data[gatewayLenPos];
                int gatewayEnd = gatewayPos + gatewayLen;
                if (gatewayEnd > data.length) {

                    return;
                }

                byte[] gatewayBytes = ByteUtils.copyBytes(gatewayPos, gatewayLen, data);
                if (gatewayBytes == null) {

                    return;
                }
                String gateway = new String(gatewayBytes);
                HubIpInfo hubIpInfo = new HubIpInfo(ip, subnetMask, gateway);

                if (!HubIpInfo.isValid(hubIpInfo)) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, hubIpInfo);
                break;
            case 7:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_REMARKS_INFO.");
                if (dataLength < 1 || dataLength > 40) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, ByteUtils.copyBytes(start, dataLength, data));
                break;
            case 9:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_SCANED_WIFI_LIST.");
                if (dataLength < 4 || dataLength > 83) {

                    return;
                }
                int pkgTotalNumPos = start + 1;
                int pkgTotalNum = data[start];

                int wifiModelPos = pkgTotalNumPos + 1;
                int pkgCurNum = data[pkgTotalNumPos];

                int wifiInfoPos = wifiModelPos + 1;
                WifiModel wifiModel = WifiModel.fromVal(data[wifiModelPos]);

                if (wifiModel == null) {

                    return;
                }

                byte[] wifiInfoBytes = ByteUtils.copyBytes(wifiInfoPos, dataLength - 3, data);
                if (wifiInfoBytes == null) {

                    return;
                }

                String wifiInfoStr = ByteUtils.bytesToWifiInfoStr(wifiInfoBytes);

                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_SCANED_WIFI_LIST. pkgIndex:"+pkgCurNum+" totalPkgNum:"+pkgTotalNum+" wifiInfoStr:\n"+wifiInfoStr);

                if (TextUtils.isEmpty(wifiInfoStr)) {

                    return;
                }
                callback.onSuccess(macAddress, dataType, cmdId, new WifiListData(pkgTotalNum, pkgCurNum, wifiModel, wifiInfoStr));
                break;
            case 10:
                Log.i(TAG,"decodePublicHubDataCmdId DOWNLOAD_HUB_WIFI_STATUS.");
                if (dataLength == 2) {
                    WifiStatus wifiStatus = new WifiStatus(WifiStatus.WifiConfigStatus.fromVal(data[start]), WifiStatus.WifiConnectionStatus.fromVal(data[start + 1]));

                    if (!WifiStatus.isValid(wifiStatus)) {

                        return;
                    }
                    callback.onSuccess(macAddress, dataType, cmdId, wifiStatus);
                    break;
                } else {

                    return;
                }
        }
    }


    /**
     * 解析测量数据
     */
    public void handleMeasureData(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int start = index + 3;
        int cmdId = data[index + 0];
        switch (cmdId) {
            case 0x01:
                // 临时测量数据
                if (start + 8 >= data.length) {
                    break;
                }
                int weight = ByteUtils.toInt(data[start], data[start + 1]);
                int weightUnit = ByteUtils.toInt(data[start + 2]);
                int eleImpedance = ByteUtils.toInt(data[start + 3], data[start + 4]);
                int encryptImpedance = ByteUtils.toInt(data[start + 5], data[start + 6], data[start + 7]);
                int onMeasureStatus = ByteUtils.toInt(new int[]{data[start + 8]});
                long onMeasureTime = TimeUtil.currentMillis(); // 测量时 以当前时间为准
                ScaleStableData scaleStableData = new ScaleStableData();

                scaleStableData.onMeasureTime(onMeasureTime);
                scaleStableData.setWeight(weight / 100f);
                scaleStableData.setEleImpedance(eleImpedance / 10f);
                scaleStableData.setWeightUnit(weightUnit);
                scaleStableData.setEncryptImpedance(encryptImpedance);
                scaleStableData.onMeasureStatus(onMeasureStatus);

                callback.onSuccess(macAddress, dataType, 1, scaleStableData);
                break;
            case 0x02:
                // 稳态结果
                int currentPos = start + 1;
                while (dataLength > currentPos) {
                    int item = dataLength / 13;
                    int loopStart = currentPos;
                    List<ScaleStableData> scaleStableDataList = new ArrayList<>();
                    for (int i = 0; i < item; i++) {
                        if (currentPos + 11 >= data.length) {
                            // 当解析字节比总字节多的时候结束解析
                            break;
                        }
                        ScaleStableData temp = new ScaleStableData();
                        int deviceTime = ByteUtils.toInt(data[currentPos], data[currentPos + 1], data[currentPos + 2], data[currentPos + 3]); // 测量时间
                        int utcSeconds = deviceTime - TimeUtil.getTimezoneOffsetSeconds();
                        long stableMeasureTime = utcSeconds * 1000L;
                        int stableWeight = ByteUtils.toInt(data[currentPos + 4], data[currentPos + 5]);
                        int stableEleImpedance = ByteUtils.toInt(data[currentPos + 6], data[currentPos + 7]);
                        int stableEncryptImpedance = ByteUtils.toInt(data[currentPos + 8], data[currentPos + 9], data[currentPos + 10]);
                        int stableMeasureStatus = ByteUtils.toInt(data[currentPos + 11]);
                        currentPos = currentPos + 13;   // 每次迭代要跳13个元素

                        temp.onMeasureTime(stableMeasureTime);
                        temp.setWeight(stableWeight / 100f);
                        temp.setEleImpedance(stableEleImpedance / 10f);
                        temp.setEncryptImpedance(stableEncryptImpedance);
                        temp.onMeasureStatus(stableMeasureStatus);
                        scaleStableDataList.add(temp);
                    }
                    if (currentPos == loopStart) {
                        break;
                    }
                    callback.onSuccess(macAddress, dataType, 2, scaleStableDataList);
                }
                break;
            case 0x03:
                //心率数据
                if (dataLength >= 2) {
                    float heartRate = ByteUtils.toInt(data[start + 0], data[start + 1]) / 100.0F;  // 心率
                    callback.onSuccess(macAddress, dataType, 3, (float) Validator.round(heartRate, 2));
                }
                break;
        }
    }

    /**
     * 默认转发
     */
    public void forwardRaw(String macAddress, int dataType, int[] data, int index, int dataLength) {
        if (isOutOfRange(data, index, dataLength)) {
            return;
        }
        int cmd = data[index + 0];
        int[] dataTemp = new int[dataLength];
        System.arraycopy(data, index + 3, dataTemp, 0, dataLength);
        callback.onFailure(macAddress, dataType, cmd, dataTemp);
    }

    /**
     * 数据协调接口
     *
     * @param callback 协调结果回调
     */
    public void setCallback(ContainerManager.ContainerListener callback) {
        this.callback = callback;
    }

    private static boolean isOutOfRange(int[] data, int index, int dataLength) {
        return data == null || index < 0 || dataLength < 0 || dataLength > data.length - index - 3;
    }
}
