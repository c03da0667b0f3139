/*
 * Lets a framework PreferenceActivity use AppCompat. It forwards content-view, menu, title and the
 * overridden lifecycle calls to an AppCompatDelegate that is created on first use. onCreate also
 * picks up the shared BLE handle and points the preference manager at the band preference file, so
 * preference widgets read and write the same store as BandPreferences.
 */
package com.cymeno.fitway.customer.F2FitnessBand;

import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDelegate;

import com.wear.sdk.ble.BleDeviceHandle;

public abstract class DelegatedPreferenceActivity extends PreferenceActivity {
    private AppCompatDelegate appCompatDelegate;

    protected BleDeviceHandle bandManager;

    private AppCompatDelegate getAppCompatDelegate() {
        if (appCompatDelegate == null) {
            // A null callback means the delegate reports no action-mode events back to this
            // activity.
            appCompatDelegate = AppCompatDelegate.create(this, null);
        }

        return appCompatDelegate;
    }

    @Override
    public void addContentView(View view, ViewGroup.LayoutParams params) {
        getAppCompatDelegate().addContentView(view, params);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return getAppCompatDelegate().getMenuInflater();
    }

    @Override
    public void invalidateOptionsMenu() {
        getAppCompatDelegate().invalidateOptionsMenu();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        getAppCompatDelegate().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompat needs installViewFactory and the delegate's onCreate before super.onCreate;
        // otherwise views inflated later do not get AppCompat widgets.
        getAppCompatDelegate().installViewFactory();
        getAppCompatDelegate().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);

        bandManager = BandPreferences.getInstance().getBandManager();

        // Uses BandPreferences.PREFERENCE_NAME, so values saved by preference widgets land in the
        // file that BandPreferences.getString reads. Subclasses must add their preferences after
        // super.onCreate for this to apply.
        getPreferenceManager().setSharedPreferencesName(BandPreferences.PREFERENCE_NAME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is torn down after the platform's own destroy work has finished.
        getAppCompatDelegate().onDestroy();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        getAppCompatDelegate().onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        getAppCompatDelegate().onPostResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        getAppCompatDelegate().onStop();
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // Keeps the AppCompat action bar title in step with setTitle.
        getAppCompatDelegate().setTitle(title);
    }


    @Override
    public void setContentView(int layoutResID) {
        getAppCompatDelegate().setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        getAppCompatDelegate().setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        getAppCompatDelegate().setContentView(view, params);
    }
}
