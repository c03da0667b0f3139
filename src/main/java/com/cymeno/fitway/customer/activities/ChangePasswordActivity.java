/*
 * Changes the user's password. submitPassword checks the new password against a pattern and
 * compares it with the confirmation, then posts changePassword to a background thread.
 * changePassword starts the submit button's loading animation and sends the cached profile's email
 * with the old and new passwords through ApiRequests.changePassword. Every view change in its
 * callbacks is posted to the main handler. A returned profile is saved with the current token and
 * the screen closes. A null profile reverts the button to "retry" and focuses the old-password
 * field. A network failure reverts the button and shows an error.
 */
package com.cymeno.fitway.customer.activities;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.cymeno.fitway.customer.binding.ChangePasswordBinding;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.customer.utils.StringEqualityUtils;
import com.cymeno.fitway.customer.utils.StatusBarUtils;
import com.cymeno.fitway.mycfitness.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ChangePasswordActivity extends AppCompatActivity {

    ChangePasswordBinding binding;
    /**
     * The background handler runs changePassword; the main handler carries every view change back
     * from it.
     */
    private Handler backgroundHandler, mainHandler;

    /**
     * Needs at least one digit, one letter of either case, one listed special character, no
     * whitespace and at least 8 characters.
     */
    public static boolean isValidPassword(String password) {
        Pattern pattern;
        Matcher matcher;

        // Each lookahead checks one rule across the whole input. "abc@1234" passes: it has 8
        // characters, digits, letters and '@'. "abc12345" fails because it has no listed special
        // character.
        final String PASSWORD_PATTERN = "^" +
                "(?=.*[0-9])" +         //at least 1 digit
                "(?=.*[a-zA-Z])" +      //at least 1 letter
                "(?=.*[*@#$%^&+=!])" +    //at least 1 special character
                "(?=\\S+$)" +            //no white spaces
                ".{8,}" +               //at least 8 characters
                "$";

        // Recompiled on every call.
        pattern = Pattern.compile(PASSWORD_PATTERN);
        matcher = pattern.matcher(password);

        return matcher.matches();
    }

    /**
     * Only the new password is checked against the pattern; the old password is sent exactly as
     * typed.
     */
    private void submitPassword() {
        String newPass = binding.newPasswordInput.getText().toString();
        String confPass = binding.confirmPasswordInput.getText().toString();
        if (isValidPassword(newPass)) {
            // The request starts only when StringEqualityUtils.isSameNonEmpty accepts the pair.
            if (StringEqualityUtils.isSameNonEmpty(newPass, confPass)) {
                backgroundHandler.post(() -> changePassword());
            } else {
                Snackbar.make(binding.submitButton, "Confirm Password does not match", 2000).show();
            }
        }else{
            Snackbar.make(binding.getRoot(), "New password must contain minimum 8 characters at least 1 Alphabet, 1 Number and 1 Special Character", 4000).show();

        }
    }

    private void changePassword() {
        mainHandler.post(() -> {
            // Shrinks the button into its loading state with a dp_xl corner radius. Both revert
            // paths restore dp_10.
            binding.submitButton.startAnimation();
            applyGradientBackground(R.dimen.dp_xl);
        });

        // The account is identified by the cached profile's email.
        ApiRequests.changePassword(this, UserWeightDao.getInstance(this).getCachedProfile().getEmail(), binding.oldPasswordInput.getText().toString(), binding.newPasswordInput.getText().toString(), new ItemCallback() {
            @Override
            public void onFailure() {
                mainHandler.post(() -> {
                    binding.submitButton.revertAnimation(() -> {
                        applyGradientBackground(R.dimen.dp_10);
                        TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                        binding.submitButton.setText(getResources().getString(R.string.change_password_caps_text));
                        Snackbar.make(binding.getRoot(), "Network error", 2000).show();
                    });
                });
            }

            @Override
            public void onItem(UserProfile2 profile) {

                // A null profile is handled as a rejected change, unlike onFailure, which is
                // treated as a network error.
                if (profile != null) {
                    mainHandler.post(() -> {
                        // A 24×24 bitmap of the check icon is shown when the animation finishes.
                        Bitmap bitmap = drawableToBitmap(Objects.requireNonNull(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_check_black_24dp)), 24, 24);
                        binding.submitButton.doneLoadingAnimation(R.drawable.gradient_background, bitmap);
                        // The returned profile replaces the stored one before the screen closes; the
                        // reply has no token, so the session's token is carried over.
                        profile.setAuthToken(UserWeightDao.getInstance(ChangePasswordActivity.this).getCachedProfile().getAuthToken());
                        UserWeightDao.getInstance(ChangePasswordActivity.this).saveProfile(profile);
                        Toast.makeText(binding.submitButton.getContext(), "password has been changed successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    });
                } else {
                    mainHandler.post(() -> {
                        binding.submitButton.revertAnimation(() -> {
                            applyGradientBackground(R.dimen.dp_10);
                            binding.oldPasswordInput.setFocusable(true);
                            binding.oldPasswordInput.requestFocus();
                            TransitionManager.beginDelayedTransition((ViewGroup) binding.getRoot());
                            binding.submitButton.setText(getResources().getString(R.string.retry));
                            Snackbar.make(binding.getRoot(), "Password change failed", 2000).show();
                        });
                    });
                }
            }
        });
    }

    private void applyGradientBackground(int dimenResId) {
        // Two fixed colours, top to bottom, with the corner radius taken from the given dimension
        // resource.
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{-11097623,-11108119});
        gradientDrawable.setCornerRadius(getResources().getDimension(dimenResId));
        binding.submitButton.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * setBounds stretches the drawable to fill the whole width × height bitmap before it is drawn.
     */
    public Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both handlers exist before any click can reach submitPassword.
        backgroundHandler = HandlerFactory.createBackgroundHandler("change_password_activity_bg_thread");
        mainHandler = HandlerFactory.createMainHandler(this);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_change_password);



    }

    @Override
    protected void onResume(){
        super.onResume();
        // Listeners are set on every resume, and each call replaces the previous listener.
        binding.toolbar.setNavigationOnClickListener(v -> binding.toolbar.post(this::onBackPressed));
        binding.submitButton.setOnClickListener(v -> submitPassword());
    }


    @Override
    protected void onStart() {
        super.onStart();
        StatusBarUtils.setLightStatusBar(getWindow(), ContextCompat.getColor(this, R.color.white));
    }

}
