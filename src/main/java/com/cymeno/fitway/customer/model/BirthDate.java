/*
 * Mutable holder for the three integer parts of a birth date. The no-argument constructor leaves
 * each part at zero, and each setter changes one part without checking it against the others.
 */
package com.cymeno.fitway.customer.model;

/**
 * A date of birth as the server sends it (dob_year, dob_month, dob_day).
 */
public class BirthDate {
    private int year;
    private int month;
    private int day;

    public BirthDate() {
    }

    public BirthDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() { return year; }
    public void setYear(int year) { this.year = year; }
    public int getMonth() { return month; }
    public void setMonth(int month) { this.month = month; }
    public int getDay() { return day; }
    public void setDay(int day) { this.day = day; }
}
