/*
 * Shows one image full screen, where one finger pans it and two fingers pinch-zoom it. onCreate
 * loads the image named by the "image" intent extra with Glide and sets this activity as the
 * view's touch listener. onTouch keeps a small state machine in mode. When a gesture starts it
 * copies matrix into savedMatrix, and each move rebuilds matrix from that copy plus the total
 * translation or scale so far. midPoint and spacing supply the two-finger geometry, and logEvent
 * writes every event to the debug log.
 */
package com.cymeno.fitway.customer.activities;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.mycfitness.R;

public class ImageViewerActivity extends AppCompatActivity implements View.OnTouchListener{

    /**
     * Transform currently applied to the image; savedMatrix is its copy from the start of the
     * current drag or pinch.
     */
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    // 0 = none, 1 = drag, 2 = zoom
    int mode = 0;
    /**
     * Finger position at ACTION_DOWN, the origin that drag offsets are measured from.
     */
    PointF startPoint = new PointF();
    /**
     * Pinch centre, fixed when the second finger lands, about which zoom scales.
     */
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the pinch began, used as the divisor for the zoom factor.
     */
    float oldDist = 1.0f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String image = getIntent().getStringExtra("image");
        ImageView imageView=findViewById(R.id.imageView);
        Glide.with(this).load(image).placeholder(R.drawable.img_cymeno_logo).into(imageView);
        imageView.setOnTouchListener(this);
    }

    private void logEvent(MotionEvent motionEvent)
    {
        String names[] = { "DOWN" , "UP" , "MOVE" , "CANCEL" , "OUTSIDE" ,
                "POINTER_DOWN" , "POINTER_UP" , "7?" , "8?" , "9?" };
        StringBuilder stringBuilder = new StringBuilder();
        int action = motionEvent.getAction();
        int actionCode = action & MotionEvent.ACTION_MASK;
        // Masking drops the pointer-index bits so the plain action code indexes names; a second
        // finger landing logs as POINTER_DOWN.
        stringBuilder.append("event ACTION_").append(names[actionCode]);
        if (actionCode == MotionEvent.ACTION_POINTER_DOWN || actionCode == MotionEvent.ACTION_POINTER_UP)
        {
            // Shifting the raw action right by ACTION_POINTER_INDEX_SHIFT gives the index of the
            // pointer that went down or up.
            stringBuilder.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            stringBuilder.append(")");
        }
        stringBuilder.append("[");
        // A two-finger move logs as event ACTION_MOVE[#0(pid 0)=120,340;#1(pid 1)=200,380].
        for (int i = 0; i < motionEvent.getPointerCount(); i++)
        {
            stringBuilder.append("#").append(i);
            stringBuilder.append("(pid ").append(motionEvent.getPointerId(i));
            stringBuilder.append(")=").append((int) motionEvent.getX(i));
            stringBuilder.append(",").append((int) motionEvent.getY(i));
            if (i + 1 < motionEvent.getPointerCount())
                stringBuilder.append(";");
        }

        stringBuilder.append("]");
        Log.d("Touch Events ---------", stringBuilder.toString());
    }

    /**
     * Averages the first two pointers, so (100,200) and (300,400) give (200,300); the event must
     * hold at least two pointers.
     */
    private void midPoint(PointF point, MotionEvent motionEvent) {
        float x = motionEvent.getX(0) + motionEvent.getX(1);
        float y = motionEvent.getY(0) + motionEvent.getY(1);
        point.set(x / 2, y / 2);
    }

    /**
     * Straight-line distance between the first two pointers, so dx 30 and dy 40 give 50; two
     * pointers are required.
     */
    private float spacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {

        ImageView imageView = (ImageView) v;
        // On the first touch, the view's current fitted matrix is copied before switching to
        // MATRIX scale type, so the image does not jump when the custom matrix takes over.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }

        logEvent(motionEvent);

        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                startPoint.set(motionEvent.getX(), motionEvent.getY());
                Log.d("Touch", "mode=DRAG" );
                mode = 1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any finger ends the gesture, so a finger still down does not pan until a
                // new ACTION_DOWN.
                mode = 0;
                Log.d("Touch", "mode=NONE" );
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(motionEvent);
                Log.d("Touch", "oldDist=" + oldDist);
                // Fingers closer than 5 pixels do not start a zoom, which keeps a tiny divisor
                // from producing a huge scale.
                if (oldDist > 5f)
                {
                    savedMatrix.set(matrix);
                    midPoint(midPoint, motionEvent);
                    mode = 2;
                    Log.d("Touch", "mode=ZOOM" );
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == 1)
                {
                    // Restoring the copy first makes the translation the total offset from
                    // startPoint rather than a step per event.
                    matrix.set(savedMatrix);
                    matrix.postTranslate(motionEvent.getX() - startPoint.x, motionEvent.getY() - startPoint.y);
                }
                else if (mode == 2)
                {
                        float newDist = spacing(motionEvent);
                    Log.d("Touch", "newDist=" + newDist);
                    if (newDist > 5f)
                    {
                        matrix.set(savedMatrix);
                        // Fingers 100 px apart at the start and 150 px now give a scale of 1.5
                        // about midPoint.
                        float scale = newDist / oldDist;
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                }
                break;
        }
        imageView.setImageMatrix(matrix);
        // Returning true consumes the event, which keeps the rest of the gesture's MOVE and UP
        // events coming to this listener.
        return true;
    }
}
