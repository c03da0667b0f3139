// Stand-in for loading-button-android's CircularProgressButton: a button that hides its text and shows a progress arc while loading, and can show a done mark.
package br.com.simplepass.loading_button_lib.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import br.com.simplepass.loading_button_lib.interfaces.OnAnimationEndListener;

public class CircularProgressButton extends AppCompatButton {
    private enum State { IDLE, PROGRESS, DONE }

    private State state = State.IDLE;
    private CharSequence idleText;
    private Bitmap doneImage;
    private int doneColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularProgressButton(Context context) {
        super(context);
    }

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Here loading only blanks the text and draws a fixed 270-degree arc, unlike the library,
     * which morphs the button into a spinning circle.
     */
    public void startAnimation() {
        if (state == State.PROGRESS) return;
        if (state == State.IDLE) idleText = getText();
        state = State.PROGRESS;
        setText("");
        setClickable(false);
        invalidate();
    }

    public void revertAnimation() {
        revertAnimation(null);
    }

    /** Back to the idle look with the text it had; the listener runs once that is shown. */
    public void revertAnimation(final OnAnimationEndListener listener) {
        if (state != State.IDLE) {
            state = State.IDLE;
            setText(idleText);
            setClickable(true);
            doneImage = null;
            invalidate();
        }
        // The listener is posted as soon as the idle look is set, because this stub has no
        // animation; the library calls it when its reverse animation ends.
        if (listener != null) post(listener::onAnimationEnd);
    }

    public void stopAnimation() {
        if (state == State.PROGRESS) revertAnimation(null);
    }

    /** Fills the button with the colour and shows the image in its middle. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        if (state == State.IDLE) idleText = getText();
        state = State.DONE;
        doneColor = fillColor;
        doneImage = bitmap;
        setText("");
        invalidate();
    }

    public void dispose() {
        state = State.IDLE;
        doneImage = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(getWidth(), getHeight()) / 2f * 0.6f;
        if (state == State.PROGRESS) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(2f, r / 5f));
            paint.setColor(getCurrentTextColor());
            canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90f, 270f, false, paint);
        } else if (state == State.DONE) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(doneColor);
            canvas.drawCircle(cx, cy, Math.min(getWidth(), getHeight()) / 2f, paint);
            if (doneImage != null) {
                canvas.drawBitmap(doneImage, cx - doneImage.getWidth() / 2f, cy - doneImage.getHeight() / 2f, null);
            }
        }
    }
}
