package com.ble.band.manager;

import android.content.Context;

import h.a.a.b.BandClient;

/** The band client {@link BandClient} as the app's band screens hold it. */
public class BleDeviceHandle extends BandClient {

    protected BleDeviceHandle(Context context) {
        super(context);
    }
}
