package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Store of the shop home's category tiles (StoreActivityNew): each product listed once, a product of each of two categories added to the cart, then ordered. */
@RunWith(RobolectricTestRunner.class)
public class StoreNewOrderJobTest {

    /** StoreActivityNew as the shop home's category tile opens it. */
    private static Activity category(int id) {
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), StoreActivityNew.class).putExtra("type", "cat").putExtra("id", id);
        return Robolectric.buildActivity(StoreActivityNew.class, tile).setup().get();
    }

    @Test
    public void twoProductsAreAddedAndOrdered() throws Exception {
        ClubsSession.signIn(true);
        Activity store = category(1);
        StoreOrderJobTest.addFirstProduct(store).finish();
        // Each product once: the page after the last row listed is empty.
        assertEquals(1, ((RecyclerView) store.findViewById(R.id.booking_recycler)).getAdapter().getItemCount());
        String order = StoreOrderJobTest.orderTheCart(StoreOrderJobTest.addFirstProduct(category(2)));
        assertTrue(order, order.contains("\"product_detail_id\":41") && order.contains("\"product_detail_id\":42"));
    }
}
