/*
 * Callback that reports a find-phone count, given in seconds.
 */
package health.callback;

public interface FindPhoneListener {

    void onCount(int seconds);

}
