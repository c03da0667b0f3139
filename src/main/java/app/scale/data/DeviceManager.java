/*
 * Lazily creates one shared DeviceManager through a holder class, and builds a new ScaleDevice on
 * every createDevice call.
 */
package app.scale.data;

public class DeviceManager {
    private static class InstanceHolder {
        private static DeviceManager instance = new DeviceManager();
    }
    
    private DeviceManager() {
    }
    
    public static DeviceManager getInstance() {
        return InstanceHolder.instance;
    }
    
    public ScaleDevice createDevice() {
        return new ScaleDevice();
    }
}
