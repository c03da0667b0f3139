package app.callback;

import com.dravanex.scale.model.d_2;

/**
 * Holds the current configuration model, created lazily on first access.
 */
public class UserManager {

    private d_2 config;

    private UserManager() {
    }

    private static class ConfigSingleton {
        private static UserManager instance = new UserManager();
    }

    public static UserManager getInstance() {
        return ConfigSingleton.instance;
    }

    public d_2 getConfig() {
        if (this.config == null) {
            this.config = new d_2();
        }
        return this.config;
    }

    public void setConfig(d_2 config) {
        this.config = config;
    }

}
