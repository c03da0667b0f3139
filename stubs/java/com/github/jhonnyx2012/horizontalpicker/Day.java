// Stand-in for HorizontalPicker's Day: one day of the strip.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public class Day {
    private final DateTime date;

    public Day(DateTime date) {
        this.date = date;
    }

    public DateTime getDate() {
        return date.withTimeAtStartOfDay();
    }
}
