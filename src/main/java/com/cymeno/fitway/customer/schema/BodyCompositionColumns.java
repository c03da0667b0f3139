/*
 * Lists seven column names in one array, beginning with id and ending with recorded_date.
 */
package com.cymeno.fitway.customer.schema;

public class BodyCompositionColumns {

    public final static String[] columns={
            "id",
            "server_id",
            "weight",
            "body_fat",
            "bmi",
            "extra_data",
            "recorded_date"
    };

}
