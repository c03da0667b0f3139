package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * Login registers the treadmill (LoginFragment → AppSetup.initialize, after the network check that
 * pings the API host with /system/bin/ping) and stores the server's id as treadmillToken, which
 * later syncs (DataSyncService.uploadWorkouts) read.
 */
@RunWith(RobolectricTestRunner.class)
public class TreadmillTokenTest {

    @Test
    public void loginStoresTheTreadmillToken() throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity auth = AppHarness.launch();
        assertTrue(AppHarness.describe(auth), auth instanceof AuthActivity);
        int before = ApiServer.stored("treadmills").length();

        AuthScreens.type(auth, R.id.email_input, "asha@fitway.test");
        AuthScreens.click(auth, R.id.action_button);
        AuthScreens.type(auth, R.id.password_input, "Secret@123");
        AuthScreens.click(auth, R.id.action_button);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);

        JSONArray treadmills = ApiServer.stored("treadmills");
        assertEquals(before + 1, treadmills.length());
        long id = treadmills.getJSONObject(treadmills.length() - 1).getLong("id");
        assertEquals(id, PrefsHelper.loadJsonObjectC(next).getLong("treadmillToken"));
    }
}
