/*
 * Draws a bar chart on a plain View: each TimeRange's start value becomes one bar, and a
 * horizontal line with an optional icon marks the goal. Every vertical position goes through toY,
 * which maps a value onto the view height using the config's min and max and clamps it inside the
 * view. Data and colours are fixed in the constructor, so onDraw only lays out and paints.
 */
package com.cymeno.fitway.customer.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.TimeRange;

import java.util.List;

/**
 * Bar chart of the workout history: one bar per record (its start value), scaled to the config's
 * min..max range, with a goal line at the given value marked by the icon.
 */
public class ExerciseChartView extends View {
    private final List<?> labels;
    private final ChartConfig config;
    private final long goal;
    private final Drawable goalIcon;
    private final List<TimeRange> records;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExerciseChartView(Context context, List<?> labels, ChartConfig config, long goal, int barColor,
                             Drawable goalIcon, int lineColor, List<TimeRange> records) {
        super(context);
        this.labels = labels;
        this.config = config;
        this.goal = goal;
        this.goalIcon = goalIcon;
        this.records = records;
        barPaint.setColor(barColor);
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(2f);
        // 160 dp converted to pixels, so the chart keeps a usable height.
        setMinimumHeight((int) (160 * getResources().getDisplayMetrics().density));
    }

    private float toY(long value, int height) {
        // A range below 1 becomes 1, which avoids division by zero when min equals max.
        float range = Math.max(1, config.maxValue - config.minValue);
        float fraction = Math.min(1f, Math.max(0f, (value - config.minValue) / range));
        // Canvas y grows downward, so a full fraction gives 0, the top. Example: min 0, max 100,
        // value 25 and height 200 give fraction 0.25 and y 150.
        return height - fraction * height;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) return;
        // With no records count is 1, so slot stays finite. The loop then draws nothing and only
        // the goal line shows.
        int count = Math.max(records.size(), 1);
        float slot = width / (float) count;
        for (int i = 0; i < records.size(); i++) {
            Long value = records.get(i).getStart();
            // Each bar starts 20% into its slot and is 60% wide. Width 300 with 3 records gives
            // slots of 100, and the first bar runs from 20 to 80.
            float left = i * slot + slot * 0.2f;
            // A null start is drawn as 0, which clamps to the bottom whenever 0 is at or below the
            // minimum.
            canvas.drawRect(left, toY(value == null ? 0 : value, height), left + slot * 0.6f, height, barPaint);
        }
        float goalY = toY(goal, height);
        canvas.drawLine(0, goalY, width, goalY, linePaint);
        if (goalIcon != null) {
            // An icon without an intrinsic width falls back to a 24-pixel square. The icon sits at
            // the left edge, centred on the goal line.
            int size = goalIcon.getIntrinsicWidth() > 0 ? goalIcon.getIntrinsicWidth() : 24;
            goalIcon.setBounds(0, (int) goalY - size / 2, size, (int) goalY + size / 2);
            goalIcon.draw(canvas);
        }
    }
}
