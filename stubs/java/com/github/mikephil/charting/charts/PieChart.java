// Stand-in for MPAndroidChart's PieChart: draws the slices of its data set round a hole with centre text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private float transparentCircleRadius = 55f;
    private float holeRadius = 50f;
    private int holeColor = Color.WHITE;
    private CharSequence centerText = "";
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    /** In percent of the radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected List<String[]> legendItems() {
        List<String[]> items = new ArrayList<>();
        IPieDataSet set = mData.getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            // Each item pairs the slice colour, written as a decimal string, with the entry label.
            // This method is only in this stub; the library builds its legend in its own legend
            // renderer.
            items.add(new String[]{String.valueOf(set.getColor(i)), set.getEntryForIndex(i).getLabel()});
        }
        return items;
    }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) total += Math.abs(set.getEntryForIndex(i).getValue());
        if (total <= 0f) return;
        float cx = getWidth() / 2f;
        float cy = (getHeight() - dp(16f)) / 2f;
        float radius = Math.min(getWidth(), getHeight() - dp(16f)) / 2f - dp(set.getSelectionShift());
        if (radius <= 0f) return;
        RectF box = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = 270f;
        float sweepAll = 360f * phaseY;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = sweepAll * Math.abs(e.getValue()) / total;
            paint.setColor(set.getColor(i));
            // The slice space is taken off each slice's sweep as degrees. In the library it is a
            // gap in dp between slices.
            canvas.drawArc(box, start, Math.max(0f, sweep - set.getSliceSpace()), true, paint);
            double mid = Math.toRadians(start + sweep / 2f);
            float lx = cx + (float) Math.cos(mid) * radius * 0.75f;
            float ly = cy + (float) Math.sin(mid) * radius * 0.75f;
            paint.setTextAlign(Paint.Align.CENTER);
            if (set.isDrawValuesEnabled()) {
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                // The stub adds the " %" sign itself. In the library, percent mode only rescales
                // the values, and a PercentFormatter adds the sign.
                String value = usePercentValues
                        ? LineChart.format(100f * Math.abs(e.getValue()) / total) + " %"
                        : LineChart.format(e.getValue());
                canvas.drawText(value, lx, ly, paint);
            }
            if (drawEntryLabels && e.getLabel() != null) {
                paint.setColor(Color.WHITE);
                paint.setTextSize(dp(10f));
                canvas.drawText(e.getLabel(), lx, ly + dp(12f), paint);
            }
            paint.setColor(set.getColor(i));
            start += sweep;
        }
        paint.setColor(holeColor);
        paint.setAlpha(100);
        canvas.drawCircle(cx, cy, radius * transparentCircleRadius / 100f, paint);
        paint.setColor(holeColor);
        canvas.drawCircle(cx, cy, radius * holeRadius / 100f, paint);
        if (centerText.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + dp(4f), paint);
        }
    }
}
