package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.InvoiceActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
        DownloadStandIn.finishDownloads();
        AppHarness.idle(300);

        Intent viewer = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getData().toString(), viewer.getData().getPath().endsWith("Download/Bill.pdf"));
        java.io.File saved = new java.io.File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Bill.pdf");
        assertTrue(new String(java.nio.file.Files.readAllBytes(saved.toPath()), "ISO-8859-1").contains("INV-61"));
    }
}
