package com.cymeno.fitway.customer.interfaces.callback;

/** The name some files import for com.cymeno.fitway.customer.api.callback.RequestCallback. */
public interface RequestCallback extends com.cymeno.fitway.customer.api.callback.RequestCallback {
}
