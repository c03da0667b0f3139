package h.h.a.l.a;

import h.h.a.c.b.b.DeviceStateChangeCallback;

/**
 * The app-wide fitness-band manager (one instance), with which screens register for the band's
 * connection state.
 */
public class FitnessBandManager extends h.h.a.c.a.BaseFitnessBandManager {

    private static FitnessBandManager instance;

    public static synchronized FitnessBandManager getInstance() {
        if (instance == null) {
            instance = new FitnessBandManager();
        }
        return instance;
    }

    /** Registers a connection-state listener. */
    public void addStateChangeCallback(DeviceStateChangeCallback listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    /** Receives each real-time heart-rate reading of the band. */
    public interface RateListener {
        void onRate(h.h.a.c.f.c.RtHeartRate sample);
    }

    private RateListener rateListener;
    private boolean realTimeRate;

    /** 1 starts the band's real-time heart-rate reports, 0 stops them. */
    public void setTrainingMode(int enable) {
        realTimeRate = enable == 1;
    }

    public void setHeartRateListener(RateListener listener) {
        rateListener = listener;
    }

    /** Hands a decoded heart-rate frame on while real-time reporting is on. */
    public void deliverRate(h.h.a.c.f.c.RtHeartRate sample) {
        if (realTimeRate && rateListener != null) {
            rateListener.onRate(sample);
        }
    }
}
