/*
 * Process-wide SDK settings held in static fields, filled by applyConfig and read by scanning and
 * device lookup. The default fields describe devices whose internal model is not in deviceModels.
 * findDeviceByModel builds a fallback model from those defaults, while isDeviceSupported only
 * reports whether a match exists.
 */
package scale.util;

import app.sdk.config.DeviceConfig;
import ble.util.BleLog;

import java.util.ArrayList;
import java.util.List;

/**
 * sdk配置
 */
public class SdkConfig {
    // 开发者appid
    public static String appId;
    // 是否可连接其他设备，1：可连接，other：不可连接
    public static int connectOther = 0;
    // 其他设备需要的默认model
    public static String defaultModel = "Scale";
    // 其他设备需要的默认method
    public static int defaultMethod = 4;
    // 其他设备需要的默认指标flag
    public static long defaultIndexFlag = 7;
    // 默认附加指标flag
    public static int defaultAddedFlag = 0;
    // 配置文件时间戳
    public static long updateTimeStamp;
    // 此appid下已注册的设备类型信息
    public static final List<DeviceConfig.DeviceModel> deviceModels = new ArrayList<>();
    /**
     * 生成一个默认设备数据
     * */
    public static DeviceConfig.DeviceModel createDefaultDevice(){
        DeviceConfig.DeviceModel deviceModel = new DeviceConfig.DeviceModel();

        deviceModel.setModel(defaultModel);
        deviceModel.setBodyIndexFlag(defaultIndexFlag);
        // A fallback always carries internal model "0000", whatever model was looked up.
        deviceModel.setInternalModel("0000");
        deviceModel.setMethod(defaultMethod);
        deviceModel.setAddedIndexFlag(defaultAddedFlag);
        return deviceModel;
    }
    /**
     * 根据内部型号查找目标设备数据
     * */
    public static DeviceConfig.DeviceModel findDeviceByModel(String innerModel) {
        // 得到目标设备的数据
        for (DeviceConfig.DeviceModel dd : deviceModels) {
            // Matches the exact string, and the first matching entry in list order wins.
            if (dd.getInternalModel().equals(innerModel)){
                BleLog.debug("QNFileDataUtils", "getTargetDeviceData--ddName:" + dd.getModel() + "dd:" + dd.getMethod() + "internalModel:" + dd.getInternalModel() + "bodyFlag:" + dd.getBodyIndexFlag());
                return dd;
            }
        }
        return createDefaultDevice();
    }

    public static void applyConfig(DeviceConfig config) {
        SdkConfig.appId = config.getAppId();
        config.getServerType();
        config.getPackageNameArray();
        SdkConfig.connectOther = config.getConnectOther();
        SdkConfig.defaultModel = config.getDefaultModel();
        SdkConfig.defaultMethod = config.getDefaultMethod();
        SdkConfig.defaultIndexFlag = config.getDefaultIndexFlag();
        SdkConfig.defaultAddedFlag = config.getDefaultAddedFlag();
        SdkConfig.updateTimeStamp = config.getUpdateTimeStamp();

        // The final list is cleared and refilled in place, so existing references see the new
        // content. A config without models leaves it empty, which makes isDeviceSupported false
        // for every device.
        deviceModels.clear();
        if (config.getModels() != null && !config.getModels().isEmpty()){
            deviceModels.addAll(config.getModels());
        }
    }

    public static boolean isDeviceSupported(String internalModel) {
        // 得到目标设备的数据
        for (DeviceConfig.DeviceModel dd : deviceModels) {
            if (dd.getInternalModel().equals(internalModel)){
                BleLog.debug("QNFileDataUtils", "getTargetDeviceData--ddName:" + dd.getModel() + "dd:" + dd.getMethod() + "internalModel:" + dd.getInternalModel() + "bodyFlag:" + dd.getBodyIndexFlag());
                return true;
            }
        }
        return false;
    }
}
