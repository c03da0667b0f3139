/*
 * Observable data-binding holder for one run sample, with public fields read through plain
 * getters. setMessage is the only setter and the only change notification, raised with binding id
 * 23, so assigning the public fields directly notifies no observer.
 */
package com.cymeno.fitway.customer.model2;

import androidx.databinding.BaseObservable;

public class RunData extends BaseObservable {
    /**
     * Callers write these public fields directly, and the getters let data-binding expressions
     * read them.
     */
    public long timestamp;
    public String elapsedTime;
    public long duration;
    public int calories;
    public String heartRate;
    public String message;
    public String speed;
    public String resistance;
    public int status;
    public boolean running;
    public String label;

    public int getStatus() {
        return this.status;
    }

    public String getSpeed() {
        return this.speed;
    }

    public String getLabel() {
        return this.label;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getResistance() {
        return this.resistance;
    }

    public int getCalories() {
        return this.calories;
    }

    public String getHeartRate() {
        return this.heartRate;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getMessage() {
        return this.message;
    }

    public String getElapsedTime() {
        return this.elapsedTime;
    }

    public boolean isRunning() {
        return this.running;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(23);
    }
}
