/*
 * Single-method callback that receives an integer code and a String reason.
 */
package app.listener;

public interface RegisterListener {
    void onMessage(int code, String reason);
}
