/*
 * Holds one fitness summary with no setters: a step count, a source name, a JSON array of extra
 * values, and the start, end and sync times.
 */
package com.cymeno.fitway.customer.utils.fitness;

import java.util.Date;

import org.json.JSONArray;

public class FitnessRecord {
    private Long id;
    private Long startMillis;
    private Long steps;
    private String source;
    /**
     * In GoogleFitClient's summaries this holds one-key objects for duration, walk distance and
     * calories.
     */
    private JSONArray details;

    private Date startDate;
    private Date endDate;
    private Date syncDate;

    public FitnessRecord(Long id, Long startMillis, Long steps, String source, JSONArray details, Date startDate, Date endDate, Date syncDate) {
        this.id = id;
        this.startMillis = startMillis;
        this.steps = steps;
        this.source = source;
        this.details = details;

        this.startDate = startDate;
        this.endDate = endDate;
        this.syncDate = syncDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public JSONArray getDetails() {
        return details;
    }

    public Long getId() {
        return id;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Long getStartMillis() {
        return startMillis;
    }

    public String getSource() {
        return source;
    }

    /**
     * Unboxes steps, so a record built with null steps throws NullPointerException here.
     */
    public long getSteps() {
        return steps;
    }

    public Date getSyncDate() {
        return syncDate;
    }
}
