/*
 * Tests the clubs screen's NearbyClubsFragment along both of its routes: picking a city from the
 * location dialog and receiving a location fix. Fixes are delivered by calling onLocationChanged
 * directly, and settings results by calling onResult, so no location service is involved. The
 * tests also cover clearing old rows when cities are reloaded, a fix with no geocoded address, a
 * failed club request and accepting the location-settings dialog. Each starts signed in with a gym
 * and the "clubs" type extra.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.activities.ClubsListActivity;
import com.cymeno.fitway.customer.challenge.NearbyClubsFragment;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import fitway.stub.AppHarness;

/** Clubs: the clubs screen lists the gyms of the city picked from the stand-in's cities. */
@RunWith(RobolectricTestRunner.class)
public class ClubsJobTest {

    @Test
    public void clubsOfThePickedCityAreListedAndOpen() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "clubs");
        ClubsListActivity activity = Robolectric.buildActivity(ClubsListActivity.class, intent).setup().get();
        AppHarness.idle(200);
        activity.findViewById(R.id.location).performClick();
        Dialog dialog = null;
        // Polls until the latest dialog is a showing AlertDialog, since the city list appears only
        // after the cities have loaded.
        for (int i = 0; i < 30 && !(dialog instanceof AlertDialog && dialog.isShowing()); i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        ListView cities = ((AlertDialog) dialog).getListView();
        // "Nearby" is always the first entry, ahead of the loaded cities.
        assertEquals("Nearby", cities.getAdapter().getItem(0));
        int pune = -1;
        // Finds Pune by its text, so the test does not depend on the order of the cities.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) if ("Pune".equals(cities.getAdapter().getItem(i))) pune = i;
        cities.performItemClick(null, pune, pune);

        RecyclerView clubs = ClubsSession.waitForRows(activity.findViewById(R.id.clubs_list), 1);
        // Exactly one club is expected for Pune.
        assertEquals(1, clubs.getAdapter().getItemCount());
        String shown = ClubsSession.texts(clubs);
        assertTrue(shown, shown.contains("Central") && shown.contains("1.5"));

        clubs.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Only the started intent is checked; the details screen itself is not built.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ClubDetailsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void loadingTheCitiesAgainTakesTheOldClubRowsOffTheList() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "clubs");
        ClubsListActivity activity = Robolectric.buildActivity(ClubsListActivity.class, intent).setup().get();
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((NearbyClubsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onLocationChanged(fix);
        RecyclerView clubs = ClubsSession.waitForRows(activity.findViewById(R.id.clubs_list), 1);
        activity.findViewById(R.id.location).performClick();
        for (int i = 0; i < 30 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) AppHarness.idle(100);
        ShadowDialog.getLatestDialog().dismiss();
        AppHarness.idle(200);
        // Counts laid-out child views, which become 0 once the old rows are taken off the list.
        assertEquals(0, clubs.getChildCount());
    }

    @Test
    public void aFixWithNoAddressStillListsClubs() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "clubs");
        ClubsListActivity activity = Robolectric.buildActivity(ClubsListActivity.class, intent).setup().get();
        AppHarness.idle(200);
        // Robolectric's geocoder finds no address for the fix.
        Location fix = new Location("fused");
        fix.setLatitude(18.52);
        fix.setLongitude(73.85);
        ((NearbyClubsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onLocationChanged(fix);
        assertTrue(ClubsSession.waitForRows(activity.findViewById(R.id.clubs_list), 1).getAdapter().getItemCount() > 0);
    }

    @Test
    public void aClubRequestThatFailsStopsTheSpinner() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "clubs");
        ClubsListActivity activity = Robolectric.buildActivity(ClubsListActivity.class, intent).setup().get();
        // gymGetUrl is static and shared by later tests, so it is saved here and restored in
        // finally.
        String url = NetworkUtils2.gymGetUrl;
        // No server answers on port 1, so the request ends in a network error.
        NetworkUtils2.gymGetUrl = "http://127.0.0.1:1/gym/get";
        try {
            Location fix = new Location("fused");
            fix.setLatitude(18.52);
            fix.setLongitude(73.85);
            ((NearbyClubsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container)).onLocationChanged(fix);
            View progress = activity.findViewById(R.id.progress);
            // Polls for up to about 4 s until the progress view leaves VISIBLE.
            for (int i = 0; i < 40 && progress.getVisibility() == View.VISIBLE; i++) AppHarness.idle(100);
            assertEquals(View.GONE, progress.getVisibility());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Error"));
        } finally {
            NetworkUtils2.gymGetUrl = url;
        }
    }

    @Test
    public void acceptingTheLocationSettingsDialogReachesTheClubs() throws Exception {
        ClubsSession.signIn(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClubsListActivity.class).putExtra("type", "clubs");
        ClubsListActivity activity = Robolectric.buildActivity(ClubsListActivity.class, intent).setup().get();
        NearbyClubsFragment clubs = (NearbyClubsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // FLAG_IMMUTABLE is set because Android 12 and later reject a PendingIntent created
        // without a mutability flag.
        PendingIntent dialog = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // RESOLUTION_REQUIRED with a resolution makes the fragment start the settings dialog
        // through an IntentSender.
        clubs.onResult(new Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, dialog));
        // The request code the shadow recorded is fed back with RESULT_OK, as if the member had
        // accepted the dialog.
        int request = Shadows.shadowOf(activity).getLastIntentSenderRequest().requestCode;
        Shadows.shadowOf(activity).callOnActivityResult(request, Activity.RESULT_OK, null);
        assertEquals("GPS enabled", ShadowToast.getTextOfLatestToast());
    }
}
