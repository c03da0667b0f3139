/*
 * Hosts the login and sign-up fragments in one container and keeps the state they share: the
 * sign-up profile, the handlers, and the screen and status bar heights measured at creation. Login
 * is placed only on a fresh start; later steps are pushed onto the back stack. Back is held back
 * while LoginFragment reports it is not ready, and a crop result is routed to the profile step
 * when that step is showing.
 */
package com.cymeno.fitway.customer.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.cymeno.fitway.customer.binding.FragmentContainerBinding;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.signup.LoginFragment;
import com.cymeno.fitway.customer.signup.SignupFirstFragment;
import com.cymeno.fitway.customer.signup.SignupOtpFragment;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.mycfitness.R;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.IOException;

/**
 * Login and sign-up screen. It hosts LoginFragment, then the sign-up steps SignupFirstFragment
 * (profile) and SignupOtpFragment (phone code), which share the sign-up data held here.
 */
public class AuthActivity extends AppCompatActivity {

    public Handler uiHandler;
    public Handler handler;
    public Handler backgroundHandler;
    public int screenHeight;
    public int statusBarHeight;

    private FragmentContainerBinding binding;
    /**
     * Starts as an empty profile, so getAuthData never returns null unless setAuthData is passed
     * null. Each step reads and fills the same object.
     */
    private UserProfile2 authData = new UserProfile2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth);

        uiHandler = HandlerFactory.createMainHandler(this);
        // handler and uiHandler are the same main-thread handler, so a post through either lands
        // in one queue.
        handler = uiHandler;
        // A handler on its own named thread; the thread is ended in onDestroy.
        backgroundHandler = HandlerFactory.createBackgroundHandler("bg_thread_auth");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        // Looks up the platform's status bar dimension by name. When it is not found the id is 0,
        // and the height stays 0 rather than failing.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;

        // After recreation the fragment manager restores the shown step, so adding LoginFragment
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new LoginFragment(), "LOGIN")
                    .commit();
        }
    }

    public void setAuthData(UserProfile2 authData) {
        this.authData = authData;
    }

    public UserProfile2 getAuthData() {
        return authData;
    }

    public void showSignUpFirstFragment() {
        showStep(new SignupFirstFragment(), "SIGNUP_FIRST");
    }

    public void showSignUpOtpFragment() {
        showStep(new SignupOtpFragment(), "SIGNUP_OTP");
    }

    /**
     * Each step goes on the back stack under its tag, so Back from the OTP step returns to the
     * profile step. commitAllowingStateLoss lets the switch happen after state is saved, but such
     * a change can be lost if the activity is recreated.
     */
    private void showStep(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    public void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void tintCompoundDrawables(TextView textView, int colorRes) {
        // The drawables are mutated before tinting, so views sharing the same drawable are not
        // recoloured. The array is start, top, end, bottom; empty slots stay null and are set back
        // as null.
        int color = ContextCompat.getColor(this, colorRes);
        Drawable[] drawables = textView.getCompoundDrawablesRelative();
        for (int i = 0; i < drawables.length; i++) {
            if (drawables[i] == null) continue;
            drawables[i] = DrawableCompat.wrap(drawables[i].mutate());
            DrawableCompat.setTint(drawables[i], color);
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // On the password step Back returns to the email step instead of closing the screen.
        if (current instanceof LoginFragment && !((LoginFragment) current).isReadyToContinueOrReset()) {
            return;
        }
        // Once LoginFragment allows it, or any other step is showing, the default pops the back
        // stack or closes the screen.
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The sign-up photo: SignupFirstFragment starts the crop screen from this activity, so its
        // picture comes back here and is handed to that step.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The bitmap is handed over only for a crop result that succeeded while the profile step
        // is still shown; any other case is ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK && current instanceof SignupFirstFragment) {
            try {
                ((SignupFirstFragment) current).setProfileImage(MediaStore.Images.Media.getBitmap(getContentResolver(), CropImage.getActivityResult(data).getUri()));
            } catch (IOException e) {
                // If the cropped file cannot be read, the error is only logged and the step keeps
                // its previous picture.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // quitSafely lets messages already due on the background thread run, then ends its looper,
        // so the thread does not outlive the screen.
        backgroundHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
