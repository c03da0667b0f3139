package com.cymeno.fitway.customer.event;

/** The workout sync has ended (login waits for it). */
public class SyncCompleteEvent extends ExerciseUpdateEvent {
}
