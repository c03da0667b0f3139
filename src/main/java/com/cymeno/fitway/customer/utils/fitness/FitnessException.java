/*
 * Unchecked exception GoogleFitClient throws once its connection attempts are used up.
 */
package com.cymeno.fitway.customer.utils.fitness;

public class FitnessException extends RuntimeException {
    public FitnessException(String message) {
        super(message);
    }
}
