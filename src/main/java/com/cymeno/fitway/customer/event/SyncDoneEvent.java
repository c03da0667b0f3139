package com.cymeno.fitway.customer.event;

/** The weight sync has ended (login waits for it). */
public class SyncDoneEvent extends WeightUpdateEvent {
}
