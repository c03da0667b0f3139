// Stand-in for SpinnerDatePicker's DatePickerDialog: an alert dialog holding the spinner DatePicker; OK hands the date to the callback.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class DatePickerDialog extends AlertDialog {
    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker picker;

    DatePickerDialog(Context context, OnDateSetListener callback, Calendar min, Calendar max, Calendar date,
                     boolean showTitle, boolean showDay) {
        super(context);
        picker = new DatePicker(context, min, max, date, showDay);
        setView(picker);
        if (showTitle) {
            updateTitle();
            picker.setOnChange(this::updateTitle);
        }
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface d, int which) -> {
            if (callback != null) {
                picker.clearFocus();
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface d, int which) -> cancel());
    }

    private void updateTitle() {
        Calendar c = new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(c.getTime()));
    }

    public DatePicker getDatePicker() {
        return picker;
    }
}
