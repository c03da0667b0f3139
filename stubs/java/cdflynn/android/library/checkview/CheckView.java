// Stand-in for CheckView (cdflynn): a view that draws a ring with a check mark once check() is called.
package cdflynn.android.library.checkview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class CheckView extends View {
    private boolean checked;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CheckView(Context context) {
        super(context);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The ring and mark appear at once on the next draw, unlike the library, which animates the
     * check being drawn.
     */
    public void check() {
        checked = true;
        invalidate();
    }

    public void uncheck() {
        checked = false;
        invalidate();
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!checked) return;
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(2f, size / 16f));
        paint.setColor(Color.rgb(76, 175, 80));
        canvas.drawCircle(cx, cy, size / 2f - paint.getStrokeWidth(), paint);
        Path mark = new Path();
        mark.moveTo(cx - size * 0.22f, cy);
        mark.lineTo(cx - size * 0.05f, cy + size * 0.17f);
        mark.lineTo(cx + size * 0.24f, cy - size * 0.15f);
        canvas.drawPath(mark, paint);
    }
}
