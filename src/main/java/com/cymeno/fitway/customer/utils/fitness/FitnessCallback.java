/*
 * Receives GoogleFitClient's connection outcomes: success, failure with its result, or a
 * suspension reason as text.
 */
package com.cymeno.fitway.customer.utils.fitness;

import com.google.android.gms.common.ConnectionResult;

public interface FitnessCallback {
    void onConnected();
    void onConnectionFailed(ConnectionResult result);
    void onError(String error);
}
