/*
 * Feeds hand-built notification frames into three scale decoders and checks the weight, impedance
 * and height they report. Each decoder gets a dynamic proxy as its callback, and the proxy logs
 * every call into the calls list, so assertions read both the decoder's results and the commands
 * it writes back by method name and argument position. The Yolanda test walks a whole session:
 * model frame, live weight, impedance, final frame, and a repeated final frame that must not give
 * a second result. The height-scale test covers a live session and one stored record, and the WSP
 * test drives a weight characteristic instead of raw frames.
 */
package scale.decoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import android.bluetooth.BluetoothGattCharacteristic;

import scale.callback.ScaleEventListener;
import scale.callback.WspDoubleDecoder;
import scale.height.decoder.HeightScaleDecoder;
import scale.height.decoder.ScaleCallback;

/** Scale notification frames -> weight, impedance and height, through the frame decoders. */
@RunWith(RobolectricTestRunner.class)
public class ScaleFrameDecodeTest {
    private static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");

    /** Every call the decoder makes on its callback: method name, then the arguments. */
    private final List<Object[]> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The proxy only records calls; boolean methods answer false and all others null, so any
        // yes/no question the decoder asks its callback gets false.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            // Slot 0 holds the method name and slots 1 onwards the arguments in order, which is
            // why writeCommand's byte array is read at index 2 (its second argument) and
            // onWeightChanged's weight at index 1.
            Object[] call = new Object[1 + (args == null ? 0 : args.length)];
            call[0] = m.getName();
            if (args != null) System.arraycopy(args, 0, call, 1, args.length);
            calls.add(call);
            return m.getReturnType() == boolean.class ? false : null;
        });
    }

    /**
     * Keeps call order, so get(0) is the first call of that method.
     */
    private List<Object[]> callsOf(String name) {
        List<Object[]> out = new ArrayList<>();
        for (Object[] c : calls) if (c[0].equals(name)) out.add(c);
        return out;
    }

    private static BleScale scale() {
        BleScale scale = new BleScale();
        scale.setMac("AA:BB:CC:DD:EE:FF");
        scale.setDeviceName("QN-Scale");
        return scale;
    }

    private static BleUser user() {
        BleUser user = new BleUser();
        user.setUserId("member-1");
        user.setHeight(170);
        user.setGender(1);
        // The deprecated Date constructor counts years from 1900 and months from 0.
        user.setBirthday(new Date(90, 0, 1));
        return user;
    }

    /**
     * Each int keeps only its low 8 bits, so bytes such as 0x8F can be written unsigned but are
     * stored negative; readers must mask with 0xff.
     */
    private static byte[] frame(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }

    @Test
    public void yolandaFramesGiveWeightAndImpedanceOnce() {
        BleUser user = user();
        YolandaDecoder decoder = new YolandaDecoder(scale(), user, recorder(WeightCallback.class));

        // 0x12: the scale names its model (5); the decoder answers with the user's profile (0x13).
        decoder.receiveData(SERVICE, frame(0x12, 10, 5, 0, 0, 0, 0, 0, 0, 0));
        // The reply to the 0x12 frame is the first writeCommand call.
        byte[] profile = (byte[]) callsOf("writeCommand").get(0)[2];
        assertEquals(0x13, profile[0]);
        assertEquals(5, profile[2]);
        // Height 170 does not fit a signed byte and is stored as -86, so it is masked back to 170.
        assertEquals(170, profile[3] & 0xff);

        // Live weight 655 / 10 = 65.5 kg, then the impedance frame (500), then the final frame.
        decoder.receiveData(SERVICE, frame(0x10, 8, 5, 0x02, 0x8F, 0));
        assertEquals(65.5, (double) callsOf("onWeightChanged").get(0)[1], 1e-9);
        // Bytes 6-7 of the impedance frame give 0x01F4 = 500.
        decoder.receiveData(SERVICE, frame(0x10, 8, 5, 0x02, 0x8F, 1, 0x01, 0xF4));
        // The last byte of the reply is the low byte of the sum of the four before it: 0x1F + 5 +
        // 5 + 16 = 57 = 0x39.
        assertArrayEquals(frame(0x1F, 5, 5, 16, 0x39), (byte[]) callsOf("writeCommand").get(1)[2]);
        decoder.receiveData(SERVICE, frame(0x10, 8, 5, 0x02, 0x8F, 2));
        decoder.receiveData(SERVICE, frame(0x10, 8, 5, 0x02, 0x8F, 2)); // the scale repeats it

        // Only one completion despite the repeated final frame, so the decoder has to drop the
        // duplicate.
        List<Object[]> done = callsOf("onMeasureCompleted");
        assertEquals(1, done.size());
        ScaleMeasuredBean bean = (ScaleMeasuredBean) done.get(0)[1];
        assertEquals(65.5, bean.getData().getWeight(), 1e-9);
        assertEquals(500, bean.getData().getResistance50());
        assertEquals("AA:BB:CC:DD:EE:FF", bean.getData().getMac());
        // assertSame proves the bean holds the very user object passed to the constructor.
        assertSame(user, bean.getUser());
    }

    @Test
    public void heightScaleFrameGivesWeightImpedanceAndHeight() {
        HeightScaleDecoder decoder = new HeightScaleDecoder(scale(), user(), recorder(ScaleCallback.class));

        // 0x12 with bit 0 of byte 10 set: weights in hundredths; no heart rate, not charging.
        decoder.onDataReceived(SERVICE, frame(0x12, 15, 1, 0, 0, 0, 0, 0, 0, 80, 0x01, 0, 0, 0, 0));
        // The 0x12 frame alone, before any weight frame, already produces a heart-rate callback.
        assertEquals(false, callsOf("onHeartRate").get(0)[1]);
        // Final frame: 6543 -> 65.43 kg, impedance 480, height 1755 -> 175.5 cm.
        decoder.onDataReceived(SERVICE, frame(0x10, 16, 1, 0x19, 0x8F, 1, 0x01, 0xE0, 0, 0, 0, 0x06, 0xDB, 0, 0, 0));

        // Weight 0x198F = 6543 is divided by 100 because of the hundredths flag, impedance is
        // 0x01E0 = 480, and height 0x06DB = 1755 is divided by 10.
        ScaleMeasuredBean bean = (ScaleMeasuredBean) callsOf("onMeasured").get(0)[1];
        assertEquals(65.43, bean.getData().getWeight(), 1e-9);
        assertEquals(480, bean.getData().getResistance50());
        assertEquals(175.5, bean.getData().getHeight(), 1e-9);
        // The measured 175.5 cm goes into the data, while the user's profile height stays 170.
        assertEquals(170, bean.getUser().getHeight());
        assertEquals(65.43, (double) callsOf("onFinalWeight").get(0)[1], 1e-9);

        // One stored record (0x12 byte 13); the history frame holds weight 6543 at 8-9, impedance
        // 480 at 10-11 and height 1755 at 15-16.
        decoder.onDataReceived(SERVICE, frame(0x12, 15, 1, 0, 0, 0, 0, 0, 0, 80, 0x01, 0, 0, 1, 0));
        decoder.onDataReceived(SERVICE, frame(0x23, 17, 1, 1, 0, 0, 0, 0, 0x19, 0x8F, 0x01, 0xE0, 0, 0, 0, 0x06, 0xDB));
        // onMeasuredList passes a list of beans, and the single stored record is element 0; it
        // decodes to the same values as the live result.
        ScaleMeasuredBean stored = (ScaleMeasuredBean) ((List<?>) callsOf("onMeasuredList").get(0)[1]).get(0);
        assertEquals(65.43, stored.getData().getWeight(), 1e-9);
        assertEquals(480, stored.getData().getResistance50());
    }

    @Test
    public void wspWeightCharacteristicGivesLiveThenStableWeight() {
        WspDoubleDecoder decoder = new WspDoubleDecoder(scale(), user(), recorder(ScaleEventListener.class));
        // 0x2A9D is the Bluetooth SIG Weight Measurement characteristic; properties and
        // permissions are zero because only its value is read.
        BluetoothGattCharacteristic weight = new BluetoothGattCharacteristic(
                UUID.fromString("00002a9d-0000-1000-8000-00805f9b34fb"), 0, 0);

        // Live: flag bit 5 clear; 1310 (little-endian) x 0.05 kg = 65.5 kg.
        weight.setValue(frame(0x00, 0x1E, 0x05, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        decoder.handleCharacteristic(weight, 0);
        assertEquals(65.5, (double) callsOf("onRealTimeWeight").get(0)[1], 1e-9);
        // A live reading must not produce a stable weight yet.
        assertEquals(0, callsOf("onStableWeight").size());

        // Final: flag bit 5 set, time 2026-05-01 08:00:00, user 1, BMI 22.7.
        weight.setValue(frame(0x20, 0x1E, 0x05, 0xEA, 0x07, 5, 1, 8, 0, 0, 1, 0xE3, 0x00));
        // The weight bytes are the same as in the live frame, so the stable weight is again 65.5;
        // the trailing BMI bytes give 0x00E3 = 227 tenths.
        decoder.handleCharacteristic(weight, 0);
        assertEquals(65.5, (double) callsOf("onStableWeight").get(0)[1], 1e-9);
    }
}
