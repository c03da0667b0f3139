package sdk.ble.scale.config;

/**
 * Wi-Fi set-up of a dual-mode (BLE + Wi-Fi) scale through its frame decoder.
 */
public interface ProtocolListener {

    /**
     * Starts sending the network to the scale; false when the SSID or key cannot be sent.
     */
    boolean configureWifi(String ssid, String wifiKey, int authMode, int flags);
}
