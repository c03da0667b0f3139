/*
 * Decodes scan data of one scale type through pairing, status, advertising and measurement steps.
 * Each frame checks the scale's reported MAC suffix against this phone's MAC, pushes status
 * changes to the shared DecodeListener and, on API 21 and later, advertises the current
 * measurement state back. Sport-mode frames are gathered into batches that are handed over through
 * onHistoryData. Other frames become live progress, or a stabilized result delivered once per
 * resistance value. Two self-reposting runnables on a static main-thread handler refresh the
 * advertisement: keepAliveSlow every 3 s from construction or onStart, and keepAliveFast every 2 s
 * once sport frames pause. onStop removes both.
 */
package app.scale.broadcast.decoder;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravanex.scale.measure.broadcast.BroadcastAdvertiser;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleConfig;
import com.dravanex.scale.model.ScaleExtraInfo;
import com.dravanex.scale.model.ScaleMeasureData;
import com.dravanex.scale.model.ScaleMeasuredBean;

import ble.util.BleHelper;
import ble.util.BleLog;
import app.ble.protocol.BaseCallback;
import app.ble.protocol.BaseDecoder;
import app.sdk.scale.decoder.BroadcastDecoder;
import app.ble.status.StatusMapper;
import app.callback.DecodeListener;
import app.callback.DecoderManager;
import app.callback.UserManager;
import app.ble.util.LocalAddress;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class QS1BroadcastDecoder extends BaseDecoder implements BroadcastDecoder {
  private ScaleExtraInfo measureData;
  /**
   * Cleared on a foreign MAC suffix, so onPaired fires once per pairing and again after each loss.
   */
  private boolean        paired = false;
  private Context        context;
  /**
   * Resistance of the last delivered stable result; Integer.MIN_VALUE means none and is restored
   * by any unstable frame.
   */
  private int            lastIndex = Integer.MIN_VALUE;
  private PairingCallback pairingCallback;
  public QS1BroadcastDecoder(Context context, BleScale bleScale, BleUser bleUser, BaseCallback callback, PairingCallback pairingCallback) {
    super(bleScale, bleUser, callback);
    this.context = context;
    measureData = new ScaleExtraInfo();
    measureData.setCount(bleScale.getScaleCategory());
    this.pairingCallback = pairingCallback;
    // Instance field initializers run before the constructor body, so keepAliveSlow is already
    // assigned when it is posted here.
    mainHandler.postDelayed(keepAliveSlow, 3000);
  }

  /**
   * Static and shared by all instances; each removeCallbacks call names only this instance's own
   * runnable.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Counter of the last accepted sport frame; it starts at 0, and frames reporting 0 are skipped
   * anyway.
   */
  private int                                                        lastDataCount;
  /**
   * Sport-mode records collect here across broadcasts until a batch ends, then they are cleared.
   */
  private CopyOnWriteArrayList<ScaleMeasuredBean> records    = new CopyOnWriteArrayList<>();
  /**
   * Reused list passed to onHistoryData; it is cleared and refilled at each batch end, so a
   * reference kept by the receiver changes content.
   */
  private List<ScaleMeasuredBean>                 recordList = new ArrayList<>();
  /**
   * Used only to format the log line at batch end.
   */
  private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

  /**
   * Moves each record back by diff. With diff = 90 s, a time of 12:01:30 becomes 12:00:00.
   */
  private void shiftMeasureTimes(long diff) {
    for (ScaleMeasuredBean bean : records) {
      long measureTime = bean.getData().getMeasureTime().getTime();
      measureTime -= diff;
      bean.getData().setMeasureTime(new Date(measureTime));
    }
  }

  /**
   * Largest measure time among the collected records, or 0 when there are none; it is called right
   * after an add, so the list is never empty there.
   */
  private long latestMeasureTime() {
    long maxTime = 0;
    for (ScaleMeasuredBean bean : records) {
      long measureTime = bean.getData().getMeasureTime().getTime();
      if (measureTime > maxTime) {
        maxTime = measureTime;
      }
    }
    return maxTime;
  }

  @Override public void onBroadcast(UUID uuid, byte[] bytes) {
    ScaleMeasureData sd = ScaleMeasureData.parse(bytes, 124);
    if (sd == null) {
      return;
    }

    String phoneMac = LocalAddress.getAddress();
    String[] macData = phoneMac.split(":");
    // last three bytes of the phone MAC in reverse order, as reported by the scale
    String matchMac = macData[5] + macData[4] + macData[3];
    BleLog.report("BroadcastQS1DecoderImpl", "scaleMac=" + sd.getMacAddress() + ",matchMac=" + matchMac + ",phoneMac=" + Arrays.toString(macData));
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      if (BleHelper.supportsBleAdvertising(context)) {
        // FFFFFF is accepted the same way as this phone's own suffix.
        if (sd.getMacAddress().equals(matchMac) || sd.getMacAddress().equals("FFFFFF")) {
          if (!paired) {
            pairingCallback.onPaired();
            paired = true;
          }
          BleLog.report("一对一已连接");
        }

        // A foreign suffix clears pairing and reports onUnpaired on every such frame, returning
        // before the status update and advertising.
        if (!sd.getMacAddress().equals("FFFFFF") && !sd.getMacAddress().equals(matchMac)) {
          BleLog.report("一对一已被其他设备连接");
          paired = false;
          pairingCallback.onUnpaired();
          return;
        }
      } else {
        if (!paired) {
          pairingCallback.onPaired();
          paired = true;
        }
        BleLog.report("高于5.0的Android系统但是无法发送广播的手机一对一直接连接");
      }
    } else {
      if (!paired) {
        pairingCallback.onPaired();
        paired = true;
      }
      BleLog.report("低于5.0的Android系统一对一直接连接");
    }
    // A match on this phone's exact suffix ends the slow keep-alive until the next onStart, and
    // only keepAliveFast reschedules after that.
    if (sd.getMacAddress().equals(matchMac)) {
      mainHandler.removeCallbacks(keepAliveSlow);
    }

    boolean isStabilized = sd.isStabilized();
    int flag = sd.getPrecision();
    pattern = sd.getUnit();
    measureData.setMode(pattern);
    level = sd.getUserIndex();
    measureData.setLevel(level);

    DecodeListener listener = DecoderManager.getInstance().getListener();
    if (listener != null && measureData != null) {
      // The status mapping also takes impedance validity into account, and the listener hears only
      // changes.
      boolean changed = measureData.getValue() != StatusMapper.fromStatusCode(flag, sd.isImpedanceValid());
      if (changed) {
        measureData.setValue(StatusMapper.fromStatusCode(flag, sd.isImpedanceValid()));
        listener.onMeasured(measureData);
      }
    }
    // Sent on each frame that passes the MAC check, carrying the configured unit, stability, sport
    // mode and body type.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      ScaleConfig config = UserManager.getInstance().getConfig();
      BroadcastAdvertiser.getInstance(this).advertiseMeasureState(context, AdvertiseKeys.getKeyA(), AdvertiseKeys.getKeyB(), StatusMapper.toStatusCode(config.getUnit(), sd.isImpedanceValid()), sd.isStabilized(), sd.isSportMode(), sd.getBodyType());
    }
    if (!paired) {
      return;
    }
    double weight = sd.getWeight();

    // Each sport frame pushes keepAliveFast to 2 s after itself, so refreshing starts only once
    // frames pause and then repeats every 2 s until a batch ends or onStop.
    if (sd.isSportMode()) {
      BleLog.trace("当前数据：" + sd.getBodyType() + "," + "总数据:" + sd.getBodyAge());
      mainHandler.removeCallbacks(keepAliveFast);
      mainHandler.postDelayed(keepAliveFast, 2000);
      int dataCount = sd.getBodyType();
      // getBodyType acts as a frame counter here: with lastDataCount 3, frames 3, 3, 4 append only
      // the record from 4.
      if (lastDataCount == dataCount || dataCount == 0) {
        return;
      }
      lastDataCount = dataCount;
      int hr = sd.getHeartRate();

      // Sport records use the scale's own measure time, not the phone clock.
      ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createScaleData(weight, sd.getMeasureTime(), hr, 0, false), user);
      records.add(scaleMeasuredBean);
      // getBodyAge() == 1 closes the batch.
      if (sd.getBodyAge() == 1) {
        long currentTimeMillis = System.currentTimeMillis();
        long maxTime = latestMeasureTime();
        // diff is how far the newest record lies ahead of the phone clock. With a newest time of
        // 12:05:00 and now 12:02:00, diff is 180000 ms and every record moves back by that amount,
        // so the newest lands at 12:02:00; records up to 60 s ahead, or in the past, are left as
        // they are.
        long diff = maxTime - currentTimeMillis;
        BleLog.report("BroadcastQS1DecoderImpl", "maxTime=" + dateFormat.format(new Date(maxTime)) + ",diffTime=" + diff);
        if (diff > 60 * 1000L) {
          shiftMeasureTimes(diff);
        }
        recordList.clear();
        recordList.addAll(records);
        // records is emptied before the listener call, so the next batch starts fresh.
        records.clear();
        this.listener.onHistoryData(recordList);
        //测量结束，停止广播
        mainHandler.removeCallbacks(keepAliveFast);
      }
    } else {
      int step;
      if (isStabilized) {
        // Resistance is the duplicate key for stable frames; an unstable frame in between allows
        // the same value again.
        if (lastIndex == sd.getResistance()) {
          return;
        }
        lastIndex = sd.getResistance();
        int hr = sd.getHeartRate();
        // State 7 is always set before the result is delivered, and state 9 after.
        setState(7);
        ScaleMeasuredBean scaleMeasuredBean = createMeasuredBean(createScaleData(weight, Calendar.getInstance().getTime(), hr, 0, false), user);
        this.listener.onScaleData(scaleMeasuredBean);
        step = 9;
      } else {
        lastIndex = Integer.MIN_VALUE;
        this.listener.onProgress(weight, 0);
        step = 6;
      }
      setState(step);
    }
  }

  /**
   * Removing first keeps a single keepAliveSlow chain even if onStart is called repeatedly.
   */
  @Override public void onStart() {
    mainHandler.removeCallbacks(keepAliveSlow);
    mainHandler.postDelayed(keepAliveSlow, 3000);
  }

  @Override public void onStop() {
    mainHandler.removeCallbacks(keepAliveSlow);
    mainHandler.removeCallbacks(keepAliveFast);
  }

  /**
   * Below API 21 neither runnable refreshes or reposts, so each chain stops after one run.
   */
  private Runnable keepAliveSlow = new Runnable() {
    @Override public void run() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        BroadcastAdvertiser.getInstance(QS1BroadcastDecoder.this).refreshAdvertise(true);
        mainHandler.postDelayed(this, 3000);
      }
    }
  };
  private Runnable keepAliveFast = new Runnable() {
    @Override public void run() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        BroadcastAdvertiser.getInstance(QS1BroadcastDecoder.this).refreshAdvertise(true);
        mainHandler.postDelayed(this, 2000);
      }
    }
  };
}
