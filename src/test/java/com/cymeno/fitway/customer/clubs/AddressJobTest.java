package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ProductSummaryActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import fitway.stub.AppHarness;

/** Addresses: one added from the order summary's address list is listed, and once made the default the summary delivers to it. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest {

    /** The activity that the screen's tap starts, as Android starts it. */
    private static ActivityController<? extends Activity> opened(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
    }

    @Test
    public void addedAddressIsListedAndOfferedInTheOrderSummary() throws Exception {
        ClubsSession.signIn(true);
        ActivityController<ProductSummaryActivity> summary = Robolectric.buildActivity(ProductSummaryActivity.class).setup();
        ActivityController<? extends Activity> list = opened(summary.get(), R.id.change_address);
        Activity add = opened(list.get(), R.id.add_address).get();
        String[] form = {"12 Lake Road", "Block B", "Near Park", "Pune", "MH", "India", "411014", "98770"};
        int[] fields = {R.id.flat_no, R.id.street_name, R.id.area, R.id.city, R.id.state, R.id.country, R.id.pincode, R.id.phone};
        for (int i = 0; i < fields.length; i++) ((TextView) add.findViewById(fields[i])).setText(form[i]);
        add.findViewById(R.id.add_address).performClick();
        for (int i = 0; i < 30 && !add.isFinishing(); i++) AppHarness.idle(100);

        // Back on the list: both addresses, the new one with its phone.
        list.pause().stop().restart().start().resume();
        AppHarness.idle(1000);
        RecyclerView rows = ClubsSession.waitForRows(list.get().findViewById(R.id.address_recycler), 2);
        String shown = ClubsSession.texts(rows);
        assertTrue(shown, shown.contains("12 MG Road") && shown.contains("12 Lake Road,Block B,Near Park") && shown.contains("Mobile No : 98770"));

        // Made the default, it is the address that the order summary delivers to.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.defaultBtn).performClick();
        AppHarness.idle(1000);
        // The one default: the seed's address may be made the default again.
        View seedDefault = ClubsSession.waitForRows(rows, 2).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.defaultBtn);
        assertEquals(View.VISIBLE, seedDefault.getVisibility());
        summary.pause().stop().restart().start().resume();
        AppHarness.idle(1000);
        shown = ((TextView) summary.get().findViewById(R.id.address)).getText().toString();
        assertEquals("Delivery to : 12 Lake Road,Block B,Near Park", shown);
    }
}
