/*
 * Divides raw by scale, then by ten until at most 250: 30000 with scale 10 gives 30.
 */
package app.ble.util;

public class WeightScaler {

    public static double normalize(int rawValue, double scale) {
        double weight = rawValue / scale;
        while (weight > 250) {
            weight = weight / 10;
        }
        return weight;
    }
}
