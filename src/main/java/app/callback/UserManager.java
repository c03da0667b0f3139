package app.callback;

import com.dravanex.scale.model.ScaleConfig;

/**
 * Holds the current configuration model, created lazily on first access.
 */
public class UserManager {

    private ScaleConfig config;

    private UserManager() {
    }

    private static class ConfigSingleton {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return ConfigSingleton.instance;
    }

    public ScaleConfig getConfig() {
        if (this.config == null) {
            this.config = new ScaleConfig();
        }
        return this.config;
    }

    public void setConfig(ScaleConfig config) {
        this.config = config;
    }

    /** The same scale settings as getConfig, as the scale decoders name them. */
    public ScaleConfig getScaleConfig() {
        return getConfig();
    }
}
