// Stand-in for HorizontalCalendar's HorizontalCalendarListener: told when the user picks a day.
package devs.mulham.horizontalcalendar.utils;

import java.util.Calendar;

public abstract class HorizontalCalendarListener {
    public abstract void onDateSelected(Calendar date, int position);
}
