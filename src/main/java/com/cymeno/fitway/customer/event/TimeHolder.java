/*
 * Holds one boxed Long time value behind a getter; nothing prevents it being null.
 */
package com.cymeno.fitway.customer.event;

public class TimeHolder {

    private Long timeMillis;

    public TimeHolder(Long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Long getTimeMillis() {
        return timeMillis;
    }
}
