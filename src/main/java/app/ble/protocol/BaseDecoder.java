package app.ble.protocol;

import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.c_2;
import com.dravanex.scale.model.e_2;
import com.dravanex.scale.model.h_2;

import java.util.Date;

/**
 * Base data decoder providing common functionality for scale protocol parsing.
 */
public abstract class BaseDecoder implements CharacteristicWriter {

    protected c_2 deviceInfo;
    protected e_2 userInfo;
    protected BaseCallback listener;

    protected Handler handler = new Handler(Looper.getMainLooper());

    /** Current unit */
    protected int unit = 1;

    protected int sendCount;

    protected int recvCount;

    // ──────────────────────────────────────────────
    //  Constructor
    // ──────────────────────────────────────────────

    public BaseDecoder(c_2 deviceInfo, e_2 userInfo, BaseCallback listener) {
        this.deviceInfo = deviceInfo;
        this.userInfo = userInfo;
        this.listener = listener;
    }

    // ──────────────────────────────────────────────
    //  Helpers – create result objects
    // ──────────────────────────────────────────────

    protected h_2 createMeasureResult(BleScaleData scaleData, e_2 user) {
        h_2 measuredBean = new h_2();
        measuredBean.g(scaleData);
        measuredBean.i(user);
        return measuredBean;
    }

    protected BleScaleData createScaleData(double weight, Date measureTime,
                                           int val50, int val500, boolean isMeasured) {
        BleScaleData data = new BleScaleData();
        data.setHasMeasured(isMeasured);
        data.setWeight(weight);
        data.setMeasureTime(measureTime);
        data.setResistance50(val50);
        data.setResistance500(val500);
        data.setTrueResistance50(val50);
        data.setTrueResistance500(val500);
        data.setMac(deviceInfo.e());
        data.setMethod(deviceInfo.a());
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

    public void setDeviceInfo(c_2 deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUserInfo(e_2 userInfo) {
        this.userInfo = userInfo;
    }

}
