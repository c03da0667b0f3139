/*
 * Pairs the getOrSet flag with a WifiWorkingMode so one object can either read or set the hub's
 * Wi-Fi working mode.
 */
package app.hub.wifi.info;

public class GetOrSetWifiWorkingMode {
    private boolean getOrSet; // 是否读取Wi-Fi工作模式
    private WifiWorkingMode wifiWorkingMode; // Wi-Fi 工作模式

    public GetOrSetWifiWorkingMode(boolean getOrSet, WifiWorkingMode wifiWorkingMode) {
        this.getOrSet = getOrSet;
        this.wifiWorkingMode = wifiWorkingMode;
    }

    /**
     * A read is valid with or without a mode. A write only needs a non-null mode, since every enum
     * constant is accepted.
     */
    public static boolean isValid(GetOrSetWifiWorkingMode info) {
        return info != null && (info.isGetOrSet() || info.getWifiWorkingMode() != null);
    }

    public WifiWorkingMode getWifiWorkingMode() {
        return wifiWorkingMode;
    }

    public boolean isGetOrSet() {
        return getOrSet;
    }

    @Override
    public String toString() {
        return "GetOrSetWifiWorkingMode{" +
                "getOrSet=" + getOrSet +
                ", wifiWorkingMode=" + wifiWorkingMode +
                '}';
    }
}
