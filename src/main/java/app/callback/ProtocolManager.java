/*
 * Eagerly created singleton holding the current protocol configuration, which is null until
 * setConfig runs.
 */
package app.callback;

import sdk.ble.scale.config.ProtocolConfig;

/**
 * Manages the current protocol configuration.
 */
public class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();
    /**
     * UserManager builds its config lazily, but nothing creates this one, so getConfig can return
     * null.
     */
    private ProtocolConfig session;

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public ProtocolConfig getConfig() {
        return session;
    }

    public void setConfig(ProtocolConfig session) {
        this.session = session;
    }

}
