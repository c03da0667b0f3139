package app.hex;

import java.util.Formatter;

/**
 * Utility class for converting byte arrays to hex string representations.
 */
public final class HexFormatter {

    /**
     * Converts each byte to uppercase 2-char hex and joins them with the given separator.
     *
     * @param data      the byte array to convert (null or empty returns "")
     * @param separator the string to insert between hex pairs (null/blank = no separator)
     * @return hex string representation
     */
    public static String joinHex(byte[] data, String separator) {
        if (data == null || data.length == 0) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        // Formatter writes into the same StringBuilder automatically
        Formatter formatter = new Formatter(builder);
        formatter.format("%02X", data[0]);

        for (int idx = 1; idx < data.length; idx++) {
            if (separator != null && !separator.trim().isEmpty()) {
                builder.append(separator);
            }
            formatter.format("%02X", data[idx]);
        }

        // Clean up formatter
        formatter.flush();
        formatter.close();
        return builder.toString();
    }

}
