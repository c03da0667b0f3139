package com.cymeno.fitway.customer.helpers;

import java.util.Calendar;
import java.util.Date;

/** Builds a Date at the start of the given day (month as Calendar counts it). */
public class DateFactory {
    public static Date createDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTime();
    }
}
