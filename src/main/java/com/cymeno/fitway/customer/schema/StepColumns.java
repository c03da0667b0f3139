/*
 * Lists eight column names in one array, id first and updated_at last.
 */
package com.cymeno.fitway.customer.schema;

public class StepColumns {

    public final static String[] columns={
            "id",
            "server_id",
            "source",
            "steps",
            "extra",
            "recorded_date",
            "created_at",
            "updated_at"
    };

}
