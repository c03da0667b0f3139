/*
 * Decodes scan records of one scale type and forwards every parsed frame to the MeasureListener,
 * with no pairing, advertising or duplicate filter. Precision changes reach the shared
 * DecodeListener first. onBroadcast does nothing, so all input arrives through decode.
 */
package app.scale.broadcast.decoder;

import android.content.Context;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasureData;

import app.sdk.scale.decoder.AbstractBroadcastDecoder;
import app.sdk.scale.decoder.MeasureListener;
import app.callback.DecodeListener;
import app.callback.DecoderManager;

import java.util.UUID;

public class SimpleBroadcastDecoder extends AbstractBroadcastDecoder {

  private ScaleExtraInfo measureData;
  /**
   * Inside decode this field is shadowed by a local DecodeListener of the same name, so
   * this.listener there refers to this field.
   */
  private MeasureListener listener;

  public SimpleBroadcastDecoder(Context context, BleScale bleScale, BleUser bleUser, MeasureListener m) {
    super(bleScale, bleUser, m);
    measureData = new ScaleExtraInfo();
    measureData.setCount(bleScale.getScaleCategory());
    listener = m;
  }

  @Override public void onBroadcast(UUID uuid, byte[] bytes) {

  }

  @Override public void decode(byte[] scanRecord, ScanResult scanResult) {
    ScaleMeasureData sd = ScaleMeasureData.parse(scanRecord, 123);
    if (sd == null) {
      return;
    }
    // Bit 4 of byte 10 of the raw record; 0x1F yields 1 and 0x0F yields 0.
    measureData.setFlag((scanRecord[10] >> 4) & 0x1);
    int flag = sd.getPrecision();

    DecodeListener listener = DecoderManager.getInstance().getListener();
    if (listener != null && measureData != null) {
      // Precision is stored unmapped, and the listener hears only changes.
      boolean changed = measureData.getValue() != flag;
      if (changed) {
        measureData.setValue(flag);
        listener.onMeasured(measureData);
      }
    }

    level = sd.getUserIndex();
    double weight = sd.getWeight();
    boolean isVisitor = sd.isVisitorMode();
    boolean hasDoubleFunction = sd.isDoubleFunction();
    boolean batteryMode = sd.isBalanceMode();
    boolean isStabilized = sd.isStabilized();

    // Called for stable and unstable frames alike, leaving any filtering to the receiver.
    this.listener.onMeasure(isVisitor, hasDoubleFunction, batteryMode, weight, level, isStabilized, scanResult);
  }
}
