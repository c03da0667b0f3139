package scale.sdk.core.common;

// Stand-in for the vendor scale SDK's unit converter, which the tree lacks: a scale's raw unit
// code becomes the SDK unit (1 kg, 2 lb, 4 jin, 8 st) through the tree's own StatusMapper.
import app.ble.status.StatusMapper;

public final class UnitConverter {
    private UnitConverter() {
    }

    /** Broadcast scales: raw 0 (st) is shown in lb. */
    public static int toBroadcastUnit(int rawUnit) {
        return StatusMapper.fromStatusCode(rawUnit);
    }

    /** Measurement frames keep st. */
    public static int toMeasurementUnit(int rawUnit) {
        return StatusMapper.fromStatusCode(rawUnit, true);
    }
}
