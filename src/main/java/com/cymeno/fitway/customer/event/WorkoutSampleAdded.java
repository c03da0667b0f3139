package com.cymeno.fitway.customer.event;

/**
 * Posted by a treadmill driver after it stored a new run sample.
 */
public class WorkoutSampleAdded {
}
