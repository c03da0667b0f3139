/*
 * Decodes scan records of one scale type, pushes precision changes to the shared DecodeListener
 * and forwards each accepted frame's weight, user index and mode bits to the MeasureListener. In
 * pair mode the scale's reported MAC suffix is compared with the last three bytes of this phone's
 * MAC: a match or FFFFFF pairs, and any other value stops advertising and reports unpaired. Each
 * accepted frame in pair mode restarts advertising on API 21 and later. onBroadcast and onStart do
 * nothing; onStop only stops advertising.
 */
package app.scale.broadcast.decoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.measure.broadcast.BroadcastAdvertiser;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasureData;

import ble.util.BleHelper;
import ble.util.BleLog;
import app.sdk.scale.decoder.AbstractBroadcastDecoder;
import app.sdk.scale.decoder.BroadcastDecoder;
import app.sdk.scale.decoder.MeasureListener;
import app.callback.DecodeListener;
import app.callback.DecoderManager;
import app.callback.UserManager;
import app.ble.util.LocalAddress;

import java.util.Arrays;
import java.util.UUID;

public class DoubleBroadcastDecoder extends AbstractBroadcastDecoder implements BroadcastDecoder {

  private ScaleExtraInfo measureData;
  private Context        context;
  private boolean        pairMode = false;
  /**
   * This class only ever sets this to true, and onPaired is called on every accepted frame without
   * checking it.
   */
  private boolean        paired   = false;
  private MeasureListener listener;
  private PairingCallback pairingCallback;

  /**
   * pairMode is unboxed on assignment, so passing null throws NullPointerException.
   */
  public DoubleBroadcastDecoder(Context context, BleScale bleScale, BleUser bleUser, Boolean pairMode, MeasureListener m, PairingCallback o) {
    super(bleScale, bleUser, m);
    this.context = context;
    measureData = new ScaleExtraInfo();
    measureData.setCount(bleScale.getScaleCategory());
    this.listener = m;
    this.pairMode = pairMode;
    this.pairingCallback = o;

  }

  @Override public void onBroadcast(UUID uuid, byte[] bytes) {

  }

  @Override public void onStart() {

  }

  @Override public void onStop() {
    stopAdvertise();
  }

  /**
   * Static, so all instances post to the same main-thread queue; removeCallbacks with this
   * instance's advertiseTask touches only that runnable.
   */
  private static Handler handler = new Handler(Looper.getMainLooper());

  @Override public void decode(byte[] scanRecord, ScanResult scanResult) {

    ScaleMeasureData sd = ScaleMeasureData.parse(scanRecord, 125);
    if (sd == null) {
      return;
    }
    // Bit 4 of byte 10 of the raw record, 0 or 1; a byte of 0x10 yields 1.
    measureData.setFlag((scanRecord[10] >> 4) & 0x1);
    int flag = sd.getPrecision();

    DecodeListener listener = DecoderManager.getInstance().getListener();
    if (listener != null && measureData != null) {
      // Precision is stored as is, without StatusMapper, and the listener hears only changes.
      boolean changed = measureData.getValue() != flag;
      if (changed) {
        measureData.setValue(flag);
        listener.onMeasured(measureData);
      }
    }

    String phoneMac = LocalAddress.getAddress();
    // Expects six colon-separated parts; AA:BB:CC:DD:EE:FF gives matchMac FFEEDD, and fewer parts
    // throw at the index lookups.
    String[] macData = phoneMac.split(":");
    // last three bytes of the phone MAC in reverse order, as reported by the scale
    String matchMac = macData[5] + macData[4] + macData[3];
    BleLog.report("BroadcastFoodietDoubleDecoderImpl", "scaleMac=" + sd.getMacAddress() + ",matchMac=" + matchMac + ",phoneMac=" + Arrays.toString(macData));
    // Phones on API 21 and later that can advertise must see their own suffix or FFFFFF from the
    // scale; other phones pair without any MAC check.
    if (pairMode) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        if (BleHelper.supportsBleAdvertising(context)) {
          if (sd.getMacAddress().equals(matchMac) || sd.getMacAddress().equals("FFFFFF")) {
            pairingCallback.onPaired();
            paired = true;
            BleLog.report("一对一厨房秤已连接");
          }

          // A foreign suffix returns before advertising restarts and before measurements reach the
          // listener.
          if (!sd.getMacAddress().equals("FFFFFF") && !sd.getMacAddress().equals(matchMac)) {
            stopAdvertise();
            BleLog.report("一对一厨房秤已被其他设备连接");
            pairingCallback.onUnpaired();
            return;
          }
        } else {
          pairingCallback.onPaired();
          paired = true;
          BleLog.report("高于5.0的Android系统但是无法发送广播的手机一对一厨房秤直接连接");
        }
      } else {
        pairingCallback.onPaired();
        paired = true;
        BleLog.report("低于5.0的Android系统一对一厨房秤直接连接");
      }
      // Only an exact match, not FFFFFF, removes any pending advertiseTask.
      if (sd.getMacAddress().equals(matchMac)) {
        handler.removeCallbacks(advertiseTask);
      }
    } else {
      // Without pair mode every parsed frame is accepted.
      pairingCallback.onPaired();
      paired = true;
    }

    double weight = sd.getWeight();
    boolean isVisitor = sd.isVisitorMode();
    boolean hasDoubleFunction = sd.isDoubleFunction();
    boolean batteryMode = sd.isBalanceMode();
    boolean isStabilized = sd.isStabilized();

    level = sd.getUserIndex();

    if (pairMode) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        ScaleConfig config = UserManager.getInstance().getConfig();
        BroadcastAdvertiser.getInstance(this).startAdvertising(context, AdvertiseKeys.getKeyA(), AdvertiseKeys.getKeyB(), config.getUnit());
      }
    }
    if (!paired) {
      return;
    }

    this.listener.onMeasure(isVisitor, hasDoubleFunction, batteryMode, weight, level, isStabilized, scanResult);
  }

  /**
   * Refreshes the advertisement and reposts itself every 3000 ms until it is removed from the
   * handler.
   */
  private Runnable advertiseTask = new Runnable() {
    @Override public void run() {
      BroadcastAdvertiser.getInstance(DoubleBroadcastDecoder.this).refreshAdvertise(true);
      handler.postDelayed(this, 3000);
    }
  };

  /**
   * Returns the advertiser's result on API 21 and later, and false below that without touching the
   * advertiser.
   */
  public boolean stopAdvertise() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      boolean success = BroadcastAdvertiser.getInstance(this).stopAdvertise(context);
      BleLog.debug("BroadcastFoodietDoubleDecoderImpl", "stopAdvertise:" + success);
      return success;
    }
    return false;
  }
}
