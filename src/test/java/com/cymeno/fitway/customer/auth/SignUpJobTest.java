/*
 * Runs the member sign-up flow end to end under Robolectric on a phone-size screen. phoneStep
 * fills the email, password and profile steps, and can pick a picture through the cropper first.
 * registered then sends the phone number, reads the code back from the log and follows the app to
 * the screen it opens. The tests check several things against the stored profile and the server
 * records: the picture upload, a back press while registration settles, a wrong code followed by
 * Skip, and the home and club screens a new member reaches. The AuthScreens and AppHarness helpers
 * carry each tap and wait, and every step assumes the one before it has settled.
 */
package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.ClubDetailsActivity;
import com.cymeno.fitway.customer.activities.ClubsListActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.PtPaymentSummaryActivity;
import com.cymeno.fitway.customer.activities.SettingActivity;
import com.cymeno.fitway.customer.activities.TrainerIntroActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.binding.HomeBinding;
import com.cymeno.fitway.customer.clubs.ClubsSession;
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
        // The launch comes after both setup calls, so the first activity starts from their state;
        // the assertion expects the auth screen.
        Activity auth = AppHarness.launch();
        assertTrue(auth instanceof AuthActivity);
        AuthScreens.type(auth, R.id.email_input, email);
        AuthScreens.click(auth, R.id.action_button);
        // The same password goes into both fields so the confirmation matches and action_button
        // moves on.
        AuthScreens.type(auth, R.id.password_input, "Abcd@1234");
        AuthScreens.type(auth, R.id.password_input_confirm, "Abcd@1234");
        AuthScreens.click(auth, R.id.action_button);
        // The picture is picked before the name, while the profile step is showing.
        if (withPicture) pickPicture(auth);

        AuthScreens.type(auth, R.id.name_input, "Ravi Kumar");
        AuthScreens.click(auth, R.id.date_of_birth_input);
        // The date, weight and height pickers open as dialogs; each is accepted with the value it
        // offers.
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
        // A start for a result is also listed with the plain started activities; it is popped here
        // so later reads of that list do not take it for the next screen.
        Shadows.shadowOf(auth).getNextStartedActivity();
        // setup() runs the cropper through create, start and resume with the request's intent.
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A blank 1200×1200 RGB PNG in the app cache is enough for the cropper to load and crop.
        ImageIO.write(new BufferedImage(1200, 1200, BufferedImage.TYPE_INT_RGB), "png", photo);
        // The cropper asks for a picture of its own; it is answered with RESULT_OK and the file's
        // URI.
        Shadows.shadowOf(crop).receiveResult(Shadows.shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1).performClick();   // Crop
        // The cropper's result code and intent are handed back to the auth screen as the answer to
        // its request.
        Shadows.shadowOf(auth).receiveResult(cropRequest.intent, Shadows.shadowOf(crop).getResultCode(), Shadows.shadowOf(crop).getResultIntent());
        AppHarness.idle(300);
    }

    /**
     * Presses a button on the most recent dialog, failing if no dialog was shown, then waits 300
     * ms so the choice settles.
     */
    private void confirmDialog(int buttonId) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(buttonId).performClick();
        AppHarness.idle(300);
    }

    private String sentCode() {
        String code = null;
        // Later messages overwrite earlier ones, so the last code logged wins; with no messages
        // the result is null. A message ending in "is 123456" gives "123456".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PhoneAuthProvider")) {
            code = item.msg.substring(item.msg.lastIndexOf(' ') + 1);
        }
        return code;
    }

    /** From the start through the phone step: the phone number, its code, and the screen that registration opens. */
    private Activity registered(String email, String phone, boolean withPicture) throws Exception {
        Activity auth = phoneStep(email, withPicture);
        // Going by the assertions in the wrong-code test, save_text sends the code and
        // gender_label is Verify; the phone number and the code go into the fields with these ids.
        AuthScreens.type(auth, R.id.last_name_input, phone);
        AuthScreens.click(auth, R.id.save_text);
        AuthScreens.type(auth, R.id.first_name_input, sentCode());
        AuthScreens.click(auth, R.id.gender_label);
        return AppHarness.follow(auth, 10);
    }

    /**
     * Joins isShown() for each id with spaces, so three hidden views give "false false false";
     * every id must exist on the activity.
     */
    private static String shown(Activity activity, int... ids) {
        StringBuilder shown = new StringBuilder();
        for (int id : ids) shown.append(shown.length() > 0 ? " " : "").append(activity.findViewById(id).isShown());
        return shown.toString();
    }

    @Test
    public void signUpWithPhoneCodeRegistersAndOpensTheMainScreen() throws Exception {
        Activity next = registered("ravi@fitway.test", "9876500000", true);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
        assertEquals("Ravi Kumar", UserWeightDao.getInstance(next).getProfile().getName());
        assertEquals("tok-new-member", UserWeightDao.getInstance(next).getProfile().getAuthToken());
        // The picture picked on the profile step reaches the API after registration.
        JSONArray pictures = ApiServer.stored("profile_images");
        // The upload runs after registration, so the server is polled for up to 30 × 100 ms before
        // checking.
        for (int i = 0; i < 30 && pictures.length() == 0; i++) {
            AppHarness.idle(100);
            pictures = ApiServer.stored("profile_images");
        }
        // The record must carry the member's email and an image string longer than 100 characters.
        assertTrue(pictures.toString(), pictures.toString().contains("ravi@fitway.test") && pictures.getJSONObject(0).getString("image").length() > 100);
        // The address the API answered is kept in the stored profile, and serves the picture.
        String address = UserWeightDao.getInstance(next).getProfile().getProfilePic();
        // The stored address must answer with a JPEG content type; the address is the failure
        // message.
        assertEquals(address, "image/jpeg", new java.net.URL(address).openConnection().getContentType());
        // The new member's record on the server keeps it, so a later login answers it.
        JSONArray users = ApiServer.stored("users");
        // The newest server user record must pair the new email with the same picture address.
        assertEquals("ravi@fitway.test " + address, users.getJSONObject(users.length() - 1).getString("email") + " " + users.getJSONObject(users.length() - 1).getString("profile_pic"));
    }

    /** Back on the phone step during the pause after registration: the main screen still opens. */
    @Test
    public void backDuringThePauseAfterRegistrationStillOpensTheMainScreen() throws Exception {
        // The steps of registered are inlined here so the back press can fall between registration
        // and the next screen.
        Activity auth = phoneStep("neel@fitway.test", false);
        AuthScreens.type(auth, R.id.last_name_input, "9876500003");
        AuthScreens.click(auth, R.id.save_text);
        AuthScreens.type(auth, R.id.first_name_input, sentCode());
        AuthScreens.click(auth, R.id.gender_label);
        // Waits up to 30 × 100 ms until a profile is stored, which marks registration as done.
        for (int i = 0; i < 30 && UserWeightDao.getInstance(auth).getProfile() == null; i++) AppHarness.idle(100);
        auth.onBackPressed();
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
    }

    @Test
    public void aWrongPhoneCodeIsRefusedAndSkipGoesOnWithoutAPhone() throws Exception {
        Activity auth = phoneStep("meera@fitway.test", false);
        // Before a code is sent, Skip, Verify and Cancel are all hidden.
        assertEquals("Skip, Verify, Cancel before Send OTP", "false false false", shown(auth, R.id.day_label, R.id.gender_label, R.id.cancel_text));
        AuthScreens.type(auth, R.id.last_name_input, "9876500001");
        AuthScreens.click(auth, R.id.save_text);
        assertEquals("Skip, Verify once the code is sent", "false true", shown(auth, R.id.day_label, R.id.gender_label));
        // Picks a code sure to differ from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000".
        String wrong = "000000".equals(sentCode()) ? "111111" : "000000";
        AuthScreens.type(auth, R.id.first_name_input, wrong);
        AuthScreens.click(auth, R.id.gender_label);
        // The 3.5 s wait lets the refusal finish before the screen is checked.
        AppHarness.idle(3500);
        assertTrue(!auth.isFinishing());
        assertNull("nothing is registered", UserWeightDao.getInstance(auth).getProfile());
        assertEquals("Skip after a wrong code", "true", shown(auth, R.id.day_label));
        AuthScreens.click(auth, R.id.day_label);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
        // Skipping stores an empty contact number.
        assertEquals("", UserWeightDao.getInstance(next).getProfile().getContactNumber());
    }

    /** The screen that the activity asked for, once it asks (or null after 5 s). */
    private static Intent opened(Activity from) throws InterruptedException {
        Intent next = null;
        // Polls up to 50 × 100 ms, about 5 s, and returns null if nothing was started.
        for (int i = 0; i < 50 && next == null; i++) {
            AppHarness.idle(100);
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aNewMembersWorkoutProgramsPtBannerAndClubTrainerOpenTheirScreens() throws Exception {
        Activity main = registered("kiran@fitway.test", "9876500002", false);
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        // The 2 s wait lets the home lists and banners fill before they are read.
        AppHarness.idle(2000);
        HomeBinding home = DataBindingUtil.getBinding(((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.fragmentMain).getView());

        // No program bought: Workout Programs opens the program shop.
        RecyclerView atHome = main.findViewById(R.id.athomeRecyclr);
        // Every row must be laid out, or findViewHolderForAdapterPosition returns null.
        for (int i = 0; i < atHome.getAdapter().getItemCount(); i++) {
            View entry = atHome.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) entry.findViewById(R.id.name)).getText().toString().equals("Workout Programs")) entry.performClick();
        }
        Intent next = opened(main);
        // The null check makes a missing start fail on the class name rather than on a null
        // pointer.
        assertEquals(WorkoutProgramActivity.class.getName(), next == null ? null : next.getComponent().getClassName());

        // No PT pack: the PT banner (the last one, trainer 31, pack 71) opens that pack's payment summary.
        home.bannerPager.setCurrentItem(home.bannerPager.getAdapter().getCount() - 1, false);
        AppHarness.idle(300);
        // ViewPager's child order need not follow adapter positions, so every attached page is
        // clicked; opened takes the first screen requested.
        for (int i = 0; i < home.bannerPager.getChildCount(); i++) home.bannerPager.getChildAt(i).performClick();
        next = opened(main);
        assertEquals(PtPaymentSummaryActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The banner passes its source, trainer id 31 and pack id 71 as extras.
        assertEquals("banner 31 71", next.getStringExtra("from") + " " + next.getIntExtra("trainerId", 0) + " " + next.getIntExtra("packId", 0));

        // Settings -> Club -> Pune -> FitWay Central: its trainer opens the trainer's intro, with the button to book.
        home.toolbar.performClick();
        Activity settings = AppHarness.follow(main, 3);
        assertTrue(AppHarness.describe(settings), settings instanceof SettingActivity);
        settings.findViewById(R.id.club_option).performClick();
        Activity clubs = AppHarness.follow(settings, 3);
        assertTrue(AppHarness.describe(clubs), clubs instanceof ClubsListActivity);
        clubs.findViewById(R.id.location).performClick();
        AppHarness.idle(1000);
        // The location tap shows a dialog listing cities.
        ListView cities = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The tap on the row matching "Pune" is made with no view, by position and id.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) if ("Pune".equals(cities.getAdapter().getItem(i))) cities.performItemClick(null, i, i);
        // Waits for at least one club row, then opens the first.
        ClubsSession.waitForRows(clubs.findViewById(R.id.clubs_list), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity club = AppHarness.follow(clubs, 3);
        assertTrue(AppHarness.describe(club), club instanceof ClubDetailsActivity);
        ClubsSession.waitForRows(club.findViewById(R.id.trainers_recycler), 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout).performClick();
        next = opened(club);
        assertEquals(TrainerIntroActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        // The intro is asked to show its booking button.
        assertTrue(next.getBooleanExtra("showButton", false));
    }
}
