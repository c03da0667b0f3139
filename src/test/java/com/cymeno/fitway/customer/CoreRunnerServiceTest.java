/*
 * Checks that BaseRunnerService, once created with a stored profile, holds a runner with a
 * Bluetooth adapter, and that Bluetooth adapter state broadcasts come out as NameHolder events on
 * the default EventBus. The test subscribes itself to collect the event texts in arrival order. It
 * then sends two state broadcasts, draining the main looper after each, and compares the collected
 * list as one string.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.cymeno.fitway.customer.event.NameHolder;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The treadmill runner service and the Bluetooth state it passes on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRunnerServiceTest {
    /**
     * Text of each NameHolder event received while this instance is registered, in arrival order.
     */
    private final List<String> states = new ArrayList<>();

    @Subscribe public void on(NameHolder state) { states.add(state.text); }

    @Test
    public void bluetoothStateReachesTheBusAndTheRunner() {
        DatabaseManager.getInstance().settingsDao.storeProfile(CoreStorageTest.profile(7));
        BaseRunnerService service = Robolectric.buildService(BaseRunnerService.class).create().get();
        BaseRunnerService.RunnerController runner = service.getRunner();
        assertNotNull(runner.getBluetoothAdapter());

        // Registering only after the service is built means events posted while it was created are
        // not recorded; only the broadcasts below count.
        EventBus.getDefault().register(this);
        // STATE_OFF must come out as TURNED_OFF and STATE_TURNING_ON as TURNED_ON, so a radio that
        // is still turning on is already reported as on.
        for (int state : new int[]{BluetoothAdapter.STATE_OFF, BluetoothAdapter.STATE_TURNING_ON}) {
            RuntimeEnvironment.getApplication().sendBroadcast(
                    new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state));
            // Idling the main looper delivers the broadcast and runs its receiver before the next
            // one is sent, so the two events arrive in send order.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Unregistering before the assertion stops the shared default bus from delivering later
        // events to this test instance.
        EventBus.getDefault().unregister(this);
        assertEquals("[TURNED_OFF, TURNED_ON]", states.toString());
    }
}
