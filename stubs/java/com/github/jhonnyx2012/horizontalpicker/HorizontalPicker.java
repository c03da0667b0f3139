// Stand-in for HorizontalPicker (jhonnyx2012): a plain view with the month, an optional "Today" button and a scrolling strip of days; a picked day goes to the listener.
package com.github.jhonnyx2012.horizontalpicker;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.joda.time.DateTime;
import org.joda.time.Days;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class HorizontalPicker extends LinearLayout {
    private DatePickerListener listener;
    private int days = 120;
    private int offset = 7;
    private int dateSelectedColor = Color.DKGRAY;
    private int dateSelectedTextColor = Color.WHITE;
    private int monthAndYearTextColor = Color.DKGRAY;
    private int todayButtonTextColor = Color.DKGRAY;
    private int todayDateTextColor = Color.DKGRAY;
    private int todayDateBackgroundColor = Color.TRANSPARENT;
    private int unselectedDayTextColor = Color.DKGRAY;
    private int dayOfWeekTextColor = Color.DKGRAY;
    private boolean showTodayButton = true;

    private TextView monthView;
    private Button todayButton;
    private HorizontalScrollView scroller;
    private LinearLayout strip;
    private final List<TextView> cells = new ArrayList<>();
    private DateTime first;
    private int selected = -1;

    public HorizontalPicker(Context context) {
        super(context);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalPicker setListener(DatePickerListener listener) {
        this.listener = listener;
        return this;
    }

    public HorizontalPicker setDays(int days) {
        this.days = days;
        return this;
    }

    public HorizontalPicker setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public HorizontalPicker setDateSelectedColor(int color) {
        dateSelectedColor = color;
        return this;
    }

    public HorizontalPicker setDateSelectedTextColor(int color) {
        dateSelectedTextColor = color;
        return this;
    }

    public HorizontalPicker setMonthAndYearTextColor(int color) {
        monthAndYearTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayButtonTextColor(int color) {
        todayButtonTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateTextColor(int color) {
        todayDateTextColor = color;
        return this;
    }

    public HorizontalPicker setTodayDateBackgroundColor(int color) {
        todayDateBackgroundColor = color;
        return this;
    }

    public HorizontalPicker setUnselectedDayTextColor(int color) {
        unselectedDayTextColor = color;
        return this;
    }

    public HorizontalPicker setDayOfWeekTextColor(int color) {
        dayOfWeekTextColor = color;
        return this;
    }

    public HorizontalPicker showTodayButton(boolean show) {
        showTodayButton = show;
        return this;
    }

    /** Builds the strip: `days` days starting `offset` days before today. */
    public void init() {
        removeAllViews();
        cells.clear();
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(getContext());
        top.setOrientation(HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        monthView = new TextView(getContext());
        monthView.setTextColor(monthAndYearTextColor);
        top.addView(monthView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        todayButton = new Button(getContext());
        todayButton.setText("Today");
        todayButton.setTextColor(todayButtonTextColor);
        todayButton.setVisibility(showTodayButton ? View.VISIBLE : View.GONE);
        todayButton.setOnClickListener(v -> setDate(new DateTime()));
        top.addView(todayButton);
        addView(top);

        scroller = new HorizontalScrollView(getContext());
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(getContext());
        strip.setOrientation(HORIZONTAL);
        scroller.addView(strip);
        addView(scroller);

        first = new DateTime().withTimeAtStartOfDay().minusDays(offset);
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int i = 0; i < days; i++) {
            DateTime day = first.plusDays(i);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(day.dayOfWeek().getAsShortText(Locale.getDefault()) + "\n" + day.getDayOfMonth());
            final int position = i;
            cell.setOnClickListener(v -> select(position));
            cells.add(cell);
            strip.addView(cell, new LayoutParams(width, LayoutParams.WRAP_CONTENT));
        }
        paint();
    }

    /** Selects the day and tells the listener, as a tap on it does. */
    public void setDate(DateTime date) {
        if (first == null) return;
        int position = Days.daysBetween(first, date.withTimeAtStartOfDay()).getDays();
        if (position >= 0 && position < cells.size()) {
            select(position);
        }
    }

    private void select(int position) {
        selected = position;
        paint();
        final TextView cell = cells.get(position);
        scroller.post(() -> scroller.smoothScrollTo(Math.max(0, cell.getLeft() - (scroller.getWidth() - cell.getWidth()) / 2), 0));
        onDateSelected(new Day(first.plusDays(position)));
    }

    /** Shows the picked day's month and hands the day to the listener. */
    public void onDateSelected(Day item) {
        if (monthView != null) {
            monthView.setText(item.getDate().monthOfYear().getAsText(Locale.getDefault()) + " " + item.getDate().getYear());
        }
        if (listener != null) {
            listener.onDateSelected(item.getDate());
        }
    }

    private void paint() {
        int today = first == null ? -1 : Days.daysBetween(first, new DateTime().withTimeAtStartOfDay()).getDays();
        for (int i = 0; i < cells.size(); i++) {
            TextView cell = cells.get(i);
            cell.setSelected(i == selected);
            if (i == selected) {
                cell.setBackgroundColor(dateSelectedColor);
                cell.setTextColor(dateSelectedTextColor);
            } else if (i == today) {
                cell.setBackgroundColor(todayDateBackgroundColor);
                cell.setTextColor(todayDateTextColor);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                cell.setTextColor(unselectedDayTextColor);
            }
            CharSequence text = cell.getText();
            SpannableString label = new SpannableString(text.toString());
            if (i != selected) {
                label.setSpan(new ForegroundColorSpan(dayOfWeekTextColor), 0, text.toString().indexOf('\n'), 0);
            }
            cell.setText(label);
        }
    }
}
