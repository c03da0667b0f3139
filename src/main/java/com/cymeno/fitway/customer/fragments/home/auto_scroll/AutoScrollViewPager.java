/*
 * Drives page changes with one self-reposting runnable on a main-thread handler. startAutoScroll
 * queues it, and each run advances one page and queues itself again. stopAutoScroll, touch
 * handling and detaching remove it. The autoScroll flag, not the queue, decides whether a run does
 * anything.
 */
package com.cymeno.fitway.customer.fragments.home.auto_scroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Banner pager that turns to the next page every {@code interval} ms while auto scroll is on.
 * With cycle set it goes back to the first page after the last one; with stopScrollWhenTouch set
 * a touch pauses the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;
    private boolean pausedByTouch = false;

    /**
     * Advances one page per tick. With 3 pages at index 2, the next index 3 wraps to 0 when cycle
     * is on. With cycle off, the chain ends there without reposting, while autoScroll stays true.
     * With 0 or 1 pages nothing moves, but the tick keeps rescheduling.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoScroll || adapter == null) return;
            int count = adapter.getCount();
            if (count > 1) {
                int next = getCurrentItem() + 1;
                if (next >= count) {
                    if (!cycle) return;
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing the runnable first keeps at most one run queued, even when start is called
        // repeatedly.
        handler.removeCallbacks(scrollStep);
        handler.postDelayed(scrollStep, interval);
    }

    public void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollStep);
    }

    public boolean isAutoScrolling() {
        return autoScroll;
    }

    public void setInterval(long interval) {
        // A new interval applies from the next post; a run already queued keeps its old delay.
        this.interval = interval;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // Only a pause caused by a touch is resumed on lift or cancel, so a scroll the caller
            // stopped stays stopped. Resuming waits a full interval before the next page.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                pausedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pausedByTouch) {
                pausedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued run but leaves autoScroll set, so after reattaching nothing scrolls
        // until startAutoScroll is called again.
        handler.removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }
}
