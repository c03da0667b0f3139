package com.cymeno.fitway.customer.utils;

/**
 * Completion signal that carries no result.
 */
public interface SimpleCallback {
    default void onComplete() {}

    // The same failure hook under the names the senders and the screens use.
    default void onError() { onComplete(); }
    default void onFailure() { onError(); }
}
