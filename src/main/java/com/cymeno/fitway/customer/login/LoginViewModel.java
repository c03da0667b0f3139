package com.cymeno.fitway.customer.login;

import android.app.Activity;

import androidx.databinding.BaseObservable;

/**
 * Holds the login form state. Only email and password changes notify bound views; passwordStep
 * and newAccount update silently, so bindings on them refresh only on a full rebind.
 */
public class LoginViewModel extends BaseObservable {

    private final Activity activity;

    private String email;
    private String password;
    private boolean passwordStep;
    private boolean newAccount;

    public LoginViewModel(Activity activity) {
        this.activity = activity;
        this.email = "";
        this.password = "";
        this.passwordStep = false;
        this.newAccount = false;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isPasswordStep() {
        return passwordStep;
    }

    public boolean isNewAccount() {
        return newAccount;
    }

    public void setPasswordStep(boolean passwordStep) {
        this.passwordStep = passwordStep;
    }

    public void setEmail(String email) {
        this.email = email;
        // Field id 5 must match the generated binding id for email, or the view will not refresh.
        notifyPropertyChanged(5);
    }

    public void setNewAccount(boolean newAccount) {
        this.newAccount = newAccount;
    }

    public void setPassword(String password) {
        this.password = password;
        // Field id 18 must match the generated binding id for password.
        notifyPropertyChanged(18);
    }

}
