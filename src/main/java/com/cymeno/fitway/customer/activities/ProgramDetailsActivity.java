/*
 * Shows one online program, passed in the launch intent as a serialized SessionInfo, and lets the
 * user join it from a chosen start date by paying from a wallet or through Razorpay Checkout.
 * onCreate fills the screen and starts two independent async POSTs: one for the gateway settings
 * and one for the wallet balance, whose callbacks later fill razorpayCheckout and decide whether
 * the wallet checkbox shows. Tapping the join text opens a date picker, and picking a date goes
 * straight to proceedToPayment. There, a checked box records the bill at once. Otherwise a server
 * order is created and the checkout is opened, and the checkout's success callback then records
 * the bill. The static orderId carries the order between those steps.
 */
package com.cymeno.fitway.customer.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.cymeno.fitway.customer.binding.ProfileHeaderBinding2;
import com.cymeno.fitway.customer.model.SessionInfo;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.razorpay.R;

import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProgramDetailsActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * The program shown and paid for, read by nearly every method; each use assumes it is
     * non-null.
     */
    SessionInfo programPackage;
    /**
     * Replaced by showProgress on each request, so callbacks dismiss whichever dialog was made
     * last.
     */
    ProgressDialog progressDialog;
    ProfileHeaderBinding2 binding;
    /**
     * Trainer fields keep these defaults ("" and 0) if parsing in onCreate stops early.
     */
    String profileJson = "";
    String trainerName = "";
    int trainerId = 0;
    String trainerPic = "";
    /**
     * Holds the day chosen in the picker; its fields are overwritten in place, so the picker
     * reopens on the last choice.
     */
    Calendar selectedDate = Calendar.getInstance();
    String startDate;
    /**
     * Gateway branding from loadRazorpayConfig; if that call fails the checkout options still
     * carry these empty strings.
     */
    private String gymName = "";
    private String gymLogo = "";
    private String themeColor = "";
    int walletBalance = 0;
    /**
     * Stays null until the gateway settings response succeeds; an open() on null throws inside
     * openRazorpayCheckout, where the catch turns it into a toast.
     */
    Checkout razorpayCheckout;
    /**
     * Static, so it is shared across instances for the life of the process. It is set only by
     * createRazorpayOrder, so a wallet payment sends whatever an earlier order left here, or null.
     */
    public static String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.cymeno.fitway.mycfitness.R.layout.activity_program_details);

        // All later view access goes through this binding.
        binding = DataBindingUtil.setContentView(this, com.cymeno.fitway.mycfitness.R.layout.activity_program_details);

        // Translucent status bar with a transparent colour lets the banner image draw behind it.
        StatusBarUtils.makeTranslucent(getWindow());
        StatusBarUtils.setStatusBarColor(getWindow(), ContextCompat.getColor(getApplicationContext(), com.cymeno.fitway.mycfitness.R.color.transparent));

        // Assumes extras exist; a missing bundle or "user" key makes the later getters fail.
        programPackage = (SessionInfo) getIntent().getExtras().getSerializable("user");

        Glide.with(this).load(programPackage.getImageUrl())
                .placeholder(com.cymeno.fitway.mycfitness.R.drawable.img_cymeno_logo)
                .into(binding.bannerImage);

        progressDialog = new ProgressDialog(this);

        loadRazorpayConfig();

        profileJson = programPackage.getTrainer();
        // Fields are read in order and getString/getInt throw on a missing key, so a missing
        // "profilePic" leaves trainerPic "" and trainerId 0 even though the name was set.
        try {
            JSONObject jsonObject = new JSONObject(profileJson);
            trainerName = jsonObject.getString("name");
            trainerPic = jsonObject.getString("profilePic");
            trainerId = jsonObject.getInt("trainerId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Glide.with(this).load(trainerPic)
                .placeholder(com.cymeno.fitway.mycfitness.R.drawable.trainer_new)
                .into(binding.profileImage);

        binding.progressText.setText(programPackage.getName() + " by " + trainerName);
        binding.levelText.setText("Level " + programPackage.getDifficultyLevel() + " | " + programPackage.getNoOfDays() + " days");
        binding.progressInfo.setText(programPackage.getDescription());
        // E.g. currency "INR" and fees 499 give "Join for INR 499".
        binding.joinText.setText("Join for " + programPackage.getCurrency() + " " + programPackage.getPackFees());

        // Today at midnight as a default start date; proceedToPayment overwrites it with the
        // picked day before any bill is sent.
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(today.getTime());
        selectedDate = Calendar.getInstance();

        // Async; the wallet checkbox only settles once this response arrives, so an early tap on
        // join may see it unchecked.
        loadWalletBalance();

        DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                selectedDate.set(Calendar.YEAR, year);
                selectedDate.set(Calendar.MONTH, monthOfYear);
                selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                proceedToPayment();
            }

        };

        binding.joinText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(ProgramDetailsActivity.this, date, selectedDate
                        .get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                        selectedDate.get(Calendar.DAY_OF_MONTH));
                // One second before now keeps today selectable while disabling past days.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });

    }

    /**
     * Builds the bill for the program and posts it. "check" comes from the wallet branch and
     * selects payment method 6; anything else, as sent after a checkout success, selects 4.
     * orderStatus must not be null.
     */
    private void submitPayment(String orderStatus) {

        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderId", orderId);
            jsonObject.put("onlineProgramId", programPackage.getId());
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("trainerId", trainerId);
            jsonObject.put("packageId", programPackage.getProgramId());
            if (orderStatus.equals("check")) {
                jsonObject.put("paymentMethod", 6);
            } else {
                jsonObject.put("paymentMethod", 4);
            }
            jsonObject.put("currency", programPackage.getCurrency());
            // The full pack fee is recorded as paid, with discount fixed at "0".
            jsonObject.put("amountPaid", programPackage.getPackFees());
            jsonObject.put("discount", "0");
            jsonObject.put("paymentNotes", "");
            jsonObject.put("startDate", startDate);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.createOnlineProgramBillUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getPackages", response.toString());
                    // Only an explicit true success navigates to MainActivity and closes this
                    // screen; false or missing success just dismisses the dialog with no message.
                    if (response.has(NetworkUtils2.successKey) && response.getBoolean(NetworkUtils2.successKey)) {
                        Toast.makeText(ProgramDetailsActivity.this, "PAYMENT SUCCESSFULL", Toast.LENGTH_LONG).show();
                        startActivity(new Intent(ProgramDetailsActivity.this, MainActivity.class));
                        finish();

                    }
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Network failure keeps the user on this screen; by then a checkout payment may
                // already have been made.
                progressDialog.dismiss();
                Toast.makeText(ProgramDetailsActivity.this, "The bill could not be recorded. Please contact support.", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Passes the server's order id, amount and currency straight into the checkout options as
     * strings, with branding from loadRazorpayConfig.
     */
    private void openRazorpayCheckout(String token, String amount, String currency) {
        try {
            JSONObject options = new JSONObject();

            options.put("name", gymName);
            options.put("theme.color", themeColor);
            options.put("image", gymLogo);
            options.put("order_id", token);
            options.put("currency", currency);
            options.put("amount", amount);

            razorpayCheckout.open(this, options);

        } catch (Exception e) {
            Log.e("RaxorPay", "Error in starting Razorpay Checkout", e);
            Toast.makeText(this, "Unable to open payment, please try again later", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Decides whether the "Pay using wallet" checkbox is offered. It shows only when a wallet
     * entry exists, its expiry is in the future and the balance covers the fee: balance 500 with
     * fee 499 shows it, balance 400 hides it.
     */
    private void loadWalletBalance() {
        JSONObject jsonObject = new JSONObject();
        // A failed gymId lookup is caught here and the request is still sent without that key.
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.getWalletBalanceUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("getBalance", response.toString());
                    if (response.has(NetworkUtils2.successKey) && response.getBoolean(NetworkUtils2.successKey)) {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // No wallet entries means the wallet option is hidden.
                        if (jsonArray.length() == 0) {
                            binding.checkBox.setVisibility(View.GONE);
                        } else {
                            // Only the first wallet entry is considered.
                            JSONObject object = jsonArray.getJSONObject(0);
                            try {
                                String dateString = object.getString("wallet_expiry_date");
                                // A ParseException is caught below and leaves the checkbox as it
                                // was.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.sss'Z'", Locale.ENGLISH);
                                Date date = sdf.parse(dateString);

                                if (System.currentTimeMillis() > date.getTime()) {
                                    binding.checkBox.setVisibility(View.GONE);
                                } else {
                                    // The label is set before the balance check, so an
                                    // insufficient wallet still gets its text but stays hidden.
                                    binding.checkBox.setText("Pay using wallet " + object.getInt("wallet_balance") + " " + object.getString("currency"));
                                    walletBalance = object.getInt("wallet_balance");
                                    if (walletBalance < programPackage.getPackFees()) {
                                        binding.checkBox.setVisibility(View.GONE);
                                    } else {
                                        binding.checkBox.setVisibility(View.VISIBLE);
                                    }
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors are ignored; the checkbox keeps its current state.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Asks the server to create a gateway order for the pack fee and currency. The returned id is
     * saved in the static orderId for submitPayment, and the checkout is then opened with the
     * returned amount and currency.
     */
    private void createRazorpayOrder() {
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            jsonObject.put("orderAmount", programPackage.getPackFees());
            jsonObject.put("orderCurrency", programPackage.getCurrency());
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(this, NetworkUtils2.getTokenUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getToken", response.toString());
                    if (response.has(NetworkUtils2.successKey) && response.getBoolean(NetworkUtils2.successKey)) {
                        if (response.has("data")) {
                            JSONObject jsonObject = (JSONObject) response.get("data");
                            String orderId = jsonObject.getString("orderId");
                            String amount = jsonObject.getString("orderAmount");
                            String currency = jsonObject.getString("orderCurrency");
                            // Stored statically so onPaymentSuccess, arriving later through the
                            // checkout callback, can send it with the bill.
                            ProgramDetailsActivity.orderId = orderId;
                            openRazorpayCheckout(orderId, amount, currency);

                        }
                    }
                    // Dismissed on every success path, including a false success or missing data,
                    // in which case no checkout opens and no message is shown.
                    progressDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Formats the picked day as yyyy-MM-dd for the bill, then lets the wallet checkbox choose
     * between direct billing and a gateway order.
     */
    private void proceedToPayment() {
        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(selectedDate.getTime());

        // A hidden checkbox can still be checked if it was ticked before a later hide; this reads
        // only isChecked.
        if (binding.checkBox.isChecked()) {
            submitPayment("check");
        } else {
            createRazorpayOrder();
        }

    }

    /**
     * Fetches the gateway key and branding for this app and gym. The checkout object is created
     * and preloaded only when the response has success true and a data object.
     */
    public void loadRazorpayConfig() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appName", getString(R.string.app_name));
            jsonObject.put("gymId", PrefsHelper.loadGymData(this).getLong("gymId"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(this, NetworkUtils2.payDetailsForPaymentUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("getRazorData", "response received");
                    if (response.has(NetworkUtils2.successKey) && response.getBoolean(NetworkUtils2.successKey)) {
                        if (response.has("data")) {
                            JSONObject jsonObject = (JSONObject) response.get("data");
                            String keyId = jsonObject.getString("keyId");
                            razorpayCheckout = new Checkout();
                            razorpayCheckout.setKeyID(keyId);
                            // Preloads checkout resources so the later open is quicker.
                            Checkout.preload(getApplicationContext());
                            gymLogo = jsonObject.getString("gymLogo");
                            gymName = jsonObject.getString("gymName");
                            themeColor = jsonObject.getString("colorCode");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Errors are ignored, leaving razorpayCheckout null and branding empty.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Creates a new dialog on each call and stores it in the field, so the matching callback
     * dismisses this one.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("loading");
        progressDialog.show();
    }

    /**
     * Checkout failure or cancellation. It logs the library's message, goes to MainActivity and
     * closes this screen, with no bill recorded; the error code is not used.
     */
    @Override
    public void onPaymentError(int i, String response) {
        Log.i("payment", response);
        Toast.makeText(this, "PAYMENT UNSUCCESSFUL", Toast.LENGTH_LONG).show();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The payment id supplied by the library is not forwarded; the bill is recorded with the
     * stored orderId and payment method 4.
     */
    @Override
    public void onPaymentSuccess(String s) {
        submitPayment("");
    }
}
