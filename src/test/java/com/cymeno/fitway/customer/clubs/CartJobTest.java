/*
 * Exercises CartActivity against the server's stored cart: it checks the listed item, that
 * quantity stays between 1 and the item's stock, and that removal empties the stored cart. Every
 * assertion reads the stored "cart_items" rather than the screen, so each step waits until the
 * server has the expected value.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.CartActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Store cart: items from the stand-in, quantity changes within stock, and removal. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {

    /**
     * Quantity of the first stored cart item, or 0 when the cart is empty; the test keeps a single
     * item.
     */
    private static int storedQuantity() throws Exception {
        JSONArray cart = ApiServer.stored("cart_items");
        return cart.length() == 0 ? 0 : cart.getJSONObject(0).getInt("quantity");
    }

    /**
     * Polls for up to about 3 s and returns quietly on timeout, leaving the following assertion to
     * fail.
     */
    private static void waitForQuantity(int quantity) throws Exception {
        for (int i = 0; i < 30 && storedQuantity() != quantity; i++) AppHarness.idle(100);
    }

    /**
     * Waits for the first row, then returns its child view with the given id.
     */
    private static View row(CartActivity activity, int id) throws Exception {
        RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.cart_recycler), 1);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void cartQuantityChangesWithinStockAndItemIsRemoved() throws Exception {
        ClubsSession.signIn(true);
        CartActivity activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        RecyclerView list = ClubsSession.waitForRows(activity.findViewById(R.id.cart_recycler), 1);
        assertTrue(ClubsSession.texts(list), ClubsSession.texts(list).contains("Whey protein 1 kg"));

        // At quantity 1 the minus button sends nothing.
        row(activity, R.id.minus).performClick();
        // A fixed wait rather than a poll, since the expected outcome is no change.
        AppHarness.idle(300);
        assertEquals(1, storedQuantity());

        row(activity, R.id.plus).performClick();
        waitForQuantity(2);
        assertEquals(2, storedQuantity());

        // The stock of 3 caps the quantity.
        activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        row(activity, R.id.plus).performClick();
        waitForQuantity(3);
        activity = Robolectric.buildActivity(CartActivity.class).setup().get();
        row(activity, R.id.plus).performClick();
        // No change is expected at the cap of 3, so again a fixed wait.
        AppHarness.idle(300);
        assertEquals(3, storedQuantity());

        row(activity, R.id.remove).performClick();
        // Polls for up to about 3 s until the stored cart is empty.
        for (int i = 0; i < 30 && ApiServer.stored("cart_items").length() > 0; i++) AppHarness.idle(100);
        assertEquals(0, ApiServer.stored("cart_items").length());
    }
}
