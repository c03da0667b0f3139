/*
 * Enumerates the Wi-Fi module types, each with a numeric value equal to its ordinal.
 */
package app.hub.wifi.info;

// Wi-Fi 模块类型枚举
public enum WifiModel {
    G2(0),
    A21(1),
    D2(2),
    ;

    private int val;

    WifiModel(int val) {
        this.val = val;
    }

    /**
     * Indexes values() directly because val equals ordinal. Any number outside 0..2 gives null.
     */
    public static WifiModel fromVal(int val) {
        final WifiModel[] values = WifiModel.values();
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
        return "WifiModel{" +
                "val=" + val + "} " +
                super.toString();
    }
}
