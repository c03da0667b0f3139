/*
 * Walks the store flow from a category listing to a product's details and on to the cart, checking
 * that the product ends up listed there. AppHarness.follow moves the test onto each next screen
 * after a tap.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.CartActivity;
import com.cymeno.fitway.customer.activities.StoreActivityNew;
import com.cymeno.fitway.mycfitness.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fitway.stub.AppHarness;

/** Store: a product the cart does not hold yet is added from its details screen and shows in the cart. */
@RunWith(RobolectricTestRunner.class)
public class CartAddJobTest {

    @Test
    public void newProductIsAddedToTheCart() throws Exception {
        ClubsSession.signIn(true);
        // The shop home's category tile opens the store this way.
        Intent tile = new Intent(RuntimeEnvironment.getApplication(), StoreActivityNew.class).putExtra("type", "cat").putExtra("id", 2);
        Activity store = Robolectric.buildActivity(StoreActivityNew.class, tile).setup().get();
        // Waits until the store has loaded at least one product before tapping the first.
        RecyclerView products = ClubsSession.waitForRows(store.findViewById(R.id.booking_recycler), 1);
        products.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppHarness.follow(store, 4);

        details.findViewById(R.id.cartButton).performClick();
        // Gives the add-to-cart request time to finish before the cart is opened.
        AppHarness.idle(1500);
        details.findViewById(R.id.cart).performClick();
        Activity cart = AppHarness.follow(details, 4);
        RecyclerView rows = ClubsSession.waitForRows(cart.findViewById(R.id.cart_recycler), 1);
        // AppHarness.describe(cart) is the failure message, so a wrong screen is named in the
        // report.
        assertTrue(AppHarness.describe(cart), cart instanceof CartActivity && ClubsSession.texts(rows).contains("Training tee M"));
    }
}
