package com.cymeno.fitway.customer.event;

/**
 * Posted by TreadmillDevice after a status packet updated the current run.
 */
public class WorkoutUpdatedEvent {
}
