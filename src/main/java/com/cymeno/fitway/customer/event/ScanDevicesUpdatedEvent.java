package com.cymeno.fitway.customer.event;

/**
 * Posted by DeviceScanner for each scan result once it is stored, so the device list is reloaded.
 */
public class ScanDevicesUpdatedEvent {
}
