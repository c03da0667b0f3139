/*
 * Signs the member in through AuthScreens, launches straight onto MainActivity, and runs a
 * sequence of Home-tab taps. It then opens Settings from the toolbar and confirms logout through
 * the dialog's negative button. The test expects the login screen with no stored profile, then
 * logs in again and repeats the same taps to check that Home still works in the second session.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.challenge.HomeFragment;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.AppHarness;

/** Logout from the dashboard's settings with the app started as the README starts it. */
@RunWith(RobolectricTestRunner.class)
public class LogoutFromStartJobTest {

    /** The bottom navigation's Home item, tapped while Home shows and again after Programs. */
    private static void tapHomeTabs(Activity main) throws InterruptedException {
        // The sequence taps Home while Home is already shown, leaves for Programs, returns, and
        // then reselects Home. Each tap is followed by 500 ms of idling, so the whole sequence
        // runs about 2 s.
        BottomNavigationView nav = main.findViewById(R.id.bottom_navigation);
        for (int item : new int[] {R.id.nav_home_auth, R.id.nav_programs_auth, R.id.nav_home_auth, R.id.nav_home_auth}) {
            nav.setSelectedItemId(item);
            AppHarness.idle(500);
        }
        // Whatever happened during the taps, the fragment container must end up showing
        // HomeFragment.
        assertTrue(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain) instanceof HomeFragment);
    }

    @Test
    public void logoutFromTheDashboardsSettingsOpensLogin() throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        tapHomeTabs(main);
        // A tap on the dashboard toolbar is the route into Settings used here, and follow expects
        // SettingActivity to open next.
        main.findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AuthScreens.click(settings, R.id.logout_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Confirming logout from Settings must start the login screen; the class must be exactly
        // AuthActivity, not a subclass.
        Activity shown = AppHarness.follow(settings, 6);
        assertEquals(AuthActivity.class, shown.getClass());
        // Logout must clear the stored profile; otherwise the next launch would skip login.
        assertNull(UserWeightDao.getInstance(shown).getProfile());

        // Logging in again brings back the main screen, whose Home tab works as in the first session.
        Activity again = AuthScreens.logIn(shown);
        // The same tap sequence after the second login must again end on HomeFragment.
        tapHomeTabs(again);
    }
}
