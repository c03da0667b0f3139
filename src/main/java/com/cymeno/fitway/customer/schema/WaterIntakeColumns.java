/*
 * Lists seven column names in one array, including a sync_required column after recorded_at.
 */
package com.cymeno.fitway.customer.schema;

public class WaterIntakeColumns {

    public final static String[] columns={
            "id",
            "server_id",
            "water_intake",
            "recorded_at",
            "sync_required",
            "created_at",
            "updated_at"
    };
}
