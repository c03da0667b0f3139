package scale.height.decoder;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;
import java.util.UUID;

import app.ble.protocol.BaseCallback;

/** What the height scale's decoder reports, and how it writes back to the scale. */
public interface ScaleCallback extends BaseCallback {

    /** Write a command frame to the scale (uuid null: the default write characteristic). */
    void sendData(UUID uuid, byte[] data);

    /** Read the characteristic the scale named. */
    void requestRead(UUID uuid);

    /** A live weight; the second value is the frame's extra flag. */
    void onWeight(double weight, int flag);

    /** The locked weight, on every final-weight frame. */
    void onFinalWeight(double weight);

    /** Whether this measurement carries a heart rate. */
    void onHeartRate(boolean hasHeartRate);

    /** The finished measurement (weight, impedance, height), once per weighing. */
    void onMeasured(ScaleMeasuredBean bean);

    /** The records the scale had stored. */
    void onMeasuredList(List<ScaleMeasuredBean> list);

    /** A status code from the scale (-1: time sync failed). */
    void onStatus(int status);
}
