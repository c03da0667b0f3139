/*
 * Keeps the given map itself, not a copy, and exposes it typed as String keys to Object values.
 */
package com.cymeno.fitway.customer.event;

import java.util.HashMap;
import java.util.Map;

public class ParamsHolder {

    private Map<String, Object> params;

    public ParamsHolder(HashMap params) {
        this.params = params;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
