/*
 * Callback that reports a music-control event as a single int code.
 */
package health.callback;

public interface MusicListener {
    void onValue(int type);
}
