package com.cymeno.fitway.customer.event;

/** The steps sync has ended (the step screen and login wait for it). */
public class SyncFinishedEvent extends FitSyncEvent {
}
