/*
 * Formats and parses dates in two fixed patterns: date only, and date with 24-hour time. Formats
 * epoch milliseconds with any pattern. Moves a Calendar to the first or last millisecond of its
 * day. The fixed formatters are shared static instances using the default locale and time zone.
 */
package com.cymeno.fitway.customer.utils.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {
    private static final Calendar calendar = Calendar.getInstance(Locale.getDefault());
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * HH is the 24-hour clock, so 13:00 and 01:00 format distinctly.
     */
    private static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static String formatDateTime(Date date) {
        return dateTimeFormat.format(date);
    }

    /**
     * Builds a new formatter on each call, so any SimpleDateFormat pattern can be passed.
     */
    public static String formatMillis(long millis, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(millis);
    }

    public static String formatDate(Date date) {
        return dateFormat.format(date);
    }

    /**
     * Changes the caller's Calendar in place: 10:20 on some day becomes 23:59:59.999 of that same
     * day, from field maximums 23, 59, 59 and 999. The millis of that instant are returned.
     */
    public static Long getEndOfDayMillis(Calendar c) {
        //Set date to the end of day
        c.set(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
                c.getMaximum(Calendar.HOUR_OF_DAY),
                c.getMaximum(Calendar.MINUTE),
                c.getMaximum(Calendar.SECOND)
        );
        c.set(Calendar.MILLISECOND, c.getMaximum(Calendar.MILLISECOND));

        return c.getTimeInMillis();
    }

    /**
     * Also changes the caller's Calendar, to 00:00:00.000 of the same day, since each field's
     * minimum is 0.
     */
    public static Long getStartOfDayMillis(Calendar c) {
        //Set date to the start of day
        c.set(
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
                c.getMinimum(Calendar.HOUR_OF_DAY),
                c.getMinimum(Calendar.MINUTE),
                c.getMinimum(Calendar.SECOND)
        );
        c.set(Calendar.MILLISECOND, c.getMinimum(Calendar.MILLISECOND));

        return c.getTimeInMillis();
    }

    /**
     * Prints the stack trace and returns null when the text does not begin with a yyyy-MM-dd date,
     * so callers must check for null.
     */
    public static Date parseDate(String date) {
        try {
            return dateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like parseDate but needs the time part too; text with only a date gives null here.
     */
    public static Date parseDateTime(String date) {
        try {
            return dateTimeFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
