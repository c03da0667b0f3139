package com.cymeno.fitway.customer.event;

/** Water intake changed after a sync; the home screen refreshes its water card. */
public class WaterUpdateEvent {
}
