package core.scale.sdk.util;

// Stand-in for the vendor scale SDK's weak-target AsyncTask, which the tree lacks: it holds its
// target weakly and hands it to each step; once the target is gone the steps are skipped.
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, Target> extends AsyncTask<Params, Progress, Result> {
    private final WeakReference<Target> targetRef;

    public WeakAsyncTask(Target target) {
        targetRef = new WeakReference<>(target);
    }

    protected abstract void onPreExecute(Target target);

    protected abstract Result doInBackground(Target target, Params... params);

    protected abstract void onPostExecute(Target target, Result result);

    @Override
    protected final void onPreExecute() {
        Target target = targetRef.get();
        if (target != null) {
            onPreExecute(target);
        }
    }

    @SafeVarargs
    @Override
    protected final Result doInBackground(Params... params) {
        Target target = targetRef.get();
        return target == null ? null : doInBackground(target, params);
    }

    @Override
    protected final void onPostExecute(Result result) {
        Target target = targetRef.get();
        if (target != null) {
            onPostExecute(target, result);
        }
    }
}
