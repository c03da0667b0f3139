/*
 * Signs in through AuthScreens on a fresh install before each test, then drives the fitness-test
 * history, image viewer and KYC screens against ApiServer. laidOut waits for a screen's request to
 * be answered and lays its list out by hand so that rows exist and can be clicked. The KYC tests
 * compare the list with the photo_ids the server holds. In the upload case they go through
 * CropImageActivity with a generated picture.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.FitnessTestHistoryActivity;
import com.cymeno.fitway.customer.activities.HistoryViewActivity;
import com.cymeno.fitway.customer.activities.ImageViewerActivity;
import com.cymeno.fitway.customer.activities.KycActivity;
import com.cymeno.fitway.customer.model.NamedEntry;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Gym access records: ID photos (KYC), fitness-test history and its detail screen; the picture viewer. */
@RunWith(RobolectricTestRunner.class)
public class GymRecordsJobTest {

    @Before
    public void signIn() throws Exception {
        // Clearing the singletons first keeps this test from seeing the profile or dashboard left
        // by an earlier test in the same JVM.
        AuthScreens.freshInstall();
        // signIn gives null when no profile is stored within 40 × 100 ms, so a failed login stops
        // the test here.
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
    }

    /** The screen's list once the stand-in has answered, laid out so that its rows exist. */
    private static RecyclerView laidOut(Activity screen, int id) throws InterruptedException {
        AppHarness.idle(1500);
        RecyclerView list = screen.findViewById(id);
        // measure(0, 0) passes UNSPECIFIED for both sides; the layout at 1080 × 2000 then gives
        // the RecyclerView room to create its row views, without which getChildAt(0) would be
        // null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        return list;
    }

    @Test
    public void fitnessTestHistoryOpensTheChosenTest() throws Exception {
        FitnessTestHistoryActivity history = Robolectric.buildActivity(FitnessTestHistoryActivity.class).setup().get();
        RecyclerView list = laidOut(history, R.id.rv);
        // The server holds exactly one fitness test for this member.
        assertEquals(1, list.getAdapter().getItemCount());
        // Robolectric records the started activity instead of opening it, so the intent is read
        // back and the detail screen is built from it by hand.
        list.getChildAt(0).performClick();
        Intent opened = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryViewActivity.class.getName(), opened.getComponent().getClassName());
        // The chosen test travels in the "dataItem" extra as a Serializable NamedEntry.
        NamedEntry test = (NamedEntry) opened.getSerializableExtra("dataItem");
        assertEquals("Baseline test", test.getName());
        HistoryViewActivity detail = Robolectric.buildActivity(HistoryViewActivity.class, opened).setup().get();
        AppHarness.idle(300);
        assertNotNull(detail.getWindow().getDecorView());
    }

    @Test
    public void imageViewerShowsTheGivenPicture() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("image", "https://images.example/trainer.png");
        // Names the viewer's class in the app's package explicitly as the intent's target.
        intent.setClassName("com.cymeno.fitway.mycfitness", ImageViewerActivity.class.getName());
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        AppHarness.idle(300);
        ImageView image = viewer.findViewById(R.id.imageView);
        assertNotNull("the placeholder shows while the picture loads", image.getDrawable());
    }

    @Test
    public void kycListsTheMembersIdPhotosAndDeletesOne() throws Exception {
        KycActivity kyc = Robolectric.buildActivity(KycActivity.class).setup().get();
        RecyclerView list = laidOut(kyc, R.id.bills_recycler);
        // Taken before the delete: the list must show exactly as many rows as the server holds.
        int stored = ApiServer.stored("photo_ids").length();
        assertEquals(stored, list.getAdapter().getItemCount());
        // Tapping the first row's delete_add must leave the server one photo fewer once the 1500
        // ms idle has passed.
        list.getChildAt(0).findViewById(R.id.delete_add).performClick();
        AppHarness.idle(1500);
        assertEquals(stored - 1, ApiServer.stored("photo_ids").length());
    }

    @Test
    public void kycPhotoUploadedAfterTheLastWasDeletedIsListed() throws Exception {
        KycActivity kyc = Robolectric.buildActivity(KycActivity.class).setup().get();
        RecyclerView list = laidOut(kyc, R.id.bills_recycler);
        list.getChildAt(0).findViewById(R.id.delete_add).performClick();
        AppHarness.idle(1500);
        // The server holds none now, so this test expects exactly one photo to be stored at the
        // start.
        assertEquals(0, ApiServer.stored("photo_ids").length());

        // Upload opens the cropper, which asks for a picture from the phone and crops it.
        kyc.findViewById(R.id.upload).performClick();
        // The upload tap starts the cropper for a result; the request is captured here rather than
        // run.
        ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(kyc).getNextStartedActivityForResult();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "id.png");
        // Writes a 1000 × 500 RGB PNG into the cache dir to act as the phone's picture.
        ImageIO.write(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers the cropper's own picture request with RESULT_OK and the file's URI, as a
        // gallery would; the next line taps the second child of the content view's first child,
        // the crop button.
        Shadows.shadowOf(crop).receiveResult(Shadows.shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();   // Crop
        // Hands the cropper's result code and intent back to KycActivity under its original
        // request, as Android does when the cropper finishes.
        Shadows.shadowOf(kyc).receiveResult(cropRequest.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        // Polls at most 40 × 100 ms until the uploaded photo shows up in the adapter.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == 0; i++) AppHarness.idle(100);

        // The list must be visible, not merely hold items.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
