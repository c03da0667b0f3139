// Part of the Google Fit stand-in: the history of this device, where nothing has been recorded, so totals are empty and each day's bucket holds empty data sets (not a library class).
package com.google.android.gms.fitness;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class LocalHistory implements HistoryApi {
    private static Status statusOf(GoogleApiClient client) {
        return client != null && client.isConnected() ? Status.RESULT_SUCCESS
                : new Status(CommonStatusCodes.API_NOT_CONNECTED);
    }

    @Override
    public PendingResult<DailyTotalResult> readDailyTotal(GoogleApiClient client, DataType dataType) {
        Status status = statusOf(client);
        // A connected client always gets an empty data set here; nothing is read from any recorded
        // history.
        return new Done<>(new DailyTotalResult(status, status.isSuccess() ? new DataSet(dataType) : null));
    }

    @Override
    public PendingResult<DataReadResult> readData(GoogleApiClient client, DataReadRequest request) {
        Status status = statusOf(client);
        List<Bucket> buckets = new ArrayList<>();
        if (status.isSuccess()) {
            long step = Math.max(1, request.getBucketDurationMillis());
            for (long t = request.getStartTimeMillis(); t < request.getEndTimeMillis(); t += step) {
                List<DataSet> sets = new ArrayList<>();
                for (DataType type : request.getAggregatedOutputTypes()) sets.add(new DataSet(type));
                buckets.add(new Bucket(t, Math.min(t + step, request.getEndTimeMillis()), sets));
            }
        }
        return new Done<>(new DataReadResult(status, buckets));
    }

    /** A read that is already finished. */
    private static final class Done<R extends Result> extends PendingResult<R> {
        private final R result;

        Done(R result) {
            this.result = result;
        }

        @Override
        public R await() {
            return result;
        }

        @Override
        public R await(long time, TimeUnit unit) {
            return result;
        }

        /**
         * Cancelling does nothing in this stub, because the result is already fixed, and
         * isCanceled always stays false.
         */
        @Override
        public void cancel() {
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public void setResultCallback(ResultCallback<? super R> callback) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result));
        }

        /**
         * The timeout is ignored in this stub, so the callback always gets the finished result and
         * never a timeout status.
         */
        @Override
        public void setResultCallback(ResultCallback<? super R> callback, long time, TimeUnit unit) {
            setResultCallback(callback);
        }
    }
}
