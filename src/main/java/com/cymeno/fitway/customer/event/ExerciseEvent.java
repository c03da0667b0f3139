package com.cymeno.fitway.customer.event;

/**
 * Posted to a running exercise screen; its type alone is the signal.
 */
public class ExerciseEvent {
}
