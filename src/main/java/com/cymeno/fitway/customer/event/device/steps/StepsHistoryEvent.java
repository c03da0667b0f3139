package com.cymeno.fitway.customer.event.device.steps;

/**
 * EventBus notice that the home screen's step card refreshes on.
 */
public class StepsHistoryEvent {
}
