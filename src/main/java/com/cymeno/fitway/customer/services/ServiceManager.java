package com.cymeno.fitway.customer.services;

import android.content.Context;
import android.content.Intent;

import com.cymeno.fitway.customer.exceptions.ServiceException;

/**
 * Starts the app's background work for a newly signed-in user: the first data sync.
 */
public class ServiceManager {

    private static ServiceManager instance;
    private final Context context;

    private ServiceManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ServiceManager getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceManager(context);
        }
        return instance;
    }

    /** Starts DataSyncService with the "syncStart" extra, which makes it run every sync. */
    public void start(Context caller) throws ServiceException {
        try {
            Intent intent = new Intent(context, DataSyncService.class);
            intent.putExtra("syncStart", true);
            context.startService(intent);
        } catch (RuntimeException e) {
            throw new ServiceException("Could not start the sync service", e);
        }
    }
}
