/*
 * Final signup step: edits five daily goals with number pickers, verifies a phone number through
 * Firebase phone authentication and then registers the user. saveText checks the number, starts a
 * 30 s resend countdown and sends the code; the callbacks store the verification id and resend
 * token, then either fill in the received code or sign in directly. genderLabel verifies a typed
 * code, and a successful sign-in fills default goals, stores the phone number and calls
 * proceedAfterLogin, which posts registerUser to the activity's background handler. cancelText
 * registers with the typed number without verifying it, and dayLabel registers with no number at
 * all. All results go into the UserProfile2 shared through AuthActivity.
 */
package com.cymeno.fitway.customer.signup;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.binding.PickerFormBinding;
import com.cymeno.fitway.customer.model.ChartConfig;
import com.cymeno.fitway.customer.model.ProgressListener;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.RequestQueueManager;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.onesignal.OneSignal;
import com.razorpay.R;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupOtpFragment extends Fragment {


    /**
     * lastNameInput holds the phone number, firstNameInput the code, saveText sends, genderLabel
     * verifies, and cancelText and dayLabel register without verification.
     */
    PickerFormBinding binding;

    AuthActivity activity;
    /**
     * Last code, either filled in from an auto-retrieved SMS or typed by the user.
     */
    String otpCode;
    /**
     * Set only by onCodeSent; verifyOtp refuses to build a credential while it is null.
     */
    private String verificationId;
    private UserProfile2 signupData;
    private FirebaseAuth firebaseAuth;
    /**
     * Passed to the next sendOtp so a repeated request is a forced resend; it is null on the first
     * send.
     */
    public PhoneAuthProvider.ForceResendingToken resendToken;
    /**
     * Kept so a new countdown can cancel the running one, otherwise two timers would write to the
     * same label.
     */
    CountDownTimer resendTimer;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks =
            new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                @Override
                public void onCodeSent(String verificationId, PhoneAuthProvider.ForceResendingToken token) {
                    super.onCodeSent(verificationId, token);
                    // The outer field is shadowed by the parameter, so it is assigned through the
                    // qualified this.
                    SignupOtpFragment.this.verificationId = verificationId;
                    Log.i("alexOtp3", SignupOtpFragment.this.verificationId);

                    resendToken = token;
                }

                @Override
                public void onVerificationCompleted(PhoneAuthCredential credential) {
                    Log.i("alexOtp2", "onVerificationCompleted");

                    otpCode = credential.getSmsCode();
                    try{
                        Log.d("alexOtp2", "onVerificationCompleted");
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    if(otpCode != null){
                        // An auto-retrieved code only fills the field; the user still taps
                        // genderLabel to verify it.
                        binding.firstNameInput.setText(otpCode);
                    } else {
                        // Instant verification: no code to type, so the credential signs in.
                        binding.secondaryProgressBar.setVisibility(View.VISIBLE);
                        signInWithCredential(credential);
                    }

                }

                @Override
                public void onVerificationFailed(FirebaseException exception) {
                    // Show a message and update the UI
                    Toast.makeText(activity, exception.getMessage(), Toast.LENGTH_LONG).show();

                    Log.i("alexOtp1", exception.getMessage());

                    // After a failure the code entry, verify and send controls are hidden and only
                    // cancelText remains, so the user can continue without verification.
                    binding.firstNameInput.setVisibility(View.GONE);
                    binding.cancelText.setVisibility(View.VISIBLE);
                    binding.genderLabel.setVisibility(View.GONE);
                    binding.saveText.setVisibility(View.GONE);
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (AuthActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, com.cymeno.fitway.mycfitness.R.layout.fragment_auth_signup_fourth, container, false);

        // Clearing the phone field resets the screen to its initial state and discards any entered
        // code.
        binding.lastNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.toString().equals("")){
                    binding.firstNameInput.setVisibility(View.GONE);
                    binding.firstNameInput.setText("");
                    binding.cancelText.setVisibility(View.VISIBLE);
                    binding.genderLabel.setVisibility(View.GONE);
                    binding.saveText.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return binding.getRoot();
    }

    /**
     * The full number is the picker's code with plus followed by the typed digits, for example
     * "+44" and "7700900123" give "+447700900123".
     */
    private void sendOtp(String number, PhoneAuthProvider.ForceResendingToken resendToken) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                        binding.countryCodePicker.getSelectedCountryCodeWithPlus() + number,        // Phone number to verify
                        29L, // Timeout duration
                        TimeUnit.SECONDS,   // Unit of timeout
                        activity,               // Activity (for callback binding)
                        verificationCallbacks,       // OnVerificationStateChangedCallbacks
                        resendToken        // ForceResendingToken from callbacks
                );
    }

    /**
     * Builds a JSON body with the stored user id and the OneSignal subscription id and posts it;
     * an error response is ignored.
     */
    final void sendOneSignalPlayerId(Long appUserId) {
        String playerId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
        JSONObject postParams = new JSONObject();
        try {
            postParams.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            postParams.put("playerId", playerId);
            postParams.put("userType", 1);
            postParams.put("appName", activity.getString(R.string.app_name));
            postParams.put("platformId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ApiRequest.post(activity, NetworkUtils2.insertDeviceIdUrl, postParams, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                Log.d("sendFcm", response.toString());
            }

            @Override
            public void onError(VolleyError error) {

            }
        });

    }

    /**
     * The picker itself holds an index; both the label and the listener use index times
     * config.scale. With scale 500, index 12 shows "6,000 steps" in an English locale and reports
     * 6000.
     */
    private void setupNumberPicker(MaterialNumberPicker numberPicker, final ChartConfig config, final ProgressListener listener) {
        numberPicker.setMinValue(config.minValue);
        numberPicker.setMaxValue(config.maxValue);
        numberPicker.setValue(config.value);
        numberPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int val) {
                return (NumberFormat.getNumberInstance(Locale.getDefault()).format(val * config.scale) + " " + config.unit);
            }
        });
        numberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onProgress(newVal * config.scale);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtils.applyStatusBarColor(activity.getWindow(), ContextCompat.getColor(view.getContext(), com.cymeno.fitway.mycfitness.R.color.white));

        firebaseAuth = FirebaseAuth.getInstance();

        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(() -> {
            activity.onBackPressed();
        }));

        signupData = activity.getAuthData();
        // A stored steps goal is turned back into an index by integer division, so 7250 becomes 14
        // and shows as 7000; with none stored, index 20 means 10000 steps.
        int step = signupData.getStepsGoal() > 0 ? (signupData.getStepsGoal() / 500) : 20;
        ChartConfig config = new ChartConfig(2, 50, "Steps Goal", "steps", step, 500);
        // Pickers report only on change, so a goal the user never touches stays at its stored
        // value, possibly 0.
        setupNumberPicker(binding.weightPicker, config, value -> signupData.setStepsGoal(value));

        int goalWeight = signupData.getWeightGoal() > 0 ? signupData.getWeightGoal() : signupData.getWeight();
        config = new ChartConfig(30, 200, "Weight", "kg", goalWeight, 1);
        setupNumberPicker(binding.goalPicker, config, value -> signupData.setWeightGoal(value));


        int sleep = signupData.getSleepGoal() > 0 ? signupData.getSleepGoal() : 6;
        config = new ChartConfig(4, 18, "Sleep", "hr", sleep, 1);
        setupNumberPicker(binding.heightPicker, config, value -> signupData.setSleepGoal(value));

        int water = signupData.getWaterIntakeGoal() > 0 ? signupData.getWaterIntakeGoal() : 2;
        config = new ChartConfig(1, 6, "Water", "ltr", water, 1);
        setupNumberPicker(binding.agePicker, config, value -> signupData.setWaterIntakeGoal(value));

        int exerciseIntake = signupData.getExerciseGoal() > 0 ? signupData.getExerciseGoal() : 10;
        config = new ChartConfig(10, 100, "Exercise", "min", exerciseIntake, 1);
        setupNumberPicker(binding.dayPicker, config, value -> signupData.setExerciseGoal(value));

        // Registers with no phone number by clearing both number and country code.
        binding.dayLabel.setOnClickListener(v -> {
            binding.secondaryProgressBar.setVisibility(View.VISIBLE);
            signupData.setContactNumber("");
            signupData.setCountryCode("");
            proceedAfterLogin();
        });

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Despite its name, this first holds the typed phone number; at least 6 characters
                // are required before it is replaced by the picker code.
                String countryCodeWithPlus = binding.lastNameInput.getText().toString();

                if(!countryCodeWithPlus.isEmpty()){
                    if(countryCodeWithPlus.length() >= 6){
                        countryCodeWithPlus = binding.countryCodePicker.getSelectedCountryCodeWithPlus();
                        // Stored without the plus, for example "+44" becomes "44"; the number goes
                        // on unverified.
                        countryCodeWithPlus = countryCodeWithPlus.replace("+","");
                        Log.i("countryCode",countryCodeWithPlus + "");
                        binding.secondaryProgressBar.setVisibility(View.VISIBLE);
                        signupData.setCountryCode(countryCodeWithPlus);
                        signupData.setContactNumber(binding.lastNameInput.getText().toString());
                        proceedAfterLogin();
                    }else {
                        Toast.makeText(activity, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(activity, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String phoneNumber = binding.lastNameInput.getText().toString();

                if(!phoneNumber.isEmpty()){
                    // Sending requires at least 10 characters; the button is disabled and greyed
                    // and the verify button shown before the countdown starts.
                    if(phoneNumber.length() >= 10){
                        binding.saveText.setVisibility(View.VISIBLE);
                        binding.saveText.setEnabled(false);

                        binding.saveText.setBackgroundTintList(ContextCompat.getColorStateList(activity, com.cymeno.fitway.mycfitness.R.color.grey_400));
                        binding.genderLabel.setVisibility(View.VISIBLE);

                        startResendCountdown();
                        // resendToken is null on the first send and set by onCodeSent afterwards,
                        // so later taps are resends.
                        sendOtp(binding.lastNameInput.getText().toString(),resendToken);
                    }else {
                        Toast.makeText(activity, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(activity, "Enter a valid mobile", Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.genderLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                otpCode = binding.firstNameInput.getText().toString();
                binding.secondaryProgressBar.setVisibility(View.VISIBLE);
                verifyOtp(otpCode);
            }
        });
    }

    private void startResendCountdown() {

        if (resendTimer != null) {
            resendTimer.cancel();
        }

        // Counts down 30 s in 1 s ticks; the label shows whole seconds left, so 29999 ms shows
        // "29". At the end the button is re-enabled as "Resend OTP".
        resendTimer = new CountDownTimer(30000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.saveText.setText(millisUntilFinished / 1000 + "");
            }

            public void onFinish() {
                binding.saveText.setEnabled(true);

                binding.saveText.setBackgroundTintList(ContextCompat.getColorStateList(activity, com.cymeno.fitway.mycfitness.R.color.colorPrimary));

                binding.saveText.setText("Resend OTP");
            }
        }.start();
    }

    private void signInWithCredential(PhoneAuthCredential credential) {

        // The listener is bound to the activity, so Firebase removes it when that activity stops.
        firebaseAuth.signInWithCredential(credential)
                .addOnCompleteListener(activity, new OnCompleteListener<AuthResult>() { // Activity (for callback binding)
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {

                            Log.i("alexOtp4", "Login Success");

                            // Goals still at 0, for example from untouched pickers with nothing
                            // stored, get fixed defaults here; the cancelText and dayLabel paths
                            // reach proceedAfterLogin without this step.
                            if (signupData.getStepsGoal() <= 0) signupData.setStepsGoal(6000);
                            if (signupData.getWeightGoal() <= 0) signupData.setWeightGoal(65);
                            if (signupData.getSleepGoal() <= 0) signupData.setSleepGoal(8);
                            if (signupData.getWaterIntakeGoal() <= 0) signupData.setWaterIntakeGoal(2);
                            if (signupData.getExerciseGoal() <= 0) signupData.setExerciseGoal(30);


                            String phoneNumber = binding.lastNameInput.getText().toString();

                            // The number is read again from the field, so an edit after sending is
                            // what gets stored.
                            signupData.setCountryCode(binding.countryCodePicker.getSelectedCountryCodeWithPlus().replace("+",""));
                            signupData.setContactNumber(phoneNumber);

                            proceedAfterLogin();
                        } else {
                            // Sign in failed, display a message and update the UI
                            binding.secondaryProgressBar.setVisibility(View.GONE);
                            // On failure the skip option is shown; an invalid-credential error,
                            // such as a wrong code, shows Firebase's own message, and any other
                            // error shows the generic text.
                            binding.dayLabel.setVisibility(View.VISIBLE);
                            String message = "Somthing is wrong, we will fix it soon...";
                            if (task.getException() instanceof com.google.firebase.auth.FirebaseAuthInvalidCredentialsException) {
                                message = "" + task.getException().getMessage();
                            }
                            Snackbar snackbar = Snackbar.make(binding.heightLayout, message, Snackbar.LENGTH_LONG);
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

    /**
     * Dims and blanks dayLabel, then runs registerUser on the activity's background handler; the
     * result goes to SignUpResultHandler, built with this fragment.
     */
    private void proceedAfterLogin() {
        binding.dayLabel.setAlpha(0.5f);
        binding.dayLabel.setText("");
        activity.backgroundHandler.post(() -> {
            ApiRequests.registerUser(activity.getApplicationContext(), signupData, new SignUpResultHandler(this));
        });
    }

    private void verifyOtp(String otp) {
        // verificationId is still null when no code was sent for this number, for example after a
        // failed send, so the progress bar is hidden and nothing is verified.
        if (verificationId == null) {
            Toast.makeText(activity, "Please use valid phone number and retry", Toast.LENGTH_LONG).show();
            binding.secondaryProgressBar.setVisibility(View.GONE);
            return;
        }

        // Get the code from user interface
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, otp);
        signInWithCredential(credential);
    }




    /**
     * Posts the profile image as a form field; a "url" in the reply is saved into the stored
     * profile, and an "error" is only logged.
     */
    final void uploadProfilePicture(UserProfile2 signupData) {
        StringRequest request =
                new StringRequest(Request.Method.POST, NetworkUtils2.apiBase + "user/update/profile_pic",
                        response -> {
                            try {
                                // JSON parsing runs inside the posted block and its JSONException
                                // is caught there.
                                binding.getRoot().post(() -> {
                                    if (response != null) {
                                        Log.d("Tag", response);
                                    }
                                    try {
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.has("error")) {
                                            Log.d("tag", jsonObject.getString("error"));
                                        } else {
                                            if (jsonObject.has("url")) {
                                                String url = jsonObject.getString("url");
                                                UserProfile2 stored = UserWeightDao.getInstance(activity.getApplicationContext()).getProfile();
                                                stored.setProfilePic(url);
                                                UserWeightDao.getInstance(activity.getApplicationContext()).saveProfile(stored);
                                            }
                                        }

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                });


                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        }, error -> {
                    Log.e("Tag", error.toString());
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        Map<String, String> params = new HashMap<>();
                        // The image comes from the fragment's signupData field, while email and id
                        // come from the parameter that shadows it.
                        params.put("image", SignupOtpFragment.this.signupData.getAlternatePhone());
                        params.put("email", signupData.getEmail());
                        params.put("id", String.valueOf(signupData.getUserId()));

                        return params;
                    }
                };
        RequestQueueManager.getInstance(activity).addToRequestQueue(request);
    }
}
