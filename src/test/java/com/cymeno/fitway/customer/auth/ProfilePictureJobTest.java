/*
 * A Robolectric test that signs in, opens the profile through the dashboard and settings, and sets
 * two pictures in turn. pick drives the cropper by hand: it answers the cropper's request for a
 * photo with a PNG written to the cache, taps Crop, and passes the crop's result back to the
 * profile. It then polls until the profile's picture address changes. The test checks that each
 * address serves the bytes posted to the fake server and that the second address survives a logout
 * and a new login.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.ProfileActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.binding.EditProfileBinding2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.net.URLConnection;
import java.util.Base64;

import javax.imageio.ImageIO;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** A new profile picture, picked and cropped on the profile screen, is uploaded, served at its own address and kept on the member's profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePictureJobTest {

    @Test
    public void uploadedPictureIsKept() throws Exception {
        // hostSyncService is started before sign-in, alongside the usual fresh install.
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        assertNotNull(AuthScreens.signIn("asha@fitway.test", "Secret@123"));
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView().findViewById(R.id.toolbar).performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        AuthScreens.click(settings, R.id.profile_option);
        // Every screen on the way is reached by following the intent the previous one started.
        ProfileActivity profile = (ProfileActivity) AppHarness.follow(settings, 2);

        // Two pictures in turn: each gets an address of its own that serves the picture as posted,
        // and the member's record keeps the last one, so logging out and in again brings it back.
        String first = pick(profile, "");
        // Passing the first address as `before` makes pick wait until the second upload replaces
        // it.
        String second = pick(profile, first);
        // The two addresses must differ and point at the API base.
        assertTrue(first + " " + second, !first.equals(second) && first.startsWith(NetworkUtils2.apiBase));
        JSONArray posted = ApiServer.stored("profile_images");
        for (int i = 0; i < 2; i++) {
            URLConnection served = new URL(i == 0 ? first : second).openConnection();
            assertEquals("image/jpeg", served.getContentType());
            // The last two stored uploads are checked against the first and second addresses in
            // turn: index length-2 for i = 0 and length-1 for i = 1. Each URL must serve
            // image/jpeg with exactly the MIME-base64-decoded bytes that were posted.
            assertArrayEquals(Base64.getMimeDecoder().decode(posted.getJSONObject(posted.length() - 2 + i).getString("image")), served.getInputStream().readAllBytes());
        }
        profile.finish();
        AuthScreens.click(settings, R.id.logout_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity again = AuthScreens.logIn(AppHarness.follow(settings, 6));
        // After logging in again, the stored profile must hold the second address.
        assertEquals(second, UserWeightDao.getInstance(again).getProfile().getProfilePic());
    }

    /** The picture opens the cropper, which asks for a picture from the phone and crops it; answers the address kept. */
    private static String pick(ProfileActivity profile, String before) throws Exception {
        ((EditProfileBinding2) DataBindingUtil.getBinding(((ViewGroup) profile.findViewById(android.R.id.content)).getChildAt(0)))
                .profileImage.performClick();
        // The cropper is started for a result; its request is kept so the result can later be
        // delivered to the profile under the same intent.
        ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        // Discards the plain started-activity entry this same start leaves, so later reads of that
        // queue see only newer starts.
        Shadows.shadowOf(profile).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        File photo = new File(ApplicationProvider.getApplicationContext().getCacheDir(), "photo.png");
        // A 1200 by 1200 RGB image is written as a PNG with the JVM's ImageIO, because the test
        // runs on a desktop JVM.
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // Answers the cropper's own request for a picture with RESULT_OK and the file's Uri.
        Shadows.shadowOf(crop).receiveResult(Shadows.shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();   // Crop
        // Forwards the crop's result code and data to the profile, as Android would when the
        // cropper finishes.
        Shadows.shadowOf(profile).receiveResult(cropRequest.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());

        // Polls up to 40 times, 100 ms apart (4 seconds in all), until the profile's picture
        // address differs from `before`.
        for (int i = 0; i < 40 && UserWeightDao.getInstance(profile).getProfile().getProfilePic().equals(before); i++) AppHarness.idle(100);
        return UserWeightDao.getInstance(profile).getProfile().getProfilePic();
    }
}
