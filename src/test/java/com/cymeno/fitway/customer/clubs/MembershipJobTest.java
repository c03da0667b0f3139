/*
 * Tests the memberships screen opened for gym 1. Its pack list shows the subscribed pack with days
 * and duration. The pack's bill button opens an AlertDialog of invoice numbers, and picking one
 * downloads the PDF and opens it through the app's FileProvider. The second test calls
 * downloadInvoice directly with a bill the stub lacks, and checks that the loading dialog closes
 * and no viewer starts.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MemberShipActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.AppHarness;

/** Memberships: the club's packs with the member's subscription, and a bill's PDF opened from them. */
@RunWith(RobolectricTestRunner.class)
public class MembershipJobTest {

    @Test
    public void membershipsAreListedAndABillPdfOpens() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ClubsSession.forgetFileProviderRoots();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemberShipActivity.class).putExtra("gymId", 1);
        MemberShipActivity activity = Robolectric.buildActivity(MemberShipActivity.class, open).setup().get();
        RecyclerView packs = ClubsSession.waitForRows(activity.findViewById(R.id.package_list), 1);
        String shown = ClubsSession.texts(packs);
        assertTrue(shown, shown.contains("Gold 3 months") && shown.contains("Days - 90") && shown.contains("Duration - 60 mins"));

        packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.bill).performClick();
        Dialog dialog = null;
        // The loop keeps polling until the latest dialog is an AlertDialog, up to 30 idle steps,
        // so a dialog of another kind shown first is passed over.
        for (int i = 0; i < 30 && !(dialog instanceof AlertDialog); i++) {
            AppHarness.idle(100);
            dialog = ShadowDialog.getLatestDialog();
        }
        ListView bills = ((AlertDialog) dialog).getListView();
        // The dialog's adapter holds the invoice numbers themselves, so item 0 equals the string.
        assertEquals("INV-61", bills.getAdapter().getItem(0));
        // performItemClick with a null view at position 0 fires the dialog's item listener as a
        // tap on the first invoice would.
        bills.performItemClick(null, 0, 0);

        Intent viewer = null;
        for (int i = 0; i < 40 && viewer == null; i++) {
            AppHarness.idle(100);
            viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals("com.cymeno.fitway.mycfitness.provider", viewer.getData().getAuthority());
        assertTrue(viewer.getData().getPath().endsWith("FitWay/Pdf/Bill.pdf"));
    }

    @Test
    public void aBillPdfThatFailsToDownloadClosesTheLoadingDialog() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MemberShipActivity.class).putExtra("gymId", 1);
        MemberShipActivity activity = Robolectric.buildActivity(MemberShipActivity.class, open).setup().get();
        ClubsSession.waitForRows(activity.findViewById(R.id.package_list), 1);
        // The stand-in has no invoice 999 and answers 404, so the download fails.
        activity.downloadInvoice(999);
        Dialog loading = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 40 && loading.isShowing(); i++) AppHarness.idle(100);
        assertFalse(loading.isShowing());
        // After the failed download, no activity at all, viewer included, may have been started.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
