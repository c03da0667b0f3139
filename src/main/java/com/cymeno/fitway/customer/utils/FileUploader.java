package com.cymeno.fitway.customer.utils;

import android.net.Uri;

import com.google.firebase.storage.c_2;

import h.g.a.e.n.f_2;
import h.g.a.e.n.l_2;

import java.io.File;

public class FileUploader {

    private c_2 storage = c_2.e("gs://media-bucket.example");
    private com.google.firebase.storage.j_2 storageRef = storage.i();
    private com.google.firebase.storage.j_2 chatRef;

    private static FileUploader instance;

    private FileUploader() {}

    /**
     * Not synchronized, so call from a single thread.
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
        // trn_3_u1.jpg. A file without a dot throws here.
        final String fileName = "trn_" + runNo + "_" + by + lastFileName.substring(lastFileName.lastIndexOf("."));

        // Images and videos go under the same folder. Any other type leaves chatRef unset or
        // holding the previous reference.
        if(type.equals("image")){
            chatRef = storageRef.f("chatFiles").f(fileName);
        } else if (type.equals("video")){
            chatRef = storageRef.f("chatFiles").f(fileName);
        }

        com.google.firebase.storage.b0 uploadTask = chatRef.w(file);

        uploadTask
                .E(new com.google.firebase.storage.g_2<com.google.firebase.storage.i0.b>() {
                    @Override
                    public void a(com.google.firebase.storage.i0.b taskSnapshot) {
                        taskSnapshot.b();
                        taskSnapshot.c();
                    }
                });
        uploadTask
                .J(task -> {
                    // Rethrowing the upload's error makes the chained result fail, so
                    // onUploadFailure still runs.
                    if (!task.t()) {
                        throw task.o();
                    }

                    // Continue with the task to get the download URL

                    return chatRef.j();
                })
                .d(new f_2<Uri>() {
                    @Override
                    public void a(l_2<Uri> task) {
                        if (task.t()) {
                            String fileUri = task.p().toString();
                            callback.onUploadSuccess(fileUri, type, fileName);
                        } else {
                            callback.onUploadFailure(task, type);
                        }
                    }
                });

    }


}
