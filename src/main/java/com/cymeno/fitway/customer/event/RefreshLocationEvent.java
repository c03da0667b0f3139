package com.cymeno.fitway.customer.event;

/**
 * Asks the route map to clear and fetch the last known location again.
 */
public class RefreshLocationEvent {
}
