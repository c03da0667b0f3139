/*
 * Names the states a Bluetooth adapter can be in. The constants carry no values, so their ordinals
 * follow declaration order from Unknown (0) to PoweredOn (5).
 */
package app.protocol;

public enum BluetoothState {

    /**
     * unknown
     */
    Unknown,
    /**
     * device is setting
     */
    setting,
    /**
     * device is unsupported
     */
    Unsupported,
    /**
     * device is Unauthorized
     */
    Unauthiorized,
    /**
     * power is off
     */
    PoweredOff,
    /**
     * power is on
     */
    PoweredOn;
}
