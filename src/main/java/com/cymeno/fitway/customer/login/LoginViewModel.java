package com.cymeno.fitway.customer.login;

import android.app.Activity;

import androidx.databinding.BaseObservable;

/**
 * Holds the login form state. Only email and password changes notify bound views; loading and
 * checked update silently, so bindings on them refresh only on a full rebind.
 */
public class LoginViewModel extends BaseObservable {

    private final Activity activity;

    private String email;
    private String password;
    private boolean loading;
    private boolean checked;

    public LoginViewModel(Activity activity) {
        this.activity = activity;
        this.email = "";
        this.password = "";
        this.loading = false;
        this.checked = false;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setEmail(String email) {
        this.email = email;
        // Field id 5 must match the generated binding id for email, or the view will not refresh.
        notifyPropertyChanged(5);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setPassword(String password) {
        this.password = password;
        // Field id 18 must match the generated binding id for password.
        notifyPropertyChanged(18);
    }

}
