/*
 * Holds one boxed Long user id, set once and exposed by a getter.
 */
package com.cymeno.fitway.customer.event;

public class UserIdHolder {

    private Long userId;

    public UserIdHolder(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }
}
