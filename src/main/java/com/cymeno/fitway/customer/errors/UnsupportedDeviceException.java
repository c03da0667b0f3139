package com.cymeno.fitway.customer.errors;

/** Posted when a connected BLE device offers none of the services the app drives. */
public class UnsupportedDeviceException extends RuntimeException {
    public UnsupportedDeviceException() {
        super("Unsupported device");
    }
}
