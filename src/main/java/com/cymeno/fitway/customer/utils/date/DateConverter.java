package com.cymeno.fitway.customer.utils.date;

/** The name WaterDao imports for the date helpers of DateUtils2. */
public class DateConverter extends DateUtils2 {
}
