package com.cymeno.fitway.customer.event;

/**
 * Posted by DeviceScanner when a BLE scan stops.
 */
public class ScanStoppedEvent {
}
