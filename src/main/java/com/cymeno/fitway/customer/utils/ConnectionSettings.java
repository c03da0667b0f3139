/*
 * Serializable holder of connection settings: timeout, retry limit, interval, and running and
 * enabled flags. Timeout starts at 6000, and the other fields start at zero or false.
 */
package com.cymeno.fitway.customer.utils;

import java.io.Serializable;

public class ConnectionSettings implements Serializable {
    private long timeout;
    private boolean enabled;
    private boolean running;
    private int interval;
    private int maxRetries;

    public ConnectionSettings(){
        timeout = 6000L;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setUnusedTimeout(long timeout){
        // Does nothing.
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getInterval() {
        return interval;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }
}
