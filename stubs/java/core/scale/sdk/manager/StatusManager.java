package core.scale.sdk.manager;

// Stand-in for the vendor scale SDK's status holder (core.scale.sdk.manager.StatusManager), which
// the tree lacks: it keeps the one ScaleStatus that BleApi publishes and the broadcast device
// updates, and hands it back to the scan and connect paths.
import app.scale.data.ScaleStatus;

public final class StatusManager {
    private static final StatusManager INSTANCE = new StatusManager();
    private ScaleStatus status;

    private StatusManager() {
    }

    public static StatusManager getInstance() {
        return INSTANCE;
    }

    public synchronized void send(ScaleStatus status) {
        this.status = status;
    }

    public synchronized void update(ScaleStatus status) {
        this.status = status;
    }

    public synchronized ScaleStatus getStatus() {
        return status;
    }
}
