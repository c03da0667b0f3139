// Stand-in for HorizontalPicker's DatePickerListener: told the day the user picked.
package com.github.jhonnyx2012.horizontalpicker;

import org.joda.time.DateTime;

public interface DatePickerListener {
    void onDateSelected(DateTime dateSelected);
}
