// Stand-in for MPAndroidChart's IDataSet: what a chart reads from a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    int getColor();

    int getColor(int index);

    boolean isDrawValuesEnabled();

    int getValueTextColor();

    float getValueTextSize();

    void setValueTextColor(int color);

    void setValueTextSize(float size);
}
