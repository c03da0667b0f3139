/*
 * Drives WeightBroadcastDecoder and QS1BroadcastDecoder with hand-built 31-byte advertisement
 * records and checks the callbacks they make, and checks how ScaleBroadcaster turns a measurement
 * into a local broadcast. Every BaseCallback call goes through a dynamic proxy into the shared
 * calls list, and the pairing callback writes into the same list, so callsOf can pick calls by
 * method name in the order they were made. JUnit creates a new instance for each test, so each
 * test starts with an empty list.
 */
package app.scale.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.dravanex.scale.model.BleScaleData;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.ble.protocol.BaseCallback;
import app.scale.broadcast.decoder.PairingCallback;
import app.scale.broadcast.decoder.QS1BroadcastDecoder;
import app.scale.broadcast.decoder.WeightBroadcastDecoder;
import scale.callback.ScaleBroadcaster;

/** A body scale that only advertises: its advertisements become live weights and one measurement. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastScaleTest {
    /**
     * Each entry holds the method name at index 0 and the arguments from index 1 on, so the first
     * argument of a call is at [1].
     */
    private final List<Object[]> calls = new ArrayList<>();

    private BaseCallback recorder() {
        // The proxy handler records every method called on the BaseCallback and returns null.
        return (BaseCallback) Proxy.newProxyInstance(BaseCallback.class.getClassLoader(),
                new Class<?>[]{BaseCallback.class}, (p, m, args) -> {
                    // args is null for a method with no parameters, so the entry then holds only
                    // the name.
                    Object[] call = new Object[1 + (args == null ? 0 : args.length)];
                    call[0] = m.getName();
                    if (args != null) System.arraycopy(args, 0, call, 1, args.length);
                    calls.add(call);
                    return null;
                });
    }

    /**
     * Keeps the recording order, so get(0) is the first call of that name.
     */
    private List<Object[]> callsOf(String name) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(name)) out.add(c);
        return out;
    }

    /** The scale's advertisement (type 121): flag at 20, weight in hundredths at 21-22, impedance at 29-30. */
    private static byte[] advertisement(int flag, int weight, int impedance) {
        // Bytes not set here stay zero. Weight is little-endian (6543 is 0x198F, giving 0x8F at 21
        // and 0x19 at 22) and impedance is big-endian (500 is 0x01F4, giving 0x01 at 29 and 0xF4
        // at 30).
        byte[] record = new byte[31];
        record[20] = (byte) flag;
        record[21] = (byte) weight;
        record[22] = (byte) (weight >> 8);
        record[25] = 1;
        record[26] = 1;
        record[29] = (byte) (impedance >> 8);
        record[30] = (byte) impedance;
        return record;
    }

    @Test
    public void advertisementsGiveLiveWeightThenOneMeasurement() {
        BleScale scale = new BleScale();
        scale.setMac("C1:C2:C3:C4:C5:C6");
        BleUser user = new BleUser();
        user.setHeight(170);
        WeightBroadcastDecoder decoder = new WeightBroadcastDecoder(
                ApplicationProvider.getApplicationContext(), scale, user, recorder());

        // Flag 0x02 has bit 0 clear, so the reading is not stable and is reported only as
        // progress: 6543 hundredths give 65.43 kg.
        decoder.onBroadcast(null, advertisement(0x02, 6543, 0));
        assertEquals(65.43, (double) callsOf("onProgress").get(0)[1], 1e-9);
        assertEquals(6, callsOf("onStateChanged").get(0)[1]);

        // Stable (bit 0): the measurement goes out once, though the scale keeps advertising it.
        decoder.onBroadcast(null, advertisement(0x03, 6550, 500));
        // The same stable record again must not produce a second onScaleData.
        decoder.onBroadcast(null, advertisement(0x03, 6550, 500));
        List<Object[]> measured = callsOf("onScaleData");
        assertEquals(1, measured.size());
        ScaleMeasuredBean bean = (ScaleMeasuredBean) measured.get(0)[1];
        // 6550 hundredths give 65.5 kg, and the bean carries the scale's MAC and the user given to
        // the decoder.
        assertEquals(65.5, bean.getData().getWeight(), 1e-9);
        assertEquals("C1:C2:C3:C4:C5:C6", bean.getData().getMac());
        assertEquals(user, bean.getUser());
        assertEquals(9, callsOf("onStateChanged").get(1)[1]);

        // Too short for this scale type: ignored.
        decoder.onBroadcast(null, new byte[20]);
        // The 20-byte record caused no further state change, so the count stays at the two seen
        // above.
        assertEquals(2, callsOf("onStateChanged").size());
    }

    @Test
    public void stableWeightWithoutImpedanceIsMeasuredEachWeighing() {
        WeightBroadcastDecoder decoder = new WeightBroadcastDecoder(
                ApplicationProvider.getApplicationContext(), new BleScale(), new BleUser(), recorder());

        decoder.onBroadcast(null, advertisement(0x03, 6550, 0));
        assertEquals(1, callsOf("onScaleData").size());
        // Off the scale and on again with the same reading: a new measurement.
        decoder.onBroadcast(null, advertisement(0x02, 0, 0));
        decoder.onBroadcast(null, advertisement(0x03, 6550, 0));
        assertEquals(2, callsOf("onScaleData").size());
    }

    @Test
    public void bodyDataIsSentAsShareOfWeightWithLeanMass() {
        Context app = ApplicationProvider.getApplicationContext();
        List<Intent> sent = new ArrayList<>();
        // Registers with LocalBroadcastManager for the real-time data action, so each intent the
        // broadcaster sends lands in sent.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_DATA"));
        BleUser user = new BleUser();
        user.setHeight(175);
        user.setUserIndex(1);
        BleScaleData data = new BleScaleData();
        data.setWeight(70);
        data.setBmi(22.9);
        data.setBodyfat(20);
        data.setMuscle(28);
        data.setProtein(12.6);
        data.setWater(38.5);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setData(data);
        bean.setUser(user);

        ScaleBroadcaster broadcaster = new ScaleBroadcaster("C1:C2:C3:C4:C5:C6", app);
        // Muscle, protein and water go out as percentages of weight, and lean mass is derived from
        // body fat: 28 / 70 = 40%, 12.6 / 70 = 18%, 38.5 / 70 = 55% and 70 × (1 − 20 / 100) = 56
        // kg, while BMI passes through as 22.9.
        broadcaster.broadcastRealTimeData(bean, true);
        ScaleMeasuredBean zero = new ScaleMeasuredBean();
        zero.setData(new BleScaleData());
        // A bean whose data is all default, with weight 0, yields no intent, so only one intent is
        // counted below.
        broadcaster.broadcastRealTimeData(zero, true);
        // Runs pending main-looper work so a broadcast delivered asynchronously arrives before the
        // assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, sent.size());
        BleScaleData out = ((ScaleMeasuredBean) sent.get(0)
                .getParcelableExtra("com.dravanex.scale.constant.EXTRA_MEASURED_DATA")).getData();
        assertEquals(40.0, out.getMuscle(), 1e-9);
        assertEquals(18.0, out.getProtein(), 1e-9);
        assertEquals(55.0, out.getWater(), 1e-9);
        assertEquals(22.9, out.getBmi(), 1e-9);
        assertEquals(56.0, out.getLbm(), 1e-9);
    }

    /** A QS1 sport-mode record: record index and last-record mark at 23, time at 15-18, weight at 24-25. */
    private static byte[] sportRecord(int index, boolean last, long seconds, int weight) {
        byte[] record = new byte[31];
        // Seconds are stored little-endian across bytes 15 to 18.
        for (int i = 0; i < 4; i++) record[15 + i] = (byte) (seconds >> (8 * i));
        record[19] = record[20] = record[21] = (byte) 0xFF; // no phone holds the scale
        record[22] = 0x40;
        // The low bits carry the record index and 0x10 marks the last record of a session, so
        // record 2 marked last gives 0x12.
        record[23] = (byte) ((last ? 0x10 : 0) | index);
        // Weight is stored in little-endian hundredths: 7010 is 0x1B62, giving 0x62 at 24 and 0x1B
        // at 25, which decodes to 70.1 kg.
        record[24] = (byte) weight;
        record[25] = (byte) (weight >> 8);
        return record;
    }

    @Test
    public void sportModeRecordsArriveTogetherAfterTheLastOne() {
        BleScale scale = new BleScale();
        scale.setMac("C1:C2:C3:C4:C5:C6");
        PairingCallback pairing = new PairingCallback() {
            // The pairing callback writes into the same calls list so callsOf can count its calls.
            @Override public void onPaired() { calls.add(new Object[]{"onPaired"}); }
            @Override public void onUnpaired() { calls.add(new Object[]{"onUnpaired"}); }
        };
        QS1BroadcastDecoder decoder = new QS1BroadcastDecoder(
                ApplicationProvider.getApplicationContext(), scale, new BleUser(), recorder(), pairing);
        // now is in seconds, the unit sportRecord puts in the record.
        long now = System.currentTimeMillis() / 1000;

        decoder.onBroadcast(null, sportRecord(1, false, now - 600, 7010));
        decoder.onBroadcast(null, sportRecord(1, false, now - 600, 7010)); // repeated: ignored
        assertEquals(0, callsOf("onHistoryData").size());
        // Only the record marked last releases the session, and both records then arrive in one
        // onHistoryData list in index order.
        decoder.onBroadcast(null, sportRecord(2, true, now - 300, 7000));

        assertEquals(1, callsOf("onPaired").size());
        List<?> records = (List<?>) callsOf("onHistoryData").get(0)[1];
        assertEquals(2, records.size());
        assertEquals(70.1, ((ScaleMeasuredBean) records.get(0)).getData().getWeight(), 1e-9);
        // Record times are seconds from the scale, turned into milliseconds: now - 300 seconds
        // becomes (now - 300) * 1000.
        assertEquals((now - 300) * 1000, ((ScaleMeasuredBean) records.get(1)).getData().getMeasureTime().getTime());

        // A later session on a scale clock 10 min ahead comes alone, set back to the phone's time.
        decoder.onBroadcast(null, sportRecord(1, true, now + 600, 7020));
        // The second onHistoryData holds only this record, which is both index 1 and the last one.
        records = (List<?>) callsOf("onHistoryData").get(1)[1];
        assertEquals(1, records.size());
        // A time 600 s ahead of the phone is replaced by the phone's current time, checked to
        // within 5000 ms.
        assertEquals(System.currentTimeMillis(), ((ScaleMeasuredBean) records.get(0)).getData().getMeasureTime().getTime(), 5000);
    }
}
