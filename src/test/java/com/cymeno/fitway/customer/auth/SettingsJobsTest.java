package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cymeno.fitway.customer.activities.ChangePasswordActivity;
import com.cymeno.fitway.customer.activities.EditPhoneNumberActivity;
import com.cymeno.fitway.customer.activities.ProfileActivity;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** The settings screens reached from the home screen's settings entry, with a member logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    private static JSONObject storedUser(String email) throws Exception {
        JSONArray users = ApiServer.stored("users");
        for (int i = 0; i < users.length(); i++) {
            if (email.equals(users.getJSONObject(i).optString("email"))) return users.getJSONObject(i);
        }
        return null;
    }

    private Activity changePassword(String oldPassword, String newPassword) throws Exception {
        Activity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        AuthScreens.type(screen, R.id.old_password, oldPassword);
        AuthScreens.type(screen, R.id.new_password, newPassword);
        AuthScreens.type(screen, R.id.confirm_password, newPassword);
        AuthScreens.click(screen, R.id.change_password_button);
        AppHarness.idle(1500);
        return screen;
    }

    @Test
    public void changePasswordSendsTheNewPassword() throws Exception {
        Activity screen = changePassword("Secret@123", "Better@456");
        assertTrue("the screen closes once the server agrees", screen.isFinishing());
        assertEquals("Better@456", storedUser("asha@fitway.test").getString("password"));
        changePassword("Better@456", "Secret@123");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Activity screen = changePassword("Guess@000", "Better@456");
        assertFalse(screen.isFinishing());
        assertEquals("Secret@123", storedUser("asha@fitway.test").getString("password"));
    }

    @Test
    public void aWeakNewPasswordIsNotSent() throws Exception {
        Activity screen = changePassword("Secret@123", "weak");
        assertFalse(screen.isFinishing());
        assertEquals("Secret@123", storedUser("asha@fitway.test").getString("password"));
    }

    @Test
    public void profileEditSavesTheNewName() throws Exception {
        Activity screen = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        AppHarness.idle(500);
        assertEquals("Asha Rao", ((android.widget.TextView) screen.findViewById(R.id.name_input)).getText().toString());
        screen.findViewById(R.id.toolbar).getRootView();
        AuthScreens.click(screen, R.id.change_profile);
        AuthScreens.type(screen, R.id.name_input, "Asha R. Rao");
        AuthScreens.click(screen, R.id.next_button);
        AppHarness.idle(1500);
        assertEquals("Asha R. Rao", storedUser("asha@fitway.test").getString("name"));
        assertEquals("Asha R. Rao", UserWeightDao.getInstance(screen).getProfile().getName());
    }

    private static String sentCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    private Activity changePhone(String number, boolean rightCode) throws Exception {
        Activity screen = Robolectric.buildActivity(EditPhoneNumberActivity.class).setup().get();
        AuthScreens.type(screen, R.id.phone, number);
        AuthScreens.click(screen, R.id.sendOtp);
        String code = sentCode();
        AuthScreens.type(screen, R.id.password_input, rightCode ? code : ("000000".equals(code) ? "111111" : "000000"));
        AuthScreens.click(screen, R.id.verifyOtp);
        AppHarness.idle(1500);
        return screen;
    }

    @Test
    public void phoneChangeWithTheSentCodeIsSaved() throws Exception {
        Activity screen = changePhone("9123456789", true);
        assertTrue(screen.isFinishing());
        assertEquals("9123456789", storedUser("asha@fitway.test").getString("contact_no"));
        assertEquals("9123456789", UserWeightDao.getInstance(screen).getProfile().getContactNumber());
    }

    @Test
    public void phoneChangeWithAWrongCodeIsRefused() throws Exception {
        Activity screen = changePhone("9000000001", false);
        assertFalse(screen.isFinishing());
        assertNotEquals("9000000001", storedUser("asha@fitway.test").getString("contact_no"));
    }
}
