/*
 * Lists fourteen column names in one array, with four numbered heart_rate_zone columns, in order
 * one to four, between average_heart_rate and workout_name.
 */
package com.cymeno.fitway.customer.schema;

public class WorkoutHeartRateColumns {

    public final static String[] columns={
            "id",
            "workout_type",
            "workout_id",
            "time",
            "calories",
            "average_heart_rate",
            "heart_rate_zone1",
            "heart_rate_zone2",
            "heart_rate_zone3",
            "heart_rate_zone4",
            "workout_name",
            "workout_icon",
            "recorded_date",
            "created_at"
    };

}
