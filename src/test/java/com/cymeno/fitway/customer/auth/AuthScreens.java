package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.storage.FitRunnerDatabaseHelper;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.mycfitness.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import fitway.stub.AppHarness;

/** Steps the sign-in, dashboard and settings tests share: typing, clicking and letting the stand-ins answer. */
final class AuthScreens {
    private AuthScreens() {
    }

    /**
     * A fresh install: the session singleton that earlier tests in this JVM left behind (it holds
     * the previous test's application and its stored profile) is dropped, and DatabaseManager is
     * set up again on this test's database, as BaseApplication does in a new process.
     */
    static void freshInstall() throws Exception {
        java.lang.reflect.Field instance = UserWeightDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // A fresh process: the dashboard's shared instance belongs to no earlier test's main screen.
        java.lang.reflect.Field home = com.cymeno.fitway.customer.challenge.HomeFragment.class.getDeclaredField("oneInstance");
        home.setAccessible(true);
        home.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        DatabaseManager.getInstance().initialize(app, new FitRunnerDatabaseHelper(app).getWritableDatabase());
    }

    /**
     * Lets Android's binding of DataSyncService hand out the real service, as on a device: the
     * service is created when it is bound (BIND_AUTO_CREATE), so it reads the profile stored by then.
     */
    static void hostSyncService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, DataSyncService.class);
        IBinder binder = new DataSyncService().new LocalBinder() {
            private DataSyncService service;

            @Override
            public DataSyncService getService() {
                if (service == null) service = Robolectric.buildService(DataSyncService.class, intent).create().get();
                return service;
            }
        };
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, DataSyncService.class), binder);
    }

    /** Logs the seeded member in on the login screen (email, then password) and waits for the main screen. */
    static Activity logIn(Activity auth) throws Exception {
        type(auth, R.id.email_input, "asha@fitway.test");
        click(auth, R.id.action_button);
        type(auth, R.id.password_input, "Secret@123");
        click(auth, R.id.action_button);
        Activity main = AppHarness.follow(auth, 10);
        // On a loaded machine the login's requests may take longer than follow's quiet spell.
        for (int i = 0; i < 5 && main == auth && !auth.isFinishing(); i++) main = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(1000);
        return main;
    }

    /** Logs the seeded member in through the app's own login request and stores the profile as login does. */
    static UserProfile2 signIn(String email, String password) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        ApiRequests.loginWithEmail(app, email, password, new ItemCallback() {
            @Override
            public void onItem(UserProfile2 item) {
                if (item != null) UserWeightDao.getInstance(app).saveProfile(item);
            }
        });
        for (int i = 0; i < 40 && UserWeightDao.getInstance(app).getProfile() == null; i++) AppHarness.idle(100);
        return UserWeightDao.getInstance(app).getProfile();
    }

    static void type(Activity activity, int id, String text) throws InterruptedException {
        ((TextView) activity.findViewById(id)).setText(text);
        AppHarness.idle(300);
    }

    static void click(Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        view.performClick();
        AppHarness.idle(1500);
    }
}
