package com.cymeno.fitway.customer.event;

/** Weights changed after a sync; the home screen refreshes its weight card. */
public class WeightUpdateEvent {
}
