/*
 * Exercises the invoices list and the PDF screen against the stub API. The list tests check the
 * default bills, and check that each tab, found by its label through tap, lists only its own kind
 * of bill. They also check that a failing diet request still closes the loading dialog. The PDF
 * tests start DisplayPdfActivity for bill 61. They expect either a FileProvider ACTION_VIEW intent
 * for FitWay/Pdf/Bill.pdf or, when activities are checked, the toast for a phone without a viewer.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.DisplayPdfActivity;
import com.cymeno.fitway.customer.activities.InvoiceActivity;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import fitway.stub.AppHarness;

/** Membership bills: the bills list, and an invoice PDF fetched from the stand-in and handed to a viewer. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceJobTest {

    @Test
    public void billsAreListedWithTheirDownloadAction() throws Exception {
        ClubsSession.signIn(true);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView bills = ClubsSession.waitForRows(activity.findViewById(R.id.bills_recycler), 1);
        String shown = ClubsSession.texts(bills);
        assertTrue(shown, shown.contains("Gold 3 months"));
        assertEquals(View.VISIBLE, bills.getVisibility());
    }

    @Test
    public void eachTabListsTheBillsItIsLabelledFor() throws Exception {
        ClubsSession.signIn(true);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView bills = ClubsSession.waitForRows(activity.findViewById(R.id.bills_recycler), 1);
        // tap returns the label only when one of the three tabs shows it, and null otherwise, so
        // this also checks the tab's text.
        assertEquals("PT", tap(activity, "PT"));
        String shown = ClubsSession.texts(ClubsSession.waitForRows(bills, 1));
        // One RecyclerView serves every tab, so the absence of the diet bill is what shows the PT
        // tab replaced the list instead of adding to it.
        assertTrue(shown, shown.contains("Online PT 8 sessions") && !shown.contains("Diet plan"));
        assertEquals("Diet", tap(activity, "Diet"));
        // The Diet tab loads diet/bills and lists the member's diet bill by its program's name.
        shown = ClubsSession.texts(ClubsSession.waitForRows(bills, 1));
        assertTrue(shown, shown.contains("Diet plan 1 month") && !shown.contains("Online PT"));
    }

    @Test
    public void aDietBillsRequestThatFailsClosesTheLoadingDialog() throws Exception {
        ClubsSession.signIn(true);
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        ClubsSession.waitForRows(activity.findViewById(R.id.bills_recycler), 1);
        // DIET_BILLS_URL is a mutable static, so it is saved here and restored in finally, and
        // later tests in the same run keep the stub's URL.
        String url = NetworkUtils2.DIET_BILLS_URL;
        // No server answers on port 1, so the request ends in a network error.
        NetworkUtils2.DIET_BILLS_URL = "http://127.0.0.1:1/diet/bills";
        try {
            tap(activity, "Diet");
            // The dialog is taken right after the tap, and the loop waits up to 80 idle steps for
            // it to close.
            android.app.Dialog loading = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 80 && loading.isShowing(); i++) AppHarness.idle(100);
            assertFalse(loading.isShowing());
        } finally {
            NetworkUtils2.DIET_BILLS_URL = url;
        }
    }

    /** Taps the tab showing the label, and answers the label. */
    private static String tap(InvoiceActivity activity, String label) {
        // Tabs are matched by their shown text; contentEquals compares the label with the tab's
        // CharSequence directly, and when no tab matches, null makes the caller's assertEquals
        // fail.
        for (int id : new int[]{R.id.bill, R.id.ptBill, R.id.dietBill}) {
            android.widget.TextView tab = activity.findViewById(id);
            if (label.contentEquals(tab.getText())) {
                tab.performClick();
                return label;
            }
        }
        return null;
    }

    @Test
    public void invoicePdfIsDownloadedAndOpenedThroughTheFileProvider() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ClubsSession.forgetFileProviderRoots();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DisplayPdfActivity.class).putExtra("billId", 61);
        DisplayPdfActivity activity = Robolectric.buildActivity(DisplayPdfActivity.class, intent).setup().get();
        Intent viewer = null;
        // The viewer starts only after the PDF download, so the test polls for a started activity
        // for up to 40 idle steps.
        for (int i = 0; i < 40 && viewer == null; i++) {
            AppHarness.idle(100);
            viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // The provider authority shows that the Uri goes through the app's FileProvider rather
        // than being a file Uri.
        assertEquals("com.cymeno.fitway.mycfitness.provider", viewer.getData().getAuthority());
        // The viewer gets the file the activity saved under FitWay/Pdf on external storage.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "FitWay/Pdf/Bill.pdf");
        assertTrue(viewer.getData().getPath().endsWith("FitWay/Pdf/Bill.pdf"));
        String pdf = new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        // ISO-8859-1 keeps one char per byte, so both the %PDF header and the invoice number are
        // matched in the raw bytes.
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("INV-61"));
    }

    @Test
    public void withoutAPdfViewerTheInvoiceScreenSaysSo() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ClubsSession.forgetFileProviderRoots();
        // No installed app views PDFs, so starting the viewer fails as it does on such a phone.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DisplayPdfActivity.class).putExtra("billId", 61);
        Robolectric.buildActivity(DisplayPdfActivity.class, intent).setup();
        // Polls until any toast exists, up to 40 idle steps; the assertion then checks that it is
        // the no-viewer message.
        for (int i = 0; i < 40 && ShadowToast.getTextOfLatestToast() == null; i++) AppHarness.idle(100);
        assertEquals("No Application available to view pdf", ShadowToast.getTextOfLatestToast());
    }
}
