package app.ble.protocol;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.Date;
import java.util.UUID;

/**
 * Base data decoder providing common functionality for scale protocol parsing.
 */
public abstract class BaseDecoder implements CharacteristicWriter {

    protected BleScale deviceInfo;
    protected BleUser userInfo;
    protected BaseCallback listener;

    protected Handler handler = new Handler(Looper.getMainLooper());

    /** Current unit */
    protected int unit = 1;

    protected int sendCount;

    protected int recvCount;

    /** The scale and user again, under the names the frame decoders use. */
    protected BleScale bleScale;
    protected BleUser user;

    /** Measurement state the frame decoders step through (5 ready, 6 weighing, 7 stable, 9 done). */
    protected int state;

    /** Firmware and BLE versions the scale reports in its 0x12 frame. */
    protected int scaleVersion;
    protected int bleVersion;

    /** Unit code and user index the advertisement decoders read from the last broadcast. */
    protected int pattern;
    protected int level;

    // ──────────────────────────────────────────────
    //  Constructor
    // ──────────────────────────────────────────────

    public BaseDecoder(BleScale deviceInfo, BleUser userInfo, BaseCallback listener) {
        this.deviceInfo = deviceInfo;
        this.userInfo = userInfo;
        this.listener = listener;
        this.bleScale = deviceInfo;
        this.user = userInfo;
    }

    // ──────────────────────────────────────────────
    //  Helpers – create result objects
    // ──────────────────────────────────────────────

    protected ScaleMeasuredBean createMeasureResult(BleScaleData scaleData, BleUser user) {
        ScaleMeasuredBean measuredBean = new ScaleMeasuredBean();
        measuredBean.setData(scaleData);
        measuredBean.setUser(user);
        return measuredBean;
    }

    protected BleScaleData createScaleData(double weight, Date measureTime,
                                           int resistance50, int resistance500, boolean isMeasured) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(isMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(resistance50);
        data.setResistance500(resistance500);
        data.setTrueResistance50(resistance50);
        data.setTrueResistance500(resistance500);
        data.setMac(deviceInfo.getMac());
        data.setMethod(deviceInfo.getAlgorithm());
        return data;
    }

    // ──────────────────────────────────────────────
    //  Unit handling
    // ──────────────────────────────────────────────

    protected void setUnit(int newUnit) {
        if (unit == newUnit) {
            return;
        }
        unit = newUnit;
        if (listener != null) {
            listener.onUnitChanged(newUnit);
        }
    }

    // ──────────────────────────────────────────────
    //  Generic value helpers
    // ──────────────────────────────────────────────

    /**
     * Divides by the initial divisor, then repeatedly by 10 until the value is at most 250.
     */
    protected double normalizeValue(int raw, double initialDivisor) {
        double result = raw / initialDivisor;
        while (result > 250.0) {
            result /= 10.0;
        }
        return result;
    }

    // ──────────────────────────────────────────────
    //  Setters
    // ──────────────────────────────────────────────

    public void setDeviceInfo(BleScale deviceInfo) {
        this.deviceInfo = deviceInfo;
        this.bleScale = deviceInfo;
    }

    public void setUserInfo(BleUser userInfo) {
        this.userInfo = userInfo;
        this.user = userInfo;
    }

    protected void setState(int newState) {
        state = newState;
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    protected double toWeight(int raw, double divisor) {
        return normalizeValue(raw, divisor);
    }

    protected ScaleMeasuredBean createMeasuredBean(BleScaleData scaleData, BleUser user) {
        return createMeasureResult(scaleData, user);
    }

    /** Commands go out through the listener when it writes (the frame decoders' callbacks do). */
    @Override
    public void writeCharacteristic(UUID charUuid, byte[] data) {
        if (listener instanceof CharacteristicWriter) {
            ((CharacteristicWriter) listener).writeCharacteristic(charUuid, data);
        }
    }

    /** An advertisement of the scale; decoders of broadcast scales override it. */
    public void onBroadcast(UUID uuid, byte[] data) {
    }

}
