package core.scale.sdk.manager;

// Stand-in for the vendor scale SDK's unit helper, which the tree lacks: the SDK unit held in the
// status level (1 kg, 2 lb, 4 jin, 8 st) becomes the scale's unit code through the tree's own
// StatusMapper.
import app.ble.status.StatusMapper;

public final class UnitUtils {
    private UnitUtils() {
    }

    public static int toScaleUnit(int level) {
        return StatusMapper.toStatusCode(level);
    }
}
