package app.device.model;

/**
 * Optional features the connected band reports, one bit each (0x02, 0x08, 0x20: see DataEncoder);
 * 0 until a band reports them.
 */
public class FeatureFlags {
    public static int features;
}
