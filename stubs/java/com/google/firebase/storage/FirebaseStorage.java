// Stand-in for Firebase Storage (firebase-storage): a bucket is a folder on this device; uploads are copied there.
package com.google.firebase.storage;

import android.content.Context;

import java.io.File;

public class FirebaseStorage {
    private final File bucketDir;

    private FirebaseStorage(File bucketDir) {
        this.bucketDir = bucketDir;
    }

    /** url is the bucket, e.g. gs://name; its files go to the app's files/firebase-storage/name (the temp folder when no app runs). */
    public static FirebaseStorage getInstance(String url) {
        String bucket = url.replaceFirst("^[a-z]+://", "").replaceAll("[^A-Za-z0-9._-]", "_");
        Context context = application();
        File base = context != null ? context.getFilesDir() : new File(System.getProperty("java.io.tmpdir"));
        return new FirebaseStorage(new File(new File(base, "firebase-storage"), bucket));
    }

    static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public StorageReference getReference() {
        return new StorageReference(bucketDir, "");
    }
}
