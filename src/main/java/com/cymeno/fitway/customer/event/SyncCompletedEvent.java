package com.cymeno.fitway.customer.event;

/** The weight sync has ended (the weight history waits for it). */
public class SyncCompletedEvent extends SyncDoneEvent {
}
