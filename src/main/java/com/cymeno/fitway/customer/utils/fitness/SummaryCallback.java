/*
 * Receives, on the main thread, the one-day FitnessRecord built by GoogleFitClient's summary task.
 */
package com.cymeno.fitway.customer.utils.fitness;

public interface SummaryCallback {
    void onSummary(FitnessRecord fitnessRecord);
}
