/*
 * Receives each message that BleLog.report builds.
 */
package ble.util;

public interface LogListener {
    void onLog(String logInfo);
}
