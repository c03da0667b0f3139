/*
 * Orders one product from each of two store categories. addFirstProduct opens a category's first
 * product and adds it to the cart. orderTheCart goes from a details screen through the cart and
 * checkout, pays from the wallet and returns the latest order ApiServer stored. Both helpers are
 * static and package-visible, so StoreNewOrderJobTest reuses them. The cart keeps its contents
 * across categories, so by checkout it must list two rows.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.ProductDetailsActivity;
import com.cymeno.fitway.customer.activities.ProductSummaryActivity;
import com.cymeno.fitway.customer.activities.StoreActivity;
import com.cymeno.fitway.customer.activities.StoreCategoriesActivity;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Store by category (StoreActivity): a product of each of two categories added to the cart on its details screen, then ordered. */
@RunWith(RobolectricTestRunner.class)
public class StoreOrderJobTest {

    /** Opens the list's first product, adds it to the cart on its details screen and returns that screen. */
    static Activity addFirstProduct(Activity store) throws Exception {
        // The screen opened by the tap is fetched with AppHarness.follow. If it is not the details
        // screen, AppHarness.describe's text becomes the failure message.
        ClubsSession.waitForRows(store.findViewById(R.id.booking_recycler), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity details = AppHarness.follow(store, 3);
        assertTrue(AppHarness.describe(details), details instanceof ProductDetailsActivity);
        // The cart button adds the product, and the one-second idle lets that request finish
        // before the caller finishes this screen or goes on to its cart.
        details.findViewById(R.id.cartButton).performClick();
        AppHarness.idle(1000);
        return details;
    }

    /** From the details screen's cart: checkout, paid from the wallet; answers the order the stand-in stored. */
    static String orderTheCart(Activity details) throws Exception {
        details.findViewById(R.id.cart).performClick();
        Activity cart = AppHarness.follow(details, 3);
        // The two rows are the product added from the first category and the one added on this
        // screen.
        ClubsSession.waitForRows(cart.findViewById(R.id.cart_recycler), 2);
        cart.findViewById(R.id.checkout).performClick();
        Activity summary = AppHarness.follow(cart, 3);
        assertTrue(AppHarness.describe(summary), summary instanceof ProductSummaryActivity);
        // The wallet box must be visible before it is ticked, so that the order is paid from the
        // wallet.
        CheckBox wallet = summary.findViewById(R.id.checkBox);
        assertEquals(AppHarness.describe(summary), View.VISIBLE, wallet.getVisibility());
        wallet.setChecked(true);
        summary.findViewById(R.id.order).performClick();
        JSONArray orders = ApiServer.stored("orders");
        // Polls up to 30 times at 100 ms until at least two orders are stored, then returns the
        // last one as JSON text for the caller's checks.
        for (int i = 0; i < 30 && orders.length() < 2; i++) {
            AppHarness.idle(100);
            orders = ApiServer.stored("orders");
        }
        return orders.getJSONObject(orders.length() - 1).toString();
    }

    @Test
    public void twoProductsAreAddedAndOrdered() throws Exception {
        ClubsSession.signIn(true);
        StoreCategoriesActivity categories = Robolectric.buildActivity(StoreCategoriesActivity.class).setup().get();
        RecyclerView rows = ClubsSession.waitForRows(categories.findViewById(R.id.booking_recycler), 2);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity store = AppHarness.follow(categories, 3);
        assertTrue(AppHarness.describe(store), store instanceof StoreActivity);
        // The details screen and the first store are both finished before the second category row
        // is tapped on the categories screen, which is still open.
        addFirstProduct(store).finish();
        store.finish();
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        store = AppHarness.follow(categories, 3);
        String order = orderTheCart(addFirstProduct(store));
        // Product detail ids 41 and 42, one per category, must both appear in the single order.
        assertTrue(order, order.contains("\"product_detail_id\":41") && order.contains("\"product_detail_id\":42"));
    }
}
