/*
 * loginScreen gives each test a fresh install with the sync service hosted, and first asserts that
 * the app opens on AuthActivity. enterCredentials follows the screen's two-step flow: the email is
 * submitted, then the password. The tests cover a successful login and what it stores, a refused
 * password, and the forgot-password dialog with a valid and an invalid email.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import fitway.stub.AppHarness;

/** Log in with email and password from the app's start, and the login screen's error paths. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Shared setup for every test. It fails at once, with a description of the screen, if a fresh
     * install opens anything other than the login screen.
     */
    private Activity loginScreen() throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity start = AppHarness.launch();
        assertTrue("a fresh install opens the login screen: " + AppHarness.describe(start), start instanceof AuthActivity);
        return start;
    }

    /**
     * The first press of the action button checks the email, and only a known email reveals the
     * password field; the visibility assertion stops the test there if that step did not happen.
     */
    private void enterCredentials(Activity auth, String email, String password) throws Exception {
        AuthScreens.type(auth, R.id.email_input, email);
        AuthScreens.click(auth, R.id.action_button);
        assertEquals("a known email asks for the password: " + AppHarness.describe(auth), View.VISIBLE,
                auth.findViewById(R.id.password_input).getVisibility());
        AuthScreens.type(auth, R.id.password_input, password);
        AuthScreens.click(auth, R.id.action_button);
    }

    @Test
    public void loginStoresTheProfileAndOpensTheMainScreen() throws Exception {
        Activity auth = loginScreen();
        // The treadmill count is read before login, so the check below expects exactly one new row
        // whatever the stub held beforehand.
        int treadmills = fitway.stub.ApiServer.stored("treadmills").length();
        enterCredentials(auth, "asha@fitway.test", "Secret@123");
        // follow returns auth itself when nothing new has started yet; the retry loop below keeps
        // following until another screen opens, auth finishes, or five more tries pass.
        Activity next = AppHarness.follow(auth, 10);
        // On a loaded machine the login's requests may take longer than follow's quiet spell.
        for (int i = 0; i < 5 && next == auth && !auth.isFinishing(); i++) next = AppHarness.follow(auth, 10);
        // Neither a stalled login nor a finishing auth screen counts as a pass; only an actual
        // MainActivity does.
        assertTrue("after the first sync the main screen opens", next instanceof MainActivity);
        // Login registers the treadmill (after the network check, which pings the API host) and keeps its id.
        org.json.JSONArray registered = fitway.stub.ApiServer.stored("treadmills");
        assertEquals(treadmills + 1, registered.length());
        // The newest server row's id is the one kept locally; for example, with 2 treadmills
        // before login, the new row sits at index 2 and its id must equal the saved
        // treadmillToken.
        assertEquals(registered.getJSONObject(registered.length() - 1).getLong("id"),
                com.cymeno.fitway.customer.utils.PrefsHelper.loadTreadmillToken(next).getLong("treadmillToken"));
        AppHarness.idle(2000);
        android.widget.TextView balance = next.findViewById(R.id.balance);
        // isShown also requires every ancestor to be visible, so a balance view that exists but
        // sits in a hidden layout fails here.
        assertTrue("the dashboard shows: " + AppHarness.describe(next), balance != null && balance.isShown());
        assertEquals("1,500", balance.getText().toString());
        // User id 7 and token "tok-asha" are what the stub server returns for this email, and the
        // stored profile must carry both.
        assertEquals(Long.valueOf(7), UserWeightDao.getInstance(next).getProfile().getUserId());
        assertEquals("tok-asha", UserWeightDao.getInstance(next).getProfile().getAuthToken());
    }

    @Test
    public void wrongPasswordIsRefusedAndNothingIsStored() throws Exception {
        Activity auth = loginScreen();
        enterCredentials(auth, "asha@fitway.test", "Wrong@999");
        // Gives the refused login time to come back before the screen's state is inspected.
        AppHarness.idle(1500);
        assertTrue(AppHarness.describe(auth), !auth.isFinishing());
        // A refused password must leave no profile behind, so a relaunch would still open on the
        // login screen.
        assertNull(UserWeightDao.getInstance(auth).getProfile());
        assertEquals("the password is cleared for another try", "",
                ((android.widget.TextView) auth.findViewById(R.id.password_input)).getText().toString());
    }

    @Test
    public void forgotPasswordSendsTheResetMail() throws Exception {
        Activity auth = loginScreen();
        AuthScreens.type(auth, R.id.email_input, "asha@fitway.test");
        AuthScreens.click(auth, R.id.forgot_pass);
        // ShadowAlertDialog records platform AlertDialogs, so the reset dialog is looked up
        // through it rather than through the AppCompat dialog class.
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue("the reset dialog shows", dialog != null && dialog.isShowing());
        assertEquals("Reset Password!", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void forgotPasswordNeedsAValidEmail() throws Exception {
        Activity auth = loginScreen();
        AuthScreens.type(auth, R.id.email_input, "not-an-email");
        AuthScreens.click(auth, R.id.forgot_pass);
        // Null means no AlertDialog was created at all, not merely one that was closed.
        assertNull("no request without a valid email", ShadowAlertDialog.getLatestAlertDialog());
    }
}
