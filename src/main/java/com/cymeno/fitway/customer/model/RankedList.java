/*
 * Holds public ranking fields and an Exercise list; getIndexLabel returns "# " plus the index, so
 * index 3 gives "# 3".
 */
package com.cymeno.fitway.customer.model;

import java.util.ArrayList;

public class RankedList {
    public int index = 0;
    public long timestamp = 0L;
    public Float score = 0f;
    public ArrayList<Exercise> entries = new ArrayList<Exercise>();

    public String getIndexLabel() {
        return "# " + this.index;
    }
}
