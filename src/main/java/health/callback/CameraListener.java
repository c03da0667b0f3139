/*
 * Callback that reports a camera-related status as an int code.
 */
package health.callback;

public interface CameraListener {

    void onStatus(int status);

}
