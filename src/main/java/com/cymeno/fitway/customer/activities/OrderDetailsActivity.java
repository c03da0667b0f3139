/*
 * Shows one order: its invoice and order ids, a status timeline, each billed product and the total
 * paid. onCreate wires two RecyclerViews to the shared lists statusSteps and items, reads the
 * order id from the launching intent's "id" extra, and calls loadOrderDetails. On success,
 * loadOrderDetails fills the labels, rebuilds the timeline from order_status, and rebuilds the
 * product rows and total from billDetails before notifying both adapters. Product rows reuse
 * WorkoutDetails fields: subtitle holds the name, title the first image URL, difficulty the unit
 * price and restSeconds the quantity.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.TimelineAdapter;
import com.cymeno.fitway.customer.binding.ActivityListBinding;
import com.cymeno.fitway.customer.model.LabelValue;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsActivity extends AppCompatActivity {
    /**
     * Timeline rows shared with timelineAdapter. buildStatusTimeline only appends, so the list
     * must be cleared before each rebuild.
     */
    List<LabelValue> statusSteps = new ArrayList<>();
    TimelineAdapter timelineAdapter;
    BillItemAdapter itemsAdapter;
    ActivityListBinding binding;
    /**
     * 0 when the launching intent has no id extra.
     */
    int orderId;
    String orderStatus;
    int orderStatusId;
    /**
     * Sum of unit price times quantity over all products, in whole units; it is reset at the start
     * of every load.
     */
    private int totalAmount = 0;
    ArrayList<WorkoutDetails> items = new ArrayList<>();

    /**
     * Appends a fixed set of steps for each known status string: three for Delivered, Order
     * Placed, Confirmed and Dispatched, two for Cancelled, and none for any other value. The value
     * is the text shown, and the label is a marker style name (fill, nfill, checked or cancel)
     * that TimelineAdapter receives with the list.
     */
    private void buildStatusTimeline(String status) {
        if (status.equals("Delivered")) {
            LabelValue firstLabel = new LabelValue();
            firstLabel.setValue("Order Confirmed");
            firstLabel.setLabel("fill");
            statusSteps.add(firstLabel);

            LabelValue secondLabel = new LabelValue();
            secondLabel.setValue("Order Dispatched");
            secondLabel.setLabel("fill");
            statusSteps.add(secondLabel);

            LabelValue thirdLabel = new LabelValue();
            thirdLabel.setValue("Order Delivered");
            thirdLabel.setLabel("checked");
            statusSteps.add(thirdLabel);
        } else if (status.equals("Order Placed")) {
            LabelValue firstLabel = new LabelValue();
            firstLabel.setValue("Order Pending");
            firstLabel.setLabel("fill");
            statusSteps.add(firstLabel);

            LabelValue secondLabel = new LabelValue();
            secondLabel.setValue("Waiting for Dispatch");
            secondLabel.setLabel("nfill");
            statusSteps.add(secondLabel);

            LabelValue thirdLabel = new LabelValue();
            thirdLabel.setValue("Waiting for Delivery");
            thirdLabel.setLabel("nfill");
            statusSteps.add(thirdLabel);
        } else if (status.equals("Confirmed")) {
            LabelValue firstLabel = new LabelValue();
            firstLabel.setValue("Order Confirmed");
            firstLabel.setLabel("fill");
            statusSteps.add(firstLabel);

            LabelValue secondLabel = new LabelValue();
            secondLabel.setValue("Waiting for Dispatch");
            secondLabel.setLabel("nfill");
            statusSteps.add(secondLabel);

            LabelValue thirdLabel = new LabelValue();
            thirdLabel.setValue("Waiting for Delivery");
            thirdLabel.setLabel("nfill");
            statusSteps.add(thirdLabel);
        } else if (status.equals("Dispatched")) {
            LabelValue firstLabel = new LabelValue();
            firstLabel.setValue("Order Confirmed");
            firstLabel.setLabel("fill");
            statusSteps.add(firstLabel);

            LabelValue secondLabel = new LabelValue();
            secondLabel.setValue("Order Dispatched");
            secondLabel.setLabel("fill");
            statusSteps.add(secondLabel);

            LabelValue thirdLabel = new LabelValue();
            thirdLabel.setValue("Waiting for Delivery");
            thirdLabel.setLabel("nfill");
            statusSteps.add(thirdLabel);
        } else if (status.equals("Cancelled")) {
            LabelValue firstLabel = new LabelValue();
            firstLabel.setValue("Order Placed");
            firstLabel.setLabel("fill");
            statusSteps.add(firstLabel);

            LabelValue secondLabel = new LabelValue();
            secondLabel.setValue("Order Cancelled");
            secondLabel.setLabel("cancel");
            statusSteps.add(secondLabel);
        }
        // The adapter is notified even when no status matched, so an unknown status shows an empty
        // timeline.
        timelineAdapter.notifyDataSetChanged();
    }

    /**
     * Empties items and resets the total before sending, so a repeat call does not add to an
     * earlier result.
     */
    public void loadOrderDetails(int id) {
        items.clear();
        totalAmount = 0;

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonBody.put("billId", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(
                this,
                NetworkUtils2.billDetailsUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            Log.d("getCartList", response.toString());
                            if (response.has(NetworkUtils2.successStatus)
                                    && response.getBoolean(NetworkUtils2.successStatus)) {

                                // A response that reports failure or has no data changes nothing
                                // on screen.
                                if (response.has("data")) {
                                    JSONObject jsonObject = (JSONObject) response.get("data");

                                    binding.secondLabel.setText(
                                            jsonObject.getString("invoiceNumber"));
                                    binding.firstLabel.setText(
                                            "Order Id : " + jsonObject.getString("order_id"));
                                    orderStatusId = jsonObject.getInt("orderStatusId");
                                    orderStatus = jsonObject.getString("order_status");
                                    // Clearing here keeps a reload from stacking a second set of
                                    // steps on the old ones.
                                    statusSteps.clear();
                                    buildStatusTimeline(orderStatus);
                                    JSONArray result = jsonObject.getJSONArray("billDetails");
                                    for (int i = 0; i < result.length(); i++) {
                                        JSONObject eachData = result.getJSONObject(i);
                                        WorkoutDetails bills = new WorkoutDetails();
                                        bills.setSubtitle(eachData.getString("productName"));
                                        bills.setSets(eachData.getInt("productDetailId"));
                                        JSONArray imageAry = eachData.getJSONArray("images");
                                        // Only the first image is used. A product with an empty
                                        // images array throws JSONException, which skips the
                                        // remaining products, the adapter refresh and the total
                                        // label.
                                        bills.setTitle((String) imageAry.get(0));
                                        bills.setDifficulty(
                                                eachData.getInt("paidDiscountedPrice"));
                                        bills.setRestSeconds(eachData.getInt("quantity"));
                                        items.add(bills);
                                        // Example: lines priced 250 with quantity 2 and 100 with
                                        // quantity 1 give 500 + 100 = 600, which is shown after
                                        // the Rs string.
                                        totalAmount =
                                                (totalAmount
                                                        + eachData.getInt(
                                                                        "paidDiscountedPrice")
                                                                * eachData.getInt("quantity"));
                                    }
                                    itemsAdapter.notifyDataSetChanged();
                                    binding.titleText.setText(
                                            getString(R.string.Rs)
                                                    + " "
                                                    + totalAmount);
                                }
                            }
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }

                    // Errors are ignored, so the screen keeps empty lists and its default labels.
                    @Override
                    public void onError(VolleyError error) {}
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        binding =
                DataBindingUtil.setContentView(
                        this, R.layout.activity_order_details);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(androidx.core.content.ContextCompat.getColor(getApplicationContext(), R.color.red_300));

        binding.iconImage.setOnClickListener(
                v -> {
                    onBackPressed();
                });

        // The timeline list is looked up by id instead of through binding; it must be set up
        // before loadOrderDetails runs.
        RecyclerView statusTimeline = findViewById(R.id.milestones_list);
        statusTimeline.setLayoutManager(new LinearLayoutManager(this));
        timelineAdapter = new TimelineAdapter(this, statusSteps);
        statusTimeline.setAdapter(timelineAdapter);

        binding.firstList.setLayoutManager(new LinearLayoutManager(this));
        itemsAdapter = new BillItemAdapter(this, items);
        binding.firstList.addItemDecoration(
                new DividerItemDecoration(
                        binding.firstList.getContext(), DividerItemDecoration.VERTICAL));
        binding.firstList.setAdapter(itemsAdapter);

        // Falls back to 0 when the extra is missing, and that value is still sent as billId.
        orderId = getIntent().getIntExtra("id", 0);

        loadOrderDetails(orderId);
    }

    /**
     * Holds the activity's items list by reference, so rows reflect whatever loadOrderDetails put
     * there once notifyDataSetChanged is called.
     */
    public class BillItemAdapter extends RecyclerView.Adapter<BillItemAdapter.ItemViewHolder> {

        private Context context;
        private ArrayList<WorkoutDetails> items;

        public BillItemAdapter(Context context, ArrayList<WorkoutDetails> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            WorkoutDetails plan = items.get(position);
            holder.nameText.setText(plan.getSubtitle());
            // Row price is unit price times quantity; for example, 250 and 2 give 500.
            int amount = (plan.getDifficulty() * plan.getRestSeconds());
            holder.priceText.setText(context.getString(R.string.Rs) + " " + amount);
            // Quantity is turned into text by concatenation so it is not treated as a string
            // resource id.
            holder.quantityText.setText(plan.getRestSeconds() + "");
            Glide.with(context)
                    .load(plan.getTitle())
                    .placeholder(com.cymeno.fitway.mycfitness.R.drawable.img_cymeno_logo)
                    .into(holder.image);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View rootView =
                    LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.cart_list_item_order, parent, false);
            return new ItemViewHolder(rootView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returning the position as the view type gives every row its own type, so a held view is
         * reused only for the same position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        protected class ItemViewHolder extends RecyclerView.ViewHolder {

            protected View rootView;
            ImageView image;
            protected TextView nameText,
                    priceText,
                    quantityText;

            public ItemViewHolder(View rootView) {
                super(rootView);
                this.rootView = rootView;
                this.image = (ImageView) rootView.findViewById(com.razorpay.R.id.image);
                this.nameText = (TextView) rootView.findViewById(R.id.name);
                this.priceText = (TextView) rootView.findViewById(R.id.price);
                this.quantityText = (TextView) rootView.findViewById(R.id.quantity);
            }
        }
    }
}
