/*
 * Runs SdkManager.initSdk as the app does and checks, through the codes each call reports to one
 * RegisterListener, that initialisation is refused and that BleApi's discovery, connection and
 * user building then answer ERROR_NOT_INIT_SDK. It also sends a real-time weight broadcast and
 * checks that no DeviceDataListener method is called, then repeats init with an unreadable licence
 * file. Codes arrive through a bounded queue, so each call is followed by nextCode before the next
 * one is made.
 */
package app.scale.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import com.health.sdk.api.SdkManager;
import com.health.sdk.callback.RegisterListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.listener.DeviceDataListener;
import app.protocol.ResultCode;

/**
 * The scale SDK's start as BaseApplication makes it (SdkManager.initSdk with the app's id and
 * licence file): it reaches BleApi, its licence check refuses, and the scale jobs stay locked.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleSdkInitTest {

    /**
     * Holds up to 8 codes, and add throws once the queue is full, so nextCode must take each code
     * before more pile up.
     */
    private final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(8);
    private final RegisterListener listener = (code, message) -> codes.add(code);
    private Application app;

    @Before
    public void bluetoothLeDevice() {
        app = ApplicationProvider.getApplicationContext();
        // Makes the shadow package manager report Bluetooth LE as available before each test.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
    }

    private int nextCode() throws InterruptedException {
        // Waits up to 10 seconds because the code may be reported from another thread, then idles
        // the main looper to run work the call posted there.
        Integer code = codes.poll(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning Integer.MIN_VALUE on timeout makes the assertion fail on a value instead of on
        // unboxing null.
        return code == null ? Integer.MIN_VALUE : code;
    }

    @Test
    public void appInitIsRefusedAndScaleJobsStayLocked() throws Exception {
        // The app names a licence file that it does not ship.
        SdkManager.getInstance(app).initSdk("YOUR_APP_ID", "file:///android_asset/YOUR_APP_ID.qn", listener);
        // The asset URI names a file the test assets do not contain, so init reports
        // ERROR_FIRST_DATA_FILE_URI.
        assertEquals(ResultCode.ERROR_FIRST_DATA_FILE_URI.getCode(), nextCode());

        BleApi api = BleApi.getInstance(app);
        api.startBleDeviceDiscovery(listener);
        assertEquals(ResultCode.ERROR_NOT_INIT_SDK.getCode(), nextCode());
        api.connectDevice(new ScaleDevice(), null, listener);
        assertEquals(ResultCode.ERROR_NOT_INIT_SDK.getCode(), nextCode());
        // Without init, buildUserSimple both returns null and reports ERROR_NOT_INIT_SDK.
        assertTrue(api.buildUserSimple("u1", 170, "male", new java.util.Date(0), listener) == null);
        assertEquals(ResultCode.ERROR_NOT_INIT_SDK.getCode(), nextCode());

        // With no device connected, a scale's measurement never reaches the data listener.
        List<String> heard = new ArrayList<>();
        // The proxy records the name of any listener method that is called.
        api.setDataListener((DeviceDataListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{DeviceDataListener.class}, (proxy, method, args) -> heard.add(method.getName())));
        Intent weight = new Intent("com.dravanex.scale.constant.BROADCAST_GET_REAL_TIME_WEIGHT")
                .putExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS", "AA:BB:CC:DD:EE:FF")
                .putExtra("com.dravanex.scale.constant.EXTRA_WEIGHT", 70.5);
        // sendBroadcastSync delivers to registered receivers before it returns, so heard can be
        // checked right away.
        LocalBroadcastManager.getInstance(app).sendBroadcastSync(weight);
        assertTrue(heard.toString(), heard.isEmpty());

        // A licence file that the SDK cannot decrypt is refused as well.
        File file = File.createTempFile("licence", ".qn");
        Files.write(file.toPath(), "bm90IGEgbGljZW5jZQ==\n".getBytes(StandardCharsets.UTF_8));
        // With a plain path to a file that exists, the code reported changes to ERROR_INIT_FILE.
        SdkManager.getInstance(app).initSdk("YOUR_APP_ID", file.getAbsolutePath(), listener);
        assertEquals(ResultCode.ERROR_INIT_FILE.getCode(), nextCode());
        api.startBleDeviceDiscovery(listener);
        // The failed second init leaves the SDK locked, so discovery is still refused.
        assertEquals(ResultCode.ERROR_NOT_INIT_SDK.getCode(), nextCode());
    }
}
