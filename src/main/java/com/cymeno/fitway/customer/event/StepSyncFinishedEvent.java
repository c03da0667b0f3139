package com.cymeno.fitway.customer.event;

/** Posted by DataSyncService when this sync pipeline ends; subscribers of its supertypes get it too. */
public class StepSyncFinishedEvent extends SyncFinishedEvent {
}
