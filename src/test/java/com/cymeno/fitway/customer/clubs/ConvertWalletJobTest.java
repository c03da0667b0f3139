/*
 * Drives the wallet conversion end to end under Robolectric. The wallet screen's convert button
 * must start ConvertWalletActivity, which is then built from that same intent. It lists the
 * switchable bill, and its submit button is tapped. The test then reads the switch request the
 * stub API stored, and checks that the list empties and that the shown wallet balance rises.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ConvertWalletActivity;
import com.cymeno.fitway.customer.activities.WalletActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Wallet conversion: a bill that can be switched is listed from the wallet screen, switched, and leaves the list for the wallet. */
@RunWith(RobolectricTestRunner.class)
public class ConvertWalletJobTest {

    @Test
    public void billIsSwitchedToTheWallet() throws Exception {
        ClubsSession.signIn(true);
        // setup() takes the activity through create, start and resume, so its loading has begun;
        // the idle after it lets that settle before the convert button is tapped.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        AppHarness.idle(500);
        wallet.findViewById(R.id.convert).performClick();
        Intent next = Shadows.shadowOf(wallet).getNextStartedActivity();
        assertEquals(ConvertWalletActivity.class.getName(), next.getComponent().getClassName());

        // Building from the captured intent keeps whatever extras the wallet screen put on it.
        ConvertWalletActivity activity = Robolectric.buildActivity(ConvertWalletActivity.class, next).setup().get();
        RecyclerView bills = ClubsSession.waitForRows(activity.findViewById(R.id.rv_recharge), 1);
        String shown = ClubsSession.texts(bills);
        assertTrue(shown, shown.contains("Silver 1 month") && shown.contains("900.00") && shown.contains("Expiry date : 2026-12-31"));

        bills.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.submit).performClick();
        JSONArray switched = new JSONArray();
        // Polls for a stored switch request for at most 30 idle steps; if none arrives,
        // getJSONObject(0) below throws instead of an assertion failing.
        for (int i = 0; i < 30 && switched.length() == 0; i++) {
            AppHarness.idle(100);
            switched = ApiServer.stored("wallet_switches");
        }
        JSONObject request = switched.getJSONObject(0);
        assertEquals("62", request.getString("billId"));
        // walletAmount is compared as a string, so "900.0" pins the number's form in the request,
        // not only its value.
        assertEquals("900.0", request.getString("walletAmount"));
        assertEquals("2026-12-01", request.getString("accessStartDate"));
        assertEquals("13", request.getString("oldPackageId"));
        // The app reloads the list: the converted bill is gone from it, and the wallet holds its 900 more.
        AppHarness.idle(1000);
        ClubsSession.waitForRows(bills, 0);
        // The list's texts are the assertion message, so a bill left behind is named in the
        // failure.
        assertEquals(ClubsSession.texts(bills), 0, bills.getAdapter().getItemCount());
        assertEquals("2,400", ClubsSession.walletShown("2,400"));
    }
}
