/*
 * Lazily created singleton holding a decode listener, built through a nested holder class on the
 * first getInstance call.
 */
package app.callback;

public class DecoderManager {
    private DecodeListener listener;

    private DecoderManager() {
    }

    private static class MeasureListenerSingleton {
        private static DecoderManager instance = new DecoderManager();
    }

    public static DecoderManager getInstance() {
        return MeasureListenerSingleton.instance;
    }

    /**
     * Returns the stored listener, which may be null.
     */
    public DecodeListener getListener() {
        return listener;
    }

}
