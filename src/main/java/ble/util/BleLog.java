/*
 * Static logging switchboard for the BLE layer. Logcat output and file output are gated by two
 * flags that default to false, so debug and error print nothing until setLogcatEnabled is called.
 * report is the one path that also reaches the listener held in LogListenerHolder, whatever the
 * flags, and then appends to the log file when file logging is on. Messages are built by joining
 * the arguments with spaces.
 */
package ble.util;

import android.os.Environment;
import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BleLog {

    /**
     * Default false; checked by debug, error and report before writing to logcat.
     */
    private static boolean logcatEnabled;

    /**
     * Default false; only writeToFile reads it.
     */
    private static boolean fileLogEnabled;

    // The log file path
    static String LOG_PATH = getLogFilePath();

    /**
     * Same format as BleHelper.toHexString: two uppercase digits and a space per byte.
     */
    public static String toHexString(byte[] bytes) {
        if (bytes == null || bytes.length == 0){
            return "";
        }

        StringBuilder hexString = new StringBuilder();

        for (byte b: bytes) {
            hexString.append(String.format("%02X ", b));
        }

        return hexString.toString();
    }

    /**
     * Accepts arguments and discards them, so trace calls produce no output.
     */
    public static void trace(Object... args) {
    }

    public static void error(Object... args) {
        if (!logcatEnabled) {
            return;
        }

        // A trailing Throwable with at least one other argument is passed separately so logcat
        // prints its stack trace; error("x", e) logs "x " with e attached, while a lone Throwable
        // is joined as text.
        if (args.length >= 2 && args[args.length - 1] instanceof Throwable) {
            final Throwable throwable = (Throwable) args[args.length - 1];

            Object[] newArgs = new Object[args.length - 1];

            System.arraycopy(args, 0, newArgs, 0, newArgs.length);

            Log.e("qn-ble-log", joinArgs(newArgs), throwable);
        } else {
            Log.e("qn-ble-log", joinArgs(args));
        }
    }

    /**
     * Read once when the class loads to set LOG_PATH, so later storage changes do not move the
     * file.
     */
    public static String getLogFilePath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + "/qn_ble_sdk.log";
    }

    /**
     * Every argument, including the last, is followed by a space, and null arguments print as
     * "null".
     */
    private static String joinArgs(Object[] args) {
        StringBuilder sb = new StringBuilder();
        for (Object arg : args) {
            sb.append(arg).append(' ');
        }

        return sb.toString();
    }

    public static void debug(Object... args) {
        if (!logcatEnabled) {
            return;
        }
        Log.d("qn-ble-log", joinArgs(args));
    }

    /**
     * The listener and the file writer run whether or not logcat is enabled.
     */
    public static void report(Object... args) {
        String message = joinArgs(args);

        if (logcatEnabled) {
            Log.e("qn-ble-log", message);
        }

        LogListener logListener = LogListenerHolder.getInstance().getListener();

        if (logListener != null) {
            logListener.onLog(message);
        }
        writeToFile(message);
    }

    /**
     * Each call appends one line of the form "yyyy-MM-dd HH:mm:ss:message"; IOException is printed
     * and swallowed.
     */
    public static void writeToFile(String message) {
        if (!fileLogEnabled) {
            return;
        }

        try {
            // The file is opened in append mode on each call and closed afterwards, even if
            // write throws.
            FileWriter fw = new FileWriter(LOG_PATH, true);
            try {
                SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                fw.write(date.format(new Date()) + ":" + message + "\n");
                fw.flush();
            } finally {
                fw.close();
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    public static void setLogcatEnabled(boolean isEnabled) {
        logcatEnabled = isEnabled;
    }

    public static void setFileLogEnabled(boolean isEnabled) {
        fileLogEnabled = isEnabled;
    }

    /**
     * Alias for debug, so it follows the same logcat flag.
     */
    public static void info(Object... args) {
        debug(args);
    }
}
