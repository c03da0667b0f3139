package com.cymeno.fitway.customer.event;

/** Workouts changed after a sync; the home screen refreshes its exercise card. */
public class ExerciseUpdateEvent {
}
