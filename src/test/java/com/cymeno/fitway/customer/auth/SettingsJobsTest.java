/*
 * Robolectric tests of SettingActivity and each screen it opens, each starting signed in after a
 * fresh install. settings builds the screen from the same intent the dashboard sends, and open
 * taps an entry and builds whatever screen that tap asked for. Each test drives a screen, then
 * checks what the fake API server stored (users, user_settings, heart_zones, sent_notifications),
 * local state such as UserWeightDao or HeartRateZoneManager, or the intent that was sent. Helpers
 * like changePassword, changePhone and customMaxHeartRate bundle the steps several tests share.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.ChangeGoalActivity;
import com.cymeno.fitway.customer.activities.ChangePasswordActivity;
import com.cymeno.fitway.customer.activities.EditPhoneNumberActivity;
import com.cymeno.fitway.customer.activities.HeartRateZoneActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.NotificationSwitchActivity;
import com.cymeno.fitway.customer.activities.ProfileActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.AppConstants;
import com.cymeno.fitway.mycfitness.R;
import com.google.firebase.provider.FirebaseInitProvider;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** SettingActivity, as the home screen's toolbar opens it, and each screen it opens, with a member logged in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs before every test: a fresh install, the Firebase provider created under the app's
     * authority, then a sign-in that must succeed.
     */
    @Before
    public void signIn() throws Exception {
        AuthScreens.freshInstall();
        // Android creates the manifest's content providers when the app's process starts; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.cymeno.fitway.mycfitness.firebaseinitprovider");
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    private static JSONObject storedUser(String email) throws Exception {
        JSONArray users = ApiServer.stored("users");
        for (int i = 0; i < users.length(); i++) {
            // Returns the first user whose email matches, or null. optString keeps rows without an
            // email from matching.
            if (email.equals(users.getJSONObject(i).optString("email"))) return users.getJSONObject(i);
        }
        return null;
    }

    /** SettingActivity started by the intent HomeFragment's toolbar sends. */
    private static SettingActivity settings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup().get();
        // Lets the screen's startup loads finish before a test reads it.
        AppHarness.idle(800);
        return screen;
    }

    /** Taps an entry and starts the screen the app asks for, as Android would. */
    private static Activity open(Activity from, int entry) throws Exception {
        AuthScreens.click(from, entry);
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("the entry opens a screen", next);
        // The class named in the intent is loaded by name; asSubclass fails at once if it is not
        // an Activity. The intent is passed in, so the new screen gets its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        AppHarness.idle(500);
        return screen;
    }

    @Test
    public void aGymMemberSeesCoinsAndTheGymsSocialLinks() throws Exception {
        // The app's start stores the member's gym (SplashActivity); the dashboard's toolbar opens the settings.
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AppHarness.idle(1000);
        // The coin count is expected to read "20" once the settings screen has loaded.
        assertEquals("20", ((TextView) settings.findViewById(R.id.fitcoin)).getText().toString());
        RecyclerView social = settings.findViewById(R.id.rvSocialMedia);
        // There must be one social-media row per handle the server stores.
        assertEquals(ApiServer.stored("social_media_handles").length(), social.getAdapter().getItemCount());
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.club_option).getVisibility());
    }

    @Test
    public void aHiddenOptionHidesItsLabel() throws Exception {
        // A gym member's settings hide the club entry (SettingActivity); its icon and label go with it.
        Activity main = AppHarness.launch();
        AppHarness.idle(2000);
        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AppHarness.idle(1000);
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.club_option).getVisibility());
        // Beyond the option's own visibility, its label must not be shown.
        assertFalse(settings.findViewById(R.id.club_text).isShown());
        // The screen's text, as AppHarness.describe renders it, must list Packages but not Club.
        assertFalse(AppHarness.describe(settings), AppHarness.describe(settings).contains("\n  Club\n"));
        assertTrue(AppHarness.describe(settings).contains("\n  Packages\n"));
    }

    private Activity changePassword(String oldPassword, String newPassword) throws Exception {
        Activity screen = open(settings(), R.id.change_password_option);
        assertTrue(screen instanceof ChangePasswordActivity);
        AuthScreens.type(screen, R.id.old_password, oldPassword);
        AuthScreens.type(screen, R.id.new_password, newPassword);
        // The confirmation field always gets the same value as the new password.
        AuthScreens.type(screen, R.id.confirm_password, newPassword);
        AuthScreens.click(screen, R.id.change_password_button);
        AppHarness.idle(1500);
        return screen;
    }

    @Test
    public void changePasswordSendsTheNewPassword() throws Exception {
        Activity screen = changePassword("Secret@123", "Better@456");
        // The screen must finish once the server accepts the change.
        assertTrue("the screen closes once the server agrees", screen.isFinishing());
        assertEquals("Better@456", storedUser("asha@fitway.test").getString("password"));
        // Changes the password back to the original through the same screen.
        changePassword("Better@456", "Secret@123");
    }

    @Test
    public void aWrongOldPasswordIsRefused() throws Exception {
        Activity screen = changePassword("Guess@000", "Better@456");
        // On a wrong old password the screen stays open and the server keeps the old password.
        assertFalse(screen.isFinishing());
        assertEquals("Secret@123", storedUser("asha@fitway.test").getString("password"));
    }

    @Test
    public void aWeakNewPasswordIsNotSent() throws Exception {
        Activity screen = changePassword("Secret@123", "weak");
        // The weak password must not reach the server.
        assertFalse(screen.isFinishing());
        assertEquals("Secret@123", storedUser("asha@fitway.test").getString("password"));
    }

    @Test
    public void profileEditSavesTheNewName() throws Exception {
        SettingActivity settings = settings();
        assertEquals("Asha Rao", ((TextView) settings.findViewById(R.id.user_name)).getText().toString());
        Activity screen = open(settings, R.id.profile_option);
        assertTrue(screen instanceof ProfileActivity);
        // The profile screen must open with the member's current name filled in.
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.name_input)).getText().toString());
        // change_profile is tapped before typing, to make the name editable.
        AuthScreens.click(screen, R.id.change_profile);
        AuthScreens.type(screen, R.id.name_input, "Asha R. Rao");
        AuthScreens.click(screen, R.id.next_button);
        AppHarness.idle(1500);
        assertEquals("Asha R. Rao", storedUser("asha@fitway.test").getString("name"));
        // The new name must be stored on the server and in the local profile.
        assertEquals("Asha R. Rao", UserWeightDao.getInstance(screen).getProfile().getName());
    }

    private static String sentCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            // Keeps the text after the last space of the last PhoneAuthProvider log line. A line
            // ending "code 123456", for example, gives "123456". If there is no such line, the
            // result is null.
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    private Activity changePhone(String number, boolean rightCode) throws Exception {
        // The phone screen is reached through the profile screen's phone field.
        Activity screen = open(open(settings(), R.id.profile_option), R.id.phone_input);
        assertTrue(screen instanceof EditPhoneNumberActivity);
        AuthScreens.type(screen, R.id.phone, number);
        AuthScreens.click(screen, R.id.sendOtp);
        String code = sentCode();
        // For a wrong code it uses "000000", or "111111" when the sent code is itself "000000", so
        // the code typed always differs from the one sent.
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
        // The new number must also be kept in the local profile.
        assertEquals("9123456789", UserWeightDao.getInstance(screen).getProfile().getContactNumber());
    }

    @Test
    public void phoneChangeSavesTheCountryCodePicked() throws Exception {
        Activity screen = open(open(settings(), R.id.profile_option), R.id.phone_input);
        AuthScreens.click(screen, R.id.ccp);
        // The picker's third country: United Kingdom (+44).
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 2, 2);
        AuthScreens.type(screen, R.id.phone, "7700900123");
        AuthScreens.click(screen, R.id.sendOtp);
        AuthScreens.type(screen, R.id.password_input, sentCode());
        AuthScreens.click(screen, R.id.verifyOtp);
        AppHarness.idle(1500);
        assertTrue(screen.isFinishing());
        // The server must store the picked country's code without a plus sign.
        assertEquals("44", storedUser("asha@fitway.test").optString("country_code"));
    }

    @Test
    public void phoneChangeWithAWrongCodeIsRefused() throws Exception {
        Activity screen = changePhone("9000000001", false);
        assertFalse(screen.isFinishing());
        // After a wrong code the server keeps the old number.
        assertNotEquals("9000000001", storedUser("asha@fitway.test").getString("contact_no"));
    }

    @Test
    public void newStepsGoalIsSentToTheServer() throws Exception {
        Activity screen = open(settings(), R.id.change_goal_option);
        assertTrue(screen instanceof ChangeGoalActivity);
        NumberPicker steps = screen.findViewById(R.id.picker_third);
        steps.setValue(24);
        // NumberPicker.setValue does not call the change listener, so the listener is called by
        // hand with the old value 20 and the new value 24.
        Shadows.shadowOf(steps).getOnValueChangeListener().onValueChange(steps, 20, 24);
        // Tapping subtitle_text saves the goal.
        AuthScreens.click(screen, R.id.subtitle_text);
        AppHarness.idle(1500);
        assertTrue(screen.isFinishing());
        boolean saved = false;
        JSONArray settings = ApiServer.stored("user_settings");
        for (int i = 0; i < settings.length(); i++) {
            JSONObject row = settings.getJSONObject(i);
            // The expected row is user 7, key 2, value 12000; any matching row in the table is
            // enough.
            saved |= row.optInt("user_id") == 7 && row.optInt("key") == 2 && row.optInt("value") == 12000;
        }
        assertTrue(settings.toString(), saved);
    }

    private Activity customMaxHeartRate(String value) throws Exception {
        Activity screen = open(settings(), R.id.hr_zone_option);
        assertTrue(screen instanceof HeartRateZoneActivity);
        // The switch selects a custom maximum before the value is typed.
        AuthScreens.click(screen, R.id.max_heart_rate_switch);
        AuthScreens.type(screen, R.id.max_heart_rate, value);
        AuthScreens.click(screen, R.id.save_zone);
        return screen;
    }

    @Test
    public void customMaximumHeartRateSetsTheZones() throws Exception {
        Activity screen = customMaxHeartRate("200");
        assertTrue(screen.isFinishing());
        assertEquals(200, HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate());
        // With a maximum of 200, the threshold zone is expected to be 170, which is 85% of 200.
        assertEquals(170, HeartRateZoneManager.getInstance().loadZones().getThresholdZone());
    }

    @Test
    public void ageBasedZonesCountTheMembersAge() throws Exception {
        Activity screen = open(settings(), R.id.hr_zone_option);
        // Saving without a custom maximum stores the age-based default.
        AuthScreens.click(screen, R.id.save_zone);
        int age = UserWeightDao.getInstance(screen).getProfile().calculateAge();
        // The stored maximum must be 220 minus the member's age. At age 30, for example, it is
        // 190.
        assertEquals(220 - age, storedMaximumHeartRate());
    }

    private static int storedMaximumHeartRate() throws Exception {
        JSONArray zones = ApiServer.stored("heart_zones");
        for (int i = 0; i < zones.length(); i++) {
            // Returns the maximum from the first heart_zones row for user 7, or 0 if there is
            // none.
            if (zones.getJSONObject(i).optInt("user_id") == 7) return zones.getJSONObject(i).getInt("maximum");
        }
        return 0;
    }

    @Test
    public void maximumHeartRateAbove250IsRefused() throws Exception {
        // The zones stored on the server replace the defaults once sign-in's download lands.
        int onServer = storedMaximumHeartRate();
        // Polls up to 50 times, 100 ms apart, until the zones from sign-in's download are loaded.
        // This keeps that download from changing the value after `before` is read.
        for (int i = 0; i < 50 && HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate() != onServer; i++) AppHarness.idle(100);
        int before = HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate();
        Activity screen = customMaxHeartRate("260");
        assertFalse(screen.isFinishing());
        // A value of 260 leaves the screen open, shows a dialog and keeps the stored maximum
        // unchanged.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, HeartRateZoneManager.getInstance().loadZones().getMaxHeartRate());
    }

    @Test
    public void testNotificationIsSentToTheMember() throws Exception {
        Activity screen = open(settings(), R.id.notification_option);
        assertTrue(screen instanceof NotificationSwitchActivity);
        AuthScreens.click(screen, R.id.testNotification);
        JSONArray sent = ApiServer.stored("sent_notifications");
        assertEquals(1, sent.length());
        // Exactly one notification must be sent, with user 7 as its receiver under the field name
        // the server stores.
        assertEquals(7, sent.getJSONObject(0).getInt("recieverUserId"));
    }

    @Test
    public void languageChoiceIsStoredAndTheAppRestarts() throws Exception {
        SettingActivity settings = settings();
        AuthScreens.click(settings, R.id.language_option);
        ListView choices = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The third choice, at index 2, is clicked through a view built from the adapter.
        choices.performItemClick(choices.getAdapter().getView(2, null, choices), 2, 2);
        AppHarness.idle(300);
        // The choice must be stored as "vi" under the "language" key.
        assertEquals("vi", settings.getSharedPreferences(AppConstants.languageKey, Context.MODE_PRIVATE).getString("language", ""));
        Intent next = Shadows.shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The restart must be a MainActivity intent that carries the FLAG_ACTIVITY_CLEAR_TASK bit.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logoutClearsTheMemberAndOpensTheLoginScreen() throws Exception {
        SettingActivity settings = settings();
        AuthScreens.click(settings, R.id.logout_option);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // As in the profile test, the negative button confirms the logout.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity shown = AppHarness.follow(settings, 6);
        assertEquals(AuthActivity.class, shown.getClass());
        // The login screen is shown and the local profile is cleared.
        assertNull(UserWeightDao.getInstance(shown).getProfile());
    }

    @Test
    public void logoutWithoutANetworkKeepsTheMember() throws Exception {
        SettingActivity settings = settings();
        ConnectivityManager network = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the logout tap must show the no-connection toast, leave settings
        // open and keep the profile.
        Shadows.shadowOf(network).setActiveNetworkInfo(null);
        AuthScreens.click(settings, R.id.logout_option);
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertFalse(settings.isFinishing());
        assertNotNull(UserWeightDao.getInstance(settings).getProfile());
    }
}
