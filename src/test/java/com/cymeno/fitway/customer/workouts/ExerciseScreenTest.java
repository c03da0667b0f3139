/*
 * Opens the exercise screen on its history fragment after storing a member profile and hosting the
 * three services the activity binds. host turns each service into a bindable component through the
 * application shadow, so the activity's bound flags can become true. The test then taps the
 * treadmill button and expects a DeviceConnectFragment under the "weight_scale_Scan_fragment" tag.
 */
package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.cymeno.fitway.customer.activities.ExerciseActivity;
import com.cymeno.fitway.customer.exercise.fragments.DeviceConnectFragment;
import com.cymeno.fitway.customer.exercise.fragments.ExerciseHistoryFragment;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.services.BaseRunnerService;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.services.MediaPlayerService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import fitway.stub.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The exercise screen as the home screen's workout card opens it: the history fragment shows,
 * with the services the activity binds, and its treadmill button opens the device scan while no
 * treadmill is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseScreenTest {

    /**
     * Creates the service through Robolectric and registers its onBind binder with the application
     * shadow. A later bindService for this intent then connects to it.
     */
    private static void host(Class<? extends Service> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, type);
        Service service = Robolectric.buildService(type, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type), service.onBind(intent));
    }

    @Test
    public void historyOpensAndTreadmillButtonStartsTheScan() throws Exception {
        AppHarness.grantPermissions();
        UserProfile2 profile = new UserProfile2();
        profile.setUserId(7L);
        profile.setExternalId(70);
        profile.setName("Asha");
        profile.setEmail("asha@example.org");
        profile.setAuthToken("tok-1");
        profile.setContactNumber("9000000007");
        profile.setDateOfBirth(new BirthDate(1990, 4, 12));
        // A stored profile is in place before the activity is built.
        DatabaseManager.getInstance().settingsDao.storeProfile(profile);
        host(DataSyncService.class);
        host(BaseRunnerService.class);
        host(MediaPlayerService.class);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExerciseActivity.class)
                .putExtra("fragment", "weight_history_fragment");
        ExerciseActivity activity = Robolectric.buildActivity(ExerciseActivity.class, intent).setup().get();
        // Gives the fragment and the service bindings 1.5 s to settle before the checks.
        AppHarness.idle(1500);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment") instanceof ExerciseHistoryFragment);
        // All three flags must be true. A service left unhosted above keeps its flag false.
        assertTrue(activity.runnerBound && activity.dataSyncBound && activity.mediaPlayerBound);

        activity.findViewById(R.id.start_treadmill_workout).performClick();
        AppHarness.idle(500);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("weight_scale_Scan_fragment"));
        // The fragment is asserted twice, first present under its tag as it stands and then of the
        // scan type.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("weight_scale_Scan_fragment") instanceof DeviceConnectFragment);
    }
}
