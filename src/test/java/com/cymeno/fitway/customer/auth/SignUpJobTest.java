package com.cymeno.fitway.customer.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import fitway.stub.AppHarness;

/** Sign up: profile step, phone code through the sign-in stand-in, registration, main screen. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobTest {

    /** From the start to the phone step with a new email, a password, a name, a birth date, weight, height, gender. */
    private Activity phoneStep(String email) throws Exception {
        AuthScreens.freshInstall();
        AuthScreens.hostSyncService();
        Activity auth = AppHarness.launch();
        assertTrue(auth instanceof AuthActivity);
        AuthScreens.type(auth, R.id.email_input, email);
        AuthScreens.click(auth, R.id.action_button);
        AuthScreens.type(auth, R.id.password_input, "Abcd@1234");
        AuthScreens.type(auth, R.id.password_input_confirm, "Abcd@1234");
        AuthScreens.click(auth, R.id.action_button);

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

    @Test
    public void signUpWithPhoneCodeRegistersAndOpensTheMainScreen() throws Exception {
        Activity auth = phoneStep("ravi@fitway.test");
        AuthScreens.type(auth, R.id.last_name_input, "9876500000");
        AuthScreens.click(auth, R.id.save_text);
        AuthScreens.type(auth, R.id.first_name_input, sentCode());
        AuthScreens.click(auth, R.id.gender_label);
        Activity next = AppHarness.follow(auth, 10);
        assertTrue(AppHarness.describe(next), next instanceof MainActivity);
        assertEquals("Ravi Kumar", UserWeightDao.getInstance(next).getProfile().getName());
        assertEquals("tok-new-member", UserWeightDao.getInstance(next).getProfile().getAuthToken());
    }

    @Test
    public void aWrongPhoneCodeIsRefused() throws Exception {
        Activity auth = phoneStep("meera@fitway.test");
        AuthScreens.type(auth, R.id.last_name_input, "9876500001");
        AuthScreens.click(auth, R.id.save_text);
        String wrong = "000000".equals(sentCode()) ? "111111" : "000000";
        AuthScreens.type(auth, R.id.first_name_input, wrong);
        AuthScreens.click(auth, R.id.gender_label);
        AppHarness.idle(3500);
        assertTrue(!auth.isFinishing());
        assertNull("nothing is registered", UserWeightDao.getInstance(auth).getProfile());
    }
}
