/*
 * Lazily created single holder for the LogListener; BleLog.report reads it on every call and skips
 * it when null.
 */
package ble.util;

public class LogListenerHolder {
    private LogListener listener;

    private LogListenerHolder() {
    }

    public static LogListenerHolder getInstance() {
        return Holder.INSTANCE;
    }


    public LogListener getListener() {
        return listener;
    }

    private static class Holder {
        private static LogListenerHolder INSTANCE = new LogListenerHolder();
    }
}
