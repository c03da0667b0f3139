package com.cymeno.fitway.customer.event.fitness.metrics;

/**
 * Marker event with no fields; receivers learn only that it was posted.
 */
public class StepsChangedEvent {
}
