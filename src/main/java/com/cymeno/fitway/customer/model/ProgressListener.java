/*
 * Single-method listener told of progress as an integer percent.
 */
package com.cymeno.fitway.customer.model;

public interface ProgressListener  {
    void onProgress(int percentComplete);
}
