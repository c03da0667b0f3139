// Stand-in for repsly TimelineView: draws a marker (circle, filled or not, or a drawable) with the line above and/or below it that its LineType asks for.
package com.repsly.library.timelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class TimelineView extends View {
    private LineType lineType = LineType.NORMAL;
    private boolean fillMarker = true;
    private Drawable drawable;
    private int markerColor = Color.rgb(63, 81, 181);
    private int lineColor = Color.GRAY;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimelineView(Context context) {
        super(context);
    }

    public TimelineView(Context context, AttributeSet attrs) {
        // Layout attributes go only to View, so the library's own timeline attributes are not read
        // and the colours and marker size stay at the defaults in this class.
        super(context, attrs);
    }

    public TimelineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineType(LineType lineType) {
        this.lineType = lineType;
        invalidate();
    }

    public LineType getLineType() {
        return lineType;
    }

    /** A drawable marker; a circle is drawn again once it is null. */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setFillMarker(boolean fill) {
        fillMarker = fill;
        drawable = null;
        invalidate();
    }

    public boolean isFillMarker() {
        return fillMarker;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 4f;
        paint.setColor(lineColor);
        paint.setStrokeWidth(Math.max(2f, r / 4f));
        if (lineType == LineType.NORMAL || lineType == LineType.END) {
            canvas.drawLine(cx, 0, cx, cy - r, paint);
        }
        if (lineType == LineType.NORMAL || lineType == LineType.BEGIN) {
            canvas.drawLine(cx, cy + r, cx, getHeight(), paint);
        }
        if (drawable != null) {
            drawable.setBounds((int) (cx - r), (int) (cy - r), (int) (cx + r), (int) (cy + r));
            drawable.draw(canvas);
        } else {
            paint.setColor(markerColor);
            paint.setStyle(fillMarker ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(cx, cy, r, paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }
}
