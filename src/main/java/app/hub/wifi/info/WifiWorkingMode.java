/*
 * Enumerates the three Wi-Fi working modes, each with a numeric value equal to its ordinal.
 */
package app.hub.wifi.info;

// Wi-Fi 工作模式枚举
public enum WifiWorkingMode {
    AP(0),
    STA(1),
    AP_STA(2), // AP+STA
    ;

    private int val;

    WifiWorkingMode(int val) {
        this.val = val;
    }

    /**
     * Indexes values() directly. A number outside 0..2 returns null, which
     * GetOrSetWifiWorkingMode.isValid rejects for a write.
     */
    public static WifiWorkingMode fromVal(int val) {
        final WifiWorkingMode[] values = WifiWorkingMode.values();
        if (val < 0 || val >= values.length) {
            return null;
        }
        return values[val];
    }

    public int getVal() {
        return val;
    }

    @Override
    public String toString() {
        return "WifiWorkingMode{" +
                "val=" + val + "} " +
                super.toString();
    }
}
