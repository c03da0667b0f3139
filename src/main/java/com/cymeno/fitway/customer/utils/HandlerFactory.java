/*
 * Creates Handlers: one on a freshly started HandlerThread for background work, or one on an
 * activity's main looper.
 */
package com.cymeno.fitway.customer.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;

public class HandlerFactory {

    /**
     * Each call starts a new thread that keeps running its looper.
     */
    public static Handler createBackgroundHandler(String name){
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    }

    public static Handler createMainHandler(Activity activity){
        return new Handler(activity.getMainLooper());
    }
}
