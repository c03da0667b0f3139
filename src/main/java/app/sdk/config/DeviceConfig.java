/*
 * Holds SDK configuration: an app id, a server type, package names, default model settings and a
 * list of per-model entries. It has only getters and setters and does no validation. The defaults
 * at the top level and DeviceModel use the same kinds of fields: method, a long index mask and an
 * int added flag.
 */
package app.sdk.config;

import java.util.List;

public class DeviceConfig {

    private String appId;
    private int serverType;
    /**
     * This is one String, not a list.
     */
    private String packageNameArray;
    private int connectOther;
    private String defaultModel;
    private int defaultMethod;
    /**
     * A 64-bit mask stored alongside the default model, the same type as
     * DeviceModel.bodyIndexFlag.
     */
    private long defaultIndexFlag;
    private int defaultAddedFlag;
    private long updateTimeStamp;
    /**
     * Stays null until setModels is called. getModels returns this same list reference, so changes
     * made by callers show up in the config.
     */
    private List<DeviceModel> models;

    public String getAppId() {
        return appId;
    }

    public int getConnectOther() {
        return connectOther;
    }

    public int getDefaultAddedFlag() {
        return defaultAddedFlag;
    }

    public long getDefaultIndexFlag() {
        return defaultIndexFlag;
    }

    public int getDefaultMethod() {
        return defaultMethod;
    }

    public String getDefaultModel() {
        return defaultModel;
    }

    public List<DeviceModel> getModels() {
        return models;
    }

    public String getPackageNameArray() {
        return packageNameArray;
    }

    public int getServerType() {
        return serverType;
    }

    public long getUpdateTimeStamp() {
        return updateTimeStamp;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setConnectOther(int connectOther) {
        this.connectOther = connectOther;
    }

    public void setDefaultAddedFlag(int defaultAddedFlag) {
        this.defaultAddedFlag = defaultAddedFlag;
    }

    public void setDefaultIndexFlag(long defaultIndexFlag) {
        this.defaultIndexFlag = defaultIndexFlag;
    }

    public void setDefaultMethod(int defaultMethod) {
        this.defaultMethod = defaultMethod;
    }

    public void setDefaultModel(String defaultModel) {
        this.defaultModel = defaultModel;
    }

    public void setModels(List<DeviceModel> models) {
        this.models = models;
    }

    public void setPackageNameArray(String packageNameArray) {
        this.packageNameArray = packageNameArray;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setUpdateTimeStamp(long updateTimeStamp) {
        this.updateTimeStamp = updateTimeStamp;
    }

    @Override
    public String toString() {
        // Labels the output "FileData" rather than the class name. The models list prints each
        // entry through DeviceModel.toString, which uses the label "ModelsBean".
        return "FileData{" +
                "appId='" + appId + '\'' +
                ", serverType=" + serverType +
                ", packageNameArray='" + packageNameArray + '\'' +
                ", connectOther=" + connectOther +
                ", defaultModel='" + defaultModel + '\'' +
                ", defaultMethod=" + defaultMethod +
                ", defaultIndexFlag=" + defaultIndexFlag +
                ", defaultAddedFlag=" + defaultAddedFlag +
                ", updateTimeStamp=" + updateTimeStamp +
                ", models=" + models +
                '}';
    }

    /**
     * One entry per scale model. The public model name and internalModel are stored separately,
     * along with that model's method and index flags.
     */
    public static class DeviceModel {

        private String model;
        private int method;
        private String internalModel;
        /**
         * Read bit by bit through hasFlagBit.
         */
        private long bodyIndexFlag;
        /**
         * Stored as an int, but isAddedIndexFlag treats only the value 1 as true; 0, 2 or -1 all
         * read as false.
         */
        private int addedIndexFlag;

        public long getBodyIndexFlag() {
            return bodyIndexFlag;
        }

        public String getInternalModel() {
            return internalModel;
        }

        public int getMethod() {
            return method;
        }

        public String getModel() {
            return model;
        }

        public boolean isAddedIndexFlag() {
            return 1 == addedIndexFlag;
        }

        // true when the given bit of bodyIndexFlag is set
        public boolean hasFlagBit(int bit) {
            // For example, bodyIndexFlag 5 (binary 101) gives true for bits 0 and 2 and false for
            // bit 1. Java uses only the low six bits of a long shift count, so bit 64 reads bit 0
            // and bit -1 reads bit 63; keep bit within 0 to 63.
            return 1 == (int) ((bodyIndexFlag >> bit) & 1);
        }

        public void setAddedIndexFlag(int addedIndexFlag) {
            this.addedIndexFlag = addedIndexFlag;
        }

        public void setBodyIndexFlag(long bodyIndexFlag) {
            this.bodyIndexFlag = bodyIndexFlag;
        }

        public void setInternalModel(String internalModel) {
            this.internalModel = internalModel;
        }

        public void setMethod(int method) {
            this.method = method;
        }

        public void setModel(String model) {
            this.model = model;
        }

        @Override
        public String toString() {
            return "ModelsBean{" +
                    "model='" + model + '\'' +
                    ", method=" + method +
                    ", internalModel='" + internalModel + '\'' +
                    ", bodyIndexFlag=" + bodyIndexFlag +
                    ", addedIndexFlag=" + addedIndexFlag +
                    '}';
        }
    }
}
