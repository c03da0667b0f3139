package com.cymeno.fitway.customer.event;

/**
 * Posted by DataSyncService when the workout download has finished (or failed).
 */
public class WorkoutSyncFinishedEvent extends SyncCompleteEvent {
}
