/*
 * Key for one group of pending data: a command id, a version byte and a container index, so one
 * command and version can own several numbered groups. equals and hashCode both use all three
 * fields, which makes it usable as a hash-map key; because the setters change those fields, a key
 * must not be modified after it is stored in a map.
 */
package app.device.model;

public class CommandType {
    private int containerIdx = 0;
    private byte cmdId, version;

    public void setCmdId(byte cmdId) {
        this.cmdId = cmdId;
    }

    public void setContainerIdx(int containerIdx) {
        this.containerIdx = containerIdx;
    }

    public void setVersion(byte version) {
        this.version = version;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || CommandType.class != o.getClass()) return false;

        CommandType that = (CommandType) o;

        if (containerIdx != that.containerIdx) return false;
        if (cmdId != that.cmdId) return false;
        if (version != that.version) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Usual 31-multiplier hash: containerIdx 1, cmdId 2 and version 0 give (1*31+2)*31+0 =
        // 1023; negative bytes widen with their sign.
        int result = containerIdx;
        result = 31 * result + (int) cmdId;
        result = 31 * result + (int) version;
        return result;
    }

    @Override
    public String toString() {
        return "CommandType{" +
                "containerIdx=" + containerIdx +
                ", cmdID=" + cmdId +
                ", version=" + version +
                '}';
    }
}
