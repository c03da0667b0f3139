/*
 * Describes one GATT channel as service, characteristic and descriptor UUIDs, plus ready,
 * notifying and flag state. The string constructors parse with UUID.fromString, which throws
 * IllegalArgumentException on malformed text. The two-argument constructor fills in a fixed
 * descriptor UUID, which openChannel later looks up and writes.
 */
package app.ble.gatt;

import java.util.UUID;

public class DeviceUuid {
    private UUID serviceUuid;
    private UUID characteristicUuid;
    private UUID descriptorUuid;
    private boolean ready = false;
    private boolean notifying = false;
    private int flags = 0;

    /**
     * Leaves all three UUIDs null, so openChannel returns 4 for such an instance.
     */
    public DeviceUuid() {}

    public UUID getCharacteristicUuid() {
        return characteristicUuid;
    }

    public UUID getDescriptorUuid() {
        return descriptorUuid;
    }

    public int getFlags() {
        return flags;
    }

    public UUID getServiceUuid() {
        return serviceUuid;
    }

    public boolean isNotifying() {
        return notifying;
    }

    public boolean isReady() {
        return ready;
    }

    public void setNotifying(boolean notifying) {
        this.notifying = notifying;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    @Override
    public String toString() {
        // Leaves out the descriptor UUID and the state flags.
        return "DeviceUUID{serviceUUID=" + serviceUuid + ", characterUUID=" + characteristicUuid + "}";
    }

    public DeviceUuid(String serviceUUID, String readUUID) {
        this(serviceUUID, readUUID, "00002902-0000-1000-8000-00805f9b34fb");
    }

    public DeviceUuid(String serviceUuid, String readUuid, String configUuid) {
        this.serviceUuid = UUID.fromString(serviceUuid);
        this.characteristicUuid = UUID.fromString(readUuid);
        this.descriptorUuid = UUID.fromString(configUuid);
    }
}
