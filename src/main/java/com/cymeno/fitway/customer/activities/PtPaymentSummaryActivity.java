/*
 * Runs the payment step for booking a personal trainer package: it shows the trainer, duration and
 * price, and lets the user apply a coupon, pay from the wallet, or pay through Razorpay Checkout.
 * onCreate reads the package from the launching Intent and starts three background requests:
 * Razorpay config, wallet balance, and, for the "banner" source only, trainer and package details.
 * Checkout needs a server-side order first, and the order's booking IDs may be attached to it
 * before Checkout opens. Each successful payment path ends in recordPayment, which posts the bill.
 * Price state lives in static fields, so onCreate resets discount and couponId on each launch.
 */
package com.cymeno.fitway.customer.activities;

import static com.cymeno.fitway.customer.utils.NetworkUtils2.couponUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.globalGymPackUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.onlinePtBillUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.onlinePtTrainerListUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.payDetailsForPaymentUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.pendingRequestUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.razorPayTokenUrl;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.successStatus;
import static com.cymeno.fitway.customer.utils.NetworkUtils2.walletBalanceUrl;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.adapters.CouponAdapter;
import com.cymeno.fitway.customer.adapters.PtPaymentSummaryAdapter;
import com.cymeno.fitway.customer.binding.BookSlotsBinding;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.model.Measurement;
import com.cymeno.fitway.customer.model.ProgressMetric;
import com.cymeno.fitway.customer.model.WorkoutPlan;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PtPaymentSummaryActivity extends AppCompatActivity implements PaymentResultListener {

    /**
     * Amount actually charged: the full amount until updatePriceDisplay subtracts discount. For
     * example, amount 1000 with discount 200 gives 800. It is static, so its value outlives this
     * activity instance until onCreate assigns it again.
     */
    public static int amountPaid = 0;
    /**
     * Static coupon discount, sent with the bill. Within this class it is only reset to 0 in
     * onCreate and read in updatePriceDisplay and recordPayment.
     */
    public static int discount = 0;
    public static int couponId = 0;
    /**
     * Booking IDs from the "insertList" extra. onCreate replaces this list with the extra, and
     * getIntegerArrayListExtra returns null when that extra is absent. createRazorpayOrder uses
     * the null check to choose whether to attach bookings before opening Checkout.
     */
    public static ArrayList<Integer> bookingIds = new ArrayList<>();
    /**
     * Session count forwarded to the slot-booking screen. It is only overwritten when numClasses
     * is non-zero, so otherwise it keeps its earlier static value.
     */
    public static int totalSessions = 0;
    public static int numClasses = 0;
    public static int maxMembers = 0;
    ArrayList<WorkoutPlan> slotList = new ArrayList<>();

    PtPaymentSummaryAdapter slotAdapter;
    public Handler handler;

    /**
     * Stays null until fetchRazorpayConfig succeeds. If openRazorpayCheckout runs before that, the
     * resulting exception is caught there and shows the retry toast.
     */
    Checkout razorpayCheckout;

    BookSlotsBinding binding;
    public int amount;
    public int packageId;
    public int trainerId;
    public int days = 0;
    String orderId, trainerPic, trainerName;
    /**
     * Static currency shown in price labels and sent with orders and bills. It is replaced only by
     * a non-empty currency from the Intent or from the package response.
     */
    public static String currencyCode;
    String selectedCurrency = "";
    ArrayList<ProgressMetric> coupons = new ArrayList<>();
    private String gymName = "";
    private String gymLogo = "";
    private String colorCode = "";

    public int packType;
    ProgressDialog progressDialog;
    /**
     * Wallet balance from the last successful wallet response. It stays 0 when there is no wallet
     * row, so the wallet checkbox stays hidden for any positive price.
     */
    int walletBalance = 0;
    private String fromSource = "";

    /**
     * Posts the bill for the current orderId, trainerId, packageId and the post-discount
     * amountPaid, dated today in yyyy-MM-dd. Only a true success status leads to the success toast
     * and to MainActivity. A false or missing status just closes the loading dialog and leaves the
     * user on this screen.
     */
    private void recordPayment(String status) {
        Date date = Calendar.getInstance().getTime();
        @SuppressLint("SimpleDateFormat") DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String billDate = dataFormat.format(date);
        Log.i("orderId = ", orderId + " trainerId = " + trainerId + " packageId =" + packageId + " billDate = " + billDate + " amountPaid = " + amount);

        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("trainerId", trainerId);
            jsonObject.put("packageId", packageId);
            jsonObject.put("billDate", billDate);
            jsonObject.put("amountPaid", amountPaid);
            // The wallet button passes "check" and gets paymentMethod 6. The Razorpay success
            // callback passes "" and gets 4.
            if (status.equals("check")) {
                jsonObject.put("paymentMethod", 6);
            } else {
                jsonObject.put("paymentMethod", 4);
            }
            // orderId is only set by createRazorpayOrder, so on the wallet path it holds whatever
            // an earlier order left, or null.
            jsonObject.put("currency", currencyCode);
            jsonObject.put("discount", discount);
            jsonObject.put("couponId", couponId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, onlinePtBillUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPackages", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            Toast.makeText(PtPaymentSummaryActivity.this, "PAYMENT SUCCESSFULL", Toast.LENGTH_LONG).show();
                            Intent i = new Intent(PtPaymentSummaryActivity.this, MainActivity.class);
                            startActivity(i);
                            finish();
                        }
                    }
                    // Dismissal goes through the handler built in onCreate, while the error path
                    // dismisses directly.
                    handler.post(() -> progressDialog.dismiss());

                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.post(() -> progressDialog.dismiss());
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
                Toast.makeText(PtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Builds the Checkout options from the branding that fetchRazorpayConfig stored and the order
     * values that the server returned, then opens Checkout. The result comes back through
     * onPaymentSuccess or onPaymentError. Any exception while building or opening, including
     * razorpayCheckout still being null, is logged and shown as a toast instead of crashing.
     */
    private void openRazorpayCheckout(String orderId, String orderAmount, String orderCurrency, String from) {

        DatabaseManager.getInstance().getUserSettings().getName();
        DatabaseManager.getInstance().getUserSettings().getEmail();

        try {
            JSONObject options = new JSONObject();
            options.put("name", gymName);
            options.put("image", gymLogo);
            options.put("theme.color", colorCode);
            options.put("order_id", orderId);
            options.put("currency", orderCurrency);
            // The amount is passed as the string from the order response, not the local int.
            options.put("amount", orderAmount);

            razorpayCheckout.open(this, options);
        } catch (Exception e) {
            Log.e("PaymentRespon", "Error in starting Razorpay Checkout", e);
            Toast.makeText(this, "Unable to start payment, please try again", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Clears the previous results, shows the loading dialog, and asks the server for coupons for
     * this user, trainer, package and gym. The same list object is handed to the coupon dialog, so
     * a later fetch empties the list that an open dialog is showing.
     */
    private void fetchCoupons() {
        coupons.clear();
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("trainerId", trainerId);
            jsonObject.put("packId", packageId);
            try {
                // If the gym data cannot be loaded or has no gymId, the request still goes out
                // with gymId as an empty string.
                JSONObject jsonObject1 = PrefsHelper.loadGymData(this);
                jsonObject.put("gymId", jsonObject1.getLong("gymId"));
            } catch (Exception e) {
                jsonObject.put("gymId", "");
            }
            jsonObject.put("couponType", 2);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, couponUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getCoupon", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            if (response.has("data")) {
                                JSONArray jsonArray = (JSONArray) response.get("data");
                                // Each array entry becomes a coupon with its id, code, type and
                                // price. A missing key throws JSONException, which stops the loop,
                                // skips the dialog and goes to the catch below.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    ProgressMetric couponItem = new ProgressMetric();
                                    couponItem.setId(jsonObject.getInt("id"));
                                    couponItem.setCouponCode(jsonObject.getString("coupon_id"));
                                    couponItem.setCouponType(jsonObject.getInt("coupon_type"));
                                    couponItem.setPrice(jsonObject.getInt("coupon_price"));
                                    coupons.add(couponItem);
                                }
                                // A success response with an empty data array gives the "No coupon
                                // available" toast. A response without data shows nothing.
                                if (coupons.size() != 0) {
                                    showCouponDialog(coupons);
                                } else {
                                    Toast.makeText(PtPaymentSummaryActivity.this, "No coupon available", Toast.LENGTH_LONG).show();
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
                Toast.makeText(PtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Loads the package for the given fitness level and trainer and takes the first entry of data.
     * It overwrites amount, amountPaid, packageId, days, pack type, member limit and class count,
     * then refreshes the labels. Setting amountPaid back to the full fee drops any discount
     * already subtracted there, although the discount field itself keeps its value. This request
     * shows no loading dialog, and errors only toast.
     */
    private void fetchPackageDetails(int fitnessLevel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("level", fitnessLevel);
            jsonObject.put("trainerId", trainerId);
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("packageIdFromApp", "" + packageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, globalGymPackUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPackage", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            if (response.has("data")) {
                                JSONArray jsonArray = (JSONArray) response.get("data");
                                JSONObject jsonObject = jsonArray.getJSONObject(0);

                                amount = jsonObject.getInt("pack_fees");
                                amountPaid = amount;
                                packageId = jsonObject.getInt("id");
                                days = jsonObject.getInt("duration_days");
                                selectedCurrency = jsonObject.getString("currency");
                                // An empty currency in the response keeps the current
                                // currencyCode.
                                if (selectedCurrency != null && !selectedCurrency.equals("")) {
                                    currencyCode = selectedCurrency;
                                }
                                packType = jsonObject.getInt("pack_type");
                                maxMembers = jsonObject.getInt("max_members");
                                numClasses = jsonObject.getInt("num_of_class");
                                if (numClasses != 0) {
                                    totalSessions = numClasses;
                                }

                                binding.daysView.setText("" + days);
                                binding.amount.setText(currencyCode + " " + amount);
                                binding.amountDiscount.setPaintFlags(binding.amountDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                Toast.makeText(PtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Used only for the banner source, where the Intent may not carry trainer display data. It
     * takes the first trainer in data.trainerList, shows that trainer's name and picture, then
     * chains into fetchPackageDetails with the trainer's fitness_level. The user id here comes
     * from the UserWeightDao profile, not DatabaseManager. Network errors are ignored silently.
     */
    private void fetchTrainerDetails() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", UserWeightDao.getInstance(this).getProfile().getUserId());
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("trainerIdFromApp", "" + trainerId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, onlinePtTrainerListUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTrainers", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            if (response.has("data")) {
                                JSONObject jsonObject = (JSONObject) response.get("data");
                                JSONArray jsonArray = jsonObject.getJSONArray("trainerList");

                                // An empty trainer list gives "No data found", and the package
                                // request is never made.
                                if (jsonArray.length() != 0) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(0);

                                    Measurement item = new Measurement();

                                    item.setIndex(jsonObject1.getInt("id"));
                                    item.setCode(jsonObject1.getString("name"));
                                    item.setGroup(jsonObject1.getString("profile_pic"));
                                    item.setName(jsonObject1.getString("description"));
                                    item.setLabel(jsonObject1.getString("trainer_bio_link"));
                                    item.setPosition(jsonObject1.getInt("fitness_level"));
                                    item.setUnit(jsonObject1.getString("trainer_designation"));
                                    trainerName = jsonObject1.getString("name");
                                    trainerPic = jsonObject1.getString("profile_pic");
                                    Glide.with(PtPaymentSummaryActivity.this).load(trainerPic).placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new).into(binding.logoImage);
                                    binding.nameView.setText("" + trainerName);
                                    int fitnessLevel = jsonObject1.getInt("fitness_level");
                                    fetchPackageDetails(fitnessLevel);
                                } else {
                                    Toast.makeText(PtPaymentSummaryActivity.this, "No data found", Toast.LENGTH_LONG).show();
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
     * Decides whether the wallet checkbox is offered. It hides the checkbox when there is no
     * wallet row, when the wallet has expired, or when the balance is below amountPaid. It
     * compares against amountPaid as it stands when the response arrives. updatePriceDisplay
     * repeats the balance check after a coupon changes the price.
     */
    private void fetchWalletBalance() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            JSONObject jsonObject1 = PrefsHelper.loadGymData(this);
            // A failure to read gymId is caught here, and the request is still sent without gymId.
            jsonObject.put("gymId", jsonObject1.getLong("gymId"));

        } catch (Exception e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, walletBalanceUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            JSONArray jsonArray = response.getJSONArray("data");
                            if (jsonArray.length() == 0) {
                                binding.checkBox.setVisibility(View.GONE);
                                binding.checkBox.setChecked(false);
                            } else {
                                JSONObject jsonObject = jsonArray.getJSONObject(0);
                                try {
                                    String walletExpiry = jsonObject.getString("wallet_expiry_date");
                                    // The expiry timestamp is parsed in the device's default time
                                    // zone, and both times are compared as epoch milliseconds. A
                                    // ParseException leaves the checkbox as it was.
                                    Date sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH).parse(walletExpiry);
                                    Date nowTime = new Date();
                                    Long currentTime = nowTime.getTime();
                                    Long planExpiry = sdf.getTime();

                                    // The expired branch only hides the checkbox and does not
                                    // uncheck it.
                                    if (currentTime > planExpiry) {
                                        binding.checkBox.setVisibility(View.GONE);
                                    } else {
                                        // Balance and currency are joined without a space. For
                                        // example, 500 and "INR" give "Pay using wallet 500INR".
                                        String bal = jsonObject.getInt("wallet_balance") + jsonObject.getString("currency");
                                        binding.checkBox.setText("Pay using wallet " + bal);
                                        walletBalance = jsonObject.getInt("wallet_balance");
                                        // For example, balance 800 against amountPaid 1000 hides
                                        // and unchecks the box, while 1200 shows it.
                                        if (walletBalance < amountPaid) {
                                            binding.checkBox.setVisibility(View.GONE);
                                            binding.checkBox.setChecked(false);
                                        } else {
                                            binding.checkBox.setVisibility(View.VISIBLE);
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
     * Asks the server to create a Razorpay order for the given amount in currencyCode, and stores
     * the returned orderId in the field so recordPayment can send it after Checkout succeeds. When
     * bookingIds is non-null, the order goes through requestPaymentToken before Checkout opens.
     * Otherwise Checkout opens at once.
     */
    private void createRazorpayOrder(int amount, String from) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("orderAmount", amount);
            jsonObject.put("orderCurrency", currencyCode);
            JSONObject jsonObject1 = PrefsHelper.loadGymData(this);
            jsonObject.put("gymId", jsonObject1.getLong("gymId"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, razorPayTokenUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getTokenRazor", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            if (response.has("data")) {
                                JSONObject jsonObject = (JSONObject) response.get("data");
                                String orderId = jsonObject.getString("orderId");
                                String orderAmount = jsonObject.getString("orderAmount");
                                String orderCurrency = jsonObject.getString("orderCurrency");

                                // The local orderId shadows the field, so the field is assigned
                                // explicitly through the outer instance.
                                PtPaymentSummaryActivity.this.orderId = orderId;

                                if (bookingIds != null) {
                                    requestPaymentToken(PtPaymentSummaryActivity.this.orderId, from, orderAmount, orderCurrency, "");
                                } else {
                                    openRazorpayCheckout(orderId, orderAmount, orderCurrency, from);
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
                Toast.makeText(PtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Sends the order id together with all booking IDs as a JSON array, and opens Checkout with
     * the server's order values only when the response reports success. A false status just closes
     * the dialog with no message.
     */
    private void requestPaymentToken(String orderId, String from, String orderAmount, String orderCurrency, String token) {
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            // Uses JSONArray's collection constructor. An empty bookingIds list sends an empty
            // array and still reaches Checkout on success.
            JSONArray bookingIdsArray = new JSONArray(bookingIds);
            jsonObject.put("bookingIds", bookingIdsArray);
            Log.i("DataJy", jsonObject.toString() + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, pendingRequestUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getToken", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            openRazorpayCheckout(orderId, orderAmount, orderCurrency, from);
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
                Toast.makeText(PtPaymentSummaryActivity.this, error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Shows the coupons in a full-screen dialog with a vertical RecyclerView. The adapter receives
     * both the activity and the dialog instance.
     */
    private void showCouponDialog(ArrayList<ProgressMetric> coupons) {
        Dialog imageDialog = new Dialog(PtPaymentSummaryActivity.this, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        imageDialog.setContentView(com.cymeno.fitway.mycfitness.R.layout.coupon_dialog);
        RecyclerView bg = imageDialog.findViewById(com.cymeno.fitway.mycfitness.R.id.couponsRecy);
        bg.setLayoutManager(new LinearLayoutManager(PtPaymentSummaryActivity.this));

        CouponAdapter couponAdapter = new CouponAdapter(PtPaymentSummaryActivity.this, coupons, imageDialog);
        bg.setAdapter(couponAdapter);

        imageDialog.show();
    }

    /**
     * Applies the current discount. It strikes through and shows the full amount, shows amount
     * minus discount as the price, and puts the code on the coupon view. For example, amount 1000
     * and discount 150 show a struck "1000" and charge 850. It then checks the wallet again
     * against the new price.
     */
    public void updatePriceDisplay(String code) {
        binding.amountDiscount.setVisibility(View.VISIBLE);
        binding.amountDiscount.setPaintFlags(binding.amountDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        binding.amountDiscount.setText(currencyCode + " " + amount);
        amountPaid = amount - discount;
        binding.amount.setText(currencyCode + " " + amountPaid);
        binding.couponView.setText("" + code);

        if (walletBalance < amountPaid) {
            binding.checkBox.setVisibility(View.GONE);
            binding.checkBox.setChecked(false);
        } else {
            binding.checkBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the Razorpay key and the gym branding. It creates the Checkout instance, sets its key
     * and preloads Checkout resources. The gym name, logo and colour are kept for
     * openRazorpayCheckout. Any failure leaves razorpayCheckout null and shows no message.
     */
    public void fetchRazorpayConfig() {

        JSONObject jsonObject = new JSONObject();
        try {

            try {
                JSONObject jsonObject1 = PrefsHelper.loadGymData(this);
                jsonObject.put("gymId", jsonObject1.getLong("gymId"));
            } catch (Exception e) {
                jsonObject.put("gymId", "");
            }
            jsonObject.put("appName", getString(R.string.app_name));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(PtPaymentSummaryActivity.this, payDetailsForPaymentUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getRazorData", response.toString());
                    if (response.has(successStatus)) {
                        boolean status = response.getBoolean(successStatus);
                        if (status) {
                            if (response.has("data")) {
                                JSONObject jsonObject = (JSONObject) response.get("data");
                                String keyId = jsonObject.getString("keyId");

                                razorpayCheckout = new Checkout();
                                razorpayCheckout.setKeyID(keyId);
                                Checkout.preload(getApplicationContext());
                                gymLogo = jsonObject.getString("gymLogo");
                                gymName = jsonObject.getString("gymName");
                                colorCode = jsonObject.getString("colorCode");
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
     * Each call makes a new ProgressDialog and stores it in the shared field, so later dismiss
     * calls from any request close only the newest dialog.
     */
    public void showLoadingDialog() {
        // Close a dialog that is still shown so it is not left orphaned
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_pt_payment_summary);

        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_pt_payment_summary);

        binding.back.setOnClickListener(view1 -> {
            onBackPressed();
        });

        // The returned handler is not kept, and the handler field is set from createMainHandler
        // further down.
        HandlerFactory.createBackgroundHandler("main_activity_bg_thread");
        bookingIds = new ArrayList<>();
        slotList = new ArrayList<>();
        bookingIds.clear();
        slotList.clear();

        try {
            // Only the "banner" value changes behaviour. A missing extra yields null here, which
            // the check further down allows for.
            fromSource = getIntent().getStringExtra("from");
        } catch (Exception e) {
            e.printStackTrace();
            fromSource = "";
        }

        // Start a fresh price state. discount and couponId are static and would otherwise carry a
        // coupon over from a previous visit.
        amount = getIntent().getIntExtra("amount", 0);
        amountPaid = amount;
        discount = 0;
        couponId = 0;
        packageId = getIntent().getIntExtra("packId", 0);
        trainerId = getIntent().getIntExtra("trainerId", 0);

        days = getIntent().getIntExtra("days", 0);
        trainerName = getIntent().getStringExtra("trainerName");
        trainerPic = getIntent().getStringExtra("trainerPic");
        selectedCurrency = getIntent().getStringExtra("currency");
        if (selectedCurrency != null && !selectedCurrency.equals("")) {
            currencyCode = selectedCurrency;
        }

        // A missing "BUNDLE" extra makes the getSerializable call throw. The catch then leaves
        // slotList as the empty list created above.
        bookingIds = getIntent().getIntegerArrayListExtra("insertList");
        Bundle mBundle = getIntent().getBundleExtra("BUNDLE");
        try {
            slotList = (ArrayList<WorkoutPlan>) mBundle.getSerializable("slotList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        packType = getIntent().getIntExtra("packType", 0);
        maxMembers = getIntent().getIntExtra("max_members", 0);
        // The "totalSession" extra is the same key that the slot-booking button sends, so a count
        // passed back in here is forwarded unchanged.
        numClasses = getIntent().getIntExtra("totalSession", 0);
        if (numClasses != 0) {
            totalSessions = numClasses;
        }
        new AlertDialog.Builder(this);

        binding.back.setOnClickListener(view -> {
            onBackPressed();
        });

        progressDialog = new ProgressDialog(this);
        handler = HandlerFactory.createMainHandler(this);

        Glide.with(PtPaymentSummaryActivity.this).load(trainerPic).placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new).into(binding.logoImage);
        binding.nameView.setText("" + trainerName);
        binding.daysView.setText("" + days);
        binding.amount.setText(currencyCode + " " + amount);
        binding.amountDiscount.setPaintFlags(binding.amountDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        binding.slotsRecycler.setLayoutManager(new LinearLayoutManager(this));
        slotAdapter = new PtPaymentSummaryAdapter(this, slotList);
        binding.slotsRecycler.setAdapter(slotAdapter);

        // Both requests run in parallel with the banner lookup. Checkout can open only once the
        // config response has arrived, and the wallet checkbox reflects whichever amountPaid is
        // current when the balance arrives.
        fetchRazorpayConfig();

        fetchWalletBalance();

        // For a banner launch the display is rebuilt from the server, and the chained package
        // request replaces the Intent's amount and package values.
        if (fromSource != null && fromSource.equals("banner")) {
            trainerId = getIntent().getIntExtra("trainerId", 0);
            packageId = getIntent().getIntExtra("packId", 0);
            fetchTrainerDetails();
        }

        binding.bookTrainerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ticked wallet box records the bill right away with no Razorpay step. The box
                // is only visible when the wallet covers amountPaid.
                if (binding.checkBox.isChecked() == true) {
                    recordPayment("check");
                } else {
                    createRazorpayOrder(amountPaid, "");
                }
            }
        });

        binding.couponView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchCoupons();
            }
        });

        // Opens slot booking with the current package, trainer, price and session values. Booking
        // IDs and the slot list are not forwarded.
        binding.bookSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(PtPaymentSummaryActivity.this, BookPtSessionSlotsActivity.class);
                i.putExtra("amount", amount);
                i.putExtra("packId", packageId);
                i.putExtra("trainerId", trainerId);
                i.putExtra("totalSession", totalSessions);
                i.putExtra("days", days);
                i.putExtra("trainerName", trainerName);
                i.putExtra("trainerPic", trainerPic);
                i.putExtra("packType", packType);
                i.putExtra("max_members", maxMembers);
                startActivity(i);
            }
        });
    }

    /**
     * Any Checkout failure or cancellation toasts, returns to MainActivity and closes this screen
     * without recording a bill.
     */
    @Override
    public void onPaymentError(int i, String s) {
        Log.i("payment", s);
        Toast.makeText(PtPaymentSummaryActivity.this, "PAYMENT UNSUCCESSFUL", Toast.LENGTH_LONG).show();
        Intent i1 = new Intent(PtPaymentSummaryActivity.this, MainActivity.class);
        startActivity(i1);
        finish();

    }

    /**
     * The Razorpay payment id is only logged. The bill is tied to the stored orderId and sent with
     * paymentMethod 4.
     */
    @Override
    public void onPaymentSuccess(String razorpayPaymentId) {
        Log.i("payment", razorpayPaymentId);
        recordPayment("");
    }
}
