/*
 * Marker event with no fields; receivers learn only that it was posted.
 */
package com.cymeno.fitway.customer.event;

public class SavedDevicesChangedEvent {
}
