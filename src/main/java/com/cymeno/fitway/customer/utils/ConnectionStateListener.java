/*
 * Notifications for a connection being established or lost, and for changes in internet
 * availability.
 */
package com.cymeno.fitway.customer.utils;

public interface ConnectionStateListener {
    void onConnected();
    void onDisconnected();
    void onNetworkChanged(boolean hasInternet);
}
