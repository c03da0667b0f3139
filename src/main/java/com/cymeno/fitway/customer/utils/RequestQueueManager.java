/*
 * Holds one app-wide Volley RequestQueue behind a synchronized, lazily created singleton.
 */
package com.cymeno.fitway.customer.utils;

import android.content.Context;

public class RequestQueueManager {

    private static RequestQueueManager instance;

    private com.android.volley.RequestQueue requestQueue;

    private static Context context;

    private RequestQueueManager(Context context) {
        // Keeps only the application context, so the static field doesn't hold on to an activity
        // passed in.
        RequestQueueManager.context = context.getApplicationContext();
        requestQueue = getRequestQueue();
    }

    public static synchronized RequestQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    public<T> void addToRequestQueue(com.android.volley.Request<T> req) {
        getRequestQueue().add(req);
    }

    /**
     * Creates the queue on first use if the constructor hasn't already.
     */
    public com.android.volley.RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }
}
