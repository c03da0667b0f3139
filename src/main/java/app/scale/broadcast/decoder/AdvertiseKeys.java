package app.scale.broadcast.decoder;

import app.ble.util.LocalAddress;

/**
 * What the broadcast decoders put in front of their answer to the scale: this phone's Bluetooth
 * address (paired scales echo its last three bytes back) and a four-digit hex id, "0000", as in
 * BleApi's own advertisement.
 */
final class AdvertiseKeys {
    private AdvertiseKeys() {
    }

    static String getKeyA() {
        return LocalAddress.getAddress();
    }

    static String getKeyB() {
        return "0000";
    }
}
