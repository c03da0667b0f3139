/*
 * Draws a seven-day bar chart of daily values: horizontal grid lines with scaled unit labels, a
 * goal line with a tag, and one bar per day, from six days ago on the left to today on the right.
 * Each day's height comes from getStart() of the TimeRange whose getEnd() formats to the same
 * date, scaled so that unit.maxValue reaches the top grid line. Paints and the grid count are set
 * in onAttachedToWindow and the left padding in onLayout, so onDraw relies on both having run.
 */
package com.cymeno.fitway.customer.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.mycfitness.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class StepsBarChartView extends View {

    private Paint barPaint, linePaint, textPaint;

    Path path;

    /**
     * Eight values as x/y radius pairs for top-left, top-right, bottom-right and bottom-left, so
     * only a bar's top corners are rounded.
     */
    private float[] cornerRadii = {16, 16, 16, 16, 0, 0, 0, 0};

    private Calendar calendar;

    Long goal;
    List<TimeRange> dailySummaries;
    ChartConfig unit;
    Drawable icon;

    int gridLines, paddingLeft, highlightColor, goalColor;

    public StepsBarChartView(Context context, List<Object> summaries,
                             ChartConfig chartConfiguration, Long goal, int color,
                             Drawable drawable, int goalTextColor, List<TimeRange> activitySummary) {
        super(context);
        this.goal = goal;
        unit = chartConfiguration;
        highlightColor = color;
        icon = drawable;
        dailySummaries = activitySummary;
        goalColor = goalTextColor;

        Log.e("MEASURED-CONS", "HEIGHT: " + getHeight() + "\tWIDTH: " + getWidth());
    }

    /**
     * Linear scan comparing formatted dates, so the time of day is ignored; the first match wins,
     * and null means there is no data for that day.
     */
    private TimeRange findSummary(Calendar calendar) {
        for (TimeRange summary : dailySummaries) {
            if (DateUtils2.formatDate(summary.getEnd()).equals(DateUtils2.formatDate(calendar.getTimeInMillis()))) {
                return summary;
            }
        }
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        path = new Path();
        barPaint = new Paint();
        textPaint = new Paint();
        linePaint = new Paint();

        linePaint.setStrokeWidth(2);
        linePaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white_opacity_77));

        textPaint.setTextSize(20);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.transparent_white_99));

        gridLines = 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Log.e("MEASURED-DRAW", "HEIGHT: " + getHeight() + "\tWIDTH: " + getWidth());

        // Starts at tomorrow because the bar loop moves back one day before each lookup, which
        // makes the first bar today.
        calendar = Calendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.DATE, 1);

        List timeLabels = new ArrayList();
        textPaint.setTextAlign(Paint.Align.LEFT);
        int minY = 0, maxY = 0;
        // Horizontal grid lines from the bottom up; minY is the bottom line, maxY the top one
        for (int i = gridLines - 1, j = 0; i >= 0; i--, j++) {
            // Integer steps of height/gridLines, shifted down one step: with height 600 and 6
            // lines the step is 100, so i = 5 gives 600 (bottom, minY) and i = 0 gives 100 (top,
            // maxY).
            int posY = i * (getHeight() / gridLines) + (getHeight() / gridLines);
            Log.e("Y: J-" + j, "startX: " + (paddingLeft + 50) + "\tstartY: " + posY + "\tstopX: " + getWidth() + "\tstopY: " + posY);
            canvas.drawLine(paddingLeft + 50, posY, getWidth(), posY, linePaint);
            barPaint.setStrokeWidth(1);
            if (j == 0) {
                minY = posY;
            } else if (i == 0) {
                maxY = posY;
            }
            if (j != 0) {
                // The bottom line, j = 0, gets no label; line j shows j * gridStep / divisor
                // padded to two characters, followed by the unit label.
                String timeLabel = String.format(Locale.getDefault(), "%2d", j * unit.gridStep / unit.divisor) + unit.unitLabel;
                canvas.drawText(timeLabel, paddingLeft, posY + 5, textPaint);
            }
        }

        int yValue;
        long diffY = minY - maxY;
        // Scale the goal into the chart's pixel range, measured up from the bottom line
        yValue = minY - ((int) (goal * diffY) / unit.maxValue);
        barPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white));
        Drawable goalBg = getResources().getDrawable(R.drawable.img_goal_tag, null);
        // The tag is 32 px tall, centred on the goal line, and 83 px wide from the left edge; the
        // goal text is centred over it at x 40.
        goalBg.setBounds(0, yValue - 16, 70 + 13, yValue + 16);
        goalBg.draw(canvas);
        barPaint.setStrokeWidth(3);
        canvas.drawLine(paddingLeft + 50 + 20, yValue, getWidth(), yValue, barPaint);
        textPaint.setColor(goalColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        String goalText = DateUtils2.roundFloat((float) goal / unit.divisor, 1) + " " + unit.unitLabel;
        canvas.drawText(goalText, 40, yValue + 7, textPaint);
        barPaint.setFakeBoldText(false);

        // One bar per day, today first at the right, going back a week
        for (int i = 6, j = 0; i >= 0; i--, j++) {
            barPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white_opacity_77));
            // With width 750, hor is 700 and each slot is 100, so i = 6 puts the centre at 700
            // plus paddingLeft (today, rightmost) and i = 0 at 100 plus paddingLeft; each bar
            // spans 32 px either side.
            int hor = getWidth() - 50, // Width available for the bars
                    noOfBars = 7,
                    srcPoint = (hor / noOfBars) * i + (hor / noOfBars);

            hor = srcPoint + paddingLeft;

            Log.e("Y: I-" + i + "  J-" + j, "Width: " + getWidth() + "\thors: " + noOfBars + "\tXvalue: " + (float) hor);

            calendar.add(Calendar.DATE, -1);
            TimeRange dailySummary = findSummary(calendar);
            int posY = minY;
            if (dailySummary != null) {
                // Same scaling as the goal line; a day with no entry keeps posY at minY and draws
                // as a zero-height bar.
                posY = minY - ((int) (dailySummary.getStart() * diffY) / unit.maxValue);
            }
            // Today's bar is white and marked with the supplied icon; earlier days use
            // highlightColor and a star drawable.
            if (j == 0) {
                barPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white));
                path.reset();
                path.addRoundRect(
                        new RectF((float) (hor - 32), (float) posY, (float) (hor + 32), (float) minY),
                        cornerRadii, Path.Direction.CW
                );
                canvas.drawPath(path, barPaint);
                path.close();
                // The marker appears only when the bar top is at or above the goal line, meaning
                // that day's value reached the goal.
                if (posY <= yValue) {
                    icon.setBounds(hor - 15, posY + 10, hor + 15, posY + 40);
                    icon.draw(canvas);
                }
            } else {
                barPaint.setColor(highlightColor);
                path.reset();
                path.addRoundRect(
                        new RectF((float) (hor - 32), (float) posY, (float) (hor + 32), (float) minY),
                        cornerRadii, Path.Direction.CW
                );
                canvas.drawPath(path, barPaint);
                path.close();
                barPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white));
                Drawable historyDrawable = getResources().getDrawable(R.drawable.ic_star_white_24dp, null);
                if (posY <= yValue) {
                    historyDrawable.setBounds(hor - 15, posY + 10, hor + 15, posY + 40);
                    historyDrawable.draw(canvas);
                }
            }

            if (j == 0) {
                textPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.white));
            } else {
                textPaint.setColor(ContextCompat.getColor(this.getContext().getApplicationContext(), R.color.transparent_white_99));
            }
            // Short locale day names, centred on each bar because textPaint's alignment was set to
            // CENTER for the goal text and is not changed back.
            String day = calendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.getDefault());
            canvas.drawText(day, hor, 50, textPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        paddingLeft = 16;
        Log.e("MEASURED-LAYOUT", "HEIGHT: " + getHeight() + "\tWIDTH: " + getWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("MEASURED-MEASURE", "HEIGHT: " + getHeight() + "\tWIDTH: " + getWidth());
    }

    /**
     * No redraw is requested here; the new list shows on the next onDraw.
     */
    public void setTotalDailySummaries(List<TimeRange> summaries) {
        dailySummaries = summaries;
    }

    public void setVerticalUnit(ChartConfig unit) {
        this.unit = unit;
    }
}
