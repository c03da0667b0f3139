/*
 * Decodes a raw advertisement of at least 17 bytes and pushes status changes to the shared
 * DecodeListener. It then reports either live weight progress or, when the stable bit is set, a
 * finished measurement for each new sequence byte; the state is 6 while unstable and 9 after a
 * delivery, with 7 set first whenever byte 7 is non-zero.
 */
package app.scale.broadcast.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.ble.protocol.BaseCallback;
import app.ble.protocol.BaseDecoder;
import app.ble.status.StatusMapper;
import app.callback.DecodeListener;
import app.callback.DecoderManager;
import app.util.ByteUtils;

import java.util.Calendar;
import java.util.UUID;

public class CompactBroadcastDecoder extends BaseDecoder {
  private ScaleExtraInfo measureData;
  private int            lastSequence = Integer.MIN_VALUE;

  public CompactBroadcastDecoder(Context context, BleScale bleScale, BleUser bleUser, BaseCallback callback) {
    super(bleScale, bleUser, callback);
    measureData = new ScaleExtraInfo();
    // Starts the stored status at 0, so the first frame notifies the listener unless its mapped
    // status is also 0.
    measureData.setValue(0);
    measureData.setCount(bleScale.getScaleCategory());
  }

  @Override public void onBroadcast(UUID uuid, byte[] broadcastData) {
    if (broadcastData == null) {
      return;
    }
    if (broadcastData.length < 17) {
      return;
    }
    // Byte 7 is read unsigned and multiplied by 10, so 0x07 gives 70 and 0xFF gives 2550.
    int hrData = (broadcastData[7] & 0xFF) * 10;
    // Bit 3 of byte 10, always 0 or 1; 0x0B yields 1.
    measureData.setFlag((broadcastData[10] & 0x08) >> 3);
    // The shift binds tighter than &, so this takes bits 1 and 2 of byte 10 (0 to 3); 0x0B gives 5
    // & 3 = 1.
    int temp = broadcastData[10] >> 1 & 0x3;
    if (temp == 0) {
      temp = 1;
    }
    DecodeListener listener = DecoderManager.getInstance().getListener();
    if (listener != null && measureData != null) {
      boolean changed = measureData.getValue() != StatusMapper.fromStatusCode(temp);
      if (changed) {
        measureData.setValue(StatusMapper.fromStatusCode(temp));
        listener.onMeasured(measureData);
      }
    }
    boolean stabilized = (broadcastData[10] & 0x01) == 1;
    // Bytes 5 and 6 form the raw weight, scaled by normalizeValue with 100 (for example, a raw 6543
    // becomes about 65.43).
    double weight = ByteUtils.combineBytes(broadcastData[5], broadcastData[6]);
    weight = normalizeValue((int) weight, 100);

    if (hrData > 0) {
      setState(7);
    }
    if (stabilized) {
      ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createScaleData(weight, Calendar.getInstance().getTime(), hrData, 0, false), user);
      // Byte 4 is a sequence number. A stabilized result is delivered once per new value, and
      // lastSequence starts outside the byte range, so the first sequence is always delivered.
      if (lastSequence != broadcastData[4]) {
        this.listener.onScaleData(scaleMeasuredBean);
        setState(9);
      }
      // Unstable frames leave this unchanged, so a stable frame that repeats the sequence byte
      // after an unstable stretch is not delivered again.
      lastSequence = broadcastData[4];
    } else {
      this.listener.onProgress(weight, 0);
      setState(6);
    }
  }
}
