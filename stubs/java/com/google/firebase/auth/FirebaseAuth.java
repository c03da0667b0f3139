// Stand-in for Firebase Authentication (firebase-auth), a sign-in service: it checks phone codes that PhoneAuthProvider issued locally.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Succeeds when the credential's code is the one issued for its verification id. */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        // Only phone credentials whose code matches one issued by PhoneAuthProvider in this
        // process sign in; every other kind of credential fails with the invalid-code error.
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phone = (PhoneAuthCredential) credential;
            String number = PhoneAuthProvider.checkCode(phone.getVerificationId(), phone.getSmsCode());
            if (number != null) {
                final FirebaseUser user = new FirebaseUser(number);
                currentUser = user;
                return Tasks.forResult(new AuthResult() {
                    @Override
                    public FirebaseUser getUser() {
                        return user;
                    }
                });
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE",
                "The sms verification code used to create the phone auth credential is invalid."));
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }
}
