/*
 * Builds a profile for user 8 and stores it directly through UserWeightDao, so the launch skips
 * login and opens MainActivity as this member. After idling, it reads the home screen's name,
 * renewal and balance texts and checks that no dialog was created.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.AppHarness;

/**
 * HomeFragment's renewal and popup branches: a member whose membership ends within 10 days and who
 * owes money gets the pending-amount notice, and with no popup on the server no dialog opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRenewalDueTest {

    @Test
    public void membershipEndingSoonWithDuesShowsPendingAmountAndNoPopup() throws Exception {
        AuthScreens.freshInstall();
        // The id and token identify this member to the stub server, and the renewal and dues
        // values asserted below come from that member's server data.
        UserProfile2 profile = new UserProfile2();
        profile.setUserId(8L);
        profile.setName("ravi");
        profile.setEmail("ravi@fitway.test");
        profile.setDateOfBirth(new BirthDate(1988, 2, 3));
        profile.setHeight(175);
        profile.setWeight(78);
        profile.setContactNumber("9800000008");
        profile.setAuthToken("token-8");
        profile.setProfilePic("");
        UserWeightDao.getInstance(RuntimeEnvironment.getApplication()).saveProfile(profile);

        Activity shown = AppHarness.launch();
        assertTrue(AppHarness.describe(shown), shown instanceof MainActivity);
        AppHarness.idle(3000);

        // The stored name "ravi" appears capitalised as "Ravi", so the header formats the name
        // rather than copying it.
        assertEquals("Ravi", ((TextView) shown.findViewById(R.id.user_name)).getText().toString());
        // Five days falls inside the 10-day window, which selects the expiry text instead of the
        // ordinary membership status.
        assertEquals("Membership expires after 5 days", ((TextView) shown.findViewById(R.id.status_renew)).getText().toString());
        assertEquals("Pending amount", ((TextView) shown.findViewById(R.id.txt_total_balance)).getText().toString());
        // The amount owed is shown with a thousands separator, so 2500 appears as "2,500".
        assertEquals("2,500", ((TextView) shown.findViewById(R.id.txt_total_balance_renew)).getText().toString());
        // Robolectric starts each test with no recorded dialogs, so null here means no dialog was
        // built at any point during the launch.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
