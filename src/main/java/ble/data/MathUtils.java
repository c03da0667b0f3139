package ble.data;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Decimal arithmetic for the scale's raw readings (e.g. a weight sent in hundredths of a kilogram). */
public final class MathUtils {

    private MathUtils() {
    }

    /** a / b without binary floating-point drift, so 6535 / 100.0 gives exactly 65.35. */
    public static double divide(double a, double b) {
        return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), 10, RoundingMode.HALF_UP).doubleValue();
    }
}
