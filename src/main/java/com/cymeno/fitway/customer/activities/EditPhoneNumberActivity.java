/*
 * Lets a signed-in user change the phone number on their stored profile. The number field starts
 * two paths. Tapping descriptionText writes the new number to the server straight away. Tapping
 * otpSendText starts a Firebase phone verification whose callbacks store a verification id and a
 * resend token; tapping txFooter then turns the typed code into a credential, signs in with it
 * and, on success, writes the number to the server. Server writes run on a background handler, and
 * a successful reply saves the returned profile locally and closes the screen, with customer
 * loaded once in onCreate and changed by both paths before upload.
 */
package com.cymeno.fitway.customer.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ActivityPhoneInputBinding;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

import java.util.concurrent.TimeUnit;

public class EditPhoneNumberActivity extends AppCompatActivity {

    private ActivityPhoneInputBinding binding;
    private FirebaseAuth auth;
    private UserProfile2 customer;

    /**
     * uiHandler posts to the main thread and workerHandler runs server calls off it; both are
     * created in onCreate and must exist before any click handler runs.
     */
    Handler uiHandler;
    Handler workerHandler;

    /**
     * Only one countdown runs at a time: startResendCountdown cancels the old one and onDestroy
     * cancels the live one.
     */
    CountDownTimer resendTimer;

    /**
     * Set by onCodeSent and null until Firebase reports a code was sent; verifyOtp checks it
     * before building a credential.
     */
    private String verificationId;
    /**
     * Holds the last code, either filled in by auto retrieval or copied from the code field when
     * the user taps verify.
     */
    String otpCode;

    /**
     * Firebase phone-auth callbacks for the verification started in sendOtp; they update this
     * activity's fields and views.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onCodeSent(String sentVerificationId, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(sentVerificationId, forceResendingToken);
            // Both values are kept: verificationId pairs with the typed code in verifyOtp, and
            // resendToken goes to the next sendOtp so a resend is forced.
            verificationId = sentVerificationId;
            Log.i("alexOtp3", verificationId);
            EditPhoneNumberActivity.this.resendToken = forceResendingToken;
        }

        @Override
        public void onVerificationCompleted(PhoneAuthCredential phoneAuthCredential) {
            Log.i("alexOtp2", "onVerificationCompleted");
            // getSmsCode can be null when the number is verified without an SMS, hence the null
            // check; the code is only put into the field, and sign-in still waits for the user to
            // tap txFooter.
            otpCode = phoneAuthCredential.getSmsCode();  //get the code
            try {
                Log.d("alexOtp2", "onVerificationCompleted");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (otpCode != null) {
                binding.firstInputText.setText(otpCode);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {

            Toast.makeText(EditPhoneNumberActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
            Log.i("alexOtp1", e.getMessage());

            // Returns the screen to its pre-send state: code field, verify and resend buttons
            // hidden, descriptionText shown.
            binding.firstInputText.setVisibility(View.GONE);
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.txFooter.setVisibility(View.GONE);
            binding.otpSendText.setVisibility(View.GONE);


        }

    };

    /**
     * The number sent is the picker's code with a plus followed by the typed digits, e.g. "+91"
     * and "9876543210" give "+919876543210". A null token asks for a normal send, while the token
     * saved by onCodeSent forces a resend; the request times out after 60 seconds.
     */
    private void sendOtp(String phoneNo, PhoneAuthProvider.ForceResendingToken token) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                //given phone number
                binding.countryCodePicker.getSelectedCountryCodeWithPlus() + phoneNo, //phone number to verify
                60, //timeout duration
                TimeUnit.SECONDS, //units of timeout
                this, //activity (called for callbacks)
                verificationCallbacks,
                token
        );
    }

    /**
     * Written by onCodeSent and read by the otpSendText click handler; null until the first code
     * is sent.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;


    /**
     * Uploads customer, which the caller must already have updated with the new country code and
     * number. A non-null profile in the reply is saved locally before the toast and finish; a null
     * one keeps the screen open with a snackbar. It is called through workerHandler, so the
     * snackbars are posted to uiHandler.
     */
    private void updatePhoneOnServer() {
        ApiRequests.createUserAccount(this, customer, new ItemCallback() {
            @Override
            public void onItem(UserProfile2 item) {
                if (item != null) {
                    UserWeightDao.getInstance(EditPhoneNumberActivity.this).saveProfile(item);
                    Toast.makeText(EditPhoneNumberActivity.this, getResources().getString(R.string.successfully_changed), Toast.LENGTH_SHORT).show();
                    finish();

                } else {
                    uiHandler.post(() -> Snackbar.make(binding.getRoot().getRootView(), "Failed to update phone number", 2000).show());
                }
            }

            @Override
            public void onComplete() {
                uiHandler.post(() -> Snackbar.make(binding.getRoot().getRootView(), "Network error", 2000).show());
            }
        });
    }

    /**
     * The listener is tied to this activity, so it is removed if the activity stops before the
     * sign-in task finishes.
     */
    private void signInWithCredential(PhoneAuthCredential credential) {
        auth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {

                    Log.i("alexOtp4", "Login Success");
                    // Number and code are read again at success time, so any edit made while
                    // sign-in was running is what gets saved.
                    final String mobile = binding.lastInputText.getText().toString();
                    // The country code is stored without the plus, e.g. "+44" becomes "44".
                    customer.setCountryCode(binding.countryCodePicker.getSelectedCountryCodeWithPlus().replace("+", ""));
                    customer.setContactNumber(mobile);

                    workerHandler.post(() -> {
                        updatePhoneOnServer();
                    });

                } else {
                    String message = "Somthing is wrong, we will fix it soon...";
                    // Only an invalid credential, such as a wrong or expired code, shows
                    // Firebase's own message; any other failure shows the generic text.
                    if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                        message = "" + task.getException().getMessage();
                    }
                    Snackbar snackbar = Snackbar.make(binding.firstInputLayout, message, Snackbar.LENGTH_LONG);
                    // The empty listener gives the snackbar a Dismiss button; tapping a snackbar
                    // action closes it by itself.
                    snackbar.setAction("Dismiss", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.show();
                }
            }
        });
    }

    private void startResendCountdown() {
        // Cancelling first stops an earlier timer from still writing to otpSendText after a
        // resend.
        if (resendTimer != null) resendTimer.cancel();
        resendTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds left, e.g. 42300 ms displays "42".
                binding.otpSendText.setText(millisUntilFinished / 1000 + "");
            }

            @Override
            public void onFinish() {
                binding.otpSendText.setEnabled(true);
                binding.otpSendText.setBackgroundTintList(ContextCompat.getColorStateList(EditPhoneNumberActivity.this, R.color.colorPrimary));
                binding.otpSendText.setText("Resend OTP");
            }
        }.start();
    }

    private void verifyOtp(String code) {
        // Null means onCodeSent has not fired, because no code was sent or the send failed; the
        // progress bar the caller showed is hidden again here.
        if (verificationId == null) {
            Toast.makeText(this, "Please use valid phone number and retry", Toast.LENGTH_LONG).show();
            binding.progressBar.setVisibility(View.GONE);
            return;
        }
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithCredential(credential);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_phone_number);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_phone_number);

        workerHandler = HandlerFactory.createBackgroundHandler("profile_activity_bg_thread");
        uiHandler = HandlerFactory.createMainHandler(this);

        // Posting to the toolbar runs the back press after the current click event has finished.
        binding.toolbar.setNavigationOnClickListener(view ->
                binding.toolbar.post(() ->
                        onBackPressed()));

        auth = FirebaseAuth.getInstance();
        // The profile must exist here, since getContactNumber is called on it without a null
        // check.
        customer = UserWeightDao.getInstance(this).getProfile();

        if (customer.getContactNumber() != null) {
            binding.lastInputText.setText(customer.getContactNumber());
        }

        binding.lastInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the number resets the screen to its pre-send state and wipes any code
                // already typed or filled in.
                if (s.toString().equals("")) {
                    binding.firstInputText.setVisibility(View.GONE);
                    binding.firstInputText.setText("");
                    binding.descriptionText.setVisibility(View.VISIBLE);
                    binding.txFooter.setVisibility(View.GONE);
                    binding.otpSendText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        binding.descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = binding.lastInputText.getText().toString();
                // This path needs at least 6 characters and saves the number on the server without
                // any code check.
                if (!mobile.isEmpty() && mobile.length() >= 6) {
                    String countryCode = binding.countryCodePicker.getSelectedCountryCodeWithPlus().replace("+", "");
                    Log.i("countryCode", "" + countryCode);
                    binding.progressBar.setVisibility(View.VISIBLE);

                    customer.setCountryCode(countryCode);
                    customer.setContactNumber(mobile);

                    workerHandler.post(()->{
                        updatePhoneOnServer();
                    });

                } else {
                    Toast.makeText(EditPhoneNumberActivity.this, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.otpSendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String mobile = binding.lastInputText.getText().toString();
                // Sending a code needs at least 10 characters, a stricter limit than the
                // direct-save path.
                if (!mobile.isEmpty() && mobile.length() >= 10) {
                    binding.otpSendText.setVisibility(View.VISIBLE);
                    // The button stays disabled and grey until the countdown's onFinish enables it
                    // again, so codes go out at most once per 60 seconds.
                    binding.otpSendText.setEnabled(false);
                    binding.otpSendText.setBackgroundTintList(ContextCompat.getColorStateList(EditPhoneNumberActivity.this, R.color.grey_400));
                    binding.txFooter.setVisibility(View.VISIBLE);
                    startResendCountdown();
                    sendOtp(mobile, resendToken);
                } else {
                    Toast.makeText(EditPhoneNumberActivity.this, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.txFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed code replaces any auto-retrieved one before verification.
                final String code = binding.firstInputText.getText().toString();
                //verifying the code entered manually
                otpCode = code;
                binding.progressBar.setVisibility(View.VISIBLE);
                verifyOtp(otpCode);
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops onTick from touching views after destroy; quitSafely stops
        // the worker looper once messages already due have run.
        if (resendTimer != null) resendTimer.cancel();
        if (workerHandler != null) workerHandler.getLooper().quitSafely();
        super.onDestroy();
    }


}
