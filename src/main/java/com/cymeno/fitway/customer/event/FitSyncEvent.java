package com.cymeno.fitway.customer.event;

/** Steps changed after a sync; the home screen refreshes its steps card. */
public class FitSyncEvent {
}
