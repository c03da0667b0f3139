/*
 * Drives BeaconActivity after ClubsSession.signIn has set up the member's club state. A permitted
 * member tapping the in button gets a beacon with the expected first and second ids, and a club
 * whose access check refuses gets no beacon. A member without a club sees a dialog. Waits are idle
 * loops, so server answers arrive before taps and assertions.
 */
package com.cymeno.fitway.customer.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fitway.stub.AppHarness;

/** Gym access: checking in advertises a beacon that names the gym, the member and the direction. */
@RunWith(RobolectricTestRunner.class)
public class BeaconJobTest {

    @Test
    public void checkInAdvertisesTheMembersBeacon() throws Exception {
        // true sets up a member with a club, in contrast to the third test's false.
        ClubsSession.signIn(true);
        // Permissions are granted before the activity is built; the third test grants none.
        AppHarness.grantPermissions();
        BeaconActivity activity = Robolectric.buildActivity(BeaconActivity.class).setup().get();
        // Idles before the tap so the activity's start-up requests have been answered.
        AppHarness.idle(500);
        activity.findViewById(R.id.in_btn).performClick();
        AppHarness.idle(300);
        assertNotNull(activity.beacon);
        // md5("1") = c4ca4238a0b923820dcc509a6f75849b, in the 8-4-4-4-12 form.
        assertEquals("c4ca4238-a0b9-2382-0dcc-509a6f75849b", activity.beacon.getId1().toString());
        assertEquals("7", activity.beacon.getId2().toString());
        // Either of two status values is accepted; the test does not fix which one.
        assertTrue(activity.inOutStatus.equals("11") || activity.inOutStatus.equals("10"));
    }

    @Test
    public void aClubThatRefusesTheMemberGetsNoCheckInBeacon() throws Exception {
        ClubsSession.signIn(true);
        // Gym 2 has no membership of this member, so its access check answers success false.
        PrefsHelper.saveGymData(RuntimeEnvironment.getApplication(), new JSONObject().put("gymId", 2));
        AppHarness.grantPermissions();
        BeaconActivity activity = Robolectric.buildActivity(BeaconActivity.class).setup().get();
        String denied = activity.getString(R.string.access_denied_please_check);
        // Waits at most 30 × 100 ms, stopping once the latest toast is the access-denied text, so
        // the refusal is handled before the tap; the loop itself asserts nothing.
        for (int i = 0; i < 30 && !denied.equals(ShadowToast.getTextOfLatestToast()); i++) AppHarness.idle(100);
        activity.findViewById(R.id.in_btn).performClick();
        AppHarness.idle(300);
        assertNull(activity.beacon);
    }

    @Test
    public void withoutAClubTheMemberIsTurnedAway() throws Exception {
        ClubsSession.signIn(false);
        BeaconActivity activity = Robolectric.buildActivity(BeaconActivity.class).setup().get();
        Dialog dialog = null;
        // Polls at most 20 × 100 ms for the latest dialog.
        for (int i = 0; i < 20 && dialog == null; i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        // The dialog's texts must include the not-a-member phrase.
        assertTrue(ClubsSession.texts(dialog.getWindow().getDecorView()).contains("not a member of this gym"));
    }
}
