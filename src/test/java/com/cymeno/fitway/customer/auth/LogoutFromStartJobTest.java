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
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.AppHarness;

/** Logout from the dashboard's settings with the app started as the README starts it. */
@RunWith(RobolectricTestRunner.class)
public class LogoutFromStartJobTest {

    @Test
    public void logoutFromTheDashboardsSettingsOpensLogin() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        main.findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AuthScreens.click(settings, R.id.logout_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity shown = AppHarness.follow(settings, 6);
        assertEquals(AuthActivity.class, shown.getClass());
        assertNull(UserWeightDao.getInstance(shown).getProfile());
    }
}
