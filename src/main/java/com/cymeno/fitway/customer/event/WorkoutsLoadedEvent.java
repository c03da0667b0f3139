package com.cymeno.fitway.customer.event;

/**
 * Posted by WorkoutRepository when the workout list has been loaded.
 */
public class WorkoutsLoadedEvent {
}
