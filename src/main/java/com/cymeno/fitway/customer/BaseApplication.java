/*
 * Sets up process-wide services when the app process starts. The instance initializers build a
 * Socket.IO client from NetworkUtils2.socketUrl and the conference server URL, so both exist
 * before onCreate runs; if either URL is malformed, a RuntimeException stops the Application from
 * being created. onCreate then prepares band storage and the BLE handle, push notifications, the
 * API base chosen from the saved language code, the health SDK, the local database and zone
 * manager, and default conference options. getSocket returns that same socket object to callers,
 * and nothing here connects it.
 */
package com.cymeno.fitway.customer;

import android.app.Application;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import ble.util.BleLog;
import com.cymeno.fitway.customer.F2FitnessBand.BandPreferences;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.storage.FitRunnerDatabaseHelper;
import com.cymeno.fitway.customer.session.HeartRateZoneManager;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.health.sdk.api.SdkManager;
import com.health.sdk.callback.RegisterListener;
import com.onesignal.OneSignal;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;

import org.jitsi.meet.sdk.JitsiMeet;
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions;

public class BaseApplication extends Application {

    /**
     * Created by IO.socket in the initializer below; this class never calls connect on it.
     */
    private Socket socket;
    {
            try {
                socket = IO.socket(NetworkUtils2.socketUrl);
            } catch (URISyntaxException e) {
                throw new RuntimeException(e);
            }
    }

    URL meetUrl ;{
        try {
            meetUrl = new URL("https://meet.videocall.example");
        } catch (MalformedURLException e) {
            e.printStackTrace();
            throw new RuntimeException("Invalid server URL!");
        }
    }

    public BaseApplication() {

    }

    public Socket getSocket() {
        return socket;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first, because BandPreferences keeps its preferences and BLE handle null until
        // init, and the band screens read the handle from it.
        BandPreferences.getInstance().init(this);
        // The band SDK asks to be bound at start (fit.ble.sdk.AppContext); a phone without BLE leaves it unbound.
        try {
            fit.ble.sdk.AppContext.getInstance().bind(this);
        } catch (RuntimeException noBle) {
            Log.d("BaseApplication", noBle.getMessage());
        }
        SharedPreferences sp = getSharedPreferences(NetworkUtils2.languageKey,MODE_PRIVATE);

        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

        // Only a stored code of exactly "RU" selects serverUrl. A missing code reads as the
        // default and falls through to apiRootUrl.
        if (sp.getString("code", "").equals("RU")) {
            NetworkUtils2.apiBase = NetworkUtils2.serverUrl;
        } else {
            NetworkUtils2.apiBase = NetworkUtils2.apiRootUrl;
        }
        com.cymeno.fitway.customer.utils.SocketClient.getInstance();
        // Runs after apiBase is assigned, so it sees the base chosen just above.
        NetworkUtils2.refreshEndpoints();
        BleLog.setLogcatEnabled(false);
        BleLog.setFileLogEnabled(false);

        // The listener only logs the returned message, so a failed SDK registration does not stop
        // start-up.
        SdkManager.getInstance(this).initSdk("YOUR_APP_ID", "file:///android_asset/YOUR_APP_ID.qn", new RegisterListener() {
            @Override
            public void onResult(int i,String message) {
                Log.d("BaseApplication","初始化文件"+message);
            }
        });

        // Allow the application to access the data.
        FitRunnerDatabaseHelper dbHelper = new FitRunnerDatabaseHelper(getApplicationContext());
        // Opened once here, and the same handle is handed to DatabaseManager so the rest of the
        // app shares one connection.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        DatabaseManager.getInstance().initialize(getApplicationContext(), db);
        // Allow the application to access the exercise zones.
        HeartRateZoneManager.getInstance().setContext(getApplicationContext());

        // Set default options for Jitsi Meet conferences.
        JitsiMeetConferenceOptions defaultOptions
                = new JitsiMeetConferenceOptions.Builder()
                .setServerURL(meetUrl)
                .setWelcomePageEnabled(false)
                .build();
        // Conferences started later use meetUrl and skip the welcome page unless their own options
        // override these defaults.
        JitsiMeet.setDefaultConferenceOptions(defaultOptions);
    }

    /**
     * Android does not call onTerminate on production devices, so no cleanup should depend on it.
     */
    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        super.onTerminate();
    }
}
