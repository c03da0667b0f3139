package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.ProgramDetailsActivity;
import com.cymeno.fitway.customer.activities.WorkoutPlanActivity;
import com.cymeno.fitway.customer.activities.WorkoutProgramActivity;
import com.cymeno.fitway.customer.binding.ProfileHeaderBinding2;
import com.cymeno.fitway.customer.clubs.ClubsSession;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/**
 * A workout program (At Home → Workout Programs) bought from the wallet: the wallet is lowered by what was paid,
 * and Workout Programs, which opened the program shop, then opens the program's plan.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramPurchaseJobTest {

    /** Taps the dashboard's "Workout Programs" and returns the screen the app asks for, not yet shown (or null after 5 s). */
    private static Intent workoutPrograms(Activity main) throws Exception {
        RecyclerView atHome = main.findViewById(R.id.athomeRecyclr);
        for (int i = 0; i < atHome.getAdapter().getItemCount(); i++) {
            View entry = atHome.findViewHolderForAdapterPosition(i).itemView;
            if (((TextView) entry.findViewById(R.id.name)).getText().toString().equals("Workout Programs")) entry.performClick();
        }
        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            AppHarness.idle(100);
            next = shadowOf(main).peekNextStartedActivity();
        }
        return next;
    }

    @Test
    public void programIsPaidFromTheWalletAndThenOpensItsPlan() throws Exception {
        ClubsSession.signIn(true);
        Activity main = AppHarness.launch();
        assertTrue(AppHarness.describe(main), main instanceof MainActivity);
        AppHarness.idle(2000);
        // No program bought yet: Workout Programs opens the program shop.
        Intent shop = workoutPrograms(main);
        assertEquals(WorkoutProgramActivity.class.getName(), shop == null ? null : shop.getComponent().getClassName());
        Activity list = AppHarness.follow(main, 2);
        RecyclerView programs = ClubsSession.waitForRows(list.findViewById(R.id.recyclerViewClass), 1);
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();   // Couch to 5k, INR 999
        Activity details = AppHarness.follow(list, 2);
        assertTrue(AppHarness.describe(details), details instanceof ProgramDetailsActivity);
        AppHarness.idle(800);
        ProfileHeaderBinding2 screen = DataBindingUtil.getBinding(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, screen.checkBox.getVisibility());
        screen.checkBox.setChecked(true);   // "Pay using wallet 1500 INR"
        screen.joinText.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        assertTrue(AppHarness.follow(details, 5) instanceof MainActivity);
        JSONArray bought = ApiServer.stored("program_bills");
        assertEquals(6, bought.getJSONObject(0).getInt("paymentMethod"));
        // The wallet of 1,500 is lowered by the 999 paid.
        assertEquals("501", ClubsSession.walletShown("501"));
        assertEquals(501, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        // The bought program is the member's: Workout Programs now opens its plan.
        Intent plan = workoutPrograms(main);
        assertEquals(WorkoutPlanActivity.class.getName(), plan == null ? null : plan.getComponent().getClassName());
        assertEquals("program", plan.getStringExtra("type"));
    }

    @Test
    public void programPaidOnlineOpensThePaymentScreenWithTheClubsName() throws Exception {
        ClubsSession.signIn(true);
        Activity list = Robolectric.buildActivity(WorkoutProgramActivity.class).setup().get();
        ClubsSession.waitForRows(list.findViewById(R.id.recyclerViewClass), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = Robolectric.buildActivity(ProgramDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppHarness.idle(800);
        ProfileHeaderBinding2 screen = DataBindingUtil.getBinding(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        screen.joinText.performClick();   // not from the wallet: the payment screen opens
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        for (int i = 0; i < 30 && shadowOf(details).peekNextStartedActivity() == null; i++) AppHarness.idle(100);
        String options = shadowOf(details).getNextStartedActivity().getStringExtra("OPTIONS");
        // The payment screen shows the club's name, and the order request carries no gateway secret.
        JSONArray tokens = ApiServer.stored("payment_orders");
        assertTrue(options, options.contains("\"name\":\"FitWay Central\""));
        assertFalse(tokens.getJSONObject(tokens.length() - 1).has("keySecret"));
    }
}
