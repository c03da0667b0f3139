package app.callback;

/**
 * Manages the current protocol configuration.
 */
public class ProtocolManager {

    private static final ProtocolManager INSTANCE = new ProtocolManager();
    private ProtocolConfig session;

    private ProtocolManager() {
    }

    public static ProtocolManager getInstance() {
        return INSTANCE;
    }

    public ProtocolConfig getSession() {
        return session;
    }

    public void setSession(ProtocolConfig session) {
        this.session = session;
    }

}
