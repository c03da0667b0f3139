// Stand-in for MPAndroidChart's LineChart: draws each data set as a line (filled below when asked) on x/y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean drawGridBackground;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean dragEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean pinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    /**
     * Drag, scale and pinch-zoom flags are only stored: this stub has no gesture handling, so the
     * chart never pans or zooms, unlike MPAndroidChart.
     */
    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /**
     * The plotted y range comes from the left axis alone and uses the data extremes with no
     * spacing; MPAndroidChart gives the right axis its own range and adds 10% space above and
     * below by default.
     */
    @Override
    protected void drawData(Canvas canvas) {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE, yMin = Float.MAX_VALUE, yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
        xMin = xAxis.minimumOr(xMin);
        xMax = xAxis.maximumOr(xMax);
        yMin = axisLeft.minimumOr(yMin);
        yMax = axisLeft.maximumOr(yMax);
        if (xMax <= xMin) xMax = xMin + 1f;
        if (yMax <= yMin) yMax = yMin + 1f;

        float left = dp(extraOffsets[0] + (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? 28f : 6f));
        float top = dp(extraOffsets[1] + 6f);
        float right = getWidth() - dp(extraOffsets[2] + (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? 28f : 6f));
        float bottom = getHeight() - dp(extraOffsets[3] + (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled() ? 18f : 6f));
        if (right <= left || bottom <= top) return;
        float sx = (right - left) / (xMax - xMin);
        float sy = (bottom - top) / (yMax - yMin);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
        drawAxes(canvas, left, top, right, bottom, xMin, xMax, yMin, yMax);

        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        for (ILineDataSet set : mData.getDataSets()) {
            int shown = (int) Math.ceil(set.getEntryCount() * phaseX);
            if (shown == 0) continue;
            Path line = new Path();
            float firstX = 0, lastX = 0;
            for (int i = 0; i < shown; i++) {
                Entry e = set.getEntryForIndex(i);
                float px = left + (e.getX() - xMin) * sx;
                float py = bottom - (e.getY() - yMin) * sy * phaseY;
                if (i == 0) {
                    line.moveTo(px, py);
                    firstX = px;
                } else {
                    line.lineTo(px, py);
                }
                lastX = px;
            }
            paint.setPathEffect(null);
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(lastX, bottom);
                fill.lineTo(firstX, bottom);
                fill.close();
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getFillColor());
                paint.setAlpha(set.getFillAlpha());
                canvas.drawPath(fill, paint);
            }
            if (set.getLineWidth() > 0f && Color.alpha(set.getColor()) > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getLineWidth()));
                paint.setColor(set.getColor());
                if (set instanceof LineDataSet && ((LineDataSet) set).getDash() != null) {
                    float[] d = ((LineDataSet) set).getDash();
                    paint.setPathEffect(new DashPathEffect(new float[]{d[0], d[1]}, d[2]));
                }
                canvas.drawPath(line, paint);
                paint.setPathEffect(null);
            }
            // Circles are drawn solid; MPAndroidChart draws a hole in each circle by default.
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                for (int i = 0; i < shown; i++) {
                    Entry e = set.getEntryForIndex(i);
                    paint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(left + (e.getX() - xMin) * sx, bottom - (e.getY() - yMin) * sy * phaseY,
                            dp(set.getCircleRadius()), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                for (int i = 0; i < shown; i++) {
                    Entry e = set.getEntryForIndex(i);
                    canvas.drawText(format(e.getY()), left + (e.getX() - xMin) * sx,
                            bottom - (e.getY() - yMin) * sy * phaseY - dp(4f), paint);
                }
            }
        }
        canvas.restore();

        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            for (LimitLine limit : axis.getLimitLines()) {
                float py = bottom - (limit.getLimit() - yMin) * sy;
                // A limit line is drawn even when it is disabled, and only its label is skipped;
                // MPAndroidChart skips disabled limit lines entirely.
                if (Color.alpha(limit.getLineColor()) > 0) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(dp(limit.getLineWidth()));
                    paint.setColor(limit.getLineColor());
                    canvas.drawLine(left, py, right, py, paint);
                }
                if (limit.isEnabled() && limit.getLabel() != null) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(limit.getTextColor());
                    paint.setTextSize(dp(limit.getTextSize()));
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(limit.getLabel(), right - dp(4f), py - dp(2f), paint);
                }
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    private void drawAxes(Canvas canvas, float left, float top, float right, float bottom,
                          float xMin, float xMax, float yMin, float yMax) {
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled()) {
            int n = xAxis.getLabelCount();
            for (int i = 0; i < n; i++) {
                // Labels are spaced evenly from the minimum to the maximum; MPAndroidChart picks
                // rounded intervals instead.
                float v = xMin + (xMax - xMin) * i / (n - 1);
                float px = left + (right - left) * i / (n - 1);
                if (xAxis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(xAxis.getGridColor());
                    canvas.drawLine(px, top, px, bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextSize(dp(xAxis.getTextSize()));
                    paint.setTextAlign(Paint.Align.CENTER);
                    // X labels always go below the plot here, whatever position is set;
                    // MPAndroidChart places them on top by default.
                    canvas.drawText(format(v), px, bottom + dp(14f), paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(left, bottom, right, bottom, paint);
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) continue;
            boolean isLeft = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            float edge = isLeft ? left : right;
            int n = axis.getLabelCount();
            for (int i = 0; i < n; i++) {
                float v = yMin + (yMax - yMin) * i / (n - 1);
                float py = bottom - (bottom - top) * i / (n - 1);
                if (axis.isDrawGridLinesEnabled()) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setColor(axis.getGridColor());
                    canvas.drawLine(left, py, right, py, paint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(axis.getTextColor());
                    paint.setTextSize(dp(axis.getTextSize()));
                    paint.setTextAlign(isLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                    canvas.drawText(format(v), isLeft ? edge - dp(3f) : edge + dp(3f), py, paint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && yMin < 0 && yMax > 0) {
                float py = bottom - (0 - yMin) * (bottom - top) / (yMax - yMin);
                paint.setStyle(Paint.Style.STROKE);
                // The zero line uses the axis line colour here; MPAndroidChart gives it a separate
                // zero-line colour.
                paint.setColor(axis.getAxisLineColor());
                canvas.drawLine(left, py, right, py, paint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(axis.getAxisLineColor());
                canvas.drawLine(edge, top, edge, bottom, paint);
            }
        }
    }

    static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }
}
