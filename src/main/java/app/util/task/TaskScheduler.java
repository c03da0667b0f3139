package app.util.task;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Timeouts for the device links, run on the main looper. A task fires its callback after its delay
 * unless it is cancelled or finished first; a repeating task fires every delay until cancelled.
 */
public final class TaskScheduler {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Map<ScheduledTask, Runnable> tasks = new HashMap<>();

    private TaskScheduler() { }

    public static synchronized void schedule(final ScheduledTask task, final long delayMillis, final boolean repeat, final TaskCallback callback) {
        cancel(task);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                synchronized (TaskScheduler.class) {
                    if (tasks.get(task) != this) return;
                    if (repeat) handler.postDelayed(this, delayMillis);
                    else tasks.remove(task);
                }
                if (callback != null) callback.onTimeout();
            }
        };
        tasks.put(task, runnable);
        handler.postDelayed(runnable, delayMillis);
    }

    public static synchronized void cancel(ScheduledTask task) {
        Runnable runnable = tasks.remove(task);
        if (runnable != null) handler.removeCallbacks(runnable);
    }

    /** Cancels every task with this number, whatever its kind and device. */
    public static synchronized void cancel(int id) {
        for (Iterator<Map.Entry<ScheduledTask, Runnable>> it = tasks.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<ScheduledTask, Runnable> e = it.next();
            if (e.getKey().id == id) {
                handler.removeCallbacks(e.getValue());
                it.remove();
            }
        }
    }

    /** The awaited event came in time: the task ends without its timeout. */
    public static void execute(ScheduledTask task) {
        cancel(task);
    }
}
