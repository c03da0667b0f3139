package com.cymeno.fitway.customer.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cymeno.fitway.customer.binding.BottomNavBinding;
import com.cymeno.fitway.customer.challenge.ChallengeFragment;
import com.cymeno.fitway.customer.challenge.HomeFragment;
import com.cymeno.fitway.customer.challenge.HomeFragment2;
import com.cymeno.fitway.customer.challenge.HomeFragment3;
import com.cymeno.fitway.customer.utils.HandlerFactory;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.mycfitness.R;

/**
 * Main screen after login. It hosts the home dashboard (HomeFragment), the program grid
 * (HomeFragment2), the shop home (HomeFragment3) and the challenges (ChallengeFragment), switched
 * by the bottom navigation, and gives them its handlers and the saved band device prefs. One
 * instance per task (singleTask in the manifest): logging in and pairing a band bring it back.
 */
public class MainActivity extends AppCompatActivity {

    /** Session date handed over by a notification, set just before that screen closes. */
    public static String pendingSessionDate;

    public Handler mainHandler;
    public Handler backgroundHandler;
    public SharedPreferences devicePrefs;
    public boolean resultHandled = false;
    public Long lastSyncTime;

    private BottomNavBinding binding;

    /** A push that arrives while this screen shows: the dashboard's bell reads the unread count again. */
    private final BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.fragmentMain);
            if (shown instanceof HomeFragment) ((HomeFragment) shown).loadNotificationCount();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        mainHandler = HandlerFactory.createMainHandler(this);
        backgroundHandler = HandlerFactory.createBackgroundHandler("bg_thread_main");
        devicePrefs = getSharedPreferences(NetworkUtils2.bleDeviceKey, MODE_PRIVATE);

        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            Fragment fragment = fragmentFor(item.getItemId());
            if (fragment != null) showFragment(fragment, String.valueOf(item.getTitle()));
            return fragment != null;
        });
        if (savedInstanceState == null) {
            Fragment home = fragmentFor(R.id.nav_home_auth);
            if (home != null) showFragment(home, getString(R.string.main_tab_home_auth));
        }
    }

    /** The screen of a bottom-navigation tab. */
    private Fragment fragmentFor(int itemId) {
        if (itemId == R.id.nav_home_auth) return HomeFragment.getInstance();
        if (itemId == R.id.nav_programs_auth) return HomeFragment2.getInstance();
        if (itemId == R.id.nav_shop_auth) return new HomeFragment3();
        if (itemId == R.id.nav_challenges_auth) return ChallengeFragment.getInstance();
        return null;
    }

    private void showFragment(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentMain, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, new IntentFilter(NetworkUtils2.pushNotificationKey));
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver);
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result (such as the Google Fit resolution) lets the home screen report the next
        // connection failure again.
        resultHandled = true;
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        backgroundHandler.getLooper().quitSafely();
        super.onDestroy();
    }
}
