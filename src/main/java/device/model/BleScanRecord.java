/*
 * Enumerates the supported device categories, each with a label and a numeric code; DeviceFactory
 * chooses a manager and a handler from the constant.
 */
package device.model;

/**
 * 我们所支持的设备品类
 */
public enum BleScanRecord {
    /**
     * 手环/手表
     */
    Tracker("Tracker", 1),
    /**
     * 秤
     */
    Scale("Scale", 2),
    /**
     * 心率监测器
     */
    HRMonitor("HRMonitor", 3),
    /**
     * 踏频传感器
     */
    Cadence("Cadence", 4),
    /**
     * 跳绳
     */
    Jump("Jump", 5),
    /**
     * 臂带
     */
    ArmBand("ArmBand", 6),
    /**
     * 壶铃
     */
    KettleBell("KettleBell", 7),
    /**
     * 自行车码表
     */
    SelriRel("SelriRel", 8),
    /**
     * 集线器配置
     */
    HubConfig("HubConfig", 9),
    /**
     * 拳击
     */
    Boxing("Boxing", 10);

    private String label;
    private int code;

    BleScanRecord(String label, int code) {
        this.label = label;
        this.code = code;
    }

    @Override
    public String toString() {
        return code + "_" + label;
    }
}
