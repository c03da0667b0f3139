/*
 * Immutable pair of boxed start and end values; either may be null, and their order is not
 * checked.
 */
package com.cymeno.fitway.customer.model;

public class TimeRange {

    public TimeRange(Long start, Long end) {
        this.start = start;
        this.end = end;
    }
    private Long start;
    private Long end;

    public Long getEnd() {
        return end;
    }

    public Long getStart() {
        return start;
    }

}
