/*
 * Outgoing buffer that adds the isNrt and isNeedAck flags to the inherited byte list and MAC
 * binding.
 */
package app.device.model;

public class SendDataContainer extends DataContainer {
    /**
     * Has no setter, so it stays false.
     */
    private boolean isNrt = false;
    private boolean isNeedAck = false;

    public boolean isNeedAck() {
        return isNeedAck;
    }

    public boolean isNrt() {
        return isNrt;
    }

    public void setNeedAck(boolean needAck) {
        isNeedAck = needAck;
    }

    @Override
    public String toString() {
        return "SendDataContainer{" +
                "isNrt=" + isNrt +
                ", isNeedAck=" + isNeedAck +
                '}';
    }
}
