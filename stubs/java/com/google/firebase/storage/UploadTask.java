// Stand-in for Firebase Storage's UploadTask: the copy into the local bucket is done when the task is made.
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private final TaskSnapshot snapshot;

    UploadTask(Task<TaskSnapshot> failed, long transferred, long total) {
        this(failed, new TaskSnapshot(transferred, total));
    }

    private UploadTask(Task<TaskSnapshot> failed, TaskSnapshot snapshot) {
        super(failed != null ? failed : Tasks.forResult(snapshot));
        this.snapshot = snapshot;
    }

    @Override
    public UploadTask addOnProgressListener(final OnProgressListener<? super TaskSnapshot> listener) {
        // The listener is called once, on the main thread, with the final byte counts (both 0
        // after a failure), where Firebase reports progress as the upload runs.
        new Handler(Looper.getMainLooper()).post(() -> listener.onProgress(snapshot));
        return this;
    }

    public static class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }
}
