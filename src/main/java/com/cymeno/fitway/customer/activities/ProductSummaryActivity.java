/*
 * Runs a checkout screen that lists the user's cart priced for a delivery address, lets the user
 * change item quantities or remove items, and places the order paid from a wallet balance or
 * through Razorpay. onCreate wires the views and requests the Razorpay key and the wallet balance.
 * Each onResume reloads the addresses and, once one is chosen, the cart. The cart response sets
 * totalAmount, the unavailable-item flag and the cart JSON that placeOrder sends back. Card
 * payment runs createRazorpayOrder, then openCheckout, then onPaymentSuccess, which calls
 * placeOrder; the wallet path calls placeOrder directly.
 */
package com.cymeno.fitway.customer.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.binding.CartCheckoutBaseBinding;
import com.cymeno.fitway.customer.model.Session;
import com.cymeno.fitway.customer.model.WorkoutDetails;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductSummaryActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * Static, so every instance shares it. The order-token response in createRazorpayOrder sets it
     * and placeOrder reads it on both payment paths, so it holds the most recent gateway order id.
     */
    public static String orderId;
    /**
     * Only read in onCreate to log a description and fill the first total text; the loadCartItems
     * response later overwrites that text with the real total.
     */
    public WorkoutDetails summary = new WorkoutDetails();
    ProgressDialog progressDialog;
    /**
     * The same list object is handed to CartAdapter, so loadCartItems refills it in place and then
     * notifies the adapter; assigning a new list here would leave the adapter showing the old one.
     */
    ArrayList<WorkoutDetails> cartItems = new ArrayList<>();
    Handler uiHandler;
    CartAdapter cartAdapter;
    /**
     * Stays null until loadRazorpayKey succeeds; openCheckout checks for null and refuses to open
     * payment before then.
     */
    Checkout razorpayCheckout;
    /**
     * Sum of price times quantity over the available cart items, rebuilt by each loadCartItems
     * response. A value of zero makes the order button do nothing, and the value is compared with
     * walletBalance to decide whether wallet payment is offered.
     */
    int totalAmount = 0;
    /**
     * Stays 0 until loadWalletBalance reads a wallet record whose expiry date has not passed.
     */
    int walletBalance = 0;
    CartCheckoutBaseBinding binding;
    String deliveryText;
    private String gymName = "";
    private String gymLogo = "";
    private String themeColor = "";
    /**
     * Static; reset at the start of each loadCartItems call and set when any cart item is not
     * marked available. While it is true, the order button shows a toast instead of ordering.
     */
    public static boolean hasUnavailableItems = false;
    /**
     * Address records held in Session objects. Only index 0 is read: loadCartItems takes its
     * country and pin code, and placeOrder takes its address id and type.
     */
    ArrayList<Session> addresses = new ArrayList<>();
    /**
     * Raw data array from the last cart response, parsed again by placeOrder as productDetails.
     */
    private String cartJson = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(this);
        binding = DataBindingUtil.setContentView(this,com.cymeno.fitway.mycfitness.R.layout.activity_product_summary);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(),com.cymeno.fitway.mycfitness.R.color.white));
        // uiHandler is what placeOrder uses to post dialog and view changes from its request
        // callbacks.
        uiHandler = HandlerFactory.createMainHandler(this);
        HandlerFactory.createBackgroundHandler("product_summary_activity_bg_thread");

        binding.back.setOnClickListener(v -> onBackPressed());
        Log.i("product = ",summary.getDescription() + "");
        binding.total.setText(getString(com.cymeno.fitway.mycfitness.R.string.Rs)+" "+ summary.getDifficulty());
        binding.address.setText(deliveryText);
        binding.order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order. Unavailable items block the order with a message. A
                // zero total, such as an empty or not yet loaded cart, silently does nothing. A
                // checked wallet box places the order at once. Otherwise a gateway order is
                // created for the total, and ordering continues in onPaymentSuccess.
                if (hasUnavailableItems) {
                    Toast.makeText(ProductSummaryActivity.this,"Please remove unavailable products before checkout!",Toast.LENGTH_LONG).show();
                } else {
                    if(totalAmount ==0){
                        return;
                    }
                    if(binding.checkBox.isChecked()){
                        placeOrder("check");
                    }
                    else{
                        createRazorpayOrder(totalAmount);
                    }//api call
                }
            }
        });

        binding.changeAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the address list; when the user comes back, onResume reloads the addresses
                // and re-prices the cart for the chosen one.
                startActivity(new Intent(ProductSummaryActivity.this,AddressListActivity.class).putExtra("from_settings",true));
            }
        });

        binding.cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartAdapter = new CartAdapter(this, cartItems);
        binding.cartRecycler.addItemDecoration(new DividerItemDecoration(binding.cartRecycler.getContext(), DividerItemDecoration.VERTICAL));
        binding.cartRecycler.setAdapter(cartAdapter);
        // These two requests run alongside the address and cart load started by onResume, and
        // their responses can arrive in any order. For that reason both loadWalletBalance and
        // loadCartItems decide whether the wallet checkbox is visible.
        loadRazorpayKey();
        loadWalletBalance();
    }

    /**
     * Opens the Razorpay payment sheet for an order already created on the server. The order id,
     * amount and currency are passed exactly as that server response returned them, and the name,
     * image and theme color come from loadRazorpayKey. The result arrives through onPaymentSuccess
     * or onPaymentError.
     */
    private void openCheckout(String orderId, String amount, String currency) {
        final Activity activity = this;
        // A null checkout means the key request has not succeeded yet, so the user is asked to
        // retry.
        if (razorpayCheckout == null) {
            Toast.makeText(ProductSummaryActivity.this, "Payment is not ready yet, please try again", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONObject options = new JSONObject();
            options.put("name",gymName);
            options.put("image",gymLogo);
            options.put("theme.color",themeColor);
            options.put("order_id", orderId);
            options.put("currency", currency);
            options.put("amount",amount);
            razorpayCheckout.open(activity, options);
        } catch (Exception e) {
            Log.e("ProductSummary", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Fetches this user's wallet for the current gym and decides whether the pay-by-wallet
     * checkbox is shown. The box is hidden for an empty data array, an expired wallet or a balance
     * below totalAmount. If this response arrives before the cart response, totalAmount is still
     * 0, so any unexpired balance shows the box until loadCartItems checks it again.
     */
    private void loadWalletBalance() {
        JSONObject params = new JSONObject();

        try {
            // If reading either id fails, the error is printed and the request is still sent with
            // whatever fields were already set.
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.GET_WALLET_BALANCE, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.i("getBalance", jsonData.toString());

                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        JSONArray responseArray = jsonData.getJSONArray("data");
                            // An empty data array means there is no wallet, so wallet payment is
                            // not offered.
                            if (responseArray.length() == 0) {
                                binding.checkBox.setVisibility(View.GONE);
                                return;
                            }
                            JSONObject data = responseArray.getJSONObject(0);
                            try {
                                String dateString = data.getString("wallet_expiry_date");
                                // The parsed expiry time is compared with the current time. A
                                // string that does not match the pattern raises ParseException,
                                // which is printed, and then the checkbox and walletBalance are
                                // left unchanged.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH);
                                Date expiryDate = (Date) sdf.parse(dateString);

                                if (System.currentTimeMillis() > expiryDate.getTime()) {
                                    binding.checkBox.setVisibility(View.GONE);
                                    return;
                                }
                                binding.checkBox.setText("Pay using wallet "+data.getInt("wallet_balance")+" "+data.getString("currency"));
                                walletBalance = data.getInt("wallet_balance");
                                // Example: a balance of 500 with totalAmount 600 hides the box,
                                // while a balance of 600 with the same total shows it.
                                if(walletBalance < totalAmount){
                                    binding.checkBox.setVisibility(View.GONE);
                                    return;
                                }
                                else{
                                    binding.checkBox.setVisibility(View.VISIBLE);
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the checkbox and walletBalance are left as they were.
            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Asks the server to create a gateway order for the given amount in INR, then opens payment
     * with the returned id, amount and currency. It is only called from the order button's click
     * handler, which is why showLoading is called directly instead of being posted.
     */
    private void createRazorpayOrder(int amount) {
        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("orderAmount", amount);
            params.put("orderCurrency", "INR");
            params.put("gymId",PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.GET_ORDER_TOKEN, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.d("getToken", jsonData.toString());
                    // The dialog is dismissed whether or not the status is true. A false status or
                    // a missing data field simply ends with no payment sheet and no message.
                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        if (jsonData.has("data")) {
                            JSONObject responseArray = (JSONObject) jsonData.get("data");
                            String orderId = responseArray.getString("orderId");
                            String orderAmount = responseArray.getString("orderAmount");
                            String orderCurrency = responseArray.getString("orderCurrency");
                            // Stored statically so that placeOrder can send it after Razorpay
                            // calls back through onPaymentSuccess.
                            ProductSummaryActivity.orderId = orderId;
                            openCheckout(orderId,orderAmount,orderCurrency);
                        }
                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }

            }

            @Override
            public void onError(VolleyError apiError) {
                progressDialog.dismiss();
                Toast.makeText(ProductSummaryActivity.this,apiError.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the final order with the saved cart, the first address and the total. A type of
     * "check" marks wallet payment as method 6, and any other value marks method 4; the Razorpay
     * success callback passes "". Dialog and view changes are posted through uiHandler.
     */
    private void placeOrder(String type) {
        uiHandler.post(()->showLoading());
        JSONObject params = new JSONObject();
        try {
            // The user id here is read from UserWeightDao, while the cart, wallet and token
            // requests read it from DatabaseManager.
            params.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            params.put("gymId",PrefsHelper.loadGymData(this).getLong("gymId"));
            // This is the static value from the last createRazorpayOrder response; the wallet path
            // does not set it before this call.
            params.put("orderId",orderId);
            params.put("amountPaid",totalAmount);
            params.put("discountedPrice", 0);

            params.put("appName",getString(R.string.app_name));
            if(type.equals("check")) {
                params.put("paymentMethod",6);
            }else{
                params.put("paymentMethod",4);
            }
            params.put("currency", "INR");
            // If addresses is empty, get(0) throws and the catch below prints the error. The
            // request is then still posted, but without the address and product fields.
            params.put("addressId",addresses.get(0).getCalories());
            params.put("addressType",addresses.get(0).getSteps());
            // Sends the cart array exactly as the last loadCartItems response returned it,
            // including any unavailable items.
            params.put("productDetails", new JSONArray(cartJson));
            Log.i("yogggg",params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.PLACE_ORDER, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.d("getTrainers", jsonData.toString());

                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        if (jsonData.has("data")) {
                            // On success the form is hidden and the check-mark animation plays.
                            // After 3000 ms, MainActivity is started and this screen is finished.
                            uiHandler.post(() -> {
                                binding.mainLayout.setVisibility(View.GONE);
                                binding.tick.setVisibility(View.VISIBLE);
                                binding.check.check();
                                uiHandler.postDelayed(() -> {
                                    startActivity(new Intent(ProductSummaryActivity.this,MainActivity.class));
                                    finish();
                                },3000);
                            });

                        }
                    }
                    // The dismiss is posted in every outcome, including a false status, in which
                    // case the user stays on the form with no message.
                    uiHandler.post(() -> progressDialog.dismiss());
                } catch (JSONException e) {
                    e.printStackTrace();
                    uiHandler.post(() -> progressDialog.dismiss());
                }

            }

            @Override
            public void onError(VolleyError apiError) {
                uiHandler.post(() -> {
                    progressDialog.dismiss();
                    Toast.makeText(ProductSummaryActivity.this, "Order could not be placed, please contact support", Toast.LENGTH_LONG).show();
                });
            }
        });
    }

    /**
     * Reloads the delivery addresses on each onResume and picks the one used for pricing and
     * delivery. Every entry with is_default 1 is added; if none has it, the first entry is used.
     * The cart is loaded only after a non-empty list has been processed, so an empty address list
     * leaves the cart unloaded.
     */
    public void loadAddresses(){
        // Cleared before the request so that a new response never appends to an older set of
        // addresses.
        addresses.clear();

        JSONObject params = new JSONObject();
        try {
            params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            params.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
        } catch (Exception e) {
            // the request is sent without a user id
        }

        ApiRequest.post(this, NetworkUtils2.GET_ADDRESS, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.d("getAddress", jsonData.toString());
                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        if (jsonData.has("data")) {
                            JSONArray temp = (JSONArray) jsonData.get("data");

                            if (temp.length() == 0) {
                                return;
                            }
                            for (int i = 0; i < temp.length(); i++) {
                                JSONObject data = temp.getJSONObject(i);

                                // Example: for entries with is_default 0, 1 and 1, the second and
                                // third are added. The label shows the third entry's address,
                                // while index 0, which is the second entry, is used for pricing
                                // and ordering.
                                if (data.getInt("is_default") == 1) {
                                    Session session = new Session();
                                    // The Session setters carry the address fields: calories holds
                                    // id, reserved holds country_code, durationMillis holds
                                    // contact_no, title holds address_tag, date holds address,
                                    // author holds city, reservedLabel holds state, notes holds
                                    // country, heartRate holds pin_code, maxHeartRate holds
                                    // is_default and steps holds address_type.
                                    session.setCalories(data.getInt("id"));
                                    session.setReserved(data.getInt("country_code"));
                                    session.setDurationMillis(data.getLong("contact_no"));
                                    session.setTitle(data.getString("address_tag"));
                                    session.setDate(data.getString("address"));
                                    session.setAuthor(data.getString("city"));
                                    session.setReservedLabel(data.getString("state"));
                                    session.setNotes(data.getString("country"));
                                    session.setHeartRate(data.getInt("pin_code"));
                                    session.setMaxHeartRate(data.getInt("is_default"));

                                    try {
                                        // A missing or non-integer address_type falls back to 1.
                                        session.setSteps(data.getInt("address_type"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        session.setSteps(1);
                                    }

                                    addresses.add(session);
                                    binding.address.setText("Delivery to : "+ data.getString("address"));
                                }
                            }
                            // When no entry is marked default, the first entry is used, and the
                            // label shows its city and tag instead of the full address.
                            if(addresses.size() == 0) {
                                JSONObject data = temp.getJSONObject(0);

                                Session session = new Session();
                                session.setCalories(data.getInt("id"));
                                session.setReserved(data.getInt("country_code"));
                                session.setDurationMillis(data.getLong("contact_no"));
                                session.setTitle(data.getString("address_tag"));
                                session.setDate(data.getString("address"));
                                session.setAuthor(data.getString("city"));
                                session.setReservedLabel(data.getString("state"));
                                session.setNotes(data.getString("country"));
                                session.setHeartRate(data.getInt("pin_code"));
                                session.setMaxHeartRate(data.getInt("is_default"));
                                try {
                                    session.setSteps(data.getInt("address_type"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    session.setSteps(1);
                                }

                                addresses.add(session);
                                binding.address.setText("Delivery to : "+ data.getString("city")+" "+data.getString("address_tag"));
                            }
                            // Chained here so that loadCartItems always finds addresses.get(0)
                            // filled in; it runs after every successful non-empty response.
                            loadCartItems();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors are ignored, so neither the addresses nor the cart are refreshed.
            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Rebuilds the cart list, the total and the unavailable flag from the server, priced for the
     * first address's country and pin code. It requires addresses to hold at least one entry.
     * loadAddresses calls it only after adding an entry, and CartAdapter calls it after a quantity
     * change or a removal.
     */
    public void loadCartItems() {
        // These are reset before the request is sent, so until the response arrives the order
        // button sees a total of 0 and returns early.
        hasUnavailableItems = false;
        cartItems.clear();
        totalAmount = 0;
        JSONObject params = new JSONObject();

        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("country", addresses.get(0).getNotes());
            params.put("pinCode", addresses.get(0).getHeartRate());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.GET_CART_LIST, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.d("getCartList", jsonData.toString());

                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        if (jsonData.has("data")) {
                            JSONArray temp = (JSONArray) jsonData.get("data");
                            // Saved before the items are parsed, so placeOrder sends the array as
                            // the server returned it.
                            cartJson = temp.toString();
                            for (int i = 0; i < temp.length(); i++) {
                                JSONObject data = temp.getJSONObject(i);

                                WorkoutDetails workoutDetails = new WorkoutDetails();
                                workoutDetails.setSubtitle(data.getString("product_name"));
                                workoutDetails.setSets(data.getInt("product_detail_id"));
                                // Only the first image URL is kept. A missing field or an empty
                                // images array throws JSONException, which ends the loop and skips
                                // the remaining items, the adapter refresh, the total text and the
                                // wallet check.
                                workoutDetails.setTitle((String) data.getJSONArray("images").get(0));
                                workoutDetails.setDescription(data.getString("desc"));
                                workoutDetails.setDifficulty(data.getInt("discounted_price"));
                                workoutDetails.setRestSeconds(data.getInt("quantity"));
                                // A missing availability flag makes the item count as not
                                // available.
                                try {
                                    workoutDetails.setGoal(data.getString("product_availability_flag"));
                                } catch (Exception e) {
                                    workoutDetails.setGoal("Not Available");
                                }
                                cartItems.add(workoutDetails);
                                // Only the exact text "Product Available" adds to the total.
                                // Example: available items priced 250 with quantity 2 and 100 with
                                // quantity 1, plus one item with any other flag, give totalAmount
                                // 600 and set hasUnavailableItems.
                                if (workoutDetails.getGoal().equals("Product Available")) {
                                    totalAmount += data.getInt("discounted_price") * data.getInt("quantity");
                                } else {
                                    hasUnavailableItems = true;
                                }
                            }

                            cartAdapter.notifyDataSetChanged();
                            binding.total.setText(getString(com.cymeno.fitway.mycfitness.R.string.Rs)+" "+ totalAmount);
                            // Decides the wallet box again against the new total. The box is also
                            // unchecked when hidden, so a hidden box cannot send the order down
                            // the wallet path.
                            if(walletBalance < totalAmount){
                                binding.checkBox.setVisibility(View.GONE);
                                binding.checkBox.setChecked(false);
                            }
                            else{
                                binding.checkBox.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError apiError) {

            }
        });
    }

    /**
     * Shows each cart line from the activity's cartItems list and sends quantity-change and remove
     * requests. After each successful request it calls loadCartItems instead of editing the list
     * itself, so rows change only once the server has accepted the change.
     */
    public class CartAdapter extends RecyclerView.Adapter<ProductSummaryActivity.CartAdapter.CartViewHolder> {

        private ArrayList<WorkoutDetails> cartItems;
        private ProductSummaryActivity activity;

        public CartAdapter(ProductSummaryActivity activity, ArrayList<WorkoutDetails> cartItems) {
            this.activity = activity;
            this.cartItems = cartItems;
        }

        /**
         * Returning the position gives each row its own view type, so RecyclerView never reuses
         * one row's view for another position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            return cartItems.size();
        }

        @Override
        public ProductSummaryActivity.CartAdapter.CartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(com.cymeno.fitway.mycfitness.R.layout.cart_list_item, parent, false);
            return new ProductSummaryActivity.CartAdapter.CartViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ProductSummaryActivity.CartAdapter.CartViewHolder holder, int position) {

            WorkoutDetails workout = cartItems.get(position);

            holder.nameText.setText(workout.getSubtitle());
            // The line price is the discounted price times the quantity; for example, 250 with
            // quantity 2 shows the Rs string followed by 500.
            int total = workout.getDifficulty() * workout.getRestSeconds();
            holder.priceText.setText(activity.getString(com.cymeno.fitway.mycfitness.R.string.Rs)+" "+total);
            holder.quantityText.setText(workout.getRestSeconds()+"");
            Glide.with(activity)
                    .load(workout.getTitle()).placeholder(com.cymeno.fitway.mycfitness.R.drawable.img_cymeno_logo)
                    .into(holder.productImage);


            // Unavailable rows show the label, get a grey tint and hide the quantity controls, but
            // their remove button still works.
            if (workout.getGoal().equals("Product Available")) {
                holder.availableText.setVisibility(View.GONE);
                holder.itemView.setBackgroundTintList(ContextCompat.getColorStateList(activity, com.cymeno.fitway.mycfitness.R.color.white));
                holder.quantityLayout.setVisibility(View.VISIBLE);
            } else {
                holder.availableText.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundTintList(ContextCompat.getColorStateList(activity, com.cymeno.fitway.mycfitness.R.color.grey_200));
                holder.quantityLayout.setVisibility(View.GONE);
            }

            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getSets holds the product_detail_id that loadCartItems stored for this row.
                    removeFromCart(workout.getSets());
                }
            });

            holder.minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int quantity = workout.getRestSeconds() - 1;
                    // Quantity stops at 1, and a step to 0 is ignored, so the remove button is the
                    // only way to drop an item.
                    if(quantity <= 0) return;
                    updateQuantity(workout.getSets(), quantity);
                }
            });

            holder.plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // There is no upper limit here; the server response decides whether the new
                    // quantity is accepted.
                    int quantity = workout.getRestSeconds() + 1;
                    updateQuantity(workout.getSets(), quantity);
                }
            });

        }

        /**
         * Posts the new absolute quantity for one product line and reloads the cart on success.
         * Errors and a false status are ignored, so the row keeps its old quantity.
         */
        private void updateQuantity(int productDetailId, int quantity) {

            JSONObject params = new JSONObject();

            try {
                params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
                params.put("productDetailId", productDetailId);
                params.put("quantity", quantity);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequest.post(this.activity, NetworkUtils2.UPDATE_CART_QUANTITY, params, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject jsonData) {
                    try {
                        if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                            activity.loadCartItems();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError apiError) {

                }
            });

        }

        /**
         * Deletes one product line from the cart, shows the server's message and reloads the cart.
         * Errors and a false status are ignored, so the row stays.
         */
        private void removeFromCart(int productDetailId) {

            JSONObject params = new JSONObject();

            try {
                params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
                params.put("productDetailId", productDetailId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequest.post(this.activity, NetworkUtils2.REMOVE_FROM_CART, params, new ResponseListener() {
                @Override
                public void onSuccess(JSONObject jsonData) {
                    try {
                        if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                            Toast.makeText(activity,jsonData.getString("message"),Toast.LENGTH_LONG).show();
                            activity.loadCartItems();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError apiError) {

                }
            });

        }

        /**
         * Holds the row's views, looked up once when the row is created so that onBindViewHolder
         * only sets their content.
         */
        protected class CartViewHolder extends RecyclerView.ViewHolder {
            protected View itemView;
            protected TextView nameText;
            protected TextView priceText;
            protected TextView quantityText;
            protected TextView availableText;
            ImageView productImage;
            ImageView removeButton;
            LinearLayout quantityLayout;
            ImageView minusButton;
            ImageView plusButton;

            public CartViewHolder(View v) {
                super(v);
                this.itemView = v;
                productImage = v.findViewById(R.id.image);
                removeButton = v.findViewById(com.cymeno.fitway.mycfitness.R.id.remove);
                nameText = v.findViewById(com.cymeno.fitway.mycfitness.R.id.name);
                priceText = v.findViewById(com.cymeno.fitway.mycfitness.R.id.price);
                quantityText = v.findViewById(com.cymeno.fitway.mycfitness.R.id.quantity);
                availableText = v.findViewById(com.cymeno.fitway.mycfitness.R.id.available);
                minusButton = v.findViewById(com.cymeno.fitway.mycfitness.R.id.minus);
                plusButton = v.findViewById(com.cymeno.fitway.mycfitness.R.id.plus);
                quantityLayout = v.findViewById(com.cymeno.fitway.mycfitness.R.id.quantityLayout);
            }
        }
    }

    /**
     * Fetches the gateway key and the gym branding, builds the Checkout object and preloads it.
     * Until this succeeds, openCheckout refuses to open payment. Failures are silent and are not
     * retried.
     */
    public void loadRazorpayKey() {
        JSONObject params = new JSONObject();
        try {
            params.put("appName", getString(R.string.app_name));
            params.put("gymId", PrefsHelper.loadGymData(ProductSummaryActivity.this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.GET_RAZORPAY_DATA, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject jsonData) {
                try {
                    Log.d("getRazorData", "response received");

                    if (jsonData.has(NetworkUtils2.STATUS) && jsonData.getBoolean(NetworkUtils2.STATUS)) {
                        if (jsonData.has("data")) {
                            JSONObject temp = (JSONObject) jsonData.get("data");
                            final String keyId = temp.getString("keyId");
                            razorpayCheckout = new Checkout();
                            razorpayCheckout.setKeyID(keyId);
                            // The name, logo and color stored below are used by openCheckout as
                            // the payment sheet's name, image and theme color.
                            Checkout.preload(getApplicationContext());
                            gymLogo = temp.getString("gymLogo");
                            gymName = temp.getString("gymName");
                            themeColor = temp.getString("colorCode");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError apiError) {
            }
        });
    }

    /**
     * Works on the dialog, so it has to run on the UI thread; placeOrder posts it through
     * uiHandler.
     */
    public void showLoading() {
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    /**
     * Any payment error shows a toast and returns to MainActivity without placing an order; the
     * error code and text are not used.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Toast.makeText(ProductSummaryActivity.this,"PAYMENT UNSUCCESSFUL",Toast.LENGTH_LONG).show();
        startActivity(new Intent(this,MainActivity.class));
        finish();
    }

    /**
     * The payment id passed in is not sent anywhere. placeOrder with an empty type uses method 4
     * and the static orderId from createRazorpayOrder.
     */
    @Override
    public void onPaymentSuccess(String s) {
        placeOrder("");
    }

    @Override
    protected void onResume() {
        // Reloading here on every resume means that coming back from the address list re-prices
        // the cart for the newly chosen address.
        super.onResume();
        loadAddresses();
    }
}
