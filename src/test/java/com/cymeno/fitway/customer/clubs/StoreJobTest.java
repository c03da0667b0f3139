/*
 * Checks two store screens against ApiServer's data. The first is the category list, where tapping
 * a row starts the product screen with that category's id. The second is the order list, which
 * shows past orders.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.OrderListActivity;
import com.cymeno.fitway.customer.activities.StoreActivity;
import com.cymeno.fitway.customer.activities.StoreCategoriesActivity;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Store: categories from the stand-in open the product screen; the order list shows past orders. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobTest {

    @Test
    public void categoryOpensItsProductsAndOrdersAreListed() throws Exception {
        ClubsSession.signIn(true);
        StoreCategoriesActivity store = Robolectric.buildActivity(StoreCategoriesActivity.class).setup().get();
        // Waiting for two rows makes sure position 1 exists. Its tap must start StoreActivity with
        // categoryId 2; a result of 0, the default given to getIntExtra, would mean no id was
        // passed.
        RecyclerView categories = ClubsSession.waitForRows(store.findViewById(R.id.booking_recycler), 2);
        assertTrue(ClubsSession.texts(categories), ClubsSession.texts(categories).contains("Apparel"));
        categories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = Shadows.shadowOf(store).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("categoryId", 0));

        // The order list is opened on its own, not from the store, and its rows must show the
        // order number and its delivered status.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        RecyclerView list = ClubsSession.waitForRows(orders.findViewById(R.id.booking_recycler), 1);
        String shown = ClubsSession.texts(list);
        assertTrue(shown, shown.contains("ORD-81") && shown.contains("Status : Delivered"));
    }
}
