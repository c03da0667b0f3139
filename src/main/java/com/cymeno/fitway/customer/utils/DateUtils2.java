/*
 * Groups static helpers: SimpleDateFormat-based date formatting and parsing, day counts between
 * calendars, number rounding, and a network check. The network check needs both an active
 * connection and a successful ping of the API host. It also holds the treadmill endpoint, built
 * from NetworkUtils2.apiBase, and the BLE service UUIDs of two treadmill drivers. The parse
 * methods return null instead of throwing when the text doesn't match.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.ParcelUuid;

import com.cymeno.fitway.customer.ble.device.treadmill.E54TreadmillDriver;
import com.cymeno.fitway.customer.ble.device.treadmill.Fff0TreadmillDriver;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateUtils2 {

    public static class ApiConfig {
        public static String treadmillUrl = NetworkUtils2.apiBase + "treadmill/new";
    }

    /**
     * Service UUIDs of the E54 and Fff0 treadmill drivers, converted to ParcelUuid.
     */
    public static final ParcelUuid[] SERVICE_UUIDS = {
            ParcelUuid.fromString(E54TreadmillDriver.SERVICE_UUID.toString()),
            ParcelUuid.fromString(Fff0TreadmillDriver.SERVICE_UUID.toString())
    };

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    private static SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

    /**
     * Absolute difference truncated to whole days, so argument order doesn't matter; for example,
     * 36 hours apart gives 1.
     */
    public static long daysBetween(Calendar startDate, Calendar endDate){
        long t1 = endDate.getTimeInMillis();
        long t2 = startDate.getTimeInMillis();
        return TimeUnit.MILLISECONDS.toDays(Math.abs(t1 - t2));
    }

    /**
     * The && chain short-circuits, so the ping runs only when an active network reports itself
     * connected.
     */
    public static boolean isNetworkAvailable(final Context context) {
        final ConnectivityManager connectivityManager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));

        return connectivityManager != null
                && connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected()
                && DateUtils2.canReachInternet(context);
    }

    private static boolean canReachInternet(Context context) {
        Runtime runtime = Runtime.getRuntime();
        Process ipProcess = null;
        try {
            // Sends one ping to the host part of apiBase and blocks until it exits; exit code 0
            // means a reply came back, and any exception, including interruption, yields false.
            ipProcess = runtime.exec("/system/bin/ping -c 1 " + java.net.URI.create(NetworkUtils2.apiBase).getHost());
            int exitValue = ipProcess.waitFor();
            return (exitValue == 0);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Destroys the process whether the ping succeeded or threw.
            if (ipProcess != null) {
                ipProcess.destroy();
            }
        }

        return false;
    }

    public static String formatDateTime(long milliseconds){
        return  dateTimeFormat.format(new Date(milliseconds));
    }

    public static String formatDate(long milliseconds){
        return  dateFormat.format(new Date(milliseconds));
    }

    public static String formatDateWithPattern(long milliseconds, String pattern){
        // Uses the default locale; format accepts the long as a Number and treats it as epoch
        // milliseconds.
        return new SimpleDateFormat(pattern).format(milliseconds);
    }

    public static Date parseIsoDateTime(String date){
        try {
            // The 'Z' is a quoted literal, so the text is read in the device's default time zone
            // rather than as UTC.
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDate(String date){
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDateWithPattern(String date, String pattern){
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Date parseDateTime(String date){
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Double roundTo(Double value, int decimalPlaces) {
        // For example, 1.236 with 2 places gives base 100, round(123.6) = 124, and a result of
        // 1.24.
        int base = (int) Math.pow(10, decimalPlaces);
        return Math.round(value * base) / (double) base;
    }

    private static Double formatDouble(Double value, String decimalPattern){
        DecimalFormat df = new DecimalFormat(decimalPattern);
        // CEILING rounds up toward positive infinity, so 1.21 with "#.#" becomes 1.3.
        df.setRoundingMode(RoundingMode.CEILING);

        try {
            return Double.parseDouble(df.format(value));
        } catch (NumberFormatException ignored) {
        }
        return value;
    }

    public static Float roundFloat(Float value, int decimalPlaces) {
        String decimalPattern = "#.#";
        // The pattern gets one '#' after the point per decimal place, with a minimum of one: 2
        // places gives "#.##", and 0 or 1 place gives "#.#".
        for(int i = 1; i < decimalPlaces; i++){
            decimalPattern += "#";
        }

        return Float.valueOf(
                formatDouble(
                        Double.valueOf(value.toString()),
                        decimalPattern).toString());
    }
}
