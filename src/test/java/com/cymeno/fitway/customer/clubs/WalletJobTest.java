/*
 * Exercises the wallet screen and the clubs-for-others screen against ApiServer's data and
 * Robolectric's shadows. The wallet tests read the balance, validity, family rows and spend
 * history. They then follow recharge either into the packs, trainer and payment screens or, after
 * the gym data is emptied, into the clubs-for-others screen. The clubs tests open that screen
 * through openClubsForOthers, which keeps its controller in a field so the @After method can
 * destroy it. They then pass a location straight to the ClubListFragment and check the list, its
 * reload, a failed request and the location-settings result.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.PackageSummaryActivity;
import com.cymeno.fitway.customer.activities.TrainerSelectListActivity;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.customer.activities.WalletNotMemberActivity;
import com.cymeno.fitway.customer.activities.WalletPackagesActivity;
import com.cymeno.fitway.customer.challenge.ClubListFragment;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fitway.stub.AppHarness;

/** Wallet: balance, validity, family members and spend history from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobTest {
    private ActivityController<WalletNotMemberActivity> clubsForOthers;

    /** The clubs screen keeps one fragment until it is destroyed, so each test closes the one it opened. */
    @After
    public void closeClubsForOthers() {
        if (clubsForOthers != null) clubsForOthers.pause().stop().destroy();
    }

    private WalletNotMemberActivity openClubsForOthers() {
        // setup() runs create, start and resume. Keeping the controller, not just the activity, is
        // what lets the later pause, stop and destroy happen.
        clubsForOthers = Robolectric.buildActivity(WalletNotMemberActivity.class).setup();
        return clubsForOthers.get();
    }

    @Test
    public void walletShowsBalanceFamilyAndHistory() throws Exception {
        ClubsSession.signIn(true);
        WalletActivity activity = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // Two family rows and at least one history row must load before the screen's text is read.
        RecyclerView family = ClubsSession.waitForRows(activity.findViewById(R.id.family_recycler), 2);
        RecyclerView history = ClubsSession.waitForRows(activity.findViewById(R.id.wallet_recycler), 1);

        String shown = ClubsSession.texts(activity);
        // The balance is shown with a thousands separator, and the convert action is visible for
        // this wallet.
        assertTrue(shown, shown.contains("1,500"));
        assertTrue(shown, shown.contains("Valid till : Dec 31,2099"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.convert).getVisibility());
        assertEquals(2, family.getAdapter().getItemCount());
        assertTrue(ClubsSession.texts(history), ClubsSession.texts(history).contains("Yoga class"));

        // Picking the second family member shows that member's spending.
        family.findViewHolderForAdapterPosition(1).itemView.performClick();
        // History already held rows before the tap, so waiting for one row does not show that the
        // reload has landed. The extra idle lets the second member's spending replace the first
        // list before it is read.
        ClubsSession.waitForRows(history, 1);
        AppHarness.idle(500);
        String memberHistory = ClubsSession.texts(history);
        assertTrue(memberHistory, memberHistory.contains("Protein bar") && !memberHistory.contains("Yoga class"));
    }

    @Test
    public void rechargeOpensPacksForMembersAndClubsForOthers() throws Exception {
        ClubsSession.signIn(true);
        WalletActivity member = Robolectric.buildActivity(WalletActivity.class).setup().get();
        member.findViewById(R.id.recharge).performClick();
        // A member's recharge opens the top-up packs, and each following screen is then built by
        // hand from the intent the previous one recorded.
        Intent next = Shadows.shadowOf(member).getNextStartedActivity();
        assertEquals(WalletPackagesActivity.class.getName(), next.getComponent().getClassName());
        // A top-up is paid by other means than the wallet: its payment screen offers no wallet box.
        WalletPackagesActivity packs = Robolectric.buildActivity(WalletPackagesActivity.class, next).setup().get();
        ClubsSession.waitForRows(packs.findViewById(R.id.rv_recharge), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        TrainerSelectListActivity trainers = Robolectric.buildActivity(TrainerSelectListActivity.class, Shadows.shadowOf(packs).getNextStartedActivity()).setup().get();
        ClubsSession.waitForRows(trainers.findViewById(R.id.trainers_recycler), 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        PackageSummaryActivity pay = Robolectric.buildActivity(PackageSummaryActivity.class, Shadows.shadowOf(trainers).getNextStartedActivity()).setup().get();
        AppHarness.idle(1000);
        assertTrue(ClubsSession.texts(pay), ClubsSession.texts(pay).contains("Package : Wallet 2000"));
        // On a top-up's payment screen the wallet box (R.id.check) is gone, while the package line
        // names the wallet pack.
        assertEquals(View.GONE, pay.findViewById(R.id.check).getVisibility());

        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Once the saved gym data is an empty JSON object, recharge on a new wallet screen must
        // open the clubs-for-others screen instead of the packs.
        com.cymeno.fitway.customer.utils.PrefsHelper.saveGymData(context, new org.json.JSONObject());
        WalletActivity guest = Robolectric.buildActivity(WalletActivity.class).setup().get();
        guest.findViewById(R.id.recharge).performClick();
        next = Shadows.shadowOf(guest).getNextStartedActivity();
        assertEquals(WalletNotMemberActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void clubsForOthersListWhenTheFixHasNoAddress() throws Exception {
        ClubsSession.signIn(false);
        WalletNotMemberActivity activity = openClubsForOthers();
        AppHarness.idle(200);
        // Robolectric's geocoder finds no address for the fix.
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((ClubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).onLocationChanged(fix);
        // The location is passed straight to the fragment's onLocationChanged. Even with no
        // address found for it, the club list must fill.
        assertTrue(ClubsSession.waitForRows(activity.findViewById(R.id.clubs_list), 1).getAdapter().getItemCount() > 0);
    }

    @Test
    public void loadingTheCitiesAgainTakesTheOldClubRowsOffTheList() throws Exception {
        ClubsSession.signIn(false);
        WalletNotMemberActivity activity = openClubsForOthers();
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((ClubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).onLocationChanged(fix);
        RecyclerView clubs = ClubsSession.waitForRows(activity.findViewById(R.id.clubs_list), 1);
        // Tapping the location button brings up an appcompat AlertDialog, and the loop waits up to
        // 30 times at 100 ms for it. After it is dismissed, the earlier club rows must be gone
        // from the list.
        activity.findViewById(R.id.location).performClick();
        for (int i = 0; i < 30 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) AppHarness.idle(100);
        ShadowDialog.getLatestDialog().dismiss();
        AppHarness.idle(200);
        assertEquals(0, clubs.getChildCount());
    }

    @Test
    public void aClubRequestThatFailsStopsTheSpinner() throws Exception {
        ClubsSession.signIn(false);
        WalletNotMemberActivity activity = openClubsForOthers();
        // The URL is a static field shared by every test in the process, so its old value is kept
        // and put back in finally, even when an assertion fails.
        String url = NetworkUtils2.gymGetUrl;
        // No server answers on port 1, so the request ends in a network error.
        NetworkUtils2.gymGetUrl = "http://127.0.0.1:1/gym/get";
        try {
            Location fix = new Location("fused");
            fix.setLatitude(18.52);
            fix.setLongitude(73.85);
            ((ClubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout)).onLocationChanged(fix);
            View progress = activity.findViewById(R.id.progress);
            // Polls up to 40 times at 100 ms while the progress view is visible. The error path
            // must hide it and show a toast containing "Error".
            for (int i = 0; i < 40 && progress.getVisibility() == View.VISIBLE; i++) AppHarness.idle(100);
            assertEquals(View.GONE, progress.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        } finally {
            NetworkUtils2.gymGetUrl = url;
        }
    }

    @Test
    public void acceptingTheLocationSettingsDialogReachesTheClubList() throws Exception {
        ClubsSession.signIn(false);
        WalletNotMemberActivity activity = openClubsForOthers();
        ClubListFragment clubs = (ClubListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
        // Recent Android versions require a mutability flag on every PendingIntent. The empty
        // intent only gives the resolution something to start.
        PendingIntent dialog = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A RESOLUTION_REQUIRED status that carries a resolution leads the fragment to start that
        // PendingIntent for a result. Robolectric records the request and its code instead of
        // showing a dialog.
        clubs.onResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, dialog));
        int request = Shadows.shadowOf(activity).getLastIntentSenderRequest().requestCode;
        // Sending RESULT_OK back under that request code is how the accepted settings dialog
        // reaches the activity, and it must end in the "GPS enabled" toast.
        Shadows.shadowOf(activity).callOnActivityResult(request, Activity.RESULT_OK, null);
        assertEquals("GPS enabled", ShadowToast.getTextOfLatestToast());
    }
}
