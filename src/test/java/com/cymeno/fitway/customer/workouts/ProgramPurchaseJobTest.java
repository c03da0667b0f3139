package com.cymeno.fitway.customer.workouts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ProgramDetailsActivity;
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

/** A workout program (At Home → Workout Programs) bought from the wallet: the wallet is lowered by what was paid. */
@RunWith(RobolectricTestRunner.class)
public class ProgramPurchaseJobTest {

    @Test
    public void programIsPaidFromTheWallet() throws Exception {
        ClubsSession.signIn(true);
        WorkoutProgramActivity list = Robolectric.buildActivity(WorkoutProgramActivity.class).setup().get();
        RecyclerView programs = ClubsSession.waitForRows(list.findViewById(R.id.recyclerViewClass), 1);
        programs.findViewHolderForAdapterPosition(0).itemView.performClick();   // Couch to 5k, INR 999
        ProgramDetailsActivity details = Robolectric.buildActivity(ProgramDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        AppHarness.idle(800);
        ProfileHeaderBinding2 screen = DataBindingUtil.getBinding(((ViewGroup) details.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, screen.checkBox.getVisibility());
        screen.checkBox.setChecked(true);   // "Pay using wallet 1500 INR"
        screen.joinText.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        JSONArray bought = new JSONArray();
        for (int i = 0; i < 30 && bought.length() == 0; i++) {
            AppHarness.idle(100);
            bought = ApiServer.stored("program_bills");
        }
        assertEquals(6, bought.getJSONObject(0).getInt("paymentMethod"));
        // The wallet of 1,500 is lowered by the 999 paid.
        assertEquals("501", ClubsSession.walletShown("501"));
        assertEquals(501, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
    }
}
