/*
 * Lists eleven column names in one array, from id and summary_id through status and created.
 */
package com.cymeno.fitway.customer.schema;

public class TreadmillDataColumns {

    public final static String[] columns={
            "id",
            "summary_id",
            "time",
            "distance",
            "speed",
            "incline",
            "incline_distance",
            "calories",
            "score",
            "status",
            "created"
    };

}
