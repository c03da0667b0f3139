/*
 * Bindable exercise record holding a title, description, count, rank, weight and a duration,
 * exposing the duration in minutes and the weight rounded two ways.
 */
package com.cymeno.fitway.customer.model;

import androidx.databinding.BaseObservable;

import com.cymeno.fitway.customer.utils.DateUtils2;

import java.util.concurrent.TimeUnit;

public class Exercise extends BaseObservable {
    private Float weight;
    private Long durationMillis;
    /**
     * Truncates toward zero, e.g. 150000 ms gives 2 minutes; a null duration throws on unboxing.
     */
    public Long getDurationMinutes() {
        return TimeUnit.MILLISECONDS.toMinutes(durationMillis);
    }

    private String title = "";
    public String getTitle() {
        return title;
    }
    public String getDescription() {return description;}
    private String description;
    public String getRankLabel() {return "# " + rank;}

    public Exercise(int rank, String title, String range, int id, int count,
                    String description, Long durationMins, Float weight) {
        this.title = title;
        this.rank =id; this.count = count;
        this.weight = weight;
        this.durationMillis = durationMins ;
        this.description = description;
    }

    private int rank;

    public int getRank() {
        return rank;
    }

    public int getCount() {
        return count;
    }
    private int count;
    /**
     * Rounds half up to an int, e.g. 72.5 gives 73 and 72.4 gives 72; a null weight throws on
     * unboxing.
     */
    public int getWeightRounded() {
        return Math.round(weight) ;
    }

    /**
     * Passes the weight and 1 to DateUtils2.roundFloat and returns its result.
     */
    public Float getWeight() {
        return DateUtils2.roundFloat(weight, 1);
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
