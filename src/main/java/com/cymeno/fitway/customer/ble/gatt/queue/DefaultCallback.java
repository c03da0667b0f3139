/*
 * Runs queued GATT operations strictly one at a time: the next starts only after
 * onOperationCompleted reports the current one done, and enqueue starts work at once only when
 * nothing is in progress. Every method locks the instance, so the queue and current stay
 * consistent between callers and callback threads.
 */
package com.cymeno.fitway.customer.ble.gatt.queue;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.LinkedList;
import java.util.Queue;

public class DefaultCallback {
    private Queue<GattOperation> queue = new LinkedList<>();
    private GattOperation current;

    long startTime, endTime;

    public DefaultCallback() {
        HandlerThread thread = new HandlerThread("abc");
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        thread.quit();
    }

    private synchronized void runNext() {
        current = queue.poll();
        startTime = System.nanoTime();
        current.execute();
    }

    /**
     * Must be called exactly once per executed operation; until then current stays set and enqueue
     * only appends.
     */
    public synchronized void onOperationCompleted() {
        endTime = System.nanoTime();
        long totalTime = endTime - startTime;
        Log.e("Operation-Completed", "StartTime: " + startTime + "\tEndTime: " + endTime + "\tTotalTime: " + totalTime + "\tRemains: " + queue.size());
        current = null;
        if (queue.peek() != null) {
            this.runNext();
        }
    }

    public synchronized void enqueue(GattOperation gattOperation) {
        if (queue.offer(gattOperation)) {
            if (current == null) {
                this.runNext();
            }
        }
    }

}
