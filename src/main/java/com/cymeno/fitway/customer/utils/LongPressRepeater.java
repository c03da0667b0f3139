/*
 * Repeats a long-click action while a button is held. A long press runs the delegate at once and
 * then every 1500 ms, and lifting or cancelling the touch removes the pending repeat. The
 * constructor installs this object as both the long-click and the touch listener on the button.
 */
package com.cymeno.fitway.customer.utils;

import android.os.Handler;
import android.os.Message;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

public class LongPressRepeater implements View.OnTouchListener, View.OnLongClickListener {

    private final View.OnLongClickListener delegate;
    private int delayMillis;
    private final Handler handler;

    public LongPressRepeater(View btn, View.OnLongClickListener longClickListener) {
        this.delegate = longClickListener;
        delayMillis = 1500;
        // Bound to the constructing thread's looper, so it must be created on a thread that has
        // one, such as the UI thread.
        handler = new Handler();
        btn.setOnLongClickListener(this);
        btn.setOnTouchListener(this);
    }

    @Override
    public boolean onLongClick(final View view) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                delegate.onLongClick(view);
                // Re-posts itself so the action repeats until the finger is lifted
                Message m = Message.obtain(handler, this);
                // Tags the repeat so that onTouch can remove it by this code.
                m.what = 264776257;
                handler.sendMessageDelayed(m, delayMillis);
            }
        });
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_UP or a cancelled gesture stops repeating.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            handler.removeMessages(264776257);
        }
        // Returning false leaves the touch to the view, which it needs in order to detect the long
        // press at all.
        return false;
    }
}
