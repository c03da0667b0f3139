/*
 * Launches the app through AppHarness.launch with nothing stored and checks that the screen
 * reached is AuthActivity showing LoginFragment.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.signup.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.AppHarness;

/** The app's start, as the README's start command runs it: SplashActivity through BaseApplication. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Returns the first visible fragment in the support fragment manager's list, or null when none
     * is visible, which then fails the instanceof check; the cast requires a FragmentActivity.
     */
    private static Fragment shownFragment(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) return fragment;
        }
        return null;
    }

    @Test
    public void freshInstallOpensLogin() throws Exception {
        Activity shown = AppHarness.launch();
        assertEquals(AuthActivity.class, shown.getClass());
        assertTrue(shownFragment(shown) instanceof LoginFragment);
    }
}
