/*
 * Runs a two-step email-then-password authentication screen inside AuthActivity, keeping its step
 * flags (password step, new account) in a LoginViewModel bound to the layout. At the email step,
 * the submit button either opens a web single sign-on dialog or asks the server whether the email
 * is known, which reveals the login or sign-up form. At the password step it either logs in or
 * hands the credentials to the activity's sign-up flow. A successful login saves the profile,
 * registers the push device, fetches user records and binds DataSyncService. EventBus sync events
 * then raise a shared counter until the main screen opens. onAttach must run before onCreate,
 * because the view model and every handler go through the stored activity.
 */
package com.cymeno.fitway.customer.signup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.method.PasswordTransformationMethod;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.activities.AuthActivity;
import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.binding.LoginBinding;
import com.cymeno.fitway.customer.errors.NoInternetException;
import com.cymeno.fitway.customer.event.SyncCompleteEvent;
import com.cymeno.fitway.customer.event.SyncDoneEvent;
import com.cymeno.fitway.customer.event.SyncFinishedEvent;
import com.cymeno.fitway.customer.event.SyncUpdateEvent;
import com.cymeno.fitway.customer.login.LoginViewModel;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.network.ApiRequest;
import com.cymeno.fitway.customer.network.ResponseListener;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.api.AppSetup;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.ArrayCallback;
import com.cymeno.fitway.customer.utils.ConnectionStateListener;
import com.cymeno.fitway.customer.utils.DialogUtils;
import com.cymeno.fitway.customer.utils.EmailValidator;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.customer.utils.NetworkUtils;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.snackbar.Snackbar;
import com.onesignal.OneSignal;

import com.android.volley.VolleyError;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network calls start on activity.backgroundHandler, and their callbacks touch views only through
 * activity.uiHandler posts, so the two handlers must stay distinct as this code uses them.
 */
public class LoginFragment extends Fragment {

    /**
     * Set in onAttach and used for its handlers, keyboard helpers, resources and navigation; it is
     * never cleared, so callbacks that arrive late still reach it.
     */
    private AuthActivity activity;
    private LoginBinding binding;
    /**
     * Holds the entered email and password plus the passwordStep and newAccount flags that choose
     * what the submit button does and which fields onCreateView restores.
     */
    private LoginViewModel session;
    /**
     * Counts sync events received after a login; showSyncProgress treats four or more as finished,
     * and a bind that never connects forces it straight to 4.
     */
    private int syncEventCount = 0;
    /**
     * Created on the UI thread after a successful login and dismissed by the last delayed step of
     * showSyncProgress; it is null until a login succeeds.
     */
    private ProgressDialog progressDialog;
    /**
     * Tracks whether the password and confirm fields currently show plain text; the eye icon flips
     * it and sets both fields together so they never differ.
     */
    private boolean passwordVisible=false;
    /**
     * Set just before the SSO dialog opens and cleared on the first signup redirect, so a signup
     * result is handled at most once per opening even if the page reports it again.
     */
    private boolean ssoLogin = false;
    /**
     * Guards showSyncProgress: it is true only between a fetched record list and the moment the
     * finishing animation is scheduled, so extra events after that do nothing.
     */
    private boolean syncStarted = false;

    /**
     * Only onServiceConnected and onServiceDisconnected write this; onDestroy reads it to decide
     * whether to unbind, and the one-second fallback reads it to detect a bind that never
     * connected.
     */
    private boolean serviceBound;
    /**
     * Passed to bindService after the record list arrives; the connection starts the full sync
     * itself rather than the fragment calling into the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            serviceBound = true;
            // The cast assumes DataSyncService returns its LocalBinder from onBind; this
            // connection is only used for that service's intent.
            DataSyncService.LocalBinder binder = (DataSyncService.LocalBinder) service;
            DataSyncService syncService = binder.getService();
            // syncAll runs on the background handler, not on the main thread where this callback
            // is delivered, so the sync work does not block the UI.
            activity.backgroundHandler.post(syncService::syncAll);
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The system calls this when the service process goes away unexpectedly, not after
            // unbindService, so onDestroy may still try to unbind.
            serviceBound = false;
        }
    };

    /**
     * Sends the typed email to the forgot-password endpoint; requestPasswordReset validates the
     * email before this runs.
     */
    private void sendPasswordResetEmail() {
        JSONObject jsonObject = new JSONObject();
        try {
            // A put failure is only logged, so the request still goes out with an empty body.
            jsonObject.put("email", binding.emailInput.getText());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiRequest.post(activity, NetworkUtils.forgotPasswordUrl, jsonObject, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.i("Password_response",response+"");
                    // A dialog appears only when the response carries a true success flag; a
                    // missing or false flag shows the server's message text instead.
                    if (response.has(NetworkUtils.successStatus)&&response.getBoolean(NetworkUtils.successStatus)==true){
                        DialogUtils.showMessageDialog(activity, "Reset Password!", "Please Check your email for resetting password", "Ok", null);
                    }else {
                        // getString throws JSONException if "message" is absent, which the catch
                        // below only logs, so nothing is shown in that case.
                        Snackbar.make(binding.getRoot(), response.getString("message"), 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Volley may deliver errors off the UI thread here, so the snackbar is posted to
                // the UI handler, while onSuccess touches views directly.
                activity.uiHandler.post(() -> Snackbar.make(binding.getRoot(), "" + error, 2000).show());
            }
        });
    }

    /**
     * Runs on the background handler from the submit button and decides the next step from the
     * server's answer about the typed email.
     */
    private void checkAccount() {

        // Starts the button's loading animation with the larger corner radius; the callbacks below
        // shrink it back to dp_10 when the animation reverts.
        activity.uiHandler.post(() -> {
            binding.submitButton.startAnimation();
            setBackgroundGradient(R.dimen.dp_xl);
        });

        // onConnected and onDisconnected both end in a retry state and differ only in the snackbar
        // text; the form only moves forward through onNetworkChanged.
        ApiRequests.checkEmailAvailable(getContext(), session.getEmail(), new ConnectionStateListener() {
            @Override
            public void onConnected() {
                activity.uiHandler.post(() -> {
                    binding.submitButton.revertAnimation(() -> {
                        setBackgroundGradient(R.dimen.dp_10);
                        focusField(binding.passwordInput);
                        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                        binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                        Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                    });
                });
            }

            @Override
            public void onDisconnected() {
                // Same recovery as onConnected, with a different message.
                activity.uiHandler.post(() -> {
                    binding.submitButton.revertAnimation(() -> {
                        setBackgroundGradient(R.dimen.dp_10);
                        focusField(binding.passwordInput);
                        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                        binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                        Snackbar.make(binding.getRoot(), "Server error", 2000).show();
                    });
                });
            }

            @Override
            public void onNetworkChanged(boolean availability) {
                // Trace: availability true gives newAccount false and the login form; false gives
                // newAccount true and the sign-up form with a confirm field. Either way
                // passwordStep becomes true, so the next submit takes the password path.
                activity.uiHandler.post(() -> {
                    session.setPasswordStep(true);
                    session.setNewAccount(!availability);
                    if (availability) showLoginForm();
                    else showSignUpForm();
                });
            }
        });
    }

    //Method to convert drawable to bitmap for rendering
    private Bitmap drawableToBitmap(Drawable drawable) {
        // Always renders into a fixed 24 by 24 ARGB_8888 bitmap, stretching the drawable to those
        // bounds whatever its own size, to produce the icon doneLoadingAnimation shows.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, 24, 24);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Wired to the error text view. An empty field and a malformed address both show the same
     * "enter valid email" snackbar, and only a valid address reaches the network call.
     */
    private void requestPasswordReset() {
        String emailId = binding.emailInput.getText().toString();
        Log.i("emailInput",emailId);
        if(binding.emailInput.getText().toString().equals("")){
            Snackbar.make(binding.getRoot(), getString(R.string.enter_valid_email), 2000).show();
        }else if(!EmailValidator.isValidEmail(emailId)){
            Snackbar.make(binding.getRoot(), getString(R.string.enter_valid_email), 2000).show();
        }else{
            sendPasswordResetEmail();
        }
    }

    /**
     * Called by every sync event and by the unbound-service fallback; it does nothing until the
     * count reaches four.
     */
    private void showSyncProgress() {
        // syncStarted is false before any login and again after the finish sequence is scheduled,
        // so stray or repeated events cannot start a second sequence or open the main screen
        // twice.
        if (!syncStarted) return;

        if (syncEventCount >= 4) {
            // Cleared before scheduling so that a fifth event arriving during the delays is
            // ignored.
            syncStarted = false;
            // The titles change at 700 ms and at 1400 ms. At 2200 ms the dialog gets its last
            // title and is dismissed. The main screen opens at 2700 ms, about 2.7 seconds after
            // the fourth event.
            activity.uiHandler.postDelayed(() -> {
                progressDialog.setTitle(activity.getString(R.string.hold_on_tight));
                activity.uiHandler.postDelayed(() -> {
                    progressDialog.setTitle(activity.getString(R.string.will_take_few_sec));
                    activity.uiHandler.postDelayed(() -> {
                        progressDialog.setTitle(activity.getString(R.string.almost_done));
                        progressDialog.dismiss();
                        // openMainScreen finishes AuthActivity, so this must stay the last step of
                        // the chain.
                        activity.uiHandler.postDelayed(this::openMainScreen, 500);
                    }, 800);
                }, 700);
            }, 700);
        }
    }

    // Method to capture common conditions to proceed
    private boolean isReadyToContinue(){
        // Trims the stored email before validating it, so leading or trailing spaces do not fail
        // this check, although the untrimmed value is what gets sent later.
        if(!EmailValidator.isValidEmail(session.getEmail().trim())) {
            Snackbar.make(binding.getRoot(), getString(R.string.enter_valid_email), 2000).show();
            return false;
        }
        return true;
    }

    /**
     * Used only for new accounts. It requires at least one digit, at least one ASCII letter, at
     * least one of the symbols in the class, no whitespace anywhere and a length of at least 8.
     * For example, "abc12345!" passes and "abc12345" fails for lacking a symbol.
     */
    public static boolean isValidPassword(String password) {
        // The pattern is compiled again on every call; matches() applies it to the whole string.
        Pattern pattern = Pattern.compile("^(?=.*[0-9])(?=.*[a-zA-Z])(?=.*[*@#$%^&+=!])(?=\\S+$).{8,}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

    /**
     * Finishing AuthActivity after starting MainActivity takes the auth screens off the back
     * stack, so Back does not return to login.
     */
    private void openMainScreen() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Rebuilds the submit button's two-color gradient, with the corner radius read from the given
     * dimension resource; the larger radius is used while loading and dp_10 at rest.
     */
    private void setBackgroundGradient(int radius) {
        GradientDrawable drawable = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xFF56A9E9, 0xFF5680E9});
        // getDimension converts the dimension resource to pixels for the current screen density.
        drawable.setCornerRadius(activity.getResources().getDimension(radius));
        binding.submitButton.setBackgroundDrawable(drawable);
    }

    /**
     * setFocusable must be true before requestFocus, or the request is ignored for a field made
     * non-focusable.
     */
    private void focusField(EditText field) {
        field.setFocusable(true);
        field.requestFocus();
    }

    /**
     * Registers this device's push subscription id with the backend so the server can target this
     * user. The request's userId comes from the stored user settings, not from the argument.
     */
    private void registerPlayer(Long userId) {
        // Get OneSignal player id
        String deviceId = OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();

        JSONObject userObj = new JSONObject();
        try {
            userObj.put("userId", DatabaseManager.getInstance().getUserSettings().getUserId());
            userObj.put("playerId", deviceId);
            userObj.put("userType", 1);
            userObj.put("appName", getString(com.razorpay.R.string.app_name));
            userObj.put("platformId", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A failed registration is ignored entirely, so login continues whether or not it
        // succeeds.
        ApiRequest.post(activity, NetworkUtils.insertDeviceIdUrl, userObj, new ResponseListener() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    Log.d("sendFcm", response.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
            }
        });
    }

    /**
     * Opens a full-screen WebView on the SSO login page and waits for a redirect back to the API
     * host whose query string reports a login or a signup result.
     */
    private void showSsoLogin() {
        final Dialog dialog = new Dialog(activity,android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
        dialog.setContentView(R.layout.cisco_login_dialog);
        TextView cancelBtn = dialog.findViewById(R.id.cancel);
        WebView webView = dialog.findViewById(R.id.webview);
        ProgressBar progressBar = dialog.findViewById(R.id.proggress);
        // JavaScript and DOM storage are switched on so the hosted login page can run its scripts
        // and keep its state.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("WebView", " finish  "+url);
                progressBar.setVisibility(View.GONE);
                Uri uri = Uri.parse(url);
                // Query parameters count only when the finished page is on the same host as
                // apiLoginUrl. Pages on other hosts give a null type and are just left showing.
                String trustedHost = Uri.parse(NetworkUtils.apiLoginUrl).getHost();
                String type = trustedHost != null && trustedHost.equals(uri.getHost()) ? uri.getQueryParameter("type") : null;
                if (type!=null) {
                    // A "login" result carries a userId, and the dialog closes after
                    // loginWithUserId has queued its work on the UI thread.
                    if (type.equals("login")) {
                        String userId = uri.getQueryParameter("userId");
                        loginWithUserId(userId);
                        dialog.dismiss();
                    }else if (type.equals("signup")) {
                        String email = uri.getQueryParameter("email");
                        String password = uri.getQueryParameter("pass");
                        if (ssoLogin) {
                            ssoLogin = false;
                            signUpWithCredentials(email, password);
                        }
                        dialog.dismiss();
                    }
                }
                // Called last so progress hiding and redirect handling happen first for every
                // finished page.
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d("WebView", "your current url when webpage loading.." + url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Shows the spinner on each navigation; onPageFinished hides it again.
                progressBar.setVisibility(View.VISIBLE);
                // The WebView loads the URL itself before returning, so navigation stays inside
                // this dialog instead of an external browser.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Uses the same URL whose host is later compared against each finished page.
        webView.loadUrl(NetworkUtils.apiLoginUrl);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Reveals the password field and eye icon for an existing account, but not the confirm field,
     * and labels the button for logging in once the loading animation has reverted.
     */
    private void showLoginForm() {
        binding.submitButton.revertAnimation(() -> {
            setBackgroundGradient(R.dimen.dp_10);
            TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
            binding.passwordInput.setVisibility(View.VISIBLE);
            binding.eyeIcon.setVisibility(View.VISIBLE);
            focusField(binding.passwordInput);
            binding.submitButton.setText(activity.getResources().getString(R.string.log_in_text));
            activity.showKeyboard(binding.passwordInput);
        });
    }

    /**
     * Starts sign-up from SSO data. The unit system is fixed at 2 here, while registerAndLogin
     * leaves it unset.
     */
    private void signUpWithCredentials(String email, String password) {

        final UserProfile2 user = new UserProfile2();
        user.setEmail(email);
        user.setPassword(password);
        user.setUnitSystem(2);
        // The activity keeps the UserProfile2 for the next sign-up fragment, so setAuthData must
        // come before showSignUpFirstFragment.
        activity.setAuthData(user);
        activity.showSignUpFirstFragment();
    }

    /**
     * Called once the password is valid and matches the confirm field; it copies the email and
     * password from the view model into a new profile for the sign-up screens.
     */
    private void registerAndLogin() {
        final UserProfile2 user = new UserProfile2();
        user.setEmail(session.getEmail());
        user.setPassword(session.getPassword());
        activity.setAuthData(user);
        activity.showSignUpFirstFragment();
    }

    /**
     * Undoes the password step: clears the stored password and confirm text, hides the three
     * password controls and restores the Continue label.
     */
    private void resetToEmailEntry() {
        // Clearing the password matters because isReadyToContinueOrReset treats an empty password
        // as the signal to fall back to this email step.
        session.setPassword("");
        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
        binding.passwordInput.setVisibility(View.GONE);
        binding.eyeIcon.setVisibility(View.GONE);
        binding.confirmInput.setVisibility(View.GONE);
        binding.confirmInput.setText("");
        setBackgroundGradient(R.dimen.dp_10);
        binding.submitButton.setText(activity.getResources().getString(R.string.continue_text));
        // With passwordStep false, the next submit goes back through the SSO check or checkAccount
        // instead of logging in.
        session.setPasswordStep(false);
        binding.emailInput.setFocusableInTouchMode(true);
        binding.emailInput.requestFocus();
    }

    /**
     * Like showLoginForm but also reveals the confirm field and labels the button for signing up.
     */
    private void showSignUpForm() {
        binding.submitButton.revertAnimation(() -> {
            setBackgroundGradient(R.dimen.dp_10);
            TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
            binding.passwordInput.setVisibility(View.VISIBLE);
            binding.eyeIcon.setVisibility(View.VISIBLE);
            binding.confirmInput.setVisibility(View.VISIBLE);
            focusField(binding.passwordInput);
            binding.submitButton.setText(activity.getResources().getString(R.string.sign_up_text));
            activity.showKeyboard(binding.passwordInput);
        });
    }

    /**
     * Runs on the background handler. A valid profile leads to saving, device registration, record
     * fetching and the sync service; a null profile means the server rejected the credentials.
     */
    private void loginWithPassword() {

        activity.uiHandler.post(() -> {
            binding.submitButton.startAnimation();
            setBackgroundGradient(R.dimen.dp_xl);
        });
        // ItemCallback separates a request failure (onError) from a completed request with no user
        // (onItem with null), and the two lead to different messages.
        ApiRequests.loginWithEmail(getContext(), session.getEmail(),
                session.getPassword(), new ItemCallback() {
            @Override
            public void onError() {
                activity.uiHandler.post(()->{
                    binding.submitButton.revertAnimation(() -> {
                        setBackgroundGradient(R.dimen.dp_10);
                        focusField(binding.passwordInput);
                        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                        binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                        Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                    });
                });
            }

            @Override
            public void onItem(UserProfile2 user) {
                // The loading dialog and done animation are posted to the UI thread, while the
                // saves below run on whatever thread delivers this callback.
                if (user != null) {
                    activity.uiHandler.post(() -> {
                        Bitmap checkIcon =
                                drawableToBitmap(Objects.requireNonNull(
                                        ContextCompat.getDrawable(activity.getApplicationContext(),
                                                R.drawable.ic_check_black_24dp)));
                        // The check icon replaces the spinner on the button, and the progress
                        // dialog then stays up until showSyncProgress dismisses it.
                        binding.submitButton.doneLoadingAnimation(R.drawable.gradient_background, checkIcon);
                        progressDialog = ProgressDialog.show(getContext(),
                                getString(R.string.getting_all_your_workout), getString(R.string.please_wait));
                    });
                    // The profile must be saved before the next lines, because they read the user
                    // id back from UserWeightDao rather than from the returned object.
                    UserWeightDao.getInstance(getContext()).saveProfile(user);
                    HeartRateZoneManager.getInstance().loadZonesIfSynced();
                    registerPlayer(UserWeightDao.getInstance(getContext()).getProfile().getUserId());

                    // Sync starts only after the record list arrives; on error the button returns
                    // to retry, while the progress dialog shown above stays open.
                    ApiRequests.fetchUserRecordList(getContext(), UserWeightDao.getInstance(getContext()).getProfile().getUserId(), new ArrayCallback() {
                        @Override
                        public void onError() {
                            activity.uiHandler.post(() -> {
                                binding.submitButton.revertAnimation(() -> {
                                    setBackgroundGradient(R.dimen.dp_10);
                                    focusField(binding.passwordInput);
                                    TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                                    binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                                    Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                                });
                            });

                        }

                        @Override
                        public void onArray(JSONArray response) {
                            if (response != null) {
                                // Applies the server's key-value list to the stored profile before
                                // the gym data fetch and app setup that follow.
                                UserWeightDao.getInstance(getContext()).getProfile().applyKeyValueUpdates(response);
                                ApiRequests.fetchAndStoreGymData(activity.getApplicationContext(), UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getUserId());
                                try {
                                    // A NoInternetException is only logged, and the sync still
                                    // starts.
                                    AppSetup.getInstance(getContext()).initialize(getContext());
                                } catch (NoInternetException e) {
                                    e.printStackTrace();
                                }
                                // Setting the flag and resetting the count before binding makes
                                // the next four sync events count for this login only.
                                LoginFragment.this.syncStarted = true;
                                syncEventCount = 0;
                                Intent serviceIntent = new Intent(activity.getApplicationContext(), DataSyncService.class);
                                // BIND_AUTO_CREATE creates the service if needed; the connection's
                                // callback then starts syncAll.
                                activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                // Fallback: if the service has not connected within one second,
                                // the count is forced to 4 so the finish sequence runs without any
                                // sync events.
                                activity.backgroundHandler.postDelayed(() -> {
                                    if (!serviceBound) {
                                        syncEventCount = 4;
                                        showSyncProgress();
                                    }
                                }, 1000);
                            }
                        }
                    });

                } else {
                    // A null user means a rejected login: the password is cleared and focus
                    // returns to the password field for a new attempt.
                    activity.uiHandler.post(() -> {
                        binding.submitButton.revertAnimation(() -> {
                            setBackgroundGradient(R.dimen.dp_10);
                            focusField(binding.passwordInput);
                            TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                            binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                            session.setPassword("");
                            binding.passwordInput.requestFocus();
                            Snackbar.make(binding.getRoot(), "Username and password is invalid!", 2000).show();
                        });
                    });
                }
            }
        });
    }

    /**
     * Same flow as loginWithPassword, but the profile is looked up by the user id from the SSO
     * redirect instead of by email and password.
     */
    private void loginWithUserId(String userId) {

        activity.uiHandler.post(() -> {
            binding.submitButton.startAnimation();
            setBackgroundGradient(R.dimen.dp_xl);
        });

        // A null userId from the redirect is passed through unchanged.
        ApiRequests.fetchUserById(getContext(), userId, new ItemCallback() {
            @Override
            public void onError() {
                activity.uiHandler.post(()->{
                    binding.submitButton.revertAnimation(() -> {
                        setBackgroundGradient(R.dimen.dp_10);
                        focusField(binding.passwordInput);
                        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                        binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                        Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                    });
                });
            }

            @Override
            public void onItem(UserProfile2 user) {
                // From here on the steps match loginWithPassword's success path exactly, so a
                // change to one path may need the same change in the other.
                if (user != null) {
                    activity.uiHandler.post(() -> {
                        Bitmap checkIcon =
                                drawableToBitmap(Objects.requireNonNull(
                                        ContextCompat.getDrawable(activity.getApplicationContext(),
                                                R.drawable.ic_check_black_24dp)));
                        binding.submitButton.doneLoadingAnimation(R.drawable.gradient_background, checkIcon);
                        progressDialog = ProgressDialog.show(getContext(),
                                getString(R.string.getting_all_your_workout), getString(R.string.please_wait));
                    });
                    UserWeightDao.getInstance(getContext()).saveProfile(user);
                    HeartRateZoneManager.getInstance().loadZonesIfSynced();
                    registerPlayer(UserWeightDao.getInstance(getContext()).getProfile().getUserId());

                    ApiRequests.fetchUserRecordList(getContext(), UserWeightDao.getInstance(getContext()).getProfile().getUserId(), new ArrayCallback() {
                        @Override
                        public void onError() {
                            activity.uiHandler.post(() -> {
                                binding.submitButton.revertAnimation(() -> {
                                    setBackgroundGradient(R.dimen.dp_10);
                                    focusField(binding.passwordInput);
                                    TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                                    binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                                    Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                                });
                            });

                        }
                        @Override
                        public void onArray(JSONArray response) {
                            // Same record handling, gym data fetch, app setup and service binding
                            // as the password login.
                            if (response != null) {
                                UserWeightDao.getInstance(getContext()).getProfile().applyKeyValueUpdates(response);
                                ApiRequests.fetchAndStoreGymData(activity.getApplicationContext(), UserWeightDao.getInstance(activity.getApplicationContext()).getProfile().getUserId());
                                try {
                                    AppSetup.getInstance(getContext()).initialize(getContext());
                                } catch (NoInternetException e) {
                                    e.printStackTrace();
                                }

                                LoginFragment.this.syncStarted = true;
                                syncEventCount = 0;
                                Intent serviceIntent = new Intent(activity.getApplicationContext(), DataSyncService.class);
                                activity.bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                // The same one-second fallback that forces the finish sequence if
                                // the service never connects.
                                activity.backgroundHandler.postDelayed(() -> {
                                    if (!serviceBound) {
                                        syncEventCount = 4;
                                        showSyncProgress();
                                    }
                                }, 1000);


                            }
                        }
                    });

                } else {
                    // Shows the same invalid-credentials message as the password login, even
                    // though this path used no password.
                    activity.uiHandler.post(() -> {
                        binding.submitButton.revertAnimation(() -> {
                            setBackgroundGradient(R.dimen.dp_10);
                            focusField(binding.passwordInput);
                            TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                            binding.submitButton.setText(activity.getResources().getString(R.string.retry));
                            session.setPassword("");
                            binding.passwordInput.requestFocus();
                            Snackbar.make(binding.getRoot(), "Username and password is invalid!", 2000).show();
                        });
                    });
                }
            }
        });
    }

    // Returns to the email step instead of proceeding while the password step is open and empty
    public boolean isReadyToContinueOrReset() {
        // Requires that the view model never returns a null password, since equals is called on it
        // directly.
        if (session.isPasswordStep() && session.getPassword().equals("")) {
            resetToEmailEntry();
            return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // Must pair with the register call in onCreate; otherwise EventBus would keep a reference
        // to a destroyed fragment and keep delivering sync events to it.
        EventBus.getDefault().unregister(this);
        // Unbinding only when connected avoids calling unbindService for a connection that was
        // never established.
        if (serviceBound) {
            activity.unbindService(serviceConnection);
        }
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When this fragment is attached to activity store reference for future need
        activity = (AuthActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Register for sync progress events
        EventBus.getDefault().register(this);
        // The view model is created from the activity, which onAttach has already stored.
        session = new LoginViewModel(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is a data-binding layout, so the view model set below drives the email and
        // password field contents.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_login, container, false);
        binding.setViewModel(session);

        // Limit the form height to the screen height minus the status bar height
        binding.formLayout.setMaxHeight(activity.screenHeight - activity.statusBarHeight);

        // Restore the login or sign-up form when that step is already active
        if (session.isPasswordStep()) {
            // When the view is recreated during the password step, this restores the same fields
            // that showLoginForm or showSignUpForm would show, choosing the confirm field and
            // label from newAccount.
            binding.passwordInput.setVisibility(View.VISIBLE);
            binding.eyeIcon.setVisibility(View.VISIBLE);
            binding.confirmInput.setVisibility(session.isNewAccount() ? View.VISIBLE : View.GONE);
            binding.submitButton.setText(activity.getResources().getString(session.isNewAccount() ? R.string.sign_up_text : R.string.log_in_text));
        }

        // Tapping the error text requests a password reset for whatever email is typed.
        binding.errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPasswordReset();
            }
        });

        // Sets the resting gradient before the first click, so the button looks the same as after
        // a reverted animation.
        setBackgroundGradient(R.dimen.dp_10);
        binding.eyeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A PasswordTransformationMethod masks the text, and null shows it plainly; both
                // fields are switched together.
                if(passwordVisible){
                    passwordVisible=false;
                    binding.passwordInput.setTransformationMethod(new PasswordTransformationMethod());
                    binding.confirmInput.setTransformationMethod(new PasswordTransformationMethod());
                }else{
                    passwordVisible=true;
                    binding.passwordInput.setTransformationMethod(null);
                    binding.confirmInput.setTransformationMethod(null);
                }

            }
        });

        return binding.getRoot();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Replaces the window background while this screen is shown; nothing here restores it.
        activity.getWindow().setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.background_auth_login_screen));

        StatusBarUtils.setStatusBarColor(activity.getWindow(), ContextCompat.getColor(activity.getApplicationContext(), R.color.transparentnew));

        binding.submitButton.setOnClickListener(v -> {

            // The data saver check uses APIs added in Android N, so older versions skip it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                NetworkUtils.warnIfDataSaverOn(activity);
            }

            activity.hideKeyboard(v);

            // Every branch needs a valid email first, including the password steps.
            if(isReadyToContinue()) {
                // An existing account with the password step open logs in on the background
                // handler.
                if(session.isPasswordStep() && !session.isNewAccount()) {
                    activity.backgroundHandler.post(this::loginWithPassword);
                } else if(session.isPasswordStep() && session.isNewAccount()) {
                    if (!isValidPassword(binding.passwordInput.getText().toString())){
                        Snackbar.make(binding.getRoot(), "Please make sure password contain minimum 8 characters at least 1 Alphabet, 1 Number and 1 Special Character", 2000).show();
                    }else if(binding.passwordInput.getText().toString().equals(binding.confirmInput.getText().toString())) {
                        registerAndLogin();
                    } else {
                        // This snackbar is shown for 4000 ms, twice as long as the others on this
                        // screen.
                        Snackbar.make(binding.getRoot(), "Password mismatch", 4000).show();
                    }
                } else {
                    // Emails containing this literal go to the web SSO dialog instead of the
                    // server-side account check.
                    if (session.getEmail().contains("@company.example")) {
                        // Single sign-on through the web login page
                        ssoLogin = true;
                        showSsoLogin();
                    } else {
                        activity.backgroundHandler.post(this::checkAccount);
                    }
                }
            }
        });

        // Touching the email field returns to the email step
        binding.emailInput.setOnTouchListener((v, event) -> {
            // Any touch on the email field drops back to the email step and clears the typed
            // password. Returning false lets the field still handle the touch normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN) resetToEmailEntry();
            return false;
        });

        // Enable password field access
        binding.passwordInput.setOnTouchListener((v, event) -> {
            // Makes the password field focusable on touch, since focusField only calls
            // setFocusable.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                binding.passwordInput.setFocusableInTouchMode(true);
                binding.passwordInput.requestFocus();
            }
            return false;
        });
    }

    // Each sync event advances the sync progress
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncCompleteEvent event) {
        // EventBus delivers these on the main thread, so the counter changes without locking
        // there, while the fallback in the login callbacks writes it from the background handler.
        syncEventCount++;
        showSyncProgress();
    }

    /**
     * Each of the four event types adds one to the same counter. Four events of any mix reach the
     * threshold, for example two SyncCompleteEvents and two SyncDoneEvents.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncFinishedEvent event) {
        syncEventCount++;
        showSyncProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncDoneEvent event) {
        syncEventCount++;
        showSyncProgress();
    }

    /**
     * Counted the same way as the other three event types; nothing distinguishes an update from a
     * completion here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SyncUpdateEvent event) {
        syncEventCount++;
        showSyncProgress();
    }
}
