// Stand-in for HorizontalCalendar's HorizontalCalendarView: a horizontally scrolling row of day cells; tapping one selects it.
package devs.mulham.horizontalcalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * In the library this view is a RecyclerView of day items, but in this stub it is a
 * HorizontalScrollView that builds one TextView per day in a single LinearLayout row.
 */
public class HorizontalCalendarView extends HorizontalScrollView {
    private final LinearLayout row;
    private final List<TextView> cells = new ArrayList<>();
    private int perScreen = 5;
    private OnCellClick clickHandler;

    interface OnCellClick {
        void onClick(int position);
    }

    public HorizontalCalendarView(Context context) {
        this(context, null);
    }

    public HorizontalCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    void showDays(List<Calendar> days, int perScreen, OnCellClick handler) {
        this.perScreen = Math.max(1, perScreen);
        this.clickHandler = handler;
        row.removeAllViews();
        cells.clear();
        SimpleDateFormat top = new SimpleDateFormat("EEE", Locale.getDefault());
        SimpleDateFormat bottom = new SimpleDateFormat("MMM", Locale.getDefault());
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setText(top.format(day.getTime()) + "\n" + day.get(Calendar.DAY_OF_MONTH) + "\n" + bottom.format(day.getTime()));
            final int position = i;
            cell.setOnClickListener(v -> {
                if (clickHandler != null) clickHandler.onClick(position);
            });
            cells.add(cell);
            row.addView(cell, new LinearLayout.LayoutParams(cellWidth(getWidth()), LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private int cellWidth(int width) {
        return width > 0 ? width / perScreen : LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            post(() -> {
                for (TextView cell : cells) cell.getLayoutParams().width = cellWidth(w);
                row.requestLayout();
            });
        }
    }

    void markSelected(int position) {
        for (int i = 0; i < cells.size(); i++) {
            TextView cell = cells.get(i);
            boolean selected = i == position;
            cell.setSelected(selected);
            cell.setBackgroundColor(selected ? Color.rgb(255, 152, 0) : Color.TRANSPARENT);
            cell.setTextColor(selected ? Color.WHITE : Color.DKGRAY);
        }
        if (position >= 0 && position < cells.size()) {
            final int target = position;
            post(() -> {
                TextView cell = cells.get(target);
                smoothScrollTo(Math.max(0, cell.getLeft() - (getWidth() - cell.getWidth()) / 2), 0);
            });
        }
    }

    /** The day cell at a position, as the user would tap it. */
    public TextView getCell(int position) {
        return cells.get(position);
    }

    public int getCellCount() {
        return cells.size();
    }
}
