/*
 * Decodes broadcast data of one scale type without any pairing check. Each frame updates unit and
 * user index and pushes mapped status changes to the shared DecodeListener. On API 21 and later it
 * then restarts advertising with the configured unit. Last, it reports live progress, or a
 * stabilized result once per resistance value. onStart and onStop do nothing.
 */
package app.scale.broadcast.decoder;

import android.content.Context;
import android.os.Build;

import com.dravanex.scale.measure.broadcast.BroadcastAdvertiser;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasureData;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.ble.protocol.BaseCallback;
import app.ble.protocol.BaseDecoder;
import app.sdk.scale.decoder.BroadcastDecoder;
import app.ble.status.StatusMapper;
import app.callback.DecodeListener;
import app.callback.DecoderManager;
import app.callback.UserManager;

import java.util.Calendar;
import java.util.UUID;

public class WeightBroadcastDecoder extends BaseDecoder implements BroadcastDecoder {
  private ScaleExtraInfo measureData;
  private Context        context;
  /**
   * Resistance of the last delivered stable result; Integer.MIN_VALUE means none and is restored
   * by each unstable frame.
   */
  private int            lastCount = Integer.MIN_VALUE;

  public WeightBroadcastDecoder(Context context, BleScale bleScale, BleUser bleUser, BaseCallback callback) {
    super(bleScale, bleUser, callback);
    this.context = context;
    measureData = new ScaleExtraInfo();
    measureData.setCount(bleScale.getScaleCategory());
  }

  @Override public void onBroadcast(UUID uuid, byte[] bytes) {
    ScaleMeasureData sd = ScaleMeasureData.parse(bytes, 121);
    if (sd == null) {
      return;
    }
    boolean isStabilized = sd.isStabilized();
    int flag = sd.getPrecision();

    pattern = sd.getUnit();
    measureData.setMode(pattern);
    level = sd.getUserIndex();
    measureData.setLevel(level);

    DecodeListener listener = DecoderManager.getInstance().getListener();
    if (listener != null && measureData != null) {
      boolean changed = measureData.getValue() != StatusMapper.fromStatusCode(flag);
      if (changed) {
        measureData.setValue(StatusMapper.fromStatusCode(flag));
        listener.onMeasured(measureData);
      }
    }

    // Runs for every parsed frame, before the stability check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ScaleConfig config = UserManager.getInstance().getConfig();
      BroadcastAdvertiser.getInstance(this).startAdvertising(context, AdvertiseKeys.getKeyA(), AdvertiseKeys.getKeyB(), StatusMapper.toStatusCode(config.getUnit()));
    }

    double weight = sd.getWeight();
    int step;
    if (isStabilized) {
      // With lastCount 512, stable frames reading 512, 512, 530 deliver only the 530 one; an
      // unstable frame in between would let 512 through again.
      if (lastCount == sd.getResistance()) {
        return;
      }
      lastCount = sd.getResistance();
      int hr = sd.getHeartRate();
      // State 7 is set only with a positive heart rate, and state 9 follows in either case.
      if (hr > 0) {
        setState(7);
      }
      ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createScaleData(weight, Calendar.getInstance().getTime(), hr, 0, false), user);
      this.listener.onScaleData(scaleMeasuredBean);
      step = 9;
    } else {
      lastCount = Integer.MIN_VALUE;
      this.listener.onProgress(weight, 0);
      step = 6;
    }
    setState(step);
  }

  @Override public void onStart() {
    // ignore
  }

  @Override public void onStop() {
    // ignore
  }
}
