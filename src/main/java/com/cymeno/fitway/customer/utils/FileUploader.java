/*
 * Uploads a local file to Firebase Storage under chatFiles and reports the resulting download URL.
 * One lazily created instance holds the storage and root references. uploadFile picks the target
 * reference from the type, starts the upload, chains a download-URL request after it, and hands
 * the outcome to an UploadCallback.
 */
package com.cymeno.fitway.customer.utils;

import android.net.Uri;

import com.google.firebase.storage.FirebaseStorage;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.File;

public class FileUploader {

    private FirebaseStorage storage = FirebaseStorage.getInstance("gs://media-bucket.example");
    private com.google.firebase.storage.StorageReference storageRef = storage.getReference();
    private com.google.firebase.storage.StorageReference chatRef;

    private static FileUploader instance;

    private FileUploader() {}

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static FileUploader getInstance() {
        if (instance == null) {
            instance = new FileUploader();
        }

        return instance;
    }

    public void uploadFile(String filePath, final String by,
                           final UploadCallback callback, final String type, int runNo) {
        File fileToUpload = new File(filePath);
        Uri file = Uri.fromFile(fileToUpload);

        String lastFileName = file.getLastPathSegment();
        // Name is "trn_" + runNo + "_" + by + extension, e.g. run 3 by "u1" with a.jpg gives
        // trn_3_u1.jpg. A file without a dot gets no extension.
        final String fileName = "trn_" + runNo + "_" + by + (lastFileName.lastIndexOf(".") >= 0 ? lastFileName.substring(lastFileName.lastIndexOf(".")) : "");

        // type must be non-null because equals is called on it; "image" and "video" both target
        // the same chatFiles folder.
        if(type.equals("image")){
            chatRef = storageRef.child("chatFiles").child(fileName);
        } else if (type.equals("video")){
            chatRef = storageRef.child("chatFiles").child(fileName);
        }

        final com.google.firebase.storage.StorageReference uploadRef = chatRef;
        com.google.firebase.storage.UploadTask uploadTask = uploadRef.putFile(file);

        uploadTask
                .addOnProgressListener(new com.google.firebase.storage.OnProgressListener<com.google.firebase.storage.UploadTask.TaskSnapshot>() {
                    @Override
                    public void onProgress(com.google.firebase.storage.UploadTask.TaskSnapshot taskSnapshot) {
                        taskSnapshot.getBytesTransferred();
                        taskSnapshot.getTotalByteCount();
                    }
                });
        // A failed upload rethrows its exception, so the chained task fails and onUploadFailure
        // runs without any URL being requested.
        uploadTask
                .continueWithTask(task -> {
                    if (!task.isSuccessful()) {
                        throw task.getException();
                    }

                    // Continue with the task to get the download URL

                    return uploadRef.getDownloadUrl();
                })
                .addOnCompleteListener(new OnCompleteListener<Uri>() {
                    @Override
                    public void onComplete(Task<Uri> task) {
                        if (task.isSuccessful()) {
                            String fileUri = task.getResult().toString();
                            // On success, the download URL, the type and the generated file name
                            // go back to the caller.
                            callback.onUploadSuccess(fileUri, type, fileName);
                        } else {
                            callback.onUploadFailure(task, type);
                        }
                    }
                });

    }


}
