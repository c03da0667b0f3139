/*
 * Reports the hub's Wi-Fi state as two independent enums: how far the station configuration has
 * progressed, and whether the link is connected. Each enum maps numbers through fromVal, which
 * returns null for unknown values. isValid then rejects any WifiStatus holding such a null, so the
 * object can be built straight from raw numbers and checked once.
 */
package app.hub.wifi.info;

public class WifiStatus {
    // Wi-Fi STA 配置状态 枚举
    public enum WifiConfigStatus {
        Idle(0), // 空闲
        Busy(1), // 正在配置
        ConfigureFailed(2), // 配置失败
        ConfigureSuccess(3), // 配置成功
        ;

        private int val;

        WifiConfigStatus(int val) {
            this.val = val;
        }

        /**
         * Indexes values() because val equals ordinal, so 4 or -1 gives null. Unlike the other
         * enums here, it has no getVal.
         */
        public static WifiConfigStatus fromVal(int val) {
            final WifiConfigStatus[] values = WifiConfigStatus.values();
            if (val < 0 || val >= values.length) {
                return null;
            }
            return values[val];
        }

        @Override
        public String toString() {
            return "WifiConfigStatus{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }

    // Wi-Fi 连接状态枚举
    public enum WifiConnectionStatus {
        UNCONNECTED(0), // 未连接
        CONNECTED(1), // 已连接
        ;

        private int val;

        WifiConnectionStatus(int val) {
            this.val = val;
        }

        /**
         * Only 0 and 1 map to a constant, and every other number yields null.
         */
        public static WifiConnectionStatus fromVal(int val) {
            final WifiConnectionStatus[] values = WifiConnectionStatus.values();
            if (val < 0 || val >= values.length) {
                return null;
            }
            return values[val];
        }

        @Override
        public String toString() {
            return "WifiConnectionStatus{" +
                    "val=" + val + "} " +
                    super.toString();
        }
    }

    private WifiConfigStatus wifiConfigStatus; // Wi-Fi STA配置状态
    private WifiConnectionStatus wifiConnectionStatus; // Wi-Fi连接状态

    public WifiStatus(WifiConfigStatus wifiConfigStatus, WifiConnectionStatus wifiConnectionStatus) {
        this.wifiConfigStatus = wifiConfigStatus;
        this.wifiConnectionStatus = wifiConnectionStatus;
    }

    /**
     * Both fields must be non-null. The combination itself is not checked, so Busy together with
     * CONNECTED passes.
     */
    public static boolean isValid(WifiStatus info) {
        return info != null && info.getWifiConfigStatus() != null
                && info.getWifiConnectionStatus() != null;
    }

    public WifiConfigStatus getWifiConfigStatus() {
        return wifiConfigStatus;
    }

    public WifiConnectionStatus getWifiConnectionStatus() {
        return wifiConnectionStatus;
    }

    @Override
    public String toString() {
        return "WifiStatus{" +
                "wifiConfigStatus=" + wifiConfigStatus +
                ", wifiConnectionStatus=" + wifiConnectionStatus +
                '}';
    }
}
