/*
 * Saves a full profile through UserWeightDao and then launches the app, checking that
 * AppHarness.launch ends on MainActivity, the counterpart of StartTest's empty start.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fitway.stub.AppHarness;

/** The app's start with a stored profile: SplashActivity opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartWithProfileTest {

    @Test
    public void storedProfileOpensHome() throws Exception {
        UserProfile2 profile = new UserProfile2();
        profile.setUserId(7L);
        profile.setName("Asha");
        profile.setEmail("asha@example.com");
        profile.setDateOfBirth(new BirthDate(1990, 4, 12));
        profile.setHeight(165);
        profile.setWeight(60);
        profile.setContactNumber("9800000007");
        profile.setAuthToken("token-7");
        profile.setProfilePic("");
        // Saving happens before the launch so the profile is already stored when the start screens
        // run.
        UserWeightDao.getInstance(RuntimeEnvironment.getApplication()).saveProfile(profile);

        Activity shown = AppHarness.launch();
        assertEquals(MainActivity.class, shown.getClass());
    }
}
