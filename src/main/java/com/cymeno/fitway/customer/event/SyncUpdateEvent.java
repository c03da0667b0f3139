package com.cymeno.fitway.customer.event;

/** The water sync has ended (login waits for it). */
public class SyncUpdateEvent extends WaterUpdateEvent {
}
