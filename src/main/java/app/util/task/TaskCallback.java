package app.util.task;

/** Called on the main thread when a scheduled task's time is up. */
public interface TaskCallback {
    void onTimeout();
}
