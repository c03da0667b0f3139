/*
 * Receive buffer that adds a data-valid flag and a last-frame flag to the inherited byte list and
 * MAC binding.
 */
package app.device.model;

public class ReceiveDataContainer extends DataContainer {
    /**
     * 是否数据有效。只对小数据有用。
     */
    public boolean isDataAvailable = false;
    /**
     * 是否是大数据的最后一帧
     */
    private boolean isNrtDataEnd = false;

    public boolean isNrtDataEnd() {
        return isNrtDataEnd;
    }

    /**
     * Clears both flags and the bytes but not the stored MAC, so later checkMac calls still demand
     * the same device.
     */
    public void reset() {
        this.isDataAvailable = false;
        this.isNrtDataEnd = false;
        super.getByteList().clear();
    }

    public void setNrtDataEnd(boolean nrtDataEnd) {
        isNrtDataEnd = nrtDataEnd;
    }

    @Override
    public String toString() {
        return "ReceiveDataContainer{" +
                "isDataAvailable=" + isDataAvailable +
                ", isNrtDataEnd=" + isNrtDataEnd +
                "} " + super.toString();
    }
}
