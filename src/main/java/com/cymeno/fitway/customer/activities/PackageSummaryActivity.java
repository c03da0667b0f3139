/*
 * Shows the summary of one package, lets the user pick a start date and apply a coupon, then
 * records the purchase by paying from the wallet, by billing directly when nothing is owed, or by
 * opening a Razorpay order in checkout. onCreate reads the package and trainer from the intent
 * extras and starts three independent requests: gym details, payment keys and wallet balance. It
 * then wires the buttons. The static fields amountPaid, discount, couponId, currency and orderId
 * hold the payment state that submitPayment reads when it builds the bill. For an online payment
 * the calls must run in order: fetchRazorpayKeys creates the checkout, fetchOrderToken stores
 * orderId and opens checkout, and onPaymentSuccess then sends the bill with that orderId.
 */
package com.cymeno.fitway.customer.activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.CouponListAdapter;
import com.cymeno.fitway.customer.binding.ScrollableFormBinding;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.customer.model.SessionData;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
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

/**
 * Implements PaymentResultListener so that the checkout opened in openRazorpayCheckout reports its
 * outcome through onPaymentSuccess and onPaymentError.
 */
public class PackageSummaryActivity extends AppCompatActivity implements PaymentResultListener {

    ScrollableFormBinding binding;

    /**
     * The package's getters are used under their own names: getSets is sent as gymId, getWeight as
     * packageId, getMinutes is the price, getNotes is the currency, getRating is the tax and
     * getReps is shown in hintText.
     */
    SessionData selectedPackage;

    /**
     * getIndex is sent as trainerId, and getCode is displayed in descriptionText.
     */
    Measurement trainer;

    ProgressDialog progressDialog;
    /**
     * The undiscounted price taken from getMinutes. showPriceDetails derives amountPaid as
     * packagePrice minus discount.
     */
    public int packagePrice;
    String startDate;

    /**
     * Static, and reset to packagePrice in onCreate. This is the amount charged, and it is
     * compared against walletBalance to decide whether the wallet option is shown.
     */
    public static int amountPaid;

    /**
     * These three stay empty until fetchRazorpayKeys succeeds. While gymName is empty, checkout
     * shows the app name and no logo.
     */
    private String gymName = "";
    private String gymLogo = "";
    private String themeColor = "";

    public static int couponId;

    /**
     * Reset to 0 in onCreate, so a bill sent without a coupon carries discount 0 and couponId 0.
     */
    public static int discount;

    /**
     * Stays null until the payment-keys response arrives. openRazorpayCheckout catches any
     * exception, so opening checkout before then ends in the "Unable to start payment" toast.
     */
    Checkout razorpayCheckout;
    public static String currency;

    /**
     * Set from the order-token response just before checkout opens. submitPayment sends it as part
     * of the bill.
     */
    public static String orderId;

    ArrayList<ProgressMetric> coupons = new ArrayList<>();

    Calendar startCalendar = Calendar.getInstance();

    /**
     * Stays 0 until the wallet response arrives, so until then any positive amountPaid keeps the
     * wallet checkbox hidden in showPriceDetails.
     */
    int walletBalance = 0;
    /**
     * Taken from the "type" extra. The value "wallet" skips the wallet-balance request.
     */
    String packageType = "";


    /**
     * Posts the final bill. It is used for wallet payments ("check"), for zero-amount purchases
     * and after a successful checkout. Only a true success status shows the toast, opens
     * MainActivity and closes this screen. A false or missing status just dismisses the dialog and
     * leaves the user here.
     */
    private void submitPayment(String paymentMethod) {

        showProgressDialog();

        JSONObject object = new JSONObject();
        try {
            object.put("orderId", orderId);
            object.put("gymId", selectedPackage.getSets());
            object.put("appName", getString(R.string.app_name));
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("trainerId", trainer.getIndex());
            object.put("packageId", selectedPackage.getWeight());
            // Wallet payments use method 6, all others method 4
            if (paymentMethod.equals("check")) {
                object.put("paymentMethod", 6);
            } else {
                object.put("paymentMethod", 4);
            }
            object.put("currency", currency);
            object.put("amountPaid", PackageSummaryActivity.amountPaid);
            object.put("clientSource", 7);
            object.put("discount", discount);
            object.put("couponId", couponId);
            object.put("tax", selectedPackage.getRating());
            object.put("packageStartDate", startDate);
            Log.i("yogFinalData", "" + object);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A JSONException while building the body is only printed, so the request still goes out
        // with whatever fields were added before the failure.
        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.createBillFromAppUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getPackages", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            Toast.makeText(PackageSummaryActivity.this, "PAYMENT SUCCESSFULL", Toast.LENGTH_LONG).show();

                            startActivity(new Intent(PackageSummaryActivity.this, MainActivity.class));
                            finish();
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
                Toast.makeText(PackageSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The amount and currency are the strings returned by the order-token request, passed through
     * unchanged. theme.color is sent even when themeColor is still empty.
     */
    private void openRazorpayCheckout(String orderId, String amount, String currency) {
        try {
            JSONObject options = new JSONObject();
            if (!gymName.equals("")) {
                options.put("name", gymName);
                options.put("image", gymLogo);
            } else {
                options.put("name", getString(R.string.app_name));
            }
            options.put("theme.color", themeColor);
            options.put("order_id", orderId);
            options.put("currency", currency);
            options.put("amount", amount);

            razorpayCheckout.open(this, options);
        } catch (Exception e) {
            Log.e("PaymentRespon", "Error in starting Razorpay Checkout", e);
            Toast.makeText(PackageSummaryActivity.this, "Unable to start payment, please try again", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Requests coupons of couponType 2 for this user, gym, trainer and package. Clearing the list
     * first keeps repeated taps from piling up duplicates.
     */
    private void fetchCoupons() {
        coupons.clear();
        showProgressDialog();

        JSONObject object = new JSONObject();
        try {
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("gymId", selectedPackage.getSets());
            object.put("trainerId", trainer.getIndex());
            object.put("packId", selectedPackage.getWeight());
            object.put("couponType", 2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.couponUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getCoupon", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.has("data")) {

                                // If parsing fails partway through, the catch skips the dialog,
                                // and the list keeps only the entries read so far.
                                JSONArray noteJsonArray = (JSONArray) response.get("data");
                                for (int i = 0; i < noteJsonArray.length(); i++) {

                                    JSONObject jImageNote = noteJsonArray.getJSONObject(i);
                                    ProgressMetric coupon = new ProgressMetric();
                                    coupon.setId(jImageNote.getInt("id"));
                                    coupon.setCouponCode(jImageNote.getString("coupon_id"));
                                    coupon.setCouponType(jImageNote.getInt("coupon_type"));
                                    coupon.setPrice(jImageNote.getInt("coupon_price"));

                                    coupons.add(coupon);

                                }
                                if (coupons.size() != 0) {
                                    showCouponDialog(coupons);
                                } else {
                                    Toast.makeText(PackageSummaryActivity.this, "No coupon available", Toast.LENGTH_LONG).show();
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
                Toast.makeText(PackageSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * gymId comes from the stored gym data rather than from the package. The broad catch means a
     * failure there still sends the request without that field. Request errors are ignored
     * silently.
     */
    private void fetchWalletBalance() {

        JSONObject object = new JSONObject();
        try {
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.walletBalanceUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {

                            JSONArray jsonArray = response.getJSONArray("data");

                            // The wallet checkbox becomes visible only when a first entry exists,
                            // has not expired and its balance is at least amountPaid. For example,
                            // a balance of 500 against amountPaid 600 hides it and unchecks it.
                            if (jsonArray.length() == 0) {
                                binding.agreeBox.setVisibility(View.GONE);
                                binding.agreeBox.setChecked(false);
                            } else {
                                JSONObject dObjectMain = jsonArray.getJSONObject(0);
                                try {
                                    // A local variable that shadows the field, so the chosen
                                    // package start date is not affected.
                                    String startDate = dObjectMain.getString("wallet_expiry_date");
                                    // The 'Z' is matched as a literal and no time zone is set, so
                                    // the expiry is read in the device's default time zone.
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
                                            , Locale.ENGLISH);
                                    Date mDate = sdf.parse(startDate);

                                    long current = System.currentTimeMillis();

                                    // Hide the wallet option once the wallet has expired
                                    if (current > mDate.getTime()) {
                                        binding.agreeBox.setVisibility(View.GONE);
                                        binding.agreeBox.setChecked(false);
                                    } else {
                                        // The label is set before the balance check, so it already
                                        // shows the balance even when the checkbox ends up hidden.
                                        binding.agreeBox.setText("Pay using wallet " + dObjectMain.getInt("wallet_balance") + dObjectMain.getString("currency"));
                                        walletBalance = dObjectMain.getInt("wallet_balance");
                                        if (walletBalance < amountPaid) {
                                            binding.agreeBox.setVisibility(View.GONE);
                                            binding.agreeBox.setChecked(false);
                                        } else {
                                            binding.agreeBox.setVisibility(View.VISIBLE);
                                        }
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
     * Sends amountPaid and the package currency to create an order. On success it stores orderId
     * and opens checkout. The dialog is dismissed right after checkout is opened.
     */
    private void fetchOrderToken(int amount, int packageId) {

        showProgressDialog();

        JSONObject object = new JSONObject();
        try {
            object.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            object.put("orderAmount", amount);
            object.put("orderCurrency", selectedPackage.getNotes());
            object.put("gymId", selectedPackage.getSets());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.razorPayTokenUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getToken", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.has("data")) {
                                JSONObject tokenObject = (JSONObject) response.get("data");

                                String orderId = tokenObject.getString("orderId");
                                String orderAmount = tokenObject.getString("orderAmount");
                                String orderCurrency = tokenObject.getString("orderCurrency");

                                PackageSummaryActivity.orderId = orderId;
                                PackageSummaryActivity.this.openRazorpayCheckout(orderId, orderAmount, orderCurrency);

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
                Toast.makeText(PackageSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }


    /**
     * Shows the coupons in a full-screen dialog. The adapter receives this activity and the dialog
     * along with the list.
     */
    private void showCouponDialog(ArrayList<ProgressMetric> coupons) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(com.cymeno.fitway.mycfitness.R.layout.coupon_dialog);

        RecyclerView couponsRecy = dialog.findViewById(com.cymeno.fitway.mycfitness.R.id.couponsRecy);
        couponsRecy.setLayoutManager(new LinearLayoutManager(this));
        couponsRecy.setAdapter(new CouponListAdapter(this, coupons, dialog));

        dialog.show();
    }

    /**
     * Called from the date picker. It rewrites startDate as yyyy-MM-dd from startCalendar, so only
     * the date part reaches the bill.
     */
    private void updateStartDate() {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.ENGLISH);

        startDate = sdf.format(startCalendar.getTime());
        binding.counterText.setText("Start Date : " + startDate);

    }

    /**
     * Strikes through the original price and shows the discounted amount. For example,
     * packagePrice 1000 with discount 200 gives amountPaid 800. couponDiscount replaces the coupon
     * label text. It then re-checks wallet visibility against the new amount.
     */
    public void showPriceDetails(String couponDiscount) {
        binding.priceText.setVisibility(View.VISIBLE);
        binding.priceText.setPaintFlags(binding.priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.priceText.setText(currency + " " + packagePrice);
        PackageSummaryActivity.amountPaid = packagePrice - discount;
        binding.subtitleText.setText(currency + " " + PackageSummaryActivity.amountPaid);
        binding.labelText.setText("" + couponDiscount);
        if (walletBalance < amountPaid) {
            binding.agreeBox.setVisibility(View.GONE);
            binding.agreeBox.setChecked(false);
        } else {
            binding.agreeBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the header from the first entry of the response: branch name, address and logo. The
     * placeholder drawable shows while the logo loads. Request errors are ignored.
     */
    public void fetchGymDetails() {
        JSONObject object = new JSONObject();
        try {
            object.put("gymId", selectedPackage.getSets());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.gymByIdUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getClubs", response.toString());
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.has("data")) {
                                JSONArray noteJsonArray = (JSONArray) response.get("data");
                                JSONObject jImageNote = noteJsonArray.getJSONObject(0);
                                binding.detailText.setText(jImageNote.getString("branch_name"));
                                binding.titleText.setText(jImageNote.getString("address"));
                                Glide.with(PackageSummaryActivity.this)
                                        .load(jImageNote.getString("logo_url"))
                                        .placeholder(com.cymeno.fitway.mycfitness.R.drawable.ic_man_black_24dp)
                                        .into(binding.leftIcon);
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
     * Creates the checkout with the returned key, preloads it and stores the branding used by
     * openRazorpayCheckout. Online payment depends on this response arriving first.
     */
    public void fetchRazorpayKeys() {
        JSONObject object = new JSONObject();
        try {
            object.put("gymId", selectedPackage.getSets());
            object.put("appName", getString(R.string.app_name));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PackageSummaryActivity.this, NetworkUtils2.payDetailsForPaymentUrl, object, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    if (response.has(NetworkUtils2.successStatus)) {
                        if (response.getBoolean(NetworkUtils2.successStatus)) {
                            if (response.has("data")) {
                                JSONObject razorObject = (JSONObject) response.get("data");

                                String keyId = razorObject.getString("keyId");

                                razorpayCheckout = new Checkout();
                                razorpayCheckout.setKeyID(keyId);
                                Checkout.preload(getApplicationContext());
                                gymLogo = razorObject.getString("gymLogo");
                                gymName = razorObject.getString("gymName");
                                themeColor = razorObject.getString("colorCode");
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
     * Builds a new dialog on every call and stores it in the field. The request callbacks dismiss
     * whatever dialog the field holds.
     */
    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_package_summary);
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_package_summary);

        progressDialog = new ProgressDialog(this);

        Intent intent = getIntent();
        // Any exception while reading or logging the extra leaves packageType empty, which still
        // allows the wallet fetch.
        try {
            packageType = intent.getStringExtra("type");
            Log.i("YogType", packageType);
        } catch (Exception e) {
            e.printStackTrace();
            packageType = "";
        }

        Bundle bundle = intent.getExtras();
        // The extras must contain both serializable objects, because the lines below call methods
        // on them straight away.
        selectedPackage = (SessionData) bundle.getSerializable("package");
        trainer = (Measurement) bundle.getSerializable("trainer");
        packagePrice = selectedPackage.getMinutes();
        amountPaid = packagePrice;
        discount = 0;
        couponId = 0;

        // The default start is today at midnight, formatted as yyyy-MM-dd, so a user who never
        // opens the picker is billed from today.
        Calendar cal = Calendar.getInstance();
        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        startDate = sdf.format(cal.getTime());

        // The picker opens on the current date until the user changes it.
        startCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                startCalendar.set(Calendar.YEAR, year);
                startCalendar.set(Calendar.MONTH, monthOfYear);
                startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateStartDate();
            }

        };

        // These three requests run concurrently and may complete in any order. Each one updates
        // only its own fields and views.
        fetchGymDetails();
        fetchRazorpayKeys();
        if (!"wallet".equals(packageType)) {
            fetchWalletBalance();
        }

        binding.descriptionText.setText(trainer.getCode());

        binding.summaryText.setText("Package : " + selectedPackage.getName());
        binding.hintText.setText("" + selectedPackage.getReps());
        // Shows the full price until a coupon triggers showPriceDetails.
        binding.subtitleText.setText(selectedPackage.getNotes() + " " +selectedPackage.getMinutes());

        currency = selectedPackage.getNotes();

        binding.counterText.setText("Start Date : " + startDate);

        binding.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A checked wallet box bills with the wallet method. Otherwise amountPaid 0, for
                // example a 500 package with a 500 discount, bills directly without checkout. Any
                // other amount goes through order token, then checkout, then onPaymentSuccess.
                if (binding.agreeBox.isChecked()) {
                    submitPayment("check");
                } else {
                    if (PackageSummaryActivity.amountPaid == 0) {
                        submitPayment("");
                    } else {
                        fetchOrderToken(PackageSummaryActivity.amountPaid, selectedPackage.getWeight());
                    }
                }
            }
        });

        binding.labelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCoupons();
            }
        });

        binding.errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog a = new DatePickerDialog(PackageSummaryActivity.this, startDateListener,
                        startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH),
                        startCalendar.get(Calendar.DAY_OF_MONTH));
                // Subtracting one second keeps today selectable while blocking earlier days.
                a.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                a.show();
            }
        });

    }

    @Override
    public void onPaymentError(int i, String response) {
        Log.i("payment", response);
        Toast.makeText(PackageSummaryActivity.this, "PAYMENT UNSUCCESSFUL", Toast.LENGTH_LONG).show();
        startActivity(new Intent(PackageSummaryActivity.this, MainActivity.class));
        finish();
    }

    @Override
    public void onPaymentSuccess(String response) {
        submitPayment("");
    }
}
