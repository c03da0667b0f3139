package com.cymeno.fitway.customer.utils;

/** The name the sync service uses for a JsonArrayCallback. */
public interface ListCallback extends JsonArrayCallback {
}
