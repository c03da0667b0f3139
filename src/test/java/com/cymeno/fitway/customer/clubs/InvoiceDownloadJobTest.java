/*
 * Tests the invoice download path. A bill's show button queues the PDF with the platform's
 * download manager, which Robolectric shadows and DownloadStandIn.finishDownloads completes. The
 * app then starts an ACTION_VIEW intent for the saved file. Before any screen is built, each test
 * signs in, calls forgetFileProviderRoots and points the public directory at external storage, so
 * the saved file lies where the FileProvider shares it. The last test buys a Monthly pack through
 * settings with the wallet. It then downloads one bill from each of the three invoice tabs and
 * checks that each PDF names its own bill.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.InvoiceActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PackageSummaryActivity;
import com.cymeno.fitway.customer.binding.ProfileDetailBinding;
import com.cymeno.fitway.customer.binding.RecyclerToolbarBinding4;
import com.cymeno.fitway.customer.binding.ScrollableFormBinding;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;

import fitway.stub.AppHarness;
import fitway.stub.DownloadStandIn;

/** Invoices (Settings → invoices): a bill's download button saves the invoice PDF and opens it in a viewer. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDownloadJobTest {

    @Test
    public void downloadedInvoiceOpensInAViewer() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ClubsSession.forgetFileProviderRoots();
        // On a phone the public folders (Download, ...) lie in the external storage that the app's
        // FileProvider shares; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView bills = ClubsSession.waitForRows(activity.findViewById(R.id.bills_recycler), 1);
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show).performClick();
        // The click only queues a request with the shadowed download manager; finishDownloads
        // completes it, and the idle lets the app react and start the viewer.
        DownloadStandIn.finishDownloads();
        AppHarness.idle(300);

        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        // Only the Uri path's suffix is checked, so the assertion holds whatever provider root the
        // Download folder is mapped under.
        assertTrue(viewer.getData().toString(), viewer.getData().getPath().endsWith("Download/Bill.pdf"));
        java.io.File saved = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bill.pdf");
        // ISO-8859-1 maps each byte to one char, so the invoice number can be searched in the raw
        // PDF bytes.
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains("INV-61"));
    }

    @Test
    public void aSecondBillSavedUnderAnotherNameOpensThatFile() throws Exception {
        ClubsSession.signIn(true);
        AppHarness.grantPermissions();
        ClubsSession.forgetFileProviderRoots();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class).setup().get();
        RecyclerView bills = ClubsSession.waitForRows(activity.findViewById(R.id.bills_recycler), 1);
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show).performClick();
        DownloadStandIn.finishDownloads();
        AppHarness.idle(300);
        // This second click comes after the first download finished, so Bill.pdf is already on
        // disk.
        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.show).performClick();
        // Bill.pdf exists now, so the phone's download manager saves the second bill as Bill-1.pdf.
        ShadowDownloadManager downloads = Shadow.extract(activity.getSystemService(Context.DOWNLOAD_SERVICE));
        // Request 1's destination is set to Bill-1.pdf before it is finished, so the completed
        // download reports that file to the app.
        downloads.getRequest(1).setDestinationUri(Uri.fromFile(new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bill-1.pdf")));
        DownloadStandIn.finishDownloads();
        AppHarness.idle(300);

        // The viewer opened last.
        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        // Matching Bill-1.pdf shows that the app opens the file the finished request reports, not
        // the name it first asked for.
        assertTrue(viewer.getData().toString(), viewer.getData().getPath().endsWith("Download/Bill-1.pdf"));
    }

    /** Home's toolbar opens the settings; the entry the binding names opens its screen. */
    private static Activity fromSettings(Activity main, java.util.function.Function<ProfileDetailBinding, View> entry) throws Exception {
        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        // follow is called on main to reach the settings screen it started; the same call on
        // settings below returns the chosen entry's screen.
        Activity settings = AppHarness.follow(main, 3);
        // The layout's root is the first child of android.R.id.content, and
        // DataBindingUtil.getBinding returns the binding attached to it, so the caller picks the
        // entry by a binding field.
        entry.apply(DataBindingUtil.getBinding(((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0))).performClick();
        return AppHarness.follow(settings, 3);
    }

    /** Downloads the invoice of the listed bill showing the name and answers the saved PDF's text once the progress dialog has closed. */
    private static String download(InvoiceActivity invoices, View tab, String name) throws Exception {
        // Switching tabs reloads the shared list, so the loop waits for at most 40 idle steps
        // until the wanted name shows.
        tab.performClick();
        RecyclerView bills = invoices.findViewById(R.id.bills_recycler);
        for (int i = 0; i < 40 && !ClubsSession.texts(ClubsSession.waitForRows(bills, 1)).contains(name); i++) AppHarness.idle(100);
        // Every row whose name matches is clicked, and finishDownloads below completes all the
        // requests queued so far together.
        for (int i = 0; i < bills.getAdapter().getItemCount(); i++) {
            View row = bills.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) row.findViewById(R.id.name)).getText().toString().equals(name)) row.findViewById(R.id.show).performClick();
        }
        DownloadStandIn.finishDownloads();
        AppHarness.idle(300);
        // A dialog still showing fails with the bill's name as the message.
        assertTrue(name, !ShadowDialog.getLatestDialog().isShowing());
        // No destination is changed here, unlike in the second test, so each download is read back
        // from Bill.pdf.
        java.io.File saved = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bill.pdf");
        return new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1");
    }

    @Test
    public void theBoughtMembershipThePtAndTheDietBillEachDownloadTheirOwnInvoice() throws Exception {
        ClubsSession.signIn(true);
        // The long idle lets the home screen finish loading before its toolbar is tapped.
        Activity main = AppHarness.launch();
        AppHarness.idle(2000);
        ClubsSession.forgetFileProviderRoots();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Settings -> Packages -> Membership -> Monthly -> the first trainer -> paid from the wallet.
        Activity packages = fromSettings(main, b -> b.constraintLayout21);
        ExpandableListView groups = packages.findViewById(R.id.expandableListView);
        // The groups come from a request, so the loop waits for at least one of them (up to 30
        // idle steps) before expanding the first.
        for (int i = 0; i < 30 && groups.getExpandableListAdapter().getGroupCount() == 0; i++) AppHarness.idle(100);
        groups.expandGroup(0);
        // Expanding only asks for a layout; measuring and laying out at 1080 by 1920 creates the
        // child rows now, so the loop below can find the Monthly row.
        groups.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        groups.layout(0, 0, 1080, 1920);
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView pack = groups.getChildAt(i).findViewById(R.id.pack_name);
            if (pack != null && pack.getText().toString().equals("Monthly")) groups.getChildAt(i).findViewById(R.id.layout).performClick();
        }
        Activity trainers = AppHarness.follow(packages, 3);
        // The first trainer's row is tapped once the trainers list has a row.
        ClubsSession.waitForRows(trainers.findViewById(R.id.trainers_recycler), 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        Activity summary = AppHarness.follow(trainers, 3);
        // describe(summary) is the failure message, naming whatever screen was reached instead.
        assertTrue(AppHarness.describe(summary), summary instanceof PackageSummaryActivity);
        AppHarness.idle(1000);
        ScrollableFormBinding pay = DataBindingUtil.getBinding(((ViewGroup) summary.findViewById(android.R.id.content)).getChildAt(0));
        // The agree box is checked before save is tapped; follow then returns the main screen that
        // the summary starts after paying.
        pay.agreeBox.setChecked(true);
        pay.saveButton.performClick();
        main = AppHarness.follow(summary, 3);
        // The last stored gym bill is taken as the one just bought, so its id is what the Monthly
        // invoice must carry.
        org.json.JSONArray bills = fitway.stub.ApiServer.stored("gym_bills");
        long bought = bills.getJSONObject(bills.length() - 1).getLong("id");

        InvoiceActivity invoices = (InvoiceActivity) fromSettings(main, b -> b.constraintLayout14);
        // The tabs as the screen's binding loads them: bills (title), PT bills (footer), diet bills (subtitle).
        RecyclerToolbarBinding4 tabs = DataBindingUtil.getBinding(((ViewGroup) invoices.findViewById(android.R.id.content)).getChildAt(0));
        // Each call switches tab, downloads and returns the PDF text; the PT and diet bills carry
        // the stub's ids 64 and 63, while the Monthly id comes from the purchase.
        String pdf = download(invoices, tabs.title, "Monthly");
        assertTrue(pdf, pdf.contains("Monthly") && pdf.contains("id: " + bought));
        pdf = download(invoices, tabs.footer, "Online PT 8 sessions");
        assertTrue(pdf, pdf.contains("Online PT 8 sessions") && pdf.contains("id: 64"));
        pdf = download(invoices, tabs.subtitle, "Diet plan 1 month");
        assertTrue(pdf, pdf.contains("Diet plan 1 month") && pdf.contains("id: 63"));
    }
}
