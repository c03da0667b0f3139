package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Sign up on a phone-size screen: profile step, phone code through the sign-in stand-in, registration, main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SignUpJobTest {

    /** From the start to the phone step with a new email, a password, a name, a birth date, weight, height, gender. */
    private Activity phoneStep(String email, boolean withPicture) throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity auth = AppHarness.launch();
        assertTrue(auth instanceof AuthActivity);
        AuthScreens.type(auth, R.id.email_input, email);
        AuthScreens.click(auth, R.id.action_button);
        AuthScreens.type(auth, R.id.password_input, "Abcd@1234");
        AuthScreens.type(auth, R.id.password_input_confirm, "Abcd@1234");
        AuthScreens.click(auth, R.id.action_button);
        if (withPicture) pickPicture(auth);

        AuthScreens.type(auth, R.id.name_input, "Ravi Kumar");
        AuthScreens.click(auth, R.id.date_of_birth_input);
        confirmDialog(R.id.next_button);
        AuthScreens.click(auth, R.id.weight_input);
        confirmDialog(R.id.confirm_button);
        AuthScreens.click(auth, R.id.height_input);
        confirmDialog(R.id.confirm_button);
        AuthScreens.click(auth, R.id.gender_male);
        AuthScreens.click(auth, R.id.next_button);
        return auth;
    }

    /** The picture opens the cropper, which asks for a picture from the phone and crops it. */
    private static void pickPicture(Activity auth) throws Exception {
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
    }

    private void confirmDialog(int buttonId) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(buttonId).performClick();
        AppHarness.idle(300);
    }

    private String sentCode() {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    private static String shown(Activity activity, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(shown.length() > 0 ? " " : "").append(activity.findViewById(id).isShown());
        return shown.toString();
    }

    @Test
    public void signUpWithPhoneCodeRegistersAndOpensTheMainScreen() throws Exception {
        Activity auth = phoneStep("ravi@fitway.test", true);
        AuthScreens.type(auth, R.id.last_name_input, "9876500000");
        AuthScreens.click(auth, R.id.save_text);
        AuthScreens.type(auth, R.id.first_name_input, sentCode());
        AuthScreens.click(auth, R.id.gender_label);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
        assertEquals("Ravi Kumar", UserWeightDao.getInstance(next).getProfile().getName());
        assertEquals("tok-new-member", UserWeightDao.getInstance(next).getProfile().getAuthToken());
        // The picture picked on the profile step reaches the API after registration.
        JSONArray pictures = ApiServer.stored("profile_images");
        for (int i = 0; i < 30 && pictures.length() == 0; i++) {
            AppHarness.idle(100);
            pictures = ApiServer.stored("profile_images");
        }
        assertTrue(pictures.toString(), pictures.toString().contains("ravi@fitway.test") && pictures.getJSONObject(0).getString("image").length() > 100);
        // The address the API answered is kept in the stored profile, and serves the picture.
        String address = UserWeightDao.getInstance(next).getProfile().getProfilePic();
        assertEquals(address, "image/jpeg", new java.net.URL(address).openConnection().getContentType());
        // The new member's record on the server keeps it, so a later login answers it.
        JSONArray users = ApiServer.stored("users");
        assertEquals("ravi@fitway.test " + address, users.getJSONObject(users.length() - 1).getString("email") + " " + users.getJSONObject(users.length() - 1).getString("profile_pic"));
    }

    @Test
    public void aWrongPhoneCodeIsRefusedAndSkipGoesOnWithoutAPhone() throws Exception {
        Activity auth = phoneStep("meera@fitway.test", false);
        assertEquals("Skip, Verify, Cancel before Send OTP", "false false false", shown(auth, R.id.day_label, R.id.gender_label, R.id.cancel_text));
        AuthScreens.type(auth, R.id.last_name_input, "9876500001");
        AuthScreens.click(auth, R.id.save_text);
        assertEquals("Skip, Verify once the code is sent", "false true", shown(auth, R.id.day_label, R.id.gender_label));
        String wrong = "000000".equals(sentCode()) ? "111111" : "000000";
        AuthScreens.type(auth, R.id.first_name_input, wrong);
        AuthScreens.click(auth, R.id.gender_label);
        AppHarness.idle(3500);
        assertTrue(!auth.isFinishing());
        assertNull("nothing is registered", UserWeightDao.getInstance(auth).getProfile());
        assertEquals("Skip after a wrong code", "true", shown(auth, R.id.day_label));
        AuthScreens.click(auth, R.id.day_label);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
        assertEquals("", UserWeightDao.getInstance(next).getProfile().getContactNumber());
    }
}
