/*
 * Reports per-address changes of an integer status and a boolean flag.
 */
package device.callback;

public interface BleDeviceStateCallback {
    void onStatusChanged(String address,int status);
    void onFlagChanged(String address,boolean flag);
}
