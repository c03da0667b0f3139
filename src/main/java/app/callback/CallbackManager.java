/*
 * Keeps one process-wide protocol listener. A nested holder class creates the instance, and its
 * static field is set up when getInstance first runs.
 */
package app.callback;

/**
 * Singleton holder for the protocol listener.
 */
public class CallbackManager {

    /**
     * Null until setListener is called; getListener returns it as is.
     */
    private ProtocolListener listener;

    private CallbackManager() {
    }

    // ---- Singleton ----

    private static class CallbackSingleton {
        private static CallbackManager instance = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return CallbackSingleton.instance;
    }

    public void register(DeviceListener listener) {
    }

    public ProtocolListener getListener() {
        return listener;
    }

    public void setListener(ProtocolListener listener) {
        this.listener = listener;
    }

}
