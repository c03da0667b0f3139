/*
 * Shows a checkout screen for one trainer's personal-training package and takes payment for it in
 * one of three ways: from the user's wallet, as a bill with nothing to pay when the payable amount
 * is zero, or through Razorpay Checkout. onCreate reads the package and trainer details from the
 * Intent and starts the Razorpay key and wallet balance requests. For a "banner" launch it also
 * fetches the trainer, and then that trainer's package, from the server. A paid order goes
 * fetchRazorpayToken, then updateOrderId when booking ids exist, then openCheckout; Razorpay
 * answers through onPaymentSuccess, which posts the bill via createBill, or through
 * onPaymentError. Coupon, price and booking state sit in public static fields that outlive any one
 * instance, and applyCoupon recomputes the price from them.
 */
package com.cymeno.fitway.customer.activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.CouponsAdapter;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.customer.model.WorkoutPlan;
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
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrainerPtPaymentSummaryActivity extends androidx.appcompat.app.AppCompatActivity implements PaymentResultListener {
    /**
     * Static, so these values carry over between instances of this screen; onCreate resets
     * couponId, but payableAmount is only replaced from the "amount" extra. payableAmount is what
     * the pay button and the bill use: the plain amount, or amount minus discount once applyCoupon
     * has run.
     */
    public static int couponId = 0, payableAmount = 0, maxMembers = 0;
    /**
     * Booking ids from the "insertList" extra; this becomes null when the extra is absent, and
     * fetchRazorpayToken treats null as a signal to skip updateOrderId.
     */
    public static ArrayList<Integer> bookingIds = new ArrayList<>();
    /**
     * Only replaced when a non-empty package currency arrives, so otherwise it keeps whatever an
     * earlier instance stored, or null.
     */
    public static String currency;
    /**
     * Amount taken off by the chosen coupon; applyCoupon reads it but never sets it, so it must
     * already hold the discount when applyCoupon is called.
     */
    public static int discount = 0;
    /**
     * totalSessions is only overwritten by a non-zero class count, so a package reporting zero
     * classes leaves the earlier value; it is passed on to the slot-booking screen.
     */
    public static int totalSessions = 0, numOfClasses = 0;
    public Handler handler;
    BookSlotsBinding binding;
    ProgressDialog progressDialog;
    ArrayList<WorkoutPlan> slotList = new ArrayList<>();
    /**
     * Package values from the Intent, replaced by loadPackage on a banner launch; tax is sent
     * unchanged in the bill.
     */
    public int amount, packId, trainerId, days = 0, packType, tax;
    /**
     * Razorpay order id set by fetchRazorpayToken and sent as orderId by createBill; it stays null
     * when the bill is made without a Razorpay order, as with the wallet or a zero amount.
     */
    String currentOrderId;
    String trainerPic,trainerName;
    String packCurrency = "";
    ArrayList<ProgressMetric> coupons = new ArrayList<>();
    /**
     * Branding for the Checkout options, filled by loadRazorpayData; launchSource holds the "from"
     * extra.
     */
    private String gymName = "", gymLogo = "", themeColor = "", launchSource = "";
    /**
     * Last balance read by loadWalletBalance; until that reply arrives it is zero, so applyCoupon
     * hides the wallet option for any positive payable amount.
     */
    int walletBalance = 0;
    /**
     * Today's date as yyyy-MM-dd, sent with the bill.
     */
    private String packageStartDate;

    /**
     * Clears the static coupon and booking state left by any earlier instance, copies the Intent
     * extras into fields, fills the header views, and starts the Razorpay and wallet requests; the
     * click handlers set here drive the rest of the flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_pt_payment_summary);

        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_pt_payment_summary);

        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });

        HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        // The static lists and coupon values outlive the activity, so they are cleared before the
        // new extras are read.
        bookingIds = new ArrayList<>();
        slotList = new ArrayList<>();
        couponId = 0;
        discount = 0;
        bookingIds.clear();
        slotList.clear();

        // getStringExtra returns null rather than throwing when "from" is missing, so launchSource
        // can still be null, which the banner check below allows for.
        try {
            launchSource = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
            launchSource = "";
        }

        Calendar c2 = Calendar.getInstance();

        // Hours, minutes and seconds are zeroed; only the date part reaches the formatted string.
        c2.set(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH), c2.get(Calendar.DATE), 0, 0, 0);
        String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(c2.getTime());

        packageStartDate = formattedDate;
        // payableAmount starts equal to amount; only applyCoupon or loadPackage change it
        // afterwards.
        payableAmount = amount = getIntent().getIntExtra("amount", 0);
        packId = getIntent().getIntExtra("packId", 0);
        tax = getIntent().getIntExtra("tax", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);
        days = getIntent().getIntExtra("days", 0);
        trainerName = getIntent().getStringExtra("trainerName");
        trainerPic = getIntent().getStringExtra("trainerPic");
        packCurrency = getIntent().getStringExtra("currency");

        if (packCurrency != null && !packCurrency.equals("")) {
            currency = packCurrency;
        }
        // Replaces the list created above, and becomes null when the extra is absent.
        bookingIds = getIntent().getIntegerArrayListExtra("insertList");
        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        // A missing "BUNDLE" extra makes args null; the resulting exception is caught, so slotList
        // stays the empty list set earlier.
        try {
            slotList = (ArrayList<WorkoutPlan>) args.getSerializable("slotList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        packType = getIntent().getIntExtra("packType",0);
        maxMembers = getIntent().getIntExtra("max_members",0);
        numOfClasses = getIntent().getIntExtra("totalSession",0);

        // A zero class count leaves totalSessions at its earlier value.
        if(numOfClasses != 0)
            totalSessions = numOfClasses;


        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        binding.backButton.setOnClickListener(v -> {
            onBackPressed();
        });
        progressDialog = new ProgressDialog(this);
        handler = HandlerFactory.createMainHandler(this);
        Glide.with(this).load(trainerPic).placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new).into(binding.trainerImage);
        binding.trainerNameText.setText("" + trainerName);
        binding.daysText.setText("" + days);
        binding.amountText.setText(currency + " " + amount);
        binding.originalAmountText.setPaintFlags(binding.originalAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        loadRazorpayData();
        loadWalletBalance();
        // Banner launches are refreshed from the server: loadTrainer and then loadPackage
        // overwrite the values read above.
        if (launchSource != null) {
            if (launchSource.equals("banner")) {
                trainerId = getIntent().getIntExtra("trainerId", 0);
                packId = getIntent().getIntExtra("packId", 0);
                loadTrainer();
            }
        }

        // Wallet checked: the bill is posted with payment method 6 and no Razorpay order. Payable
        // amount of zero: the bill is posted at once with method 4. Otherwise a Razorpay order
        // comes first; for example, a payable amount of 800 calls fetchRazorpayToken(800, "").
        binding.payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.walletCheckBox.isChecked()) {
                    createBill("check");
                } else {
                    if (payableAmount == 0) {
                        createBill("");
                    } else {
                        fetchRazorpayToken(payableAmount, "");
                    }
                }
            }
        });

        binding.couponText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCoupons();
            }
        });

        // Opens the slot-booking screen with the current package values, including totalSessions
        // and the static currency.
        binding.bookSlotsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TrainerPtPaymentSummaryActivity.this, BookPtSessionSlotsActivity.class);
                intent.putExtra("amount", amount);
                intent.putExtra("packId", packId);
                intent.putExtra("trainerId", trainerId);
                intent.putExtra("totalSession", totalSessions);
                intent.putExtra("days", days);
                intent.putExtra("trainerName", trainerName);
                intent.putExtra("trainerPic", trainerPic);
                intent.putExtra("packType", packType);
                intent.putExtra("max_members", maxMembers);
                intent.putExtra("currency", currency);
                startActivity(intent);
            }
        });
    }

    /**
     * Posts the bill for the package. A "check" source marks a wallet payment as method 6; every
     * other call, including onPaymentSuccess and the zero-amount path, sends method 4. The bill
     * date is today's date. On a true flag it shows success, opens MainActivity and finishes this
     * screen; a false or missing flag only closes the loading dialog.
     */
    private void createBill(String from) {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String billDate = df.format(c);

        showLoading();
        JSONObject params = new JSONObject();

        try {
            params.put("orderId", currentOrderId);
            params.put("appName", getString(R.string.app_name));
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("trainerId", trainerId);
            params.put("packageId", packId);
            params.put("billDate", billDate);
            params.put("amountPaid", payableAmount);
            if (from.equals("check"))
                params.put("paymentMethod", 6);
            else
                params.put("paymentMethod", 4);
            params.put("currency", currency);
            params.put("discount", discount);
            params.put("couponId", couponId);
            params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
            params.put("clientSource", 7);
            params.put("tax", tax);
            params.put("packageStartDate", packageStartDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.PT_PAYMENT_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPackages", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {

                            Toast.makeText(TrainerPtPaymentSummaryActivity.this, "PAYMENT SUCCESSFULL", Toast.LENGTH_LONG).show();
                            Intent intent = new Intent(TrainerPtPaymentSummaryActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                    // The dialog is dismissed through the main handler whatever the flag says.
                    handler.post(() -> progressDialog.dismiss());

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                handler.post(() -> progressDialog.dismiss());
                Toast.makeText(TrainerPtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    Checkout checkout;

    /**
     * checkout is created only by a successful loadRazorpayData reply, so a tap before that reply,
     * or after a failed one, shows a message and returns. Otherwise the stored pending payment and
     * order are cleared, and Razorpay Checkout opens with the server's order id, amount string and
     * currency plus the gym branding. The result comes back to onPaymentSuccess or onPaymentError.
     */
    private void openCheckout(String orderId, String amount, String currency, String from) {

        if (checkout == null) {
            Toast.makeText(this, "Payment is not available right now, please try again", Toast.LENGTH_LONG).show();
            return;
        }

        DatabaseManager.getInstance().getUserSettings().clearPendingPayment();
        DatabaseManager.getInstance().getUserSettings().clearPendingOrder();

        final Activity activity = this;

        try {
            JSONObject options = new JSONObject();

            options.put("name", gymName);
            options.put("image", gymLogo);
            options.put("theme.color", themeColor);
            options.put("order_id", orderId);
            options.put("currency", currency);
            options.put("amount", amount);

            // Exceptions while opening are only logged, so the user stays on this screen.
            checkout.open(activity, options);

        } catch (Exception e) {
            Log.e("PaymentRespon", "Error in starting Razorpay Checkout", e);
        }
    }

    /**
     * Fetches type-2 coupons for this user, trainer and package, then opens the picker dialog, or
     * shows "No coupon available" when the list comes back empty. coupons is cleared first so
     * repeated taps don't stack results. Each entry keeps the coupon's id, code, type and price.
     */
    private void loadCoupons() {

        coupons.clear();

        showLoading();
        JSONObject params = new JSONObject();

        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("trainerId", trainerId);
            params.put("packId", packId);
            // A missing gym id sends an empty string instead of dropping the request.
            try {
                params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
            } catch (Exception e) {
                params.put("gymId", "");
            }
            params.put("couponType", 2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.COUPONS_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getCoupon", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {

                            if (response.has("data")) {
                                JSONArray array = (JSONArray) response.get("data");

                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject json = array.getJSONObject(i);
                                    ProgressMetric cl = new ProgressMetric();
                                    cl.setId(json.getInt("id"));
                                    cl.setCouponCode(json.getString("coupon_id"));
                                    cl.setCouponType(json.getInt("coupon_type"));
                                    cl.setPrice(json.getInt("coupon_price"));
                                    coupons.add(cl);
                                }
                                if (coupons.size() != 0) {

                                    showCouponDialog(coupons);

                                } else {
                                    Toast.makeText(TrainerPtPaymentSummaryActivity.this, "No coupon available", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    // Runs after any reply that parsed, so the dialog closes even when the flag is
                    // false.
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {

                progressDialog.dismiss();

                Toast.makeText(TrainerPtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Loads the trainer's package matching level and the current packId, then takes the first
     * element of data. It replaces amount, payableAmount, packId, days, currency, packType,
     * maxMembers and the class counts, then redraws the price. It is called only from loadTrainer.
     * An empty data array makes getJSONObject(0) throw a JSONException, which is caught, leaving
     * the earlier values.
     */
    private void loadPackage(int level) {

        JSONObject params = new JSONObject();

        try {
            params.put("level", level);
            params.put("trainerId", trainerId);
            params.put("appName", getString(R.string.app_name));
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("packageIdFromApp", "" + packId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.TRAINER_PACKAGE_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPackage",response.toString());

                    if(response.has(NetworkUtils2.FLAG)){
                        if(response.getBoolean(NetworkUtils2.FLAG)){
                            if(response.has("data")){
                                JSONArray array = (JSONArray) response.get("data");
                                JSONObject json = array.getJSONObject(0);
                                amount = json.getInt("pack_fees");
                                // Setting payableAmount back to amount drops any coupon discount
                                // from the price charged.
                                payableAmount = amount;
                                packId = json.getInt("id");
                                days = json.getInt("duration_days");
                                packCurrency = json.getString("currency");
                                if (packCurrency != null && !packCurrency.equals("")) {
                                    currency = packCurrency;
                                }
                                packType = json.getInt("pack_type");
                                maxMembers = json.getInt("max_members");
                                int tot = json.getInt("num_of_class");
                                numOfClasses = tot;
                                if(numOfClasses != 0)
                                    totalSessions = tot;
                                binding.daysText.setText(""+days);
                                binding.amountText.setText(currency + " " + amount);
                                binding.originalAmountText.setPaintFlags(binding.originalAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

                Toast.makeText(TrainerPtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();

            }
        });

    }

    /**
     * Fetches the trainer for trainerId and takes the first entry of data.trainerList. It redraws
     * the name and picture, then passes that trainer's fitness_level to loadPackage, so package
     * data always arrives after trainer data. The user id comes from UserWeightDao's profile
     * rather than from DatabaseManager. Network errors are ignored.
     */
    private void loadTrainer() {
        JSONObject params = new JSONObject();

        try {
            params.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            params.put("appName", getString(R.string.app_name));
            params.put("trainerIdFromApp", "" + trainerId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.TRAINERS_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {
                            if (response.has("data")) {
                                JSONObject object = (JSONObject) response.get("data");
                                JSONArray array = object.getJSONArray("trainerList");

                                if (array.length() != 0) {
                                    JSONObject json = array.getJSONObject(0);
                                    Measurement cl = new Measurement();
                                    cl.setIndex(json.getInt("id"));
                                    cl.setName(json.getString("name"));
                                    cl.setGroup(json.getString("profile_pic"));
                                    cl.setDescription(json.getString("description"));
                                    cl.setLabel(json.getString("trainer_bio_link"));
                                    cl.setPosition(json.getInt("fitness_level"));
                                    cl.setUnit(json.getString("trainer_designation"));
                                    trainerName = json.getString("name");
                                    trainerPic = json.getString("profile_pic");
                                    int fitnessLevel = json.getInt("fitness_level");
                                    Glide.with(TrainerPtPaymentSummaryActivity.this).load(trainerPic).placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new).into(binding.trainerImage);
                                    binding.trainerNameText.setText("" + trainerName);
                                    loadPackage(fitnessLevel);

                                } else {
                                    Toast.makeText(TrainerPtPaymentSummaryActivity.this, "No data found", Toast.LENGTH_LONG).show();
                                }

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
            }
        });

    }

    /**
     * Reads the user's wallet for this gym and decides whether the wallet checkbox is shown. It is
     * hidden and unchecked for an empty list, and hidden once the expiry time has passed.
     * Otherwise it is hidden and unchecked only when the balance is below payableAmount. For
     * example, a balance of 500 against a payable 600 hides it, while a balance of 900 shows "Pay
     * using wallet 900" followed by the currency.
     */
    private void loadWalletBalance() {

        JSONObject params = new JSONObject();

        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.WALLET_BALANCE_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {

                            JSONArray array = response.getJSONArray("data");
                            if (array.length() == 0) {
                                binding.walletCheckBox.setVisibility(View.GONE);
                                binding.walletCheckBox.setChecked(false);
                            } else {
                                JSONObject json = array.getJSONObject(0);
                                try {
                                    String dt = json.getString("wallet_expiry_date");
                                    // The pattern expects a literal T between date and time and a
                                    // literal trailing Z; a string that doesn't match throws a
                                    // ParseException, which is caught below and leaves the
                                    // checkbox as it was.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
                                    Date dateFromString = sdf.parse(dt);
                                    long currentTime = System.currentTimeMillis();
                                    long expirationTime = dateFromString.getTime();
                                    // An expiry equal to the current instant still counts as
                                    // valid.
                                    if (currentTime <= expirationTime) {
                                        binding.walletCheckBox.setText("Pay using wallet " + json.getInt("wallet_balance") + json.getString("currency"));
                                        walletBalance = json.getInt("wallet_balance");
                                        if (walletBalance < payableAmount) {
                                            binding.walletCheckBox.setVisibility(View.GONE);
                                            binding.walletCheckBox.setChecked(false);
                                        } else {
                                            binding.walletCheckBox.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        binding.walletCheckBox.setVisibility(View.GONE);
                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }

                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {

            }
        });

    }

    /**
     * Asks the server to create a Razorpay order for payAmount in the static currency, and stores
     * the order id in currentOrderId for createBill. When bookingIds is non-null, updateOrderId
     * first links the order to those bookings and then opens checkout; otherwise checkout opens at
     * once. The amount and currency passed on are the server's strings, not the local values.
     */
    private void fetchRazorpayToken(int payAmount, String from) {

        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            params.put("orderAmount", payAmount);
            params.put("orderCurrency", currency);
            params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.RAZORPAY_ORDER_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTokenRazor", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {

                            if (response.has("data")) {
                                JSONObject object = (JSONObject) response.get("data");

                                String orderId = object.getString("orderId");
                                String orderAmount = object.getString("orderAmount");
                                String orderCurrency = object.getString("orderCurrency");

                                currentOrderId = orderId;

                                if (bookingIds != null) {
                                    progressDialog.dismiss();
                                    updateOrderId(currentOrderId, from, orderAmount, orderCurrency, "");
                                } else {
                                    openCheckout(orderId, orderAmount, orderCurrency, from);
                                }

                            }
                        }
                    }
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(TrainerPtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the order id together with the booking ids as a JSON array, and opens checkout only
     * when the reply's flag is true. A false flag just closes the dialog, so no payment starts.
     */
    private void updateOrderId(String orderId, String from, String orderAmount, String orderCurrency, String amt) {

        showLoading();
        JSONObject params = new JSONObject();
        try {
            params.put("orderId", orderId);
            params.put("bookingIds", new JSONArray(bookingIds));
            Log.i("DataJy", "" + params.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.UPDATE_ORDER_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getToken", response.toString());

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {
                            openCheckout(orderId, orderAmount, orderCurrency, from);

                        }
                    }
                    progressDialog.dismiss();

                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(TrainerPtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the coupons full screen in a RecyclerView; the adapter receives the dialog along with
     * the list.
     */
    private void showCouponDialog(ArrayList<ProgressMetric> coupons) {

        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(com.cymeno.fitway.mycfitness.R.layout.coupon_dialog);
        RecyclerView couponsRecy = dialog.findViewById(com.cymeno.fitway.mycfitness.R.id.couponsRecy);
        couponsRecy.setLayoutManager(new LinearLayoutManager(this));

        CouponsAdapter couponsAdapter = new CouponsAdapter(this, coupons, dialog);
        couponsRecy.setAdapter(couponsAdapter);
        dialog.show();
    }

    // Shows the original price struck through and the price after the coupon discount
    public void applyCoupon(String couponCode) {
        // Recomputes payableAmount from the static discount and shows both prices; for example, an
        // amount of 1000 with a discount of 200 gives a payable 800. The wallet option is checked
        // again against the new price, so a balance of 900 now shows it.
        binding.originalAmountText.setVisibility(View.VISIBLE);
        TextView originalAmountText = binding.originalAmountText;
        originalAmountText.setPaintFlags(originalAmountText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.originalAmountText.setText(currency + " " + amount);
        payableAmount = amount - discount;
        binding.amountText.setText(currency + " " + payableAmount);
        binding.couponText.setText("" + couponCode);
        if (walletBalance < payableAmount) {
            binding.walletCheckBox.setVisibility(View.GONE);
            binding.walletCheckBox.setChecked(false);
        } else {
            binding.walletCheckBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each call makes a new dialog and replaces progressDialog, so later dismiss calls reach only
     * the newest one.
     */
    public void showLoading() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    /**
     * Razorpay failure callback: logs the response, reports the failure and returns to
     * MainActivity, closing this screen without a bill.
     */
    @Override
    public void onPaymentError(int a, String response) {
        Log.i("payment", response);
        Toast.makeText(this, "PAYMENT UNSUCCESSFUL", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Razorpay success callback: posts the bill with method 4 and the currentOrderId stored when
     * the order was created.
     */
    @Override
    public void onPaymentSuccess(String s) {
        Log.i("payment", s);
        createBill("");
    }

    /**
     * Fetches the Razorpay key and gym branding for this gym. On a true flag it builds checkout
     * with that key and preloads its resources, which is what makes openCheckout usable. A failed
     * or false reply leaves checkout null, and network errors are ignored.
     */
    public void loadRazorpayData() {

        JSONObject params = new JSONObject();

        try {
            try {
                params.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
            } catch (Exception e) {
                params.put("gymId", "");
            }

            params.put("appName", getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.RAZORPAY_DATA_URL, params, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getRazorData", "Razorpay data received");

                    if (response.has(NetworkUtils2.FLAG)) {
                        if (response.getBoolean(NetworkUtils2.FLAG)) {
                            if (response.has("data")) {
                                JSONObject json = (JSONObject) response.get("data");
                                String keyId = json.getString("keyId");

                                checkout = new Checkout();
                                checkout.setKeyID(keyId);
                                // Preload Razorpay checkout resources
                                checkout.preload(getApplicationContext());
                                // Branding is read after checkout is built, so a missing field
                                // throws only after checkout exists, and the remaining branding
                                // fields keep their earlier values, empty strings by default.
                                gymLogo = json.getString("gymLogo");
                                gymName = json.getString("gymName");
                                themeColor = json.getString("colorCode");
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });

    }
}
