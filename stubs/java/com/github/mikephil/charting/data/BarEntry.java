// Stand-in for MPAndroidChart's BarEntry: an entry for a bar; here drawn like any point.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
