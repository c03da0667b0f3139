// Stand-in for Firebase Storage's StorageTask: a finished gms Task plus progress listeners.
package com.google.firebase.storage;

import android.app.Activity;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Unlike Firebase's StorageTask, this stub has no pause, resume, cancel, getSnapshot or paused
 * listeners; it only forwards to the wrapped task.
 */
public abstract class StorageTask<ResultT> extends Task<ResultT> {
    private final Task<ResultT> delegate;

    StorageTask(Task<ResultT> delegate) {
        this.delegate = delegate;
    }

    public abstract StorageTask<ResultT> addOnProgressListener(OnProgressListener<? super ResultT> listener);

    @Override public boolean isComplete() { return delegate.isComplete(); }
    @Override public boolean isSuccessful() { return delegate.isSuccessful(); }
    @Override public boolean isCanceled() { return delegate.isCanceled(); }
    @Override public ResultT getResult() { return delegate.getResult(); }
    @Override public <X extends Throwable> ResultT getResult(Class<X> type) throws X { return delegate.getResult(type); }
    @Override public Exception getException() { return delegate.getException(); }

    /**
     * These return Task, while Firebase's StorageTask returns StorageTask here, so a chain cannot
     * go on to addOnProgressListener after any of them.
     */
    @Override public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> l) { delegate.addOnSuccessListener(l); return this; }
    @Override public Task<ResultT> addOnSuccessListener(Executor e, OnSuccessListener<? super ResultT> l) { delegate.addOnSuccessListener(e, l); return this; }
    @Override public Task<ResultT> addOnSuccessListener(Activity a, OnSuccessListener<? super ResultT> l) { delegate.addOnSuccessListener(a, l); return this; }
    @Override public Task<ResultT> addOnFailureListener(OnFailureListener l) { delegate.addOnFailureListener(l); return this; }
    @Override public Task<ResultT> addOnFailureListener(Executor e, OnFailureListener l) { delegate.addOnFailureListener(e, l); return this; }
    @Override public Task<ResultT> addOnFailureListener(Activity a, OnFailureListener l) { delegate.addOnFailureListener(a, l); return this; }
    @Override public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> l) { delegate.addOnCompleteListener(l); return this; }
    @Override public Task<ResultT> addOnCompleteListener(Executor e, OnCompleteListener<ResultT> l) { delegate.addOnCompleteListener(e, l); return this; }
    @Override public Task<ResultT> addOnCompleteListener(Activity a, OnCompleteListener<ResultT> l) { delegate.addOnCompleteListener(a, l); return this; }
    @Override public Task<ResultT> addOnCanceledListener(OnCanceledListener l) { delegate.addOnCanceledListener(l); return this; }
    @Override public <R> Task<R> continueWith(Continuation<ResultT, R> c) { return delegate.continueWith(c); }
    @Override public <R> Task<R> continueWith(Executor e, Continuation<ResultT, R> c) { return delegate.continueWith(e, c); }
    @Override public <R> Task<R> continueWithTask(Continuation<ResultT, Task<R>> c) { return delegate.continueWithTask(c); }
    @Override public <R> Task<R> continueWithTask(Executor e, Continuation<ResultT, Task<R>> c) { return delegate.continueWithTask(e, c); }
    @Override public <R> Task<R> onSuccessTask(SuccessContinuation<ResultT, R> c) { return delegate.onSuccessTask(c); }
    @Override public <R> Task<R> onSuccessTask(Executor e, SuccessContinuation<ResultT, R> c) { return delegate.onSuccessTask(e, c); }
}
