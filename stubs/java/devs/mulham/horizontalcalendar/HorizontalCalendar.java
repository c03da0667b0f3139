// Stand-in for HorizontalCalendar (devs.mulham): the days of a range shown in a HorizontalCalendarView, today selected first; picks go to the listener.
package devs.mulham.horizontalcalendar;

import android.app.Activity;
import android.view.View;

import devs.mulham.horizontalcalendar.utils.HorizontalCalendarListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HorizontalCalendar {
    private final HorizontalCalendarView view;
    private final List<Calendar> days = new ArrayList<>();
    private HorizontalCalendarListener listener;
    private int selected = -1;

    private HorizontalCalendar(Builder b) {
        view = b.rootView.findViewById(b.viewId);
        Calendar day = startOfDay(b.start);
        Calendar end = startOfDay(b.end);
        while (!day.after(end)) {
            days.add((Calendar) day.clone());
            day.add(Calendar.DATE, 1);
        }
        view.showDays(days, b.perScreen, position -> selectPosition(position, true));
        selectPosition(positionOf(Calendar.getInstance()), false);
    }

    private static Calendar startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d;
    }

    private int positionOf(Calendar date) {
        Calendar d = startOfDay(date);
        for (int i = 0; i < days.size(); i++) {
            if (days.get(i).getTimeInMillis() == d.getTimeInMillis()) return i;
        }
        return days.isEmpty() ? -1 : 0;
    }

    private void selectPosition(int position, boolean notify) {
        if (position < 0 || position >= days.size()) return;
        selected = position;
        view.markSelected(position);
        if (notify && listener != null) {
            listener.onDateSelected((Calendar) days.get(position).clone(), position);
        }
    }

    public void setCalendarListener(HorizontalCalendarListener listener) {
        this.listener = listener;
    }

    /**
     * The immediate flag is ignored in this stub, which always reaches the date through
     * markSelected's posted smooth scroll; in the library, true jumps straight to the date and
     * false scrolls to it smoothly.
     */
    public void selectDate(Calendar date, boolean immediate) {
        selectPosition(positionOf(date), true);
    }

    public Calendar getSelectedDate() {
        return selected < 0 ? null : (Calendar) days.get(selected).clone();
    }

    public HorizontalCalendarView getCalendarView() {
        return view;
    }

    public static class Builder {
        private final View rootView;
        private final int viewId;
        private Calendar start;
        private Calendar end;
        private int perScreen = 5;

        public Builder(Activity activity, int viewId) {
            this(activity.getWindow().getDecorView(), viewId);
        }

        public Builder(View rootView, int viewId) {
            this.rootView = rootView;
            this.viewId = viewId;
        }

        public Builder range(Calendar startDate, Calendar endDate) {
            start = startDate;
            end = endDate;
            return this;
        }

        public Builder datesNumberOnScreen(int count) {
            perScreen = count;
            return this;
        }

        public HorizontalCalendar build() {
            if (start == null || end == null) {
                throw new IllegalStateException("HorizontalCalendar range was not specified, either startDate or endDate is null!");
            }
            return new HorizontalCalendar(this);
        }
    }
}
