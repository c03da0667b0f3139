package app.callback;

import java.util.UUID;

public interface DeviceListener {

    /** A characteristic value the device notified. */
    void onNotify(UUID uuid, byte[] packet);
}
