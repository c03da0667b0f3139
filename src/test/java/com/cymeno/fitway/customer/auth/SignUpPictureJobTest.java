package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Sign up with a profile picture: the picture picked and cropped on the profile step reaches the API after registration. */
@RunWith(RobolectricTestRunner.class)
public class SignUpPictureJobTest {

    private static void confirmDialog(int buttonId) throws InterruptedException {
        ShadowDialog.getLatestDialog().findViewById(buttonId).performClick();
        AppHarness.idle(300);
    }

    @Test
    public void signUpPictureReachesTheApi() throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity auth = AppHarness.launch();
        AuthScreens.type(auth, R.id.email_input, "nila@fitway.test");
        AuthScreens.click(auth, R.id.action_button);
        for (int i = 0; i < 50 && !auth.findViewById(R.id.password_input_confirm).isShown(); i++) AppHarness.idle(100);
        AuthScreens.type(auth, R.id.password_input, "Abcd@1234");
        AuthScreens.type(auth, R.id.password_input_confirm, "Abcd@1234");
        AuthScreens.click(auth, R.id.action_button);
        for (int i = 0; i < 50 && auth.findViewById(R.id.add_profile) == null; i++) AppHarness.idle(100);

        // The picture opens the cropper, which asks for a picture from the phone and crops it.
        auth.findViewById(R.id.add_profile).performClick();
        ShadowActivity.IntentForResult cropRequest = Shadows.shadowOf(auth).getNextStartedActivityForResult();
        Shadows.shadowOf(auth).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        Shadows.shadowOf(crop).receiveResult(Shadows.shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();   // Crop
        Shadows.shadowOf(auth).receiveResult(cropRequest.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        AppHarness.idle(300);

        AuthScreens.type(auth, R.id.name_input, "Nila Das");
        AuthScreens.click(auth, R.id.date_of_birth_input);
        confirmDialog(R.id.next_button);
        AuthScreens.click(auth, R.id.weight_input);
        confirmDialog(R.id.confirm_button);
        AuthScreens.click(auth, R.id.height_input);
        confirmDialog(R.id.confirm_button);
        AuthScreens.click(auth, R.id.gender_female);
        AuthScreens.click(auth, R.id.next_button);
        AuthScreens.type(auth, R.id.last_name_input, "9876500002");
        AuthScreens.click(auth, R.id.save_text);
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        AuthScreens.type(auth, R.id.first_name_input, code);
        AuthScreens.click(auth, R.id.gender_label);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);

        JSONArray pictures = ApiServer.stored("profile_images");
        for (int i = 0; i < 30 && pictures.length() == 0; i++) {
            AppHarness.idle(100);
            pictures = ApiServer.stored("profile_images");
        }
        String sent = pictures.toString();
        assertTrue(sent, sent.contains("nila@fitway.test") && pictures.getJSONObject(0).getString("image").length() > 100);
    }
}
