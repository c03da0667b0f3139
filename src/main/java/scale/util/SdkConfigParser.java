/*
 * Builds a DeviceConfig from the JSON text of the SDK config, copying the top-level settings and
 * one DeviceModel for each entry of the "models" array.
 */
package scale.util;

import app.sdk.config.DeviceConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * sdk配置解析
 */
public class SdkConfigParser {

    /**
     * 解析json格式的sdk配置
     * */
    public static DeviceConfig parseSdkConfig(String str) {
        try{
            JSONObject jSdkconfig = new JSONObject(str);
            DeviceConfig deviceConfig = new DeviceConfig();
            // The opt getters don't throw on absent keys: a missing number becomes 0.
            deviceConfig.setAppId(jSdkconfig.optString("app_id"));
            deviceConfig.setServerType(jSdkconfig.optInt("server_type"));
            deviceConfig.setPackageNameArray(jSdkconfig.optString("package_name_array"));
            deviceConfig.setConnectOther(jSdkconfig.optInt("connect_other"));
            deviceConfig.setDefaultModel(jSdkconfig.optString("default_model"));
            deviceConfig.setDefaultMethod(jSdkconfig.optInt("default_method"));
            deviceConfig.setDefaultIndexFlag(jSdkconfig.optLong("default_index_flag"));
            deviceConfig.setDefaultAddedFlag(jSdkconfig.optInt("default_added_flag"));
            deviceConfig.setUpdateTimeStamp(jSdkconfig.optLong("update_time_stamp"));

            // If "models" is absent, optJSONArray returns null and the length call throws. That
            // exception, like malformed JSON, is caught and the method returns null, so callers
            // must check the result.
            JSONArray jModels = jSdkconfig.optJSONArray("models");
            List<DeviceConfig.DeviceModel> models = new ArrayList<>();
            for (int i=0;i<jModels.length();i++){
                DeviceConfig.DeviceModel device = new DeviceConfig.DeviceModel();
                JSONObject jModel = jModels.optJSONObject(i);
                device.setModel(jModel.optString("model"));
                device.setMethod(jModel.optInt("method"));
                device.setInternalModel(jModel.optString("internal_model"));
                device.setBodyIndexFlag(jModel.optLong("body_index_flag"));
                device.setAddedIndexFlag(jModel.optInt("added_index_flag", 0));
                models.add(device);
            }
            deviceConfig.setModels(models);
            return deviceConfig;
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
