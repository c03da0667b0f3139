// Stand-in for RulerView (ke.tang): the app only places it in layouts, so it is a plain view that draws ruler ticks.
package ke.tang.ruler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class RulerView extends View {
    private final Paint paint = new Paint();

    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.GRAY);
        paint.setStrokeWidth(2f);
        float step = getResources().getDisplayMetrics().density * 10f;
        int i = 0;
        for (float x = 0; x < getWidth(); x += step, i++) {
            float h = getHeight() * (i % 10 == 0 ? 0.5f : i % 5 == 0 ? 0.35f : 0.2f);
            canvas.drawLine(x, 0, x, h, paint);
        }
    }
}
