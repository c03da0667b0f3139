/*
 * Receives GoogleFitClient's three daily totals, each from its own task; onActiveTime gets the
 * rounded distance.
 */
package com.cymeno.fitway.customer.utils.fitness;

public interface MetricsCallback {
    void onActiveTime(Long activeTimeCount);
    void onStepCount(Long stepsCount);
    void onCaloriesBurned(Double caloriesBurnedCount);
}
