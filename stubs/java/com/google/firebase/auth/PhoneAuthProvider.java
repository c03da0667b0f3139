// Stand-in for Firebase Authentication's PhoneAuthProvider: sends no SMS; it issues a random code per request, logs it under the tag "PhoneAuthProvider" in place of the SMS, and FirebaseAuth checks it.
package com.google.firebase.auth;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    public static final String PROVIDER_ID = "phone";
    private static final String TAG = "PhoneAuthProvider";
    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();
    /** verification id -> {phone number, code} */
    private static final Map<String, String[]> issued = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The number a code was issued for, or null when the id is unknown or the code is wrong. */
    static synchronized String checkCode(String verificationId, String code) {
        String[] entry = issued.get(verificationId);
        // An issued code stays valid after a sign-in and never expires, and spaces around the
        // typed code are trimmed away.
        if (entry == null || code == null || !entry[1].equals(code.trim())) return null;
        return entry[0];
    }

    /**
     * The timeout, activity and resend token are ignored, so there is no auto-retrieval and
     * onVerificationCompleted is never called.
     */
    public void verifyPhoneNumber(final String phoneNumber, long timeout, TimeUnit unit, Activity activity,
                                  final OnVerificationStateChangedCallbacks callbacks, ForceResendingToken token) {
        Handler main = new Handler(Looper.getMainLooper());
        // Only a plus sign followed by 6 to 15 digits passes; spaces or dashes fail.
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{6,15}")) {
            main.post(() -> callbacks.onVerificationFailed(new FirebaseAuthInvalidCredentialsException(
                    "ERROR_INVALID_PHONE_NUMBER", "The format of the phone number provided is incorrect.")));
            return;
        }
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format("%06d", random.nextInt(1000000));
        synchronized (PhoneAuthProvider.class) {
            issued.put(verificationId, new String[]{phoneNumber, code});
        }
        Log.i(TAG, "code for " + phoneNumber + ": " + code);
        final ForceResendingToken resend = new ForceResendingToken();
        main.post(() -> callbacks.onCodeSent(verificationId, resend));
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);
    }
}
