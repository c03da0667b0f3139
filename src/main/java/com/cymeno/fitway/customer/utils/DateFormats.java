package com.cymeno.fitway.customer.utils;

/**
 * The name the sync service, step store and water screen import for the date helpers of
 * utils.date.DateUtils2 (formatDate, formatMillis, parseDate, parseDateTime).
 */
public class DateFormats extends com.cymeno.fitway.customer.utils.date.DateUtils2 {
}
