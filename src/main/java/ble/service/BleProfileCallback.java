package ble.service;

/**
 * Link events that BaseBleManager reports to its profile (BleProfileManager turns each into a
 * local broadcast).
 */
public interface BleProfileCallback {

    void onConnected();

    void onDisconnecting();

    /** The link is down, after a connection or a disconnect request. */
    void onDeviceDisconnected();

    /** The link never came up (error status or connect timeout). */
    void onConnectFail();

    void onServicesDiscovered(boolean optionalServicesFound);

    void onServicesInvalidated();

    /** Every step of the initial queue (notifications, indications) has been written. */
    void onDeviceReady();

    void onBonding();

    void onBonded();

    void onError(String message, int errorCode);
}
