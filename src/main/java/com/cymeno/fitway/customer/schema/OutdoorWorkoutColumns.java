/*
 * Lists twelve column names in one array, id first and polyline_outdoor last; any position-based
 * use depends on this order.
 */
package com.cymeno.fitway.customer.schema;

public class OutdoorWorkoutColumns {

    public final static String[] columns={
            "id",
            "server_id",
            "workout_type",
            "time",
            "distance",
            "calories",
            "average_speed",
            "average_incline",
            "score",
            "heart_rate",
            "created",
            "polyline_outdoor"
    };

}
