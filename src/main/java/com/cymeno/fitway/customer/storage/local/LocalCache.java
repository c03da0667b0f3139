package com.cymeno.fitway.customer.storage.local;

import android.content.Context;

import com.cymeno.fitway.customer.session.HeartRateZoneManager;

/**
 * Data kept on the device for the signed-in user. refresh reloads what depends on the stored
 * profile: the heart-rate zones, once the profile has been synced.
 */
public class LocalCache {

    private static LocalCache instance;
    private Context context;

    public static synchronized LocalCache getInstance() {
        if (instance == null) {
            instance = new LocalCache();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        if (context == null) return;
        HeartRateZoneManager.getInstance().loadZonesIfSynced();
    }
}
