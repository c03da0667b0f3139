/*
 * Converts between two integer status codings in both directions: 2 stays 2, 4 maps to 3 and back,
 * 8 pairs with 0 only when the first flag is true, and other values become 1.
 */
package app.ble.status;

public class StatusMapper {
    public static int toStatusCode(int i, boolean... flags) {
        if (i == 2) {
            return 2;
        }
        if (i == 4) {
            return 3;
        }
        if (i != 8) {
            return 1;
        }
        return flags.length > 0 && flags[0] ? 0 : 2;
    }

    public static int fromStatusCode(int i, boolean... flags) {
        if (i != 0) {
            if (i != 2) {
                return i != 3 ? 1 : 4;
            }
            return 2;
        } else if (flags.length <= 0) {
            return 2;
        } else {
            return flags[0] ? 8 : 2;
        }
    }
}
