/*
 * Declares an empty interface; implementing it adds a type but no methods.
 */
package com.cymeno.fitway.customer.event;

public interface EventMarker {
}
