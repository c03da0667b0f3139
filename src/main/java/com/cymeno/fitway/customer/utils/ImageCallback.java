package com.cymeno.fitway.customer.utils;

import android.graphics.Bitmap;

/** Receives the picture ImageLoadTask downloaded (or its placeholder). */
public interface ImageCallback {
    void onImageLoaded(Bitmap bitmap);
}
