/*
 * Enumerates the two network modes, each with a numeric value equal to its ordinal.
 */
package app.hub.wifi.info;

// 内外网模式枚举
public enum InternalOrExternalNetMode {
    External(0), // 外网
    Internal(1), // 内网
    ;

    private int val;

    InternalOrExternalNetMode(int val) {
        this.val = val;
    }

    /**
     * Looks the constant up by array index, which works because each val equals its ordinal. A
     * value outside 0..1 gives null instead of throwing.
     */
    public static InternalOrExternalNetMode fromVal(int val) {
        final InternalOrExternalNetMode[] values = InternalOrExternalNetMode.values();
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
        return "InternalOrExternalNetMode{" +
                "val=" + val + "} " +
                super.toString();
    }
}
