/*
 * Holds a device's category, address and name for passing to the connect calls; it is
 * Serializable, so Java serialization can write it whole.
 */
package device.model;

import java.io.Serializable;

public class BleDeviceBase implements Serializable {
    /**
     * type and address are protected so subclasses can set them directly; name is reachable only
     * through its accessors.
     */
    protected BleScanRecord type;
    protected String macAddress;
    private String name;

    public BleScanRecord getType() {
        return this.type;
    }

    public String getAddress() {
        return this.macAddress;
    }

    public String getName() {
        return this.name;
    }

    public void setType(BleScanRecord type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.macAddress = address;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BleScanRecord getDeviceType() {
        return getType();
    }

    public void setDeviceType(BleScanRecord type) {
        setType(type);
    }

    public String getDeviceName() {
        return getName();
    }

    public void setDeviceName(String name) {
        setName(name);
    }
}
