/*
 * Represents a request to read the hub's Wi-Fi station settings or to write them directly, chosen
 * by the Operation enum instead of a boolean. isValid rejects a missing operation and lets
 * GetWifiStaInfo through with no WifiStaInfo. For SetWifiStaInfoDirectly it defers to
 * WifiStaInfo.isValid.
 */
package app.hub.wifi.info;

public class GetOrSetWifiStaInfo {
    private Operation operation; // 操作方式
    private WifiStaInfo wifiStaInfo; // Wi-Fi STA 信息

    public GetOrSetWifiStaInfo(Operation operation, WifiStaInfo wifiStaInfo) {
        this.operation = operation;
        this.wifiStaInfo = wifiStaInfo;
    }

    public static boolean isValid(GetOrSetWifiStaInfo info) {
        if (info == null || info.getOperation() == null) {
            return false;
        }
        return Operation.GetWifiStaInfo == info.getOperation() || WifiStaInfo.isValid(info.getWifiStaInfo());
    }

    public Operation getOperation() {
        return operation;
    }

    public WifiStaInfo getWifiStaInfo() {
        return wifiStaInfo;
    }

    @Override
    public String toString() {
        return "GetOrSetWifiStaInfo{" +
                "operation=" + operation +
                ", wifiStaInfo=" + wifiStaInfo +
                '}';
    }

    /**
     * Each constant's val equals its ordinal, and getVal returns it. For example,
     * SetWifiStaInfoDirectly gives 1.
     */
    public enum Operation {
        GetWifiStaInfo(0), // 读取Wi-Fi STA 信息
        SetWifiStaInfoDirectly(1), // 直接设置 Wi-Fi STA 信息

        ;

        private int val;

        Operation(int val) {
            this.val = val;
        }

        public int getVal() {
            return val;
        }

        @Override
        public String toString() {
            return "Operation{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }
}
