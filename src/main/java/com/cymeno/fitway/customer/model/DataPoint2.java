/*
 * A data point whose constructor ignores all three arguments and keeps no state.
 */
package com.cymeno.fitway.customer.model;

public class DataPoint2 {

    public DataPoint2(long datetime, int level, String indicatorColor) {
    }
}
