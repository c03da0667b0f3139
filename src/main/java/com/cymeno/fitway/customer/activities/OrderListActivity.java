/*
 * Lists the user's orders for the current gym behind a loading dialog that opens in onCreate.
 * onCreate builds the list, the handlers and the dialog, then posts loadOrders to a background
 * thread. The response is parsed into ExerciseEntry objects in the shared orders list. Adapter
 * refresh and dialog dismissal are posted back through mainHandler. onDestroy stops the background
 * looper, so nothing should be posted to workerHandler after that.
 */
package com.cymeno.fitway.customer.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cymeno.fitway.customer.adapters.OrdersAdapter;
import com.cymeno.fitway.customer.model.ExerciseEntry;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    OrdersAdapter adapter;
    ProgressDialog progressDialog;
    ImageView backButton;
    /**
     * Shared with OrdersAdapter; loadOrders refills it in place.
     */
    ArrayList<ExerciseEntry> orders = new ArrayList<>();
    private Handler workerHandler;
    private Handler mainHandler;

    private void loadOrders() {
        // Asks for page 1 of the user's bills. JSONObject.put with a null value removes the key,
        // so pageSize is left out of the body.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            // If the stored gym data has no gymId, the exception is caught and the request goes
            // without gymId, pageNo and pageSize.
            jsonBody.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
            jsonBody.put("pageNo", 1);
            jsonBody.put("pageSize", null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(
                this,
                NetworkUtils2.billsByUserUrl,
                jsonBody,
                new ResponseListener() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            // The list is emptied on every response before any parsing.
                            orders.clear();
                            Log.d("getOrders", response.toString());
                            if (response.has(NetworkUtils2.successStatus)
                                    && response.getBoolean(NetworkUtils2.successStatus)
                                    && response.has("data")) {

                                JSONArray data = (JSONArray) response.get("data");
                                // An empty data array shows a toast instead of refreshing the
                                // list.
                                if (data.length() != 0) {
                                    for (int i = 0; i < data.length(); i++) {
                                        JSONObject jsonObject = data.getJSONObject(i);
                                        ExerciseEntry order = new ExerciseEntry();
                                        order.setInvoiceNumber(jsonObject.getString("invoiceNumber"));
                                        order.setBillId(jsonObject.getInt("id"));
                                        order.setAmountPaid(jsonObject.getInt("amount_paid"));
                                        order.setOrderId(jsonObject.getString("order_id"));
                                        order.setBillDate(jsonObject.getString("billDate"));
                                        order.setOrderStatus(jsonObject.getString("order_status"));
                                        orders.add(order);
                                    }
                                    mainHandler.post(() -> adapter.notifyDataSetChanged());
                                } else {
                                    Toast.makeText(
                                            OrderListActivity.this,
                                            "2131952926",
                                            Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                            // Dismissed after every parsed response, whether or not it reported
                            // success.
                            mainHandler.post(() -> progressDialog.dismiss());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A malformed field stops parsing partway, but the dialog is still
                            // dismissed.
                            mainHandler.post(() -> progressDialog.dismiss());
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        mainHandler.post(() -> progressDialog.dismiss());
                    }
                });
        // The same POST (method 1) is also queued directly; its result is ignored and
        // only an error dismisses the progress dialog.
        JsonObjectRequest jsonObjectRequest =
                new JsonObjectRequest(
                        1,
                        NetworkUtils2.billsByUserUrl,
                        jsonBody,
                        response -> {},
                        error -> mainHandler.post(() -> progressDialog.dismiss()));

        // Add the request to the queue
        RequestQueueManager.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        backButton = (ImageView) findViewById(R.id.back);
        recyclerView = (RecyclerView) findViewById(R.id.booking_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OrdersAdapter(this, orders);
        recyclerView.addItemDecoration(
                new DividerItemDecoration(
                        recyclerView.getContext(), DividerItemDecoration.VERTICAL));

        recyclerView.setAdapter(adapter);

        workerHandler = HandlerFactory.createBackgroundHandler("order_list_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(getResources().getColor(R.color.red_300));
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        // Shown before the load is posted, so the user sees it until one of the listeners
        // dismisses it.
        progressDialog.show();
        backButton.setOnClickListener(v -> onBackPressed());
        // Loading runs on the background thread; results reach views only through mainHandler.
        workerHandler.post(this::loadOrders);
    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages that are already due finish and then ends the thread's loop;
        // later posts to workerHandler are dropped.
        workerHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
