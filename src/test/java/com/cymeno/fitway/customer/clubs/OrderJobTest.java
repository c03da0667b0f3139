/*
 * Walks the store checkout on the stub API. checkout opens the cart, follows its checkout button
 * to ProductSummaryActivity, and waits for the summary's items. The test raises the quantity past
 * the wallet balance to check that the wallet choice hides and that the order goes to a
 * com.razorpay payment screen. It then lowers the quantity and pays from the wallet, checking the
 * stored order, the balance and the return to MainActivity. Last, it opens the order list, the
 * delivered order's details and the new order's details.
 */
package com.cymeno.fitway.customer.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.activities.CartActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.activities.OrderDetailsActivity;
import com.cymeno.fitway.customer.activities.OrderListActivity;
import com.cymeno.fitway.customer.activities.ProductSummaryActivity;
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

/** Store checkout: the cart's order paid from the wallet, then the order list and an order's details. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobTest {

    /**
     * Builds the cart and taps checkout, which must start the summary screen; it builds that
     * screen from the same intent and returns it once its item list has a row and a further idle
     * has passed.
     */
    private static ProductSummaryActivity checkout() throws Exception {
        CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
        ClubsSession.waitForRows(cart.findViewById(R.id.cart_recycler), 1);
        cart.findViewById(R.id.checkout).performClick();
        Intent next = Shadows.shadowOf(cart).getNextStartedActivity();
        assertEquals(ProductSummaryActivity.class.getName(), next.getComponent().getClassName());
        ProductSummaryActivity summary = Robolectric.buildActivity(ProductSummaryActivity.class, next).setup().get();
        ClubsSession.waitForRows(summary.findViewById(R.id.cart_recycler), 1);
        AppHarness.idle(500);
        return summary;
    }

    @Test
    public void orderPaidFromWalletIsListedAndDetailed() throws Exception {
        ClubsSession.signIn(true);
        ProductSummaryActivity summary = checkout();
        String shown = ClubsSession.texts(summary);
        // The text shows that the default delivery address loaded and that one item costs 1200.
        assertTrue(shown, shown.contains("Delivery to : 12 MG Road") && shown.contains("1200"));
        CheckBox wallet = summary.findViewById(R.id.checkBox);
        assertEquals(View.VISIBLE, wallet.getVisibility());
        // Two of them: 1,500 in the wallet does not cover 2,400, the wallet choice is gone and nothing is ordered.
        RecyclerView items = summary.findViewById(R.id.cart_recycler);
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.plus).performClick();
        // Waits for the total to read 2400, up to 30 idle steps, before the wallet's visibility is
        // checked.
        for (int i = 0; i < 30 && !ClubsSession.texts(summary).contains("2400"); i++) AppHarness.idle(100);
        assertEquals(View.GONE, wallet.getVisibility());
        summary.findViewById(R.id.order).performClick();
        AppHarness.idle(1000);
        // Without the wallet choice, ordering still stores one order before the payment screen
        // opens.
        assertEquals(1, ApiServer.stored("orders").length());
        // peek leaves the intent queued, so getNextStartedActivity below checks that same payment
        // screen and consumes it.
        String options = Shadows.shadowOf(summary).peekNextStartedActivity().getStringExtra("OPTIONS");
        // The payment screen shows the club's name, and the order request carries no gateway secret.
        JSONArray tokens = ApiServer.stored("payment_orders");
        assertTrue(options, options.contains("\"name\":\"FitWay Central\""));
        // Only the latest payment_orders entry is checked, the one this order created.
        assertFalse(tokens.getJSONObject(tokens.length() - 1).has("keySecret"));
        assertTrue(Shadows.shadowOf(summary).getNextStartedActivity().getComponent().getClassName().startsWith("com.razorpay"));
        // Back to one, which the wallet covers again and pays: 300 are left.
        ClubsSession.waitForRows(items, 1).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.minus).performClick();
        for (int i = 0; i < 30 && wallet.getVisibility() != View.VISIBLE; i++) AppHarness.idle(100);
        // The box is checked only after the wallet choice is visible again; the loop above waits
        // up to 30 idle steps for it.
        wallet.setChecked(true);
        summary.findViewById(R.id.order).performClick();
        JSONArray orders = ApiServer.stored("orders");
        // The stored orders are read again each round until a second one shows up, up to 30 idle
        // steps.
        for (int i = 0; i < 30 && orders.length() < 2; i++) {
            AppHarness.idle(100);
            orders = ApiServer.stored("orders");
        }
        JSONObject order = orders.getJSONObject(1);
        // The wallet held 1,500, and one item at 1200 leaves 300.
        assertEquals(300, ApiServer.stored("wallets").getJSONObject(0).getInt("wallet_balance"));
        assertEquals(6, order.getInt("paymentMethod"));
        assertEquals(1200, order.getInt("amountPaid"));
        assertEquals(95, order.getInt("addressId"));
        assertEquals(41, order.getJSONArray("productDetails").getJSONObject(0).getInt("product_detail_id"));
        // The payment intent was consumed above, so after this long idle the next recorded start
        // must be MainActivity.
        AppHarness.idle(3500);
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(summary).getNextStartedActivity().getComponent().getClassName());

        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // Two rows are awaited: the stub's delivered order ORD-81 and the one just placed.
        RecyclerView rows = ClubsSession.waitForRows(list.findViewById(R.id.booking_recycler), 2);
        shown = ClubsSession.texts(rows);
        String invoice = "ORD-" + order.getInt("id");
        assertTrue(shown, shown.contains(invoice) && shown.contains("Status : Order Placed"));
        assertEquals(0, ApiServer.stored("cart_items").length());
        // The row order is not assumed, so the delivered row is found by its ORD-81 text, and the
        // new order is at 1 - delivered.
        int delivered = ClubsSession.texts(rows.findViewHolderForAdapterPosition(0).itemView).contains("ORD-81") ? 0 : 1;
        rows.findViewHolderForAdapterPosition(delivered).itemView.performClick();
        Intent open = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(OrderDetailsActivity.class.getName(), open.getComponent().getClassName());
        OrderDetailsActivity details = Robolectric.buildActivity(OrderDetailsActivity.class, open).setup().get();
        // At least three milestone rows must load before the screen's texts are read.
        RecyclerView steps = ClubsSession.waitForRows(details.findViewById(R.id.milestones_list), 3);
        AppHarness.idle(300);
        shown = ClubsSession.texts(details);
        assertTrue(shown, shown.contains("Order Id : order_81") && shown.contains("Whey protein 1 kg"));
        assertTrue(ClubsSession.texts(steps), ClubsSession.texts(steps).contains("Order Delivered"));
        // The new order's details: its own invoice number and the cart's item at its price and quantity.
        rows.findViewHolderForAdapterPosition(1 - delivered).itemView.performClick();
        details = Robolectric.buildActivity(OrderDetailsActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
        shown = ClubsSession.texts(ClubsSession.waitForRows(details.findViewById(R.id.cart_recycler), 1));
        // The invoice number is looked for on the whole details screen, while the item name and
        // price are checked on its item list.
        assertTrue(shown, ClubsSession.texts(details).contains(invoice) && shown.contains("Whey protein 1 kg") && shown.contains("1200"));
    }
}
