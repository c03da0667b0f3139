/*
 * Reads daily fitness totals from Google Fit's history. The constructor builds a client but does
 * not connect it. Calling connect, or calling any read while disconnected, starts a connection,
 * and the FitnessCallback hears whether it succeeds, fails or is suspended. Reads run as
 * AsyncTasks that block on the History API in the background and report on the main thread through
 * MetricsCallback or SummaryCallback. A read made while disconnected is not queued. It only starts
 * connecting, so the caller must read again after onConnected.
 */
package com.cymeno.fitway.customer.utils.fitness;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.Bucket;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Value;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DailyTotalResult;
import com.google.android.gms.fitness.result.DataReadResult;

import com.cymeno.fitway.customer.utils.date.DateUtils2;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleFitClient implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static so the static nested tasks can reach it; each new GoogleFitClient replaces it for
     * every existing instance and task.
     */
    private static GoogleApiClient client;
    /**
     * Counts connect attempts since the last disconnect, failure or suspension; ensureConnected
     * gives up once it reaches three.
     */
    private int retryCount = 0;
    private FitnessCallback callback;

    public GoogleFitClient(Context context, FitnessCallback callback) {
        this.callback = callback;

        GoogleApiClient.Builder builder =
                new GoogleApiClient.Builder(context);
        builder.addApi(Fitness.HISTORY_API);
        builder.addApi(Fitness.RECORDING_API);
        builder.addApi(Fitness.SENSORS_API);

        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.read"));
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.location.read"));

        builder.useDefaultAccount();
        builder.addConnectionCallbacks(this);
        builder.addOnConnectionFailedListener(this);

        client = builder.build();
    }

    /**
     * Trace: at retryCount 0, 1 and 2 it connects and the count rises to 3. The next call while
     * still disconnected throws FitnessException, which is unchecked and reaches whoever called
     * the read method.
     */
    private void ensureConnected() {
        if (retryCount < 3) {
            connect();
        } else {
            throw new FitnessException("Google Fitness API is not connected due to some reason!");
        }
    }

    public void connect() {
        // A call while a connection is still in progress also increments retryCount, since only
        // isConnected is checked.
        if (!client.isConnected()) {
            retryCount++;
            client.connect();
        }
    }

    public void disconnect() {
        if (client.isConnected()) {
            // The count resets only if a connection was actually open.
            retryCount = 0;
            client.disconnect();
        }
    }

    /**
     * Arguments are evaluated left to right, so the day start is computed before the end. Both
     * DateUtils2 calls move the passed Calendar, which is left at the last millisecond of its day.
     */
    public void readDailySummary(Calendar calendar, SummaryCallback callback) {
        if (client.isConnected()) {
            // If the History API is not among the connected APIs, nothing runs and the callback is
            // never called.
            if (client.hasConnectedApi(Fitness.HISTORY_API)) {
                new SummaryTask(callback, DateUtils2.getStartOfDayMillis(calendar), DateUtils2.getEndOfDayMillis(calendar), calendar).execute();
            }
        } else {
            ensureConnected();
        }
    }

    /**
     * Starts three tasks, each reporting today's total to its own MetricsCallback method once it
     * finishes.
     */
    public void readMetrics(final MetricsCallback callback) {
        if (client.isConnected()) {
            new StepCountTask(callback).execute();
            new CaloriesTask(callback).execute();
            new ActiveTimeTask(callback).execute();
        } else {
            ensureConnected();
        }
    }

    /**
     * Subtracting one DATE gives this time yesterday, and readDailySummary widens it to that whole
     * day. Called at 09:00, the range runs from yesterday 00:00:00.000 to 23:59:59.999.
     */
    public void readYesterdaySummary(SummaryCallback callback) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.add(Calendar.DATE, -1);
        readDailySummary(calendar, callback);
    }

    @Override
    public void onConnected(Bundle bundle) {
        this.callback.onConnected();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Resetting lets a later read try connecting three more times.
        retryCount = 0;
        this.callback.onConnectionFailed(result);
    }

    /**
     * Turns the suspension cause into short text for onError; any other cause gets the generic
     * text.
     */
    @Override
    public void onConnectionSuspended(int i) {
        retryCount = 0;
        if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_NETWORK_LOST) {
            this.callback.onError("due to network lost");
        } else if (i == GoogleApiClient.ConnectionCallbacks.CAUSE_SERVICE_DISCONNECTED) {
            this.callback.onError("due to service disconnected");
        } else {
            this.callback.onError("due to some problem");
        }
    }

    /**
     * Reads today's step total. The total stays 0 when the read fails, when it hits the 30-second
     * await timeout, or when there is no data point.
     */
    private static class StepCountTask extends AsyncTask<Object, Object, Long> {
        private final MetricsCallback callback;

        StepCountTask(MetricsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Object... objects) {
            long total = 0;
            DailyTotalResult dailyTotalResult =
                    Fitness.HistoryApi.readDailyTotal(client, DataType.TYPE_STEP_COUNT_DELTA)
                            .await(30, TimeUnit.SECONDS);
            if (dailyTotalResult.getStatus().isSuccess()) {
                DataSet dataSet = dailyTotalResult.getTotal();
                if (dataSet != null && !dataSet.isEmpty()) {
                    // The daily total holds one aggregated point, so only the first point is read.
                    total = dataSet.getDataPoints().get(0).getValue(Field.FIELD_STEPS).asInt();
                }
            }
            return total;
        }

        @Override
        protected void onPostExecute(Long steps) {
            super.onPostExecute(steps);
            this.callback.onStepCount(steps);
        }
    }//steps count task

    /**
     * Follows the same pattern as StepCountTask, for today's calories expended as a float.
     */
    private static class CaloriesTask extends AsyncTask<Object, Object, Float> {
        private final MetricsCallback callback;

        CaloriesTask(MetricsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Float doInBackground(Object... objects) {
            float total = 0;
            DailyTotalResult dailyTotalResult =
                    Fitness.HistoryApi.readDailyTotal(client, DataType.TYPE_CALORIES_EXPENDED)
                            .await(30, TimeUnit.SECONDS);
            if (dailyTotalResult.getStatus().isSuccess()) {
                DataSet dataSet = dailyTotalResult.getTotal();
                if (dataSet != null && !dataSet.isEmpty()) {
                    total = dataSet.getDataPoints().get(0).getValue(Field.FIELD_CALORIES).asFloat();
                }
            }
            return total;
        }

        @Override
        protected void onPostExecute(Float calories) {
            super.onPostExecute(calories);
            // Going through the float's decimal string makes 0.1f become 0.1 rather than
            // 0.10000000149011612.
            this.callback.onCaloriesBurned(Double.parseDouble(calories.toString()));
        }
    }// calories burned task

    /**
     * Reads today's distance total in metres, rounds it to a whole number and passes it to
     * onActiveTime; for example, 1234.6 becomes 1235.
     */
    private static class ActiveTimeTask extends AsyncTask<Object, Object, Long> {
        private final MetricsCallback callback;

        ActiveTimeTask(MetricsCallback callback) {
            this.callback = callback;
        }

        @Override
        protected Long doInBackground(Object... objects) {
            long total = 0;
            DailyTotalResult dailyTotalResult =
                    Fitness.HistoryApi.readDailyTotal(client, DataType.TYPE_DISTANCE_DELTA)
                            .await(30, TimeUnit.SECONDS);
            if (dailyTotalResult.getStatus().isSuccess()) {
                DataSet dataSet = dailyTotalResult.getTotal();
                if (dataSet != null && !dataSet.isEmpty()) {
                    total = Math.round(dataSet.getDataPoints().get(0).getValue(Field.FIELD_DISTANCE).asFloat());
                }
            }

            return total;
        }

        @Override
        protected void onPostExecute(Long activeTime) {
            super.onPostExecute(activeTime);
            this.callback.onActiveTime(activeTime);
        }
    }// active time task

    /**
     * Reads calories, distance and estimated steps aggregated into one-day buckets over the range,
     * then builds a FitnessRecord from them for onSummary.
     */
    public static class SummaryTask extends AsyncTask<Void, Void, Void> {
        private final SummaryCallback callback;
        /**
         * Epoch-millisecond bounds of the read; from readDailySummary they span exactly one day.
         */
        Long startTime;
        Long endTime;
        /**
         * Set in doInBackground and read in onPostExecute, which AsyncTask runs afterwards on the
         * main thread.
         */
        FitnessRecord summary;

        private Calendar calendar;

        SummaryTask(SummaryCallback callback, Long startTime, Long endTime, Calendar calendar) {
            this.callback = callback;
            this.startTime = startTime;
            this.endTime = endTime;
            this.calendar = calendar;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            long steps = 0;
            float calories = 0;
            long distance = 0;

            // Steps come from the derived estimated_steps stream of the Google Play services
            // package, while calories and distance use their default sources. One-day buckets give
            // a single bucket for a one-day range.
            DataReadRequest readRequest = new DataReadRequest.Builder()
                    .aggregate(DataType.TYPE_CALORIES_EXPENDED, DataType.AGGREGATE_CALORIES_EXPENDED)
                    .aggregate(DataType.TYPE_DISTANCE_DELTA, DataType.AGGREGATE_DISTANCE_DELTA)
                    .aggregate(new DataSource.Builder()
                            .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                            .setType(DataSource.TYPE_DERIVED)
                            .setStreamName("estimated_steps")
                            .setAppPackageName("com.google.android.gms")
                            .build()
                            , DataType.AGGREGATE_STEP_COUNT_DELTA)
                    .bucketByTime(1, TimeUnit.DAYS)
                    .setTimeRange(startTime, endTime, TimeUnit.MILLISECONDS)
                    .build();

            // Blocks this background thread for up to one minute waiting for the result.
            DataReadResult dataReadResult = Fitness.HistoryApi.readData(client, readRequest)
                    .await(1, TimeUnit.MINUTES);

            // Each matching value overwrites its total rather than adding to it, so with several
            // buckets or points the last one read wins.
            for (Bucket bucket : dataReadResult.getBuckets()) {
                List<DataSet> dataSets = bucket.getDataSets();

                for (DataSet dataSet : dataSets) {
                    for (DataPoint dataPoint : dataSet.getDataPoints()) {
                        List<Field> fields = dataPoint.getDataType().getFields();

                        // The data type name decides which total the value belongs to
                        for (Field field : fields) {
                            // Values are routed by substring of the aggregate type name: a name
                            // containing calories sets calories. A type with several fields is
                            // read field by field, and the last field wins.
                            if (dataPoint.getDataType().getName().contains("calories")) {
                                Value value = dataPoint.getValue(field);
                                calories = value.asFloat();
                            } else if (dataPoint.getDataType().getName().contains("step_count")) {
                                Value value = dataPoint.getValue(field);
                                steps = value.asInt();
                            } else if (dataPoint.getDataType().getName().contains("distance")) {
                                Value value = dataPoint.getValue(field);
                                distance = Math.round(value.asFloat());
                            }
                        }
                    }
                }
            }

            JSONArray summaryDetail = new JSONArray();
            try {
                // Duration is always written as 0, and walk holds the rounded distance.
                summaryDetail.put(new JSONObject().put("duration", 0));
                summaryDetail.put(new JSONObject().put("walk", distance));
                summaryDetail.put(new JSONObject().put("calories", calories));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // id and startMillis are always 0. startDate is the caller's calendar, which
            // readDailySummary has already moved to the last millisecond of the day. endDate and
            // syncDate are both the time the task ran.
            summary = new FitnessRecord(0l, 0l,steps, "Google Fit", summaryDetail, calendar.getTime(), new Date(), new Date());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // summary is always set here, because doInBackground assigns it on its only return
            // path.
            this.callback.onSummary(summary);
        }
    }// daily summary task
}
