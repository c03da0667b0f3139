// Stand-in for Firebase Storage's StorageReference: a path inside the local bucket folder.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File bucketDir;
    private final String path;

    StorageReference(File bucketDir, String path) {
        this.bucketDir = bucketDir;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        String sub = pathString.replaceAll("^/+|/+$", "");
        return new StorageReference(bucketDir, path.isEmpty() ? sub : path + "/" + sub);
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private File file() {
        return new File(bucketDir, path);
    }

    /** Copies the file (file: or content: uri) into the bucket folder. */
    public UploadTask putFile(Uri uri) {
        // Unlike Firebase, which uploads in the background, this stub copies the whole file on the
        // calling thread before the task is returned.
        File target = file();
        long total = 0;
        try {
            InputStream in;
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                in = new java.io.FileInputStream(uri.getPath());
            } else {
                android.content.Context context = FirebaseStorage.application();
                if (context == null) throw new FileNotFoundException(uri.toString());
                in = context.getContentResolver().openInputStream(uri);
                if (in == null) throw new FileNotFoundException(uri.toString());
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                throw new IOException("cannot create " + parent);
            }
            try (InputStream src = in; OutputStream out = new FileOutputStream(target)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = src.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    total += n;
                }
            }
        } catch (IOException | RuntimeException e) {
            // A failed copy gives a task that has already failed; its exception carries only a
            // message and cause, with no Firebase error code.
            return new UploadTask(Tasks.forException(new StorageException("Upload failed: " + e.getMessage(), e)), 0, 0);
        }
        return new UploadTask(null, total, total);
    }

    /** The file: URL of the stored copy; fails when nothing was uploaded here. */
    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (!f.isFile()) {
            return Tasks.forException(new StorageException("Object does not exist at location.", null));
        }
        return Tasks.forResult(Uri.fromFile(f));
    }
}
