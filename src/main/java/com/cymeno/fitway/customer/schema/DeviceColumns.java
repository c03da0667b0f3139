/*
 * Lists eleven column names in one public array; the reference is final but its elements can still
 * be reassigned.
 */
package com.cymeno.fitway.customer.schema;

public class DeviceColumns {

    public static final String[] columns = {
            "id",
            "server_device_id",
            "name",
            "mac_address",
            "major_type",
            "minor_type",
            "brand_type",
            "find_counter",
            "is_enable",
            "created_at",
            "updated_at"
    };

}
