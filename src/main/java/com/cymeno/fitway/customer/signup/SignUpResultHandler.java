/*
 * Handles the result of the OTP sign-up call for SignupOtpFragment. When a profile arrives, it
 * saves the profile, records the user id in the session, starts ServiceManager, refreshes the
 * local cache and starts the profile picture upload. Three seconds later it sends the player id,
 * opens MainActivity and finishes the current activity. A null profile or an error instead hides
 * the progress bar and restores the sign-up button's text and full alpha, posted on the activity's
 * handler.
 */
package com.cymeno.fitway.customer.signup;

import android.content.Intent;
import android.view.View;

import com.cymeno.fitway.customer.activities.MainActivity;
import com.cymeno.fitway.customer.exceptions.ServiceException;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.services.ServiceManager;
import com.cymeno.fitway.customer.storage.local.LocalCache;
import com.cymeno.fitway.customer.utils.AppSession;
import com.cymeno.fitway.customer.utils.ItemCallback;
import com.cymeno.fitway.mycfitness.R;

    class SignUpResultHandler implements ItemCallback {
        /**
         * Fragment whose activity, binding and methods every step here uses.
         */
        final SignupOtpFragment signUpFragment;

        SignUpResultHandler(SignupOtpFragment signupOtpFragment) {
            this.signUpFragment = signupOtpFragment;
        }

        @Override // com.cymeno.fitway.customer.utils.ItemCallback
        public void onItem(UserProfile2 user) {
            if (user != null) {
                UserWeightDao.getInstance(this.signUpFragment.activity.getApplicationContext()).saveProfile(user);
                // The user id is read back from the store just written, not from user, so the
                // session matches the saved profile.
                AppSession.setUserId(this.signUpFragment.activity.getApplicationContext(), UserWeightDao.getInstance(this.signUpFragment.activity.getApplicationContext()).getProfile().getUserId());
                try {
                    // A ServiceException is only logged, and the sign-up flow continues.
                    ServiceManager.getInstance(this.signUpFragment.getContext()).start(this.signUpFragment.getContext());
                } catch (ServiceException e) {
                    e.printStackTrace();
                }
                LocalCache.getInstance().init(this.signUpFragment.activity.getApplicationContext());
                LocalCache.getInstance().refresh();
                this.signUpFragment.uploadProfilePicture(user);
                // Waits 3000 ms (3 seconds) before leaving, giving uploadProfilePicture time to show its
                // result on screen.
                this.signUpFragment.activity.handler.postDelayed(new Runnable() {

                    public void run() {
                        // The user id is fetched from the store again when the delay ends.
                        SignUpResultHandler.this.signUpFragment.sendOneSignalPlayerId(UserWeightDao.getInstance(SignUpResultHandler.this.signUpFragment.activity.getApplicationContext()).getProfile().getUserId());
                        SignUpResultHandler.this.signUpFragment.activity.startActivity(new Intent(SignUpResultHandler.this.signUpFragment.activity, MainActivity.class));
                        SignUpResultHandler.this.signUpFragment.activity.finish();
                    }
                }, 3000);
                // The return keeps the failure reset below from running after a success.
                return;
            }
            // A null profile counts as a failure and gets the same reset as onError.
            this.signUpFragment.activity.handler.post(new Runnable() {

                public void run() {
                    // The restored text and full alpha re-enable the button's look for another
                    // attempt.
                    SignUpResultHandler.this.signUpFragment.binding.progressBar.setVisibility(View.GONE);
                    SignUpResultHandler.this.signUpFragment.binding.dayLabel.setText(SignUpResultHandler.this.signUpFragment.activity.getResources().getString(R.string.sign_up_caps_text));
                    SignUpResultHandler.this.signUpFragment.binding.dayLabel.setAlpha(1.0f);
                }
            });
        }

        @Override // com.cymeno.fitway.customer.utils.SimpleCallback
        public void onError() {
            // The reset is posted through the activity's handler rather than run on whatever
            // thread delivers the error.
            this.signUpFragment.activity.handler.post(new Runnable() {

                public void run() {
                    SignUpResultHandler.this.signUpFragment.binding.progressBar.setVisibility(View.GONE);
                    SignUpResultHandler.this.signUpFragment.binding.dayLabel.setText(SignUpResultHandler.this.signUpFragment.activity.getResources().getString(R.string.sign_up_caps_text));
                    SignUpResultHandler.this.signUpFragment.binding.dayLabel.setAlpha(1.0f);
                }
            });
        }
    }
