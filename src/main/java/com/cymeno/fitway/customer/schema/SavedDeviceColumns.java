/*
 * Lists seven column names, from id through created_at, updated_at and deleted_at.
 */
package com.cymeno.fitway.customer.schema;

public class SavedDeviceColumns {

    public static final String[] columns = {
            "id",
            "server_saved_device_id",
            "user_id",
            "device_id",
            "created_at",
            "updated_at",
            "deleted_at"
    };

}
