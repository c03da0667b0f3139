/*
 * Holds one body measurement with weight, body fat, BMI, a JSON payload and a millisecond
 * timestamp, together with a local and a server id. It extends BaseObservable for data binding,
 * but since it has no setters, all values are fixed at construction. The class also serves as its
 * own Comparator, ordering entries by weight alone, so any instance can be used to sort a list of
 * them.
 */
package com.cymeno.fitway.customer.model;

import androidx.databinding.BaseObservable;

import java.util.Comparator;
import java.util.Date;

import org.json.JSONArray;

public class SortableEntry extends BaseObservable implements Comparator<SortableEntry> {
    /**
     * Both ids default to 0 when the no-argument constructor is used.
     */
    private int localId = 0;
    private int serverId = 0;
    private float weight;
    private Long timestampMillis = 0L;
    private float bodyFat;
    private float bmi;
    private JSONArray payload = null;

    /**
     * Arguments run ids, weight, body fat, BMI, payload, then timestamp. The payload is stored by
     * reference, so later changes to that JSONArray show through getPayload.
     */
    public SortableEntry(int localId, int serverId, float weight, float bodyFat,
                         float bmi, JSONArray payload, Long timestampMillis) {
        super();
        this.localId = localId;
        this.serverId = serverId;
        this.weight = weight;
        this.bodyFat = bodyFat;
        this.bmi = bmi;
        this.payload = payload;
        this.timestampMillis = timestampMillis;
    }

    /**
     * Leaves the ids and timestamp at 0, the floats at 0, and the payload null.
     */
    public SortableEntry() {
    }

    /**
     * Orders by weight only, ascending, with Float.compare ordering rules; entries with equal
     * weights count as equal.
     */
    @Override
    public int compare(SortableEntry lhs, SortableEntry rhs) {
        return Float.compare(lhs.getWeight(), rhs.getWeight());
    }

    public float getBmi() {
        return bmi;
    }

    public float getBodyFat() {
        return bodyFat;
    }

    public JSONArray getPayload() {
        return payload;
    }

    public int getLocalId() {
        return localId;
    }

    /**
     * Builds a new Date from the stored millis on each call. With the no-argument constructor this
     * gives the epoch start, 1 January 1970 UTC. A null timestamp passed to the full constructor
     * makes this throw NullPointerException when it is unboxed.
     */
    public Date getTimestampDate() {
        return new Date(timestampMillis);
    }

    public Long getTimestampMillis() {
        return timestampMillis;
    }

    public int getServerId() {
        return serverId;
    }

    public float getWeight() {
        return weight;
    }
}
