// Stand-in for SpinnerDatePicker's DatePicker: day, month and year spinners kept inside a min/max range.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker daySpinner;
    private final NumberPicker monthSpinner;
    private final NumberPicker yearSpinner;
    private final Calendar min;
    private final Calendar max;
    private Runnable onChange;

    DatePicker(Context context, Calendar min, Calendar max, Calendar date, boolean showDay) {
        super(context);
        this.min = min;
        this.max = max;
        setOrientation(HORIZONTAL);
        daySpinner = new NumberPicker(context);
        monthSpinner = new NumberPicker(context);
        yearSpinner = new NumberPicker(context);
        monthSpinner.setMinValue(0);
        monthSpinner.setMaxValue(11);
        monthSpinner.setDisplayedValues(java.util.Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        yearSpinner.setMinValue(min.get(Calendar.YEAR));
        yearSpinner.setMaxValue(max.get(Calendar.YEAR));
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        if (showDay) addView(daySpinner, lp);
        addView(monthSpinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(yearSpinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        // A wrapping spinner changes only its own field here, so day 31 of January wrapped forward
        // reads 1 January, where the library carries the wrap into the month and gives 1 February.
        NumberPicker.OnValueChangeListener change = (p, o, n) -> {
            updateDate(getYear(), getMonth(), getDayOfMonth());
            if (onChange != null) onChange.run();
        };
        daySpinner.setOnValueChangedListener(change);
        monthSpinner.setOnValueChangedListener(change);
        yearSpinner.setOnValueChangedListener(change);
        updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    /** Moves the spinners to the date, clamped to the range; the day is clamped to the month's length. */
    public void updateDate(int year, int month, int dayOfMonth) {
        Calendar c = new GregorianCalendar(year, month, 1);
        // The library instead sets the day on a lenient Calendar, so 31 February rolls into March.
        dayOfMonth = Math.min(dayOfMonth, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (c.before(min)) c = (Calendar) min.clone();
        if (c.after(max)) c = (Calendar) max.clone();
        yearSpinner.setValue(c.get(Calendar.YEAR));
        monthSpinner.setValue(c.get(Calendar.MONTH));
        daySpinner.setMinValue(1);
        daySpinner.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setValue(c.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return yearSpinner.getValue();
    }

    public int getMonth() {
        return monthSpinner.getValue();
    }

    public int getDayOfMonth() {
        return daySpinner.getValue();
    }
}
