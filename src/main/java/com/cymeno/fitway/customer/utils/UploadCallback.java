/*
 * Receives an upload's download URL, type and file name, or the failed task.
 */
package com.cymeno.fitway.customer.utils;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

public interface UploadCallback {
    void onUploadSuccess(String fileUri, String messageType, String fileName);
    void onUploadFailure(Task<Uri> task, String type);
}
