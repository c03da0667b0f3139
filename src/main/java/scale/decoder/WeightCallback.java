package scale.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import app.ble.protocol.BaseCallback;

import java.util.UUID;

/**
 * Events raised by scale decoders, plus the write paths they use to send commands back to the
 * scale.
 */
public interface WeightCallback extends BaseCallback {

    /**
     * When true, the time command is sent only after a 0x14 request, not automatically after 0x12.
     */
    boolean waitsForTimeRequest();

    void readRecords(UUID uuid);

    /**
     * -1 means the scale has no stored records to read.
     */
    void onRecordCount(int count);

    void setHighPrecision(boolean isHighPrecision);

    void onMeasureWeight(double weight);

    void onModelRead();

    void writeConfigCommand(UUID uuid, byte[] command);

    void writeProtocolCommand(UUID uuid, byte[] command);

    void onMeasureData(UUID uuid, ScaleMeasuredBean scaleBean);

    void onVersions(int scaleVersion, int bleVersion);

    void onDeviceInfo(String internalModel, String mac);

    /**
     * Called with a null UUID from the Wi-Fi retry loop.
     */
    void writeCommand(UUID uuid, byte[] command);

    /** A live (not yet final) weight; the second value is the second (left) weight of a dual scale, or 0. */
    void onWeightChanged(double weight, double leftWeight);

    /** The final measurement, once per weighing. */
    void onMeasureCompleted(ScaleMeasuredBean scaleBean);
}
