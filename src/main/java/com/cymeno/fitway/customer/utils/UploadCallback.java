package com.cymeno.fitway.customer.utils;

import android.net.Uri;

import h.g.a.e.n.l_2;

public interface UploadCallback {
    void onUploadSuccess(String fileUri, String messageType, String fileName);
    /**
     * Receives the failed task so the caller can inspect its error.
     */
    void onUploadFailure(l_2<Uri> task, String type);
}
