/*
 * Synchronises four kinds of health data with the server: workouts, weights, steps and water
 * intake. Each kind runs as its own chain, started by syncAll or by one of the start methods. The
 * upload step sends one pending local record, and on success marks or deletes it and calls itself
 * again. When nothing is left, or a request fails, it switches to a download step that stores the
 * fetched records and asks again while a batch has ten or more entries. A per-kind busy flag is
 * set when the chain starts, and wherever the download ends it is cleared and a finish event is
 * posted on the EventBus.
 */
package com.cymeno.fitway.customer.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.cymeno.fitway.customer.api.callback.RequestCallback;
import com.cymeno.fitway.customer.event.StepSyncFinishedEvent;
import com.cymeno.fitway.customer.event.WaterSyncFinishedEvent;
import com.cymeno.fitway.customer.event.WeightSyncFinishedEvent;
import com.cymeno.fitway.customer.event.WorkoutSyncFinishedEvent;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.session.UserWeightDao;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.customer.utils.ListCallback;
import com.cymeno.fitway.customer.utils.NetworkUtils;
import com.cymeno.fitway.customer.utils.PrefsHelper;
import com.cymeno.fitway.customer.utils.WorkoutListCallback;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.DateFormats;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an IntentService for intents carrying the syncStart extra, and also hands itself out
 * through LocalBinder so bound clients can call the start methods directly.
 */
public class DataSyncService extends IntentService {
    /**
     * A single binder is returned to every client in onBind; it only gives back this service
     * instance.
     */
    private IBinder binder = new LocalBinder();
    /**
     * Loaded once in onCreate; every request reads its user id, so it must be set before any sync
     * method runs.
     */
    private UserProfile2 userProfile;
    /**
     * Records whether today's step record has already been tried as a fallback in this run. Being
     * a Boolean it starts null, so uploadSteps depends on startStepsSync setting it to false
     * before the first call.
     */
    private Boolean stepDateFetched;

    /**
     * Busy flags, one per data kind. Each is set by its start method and cleared only where that
     * kind's download ends, so a second start while a chain is running is ignored.
     */
    private Boolean waterSyncing = false, stepsSyncing = false, weightSyncing = false, workoutSyncing = false;
    /**
     * Water counterpart of stepDateFetched, reset to false by startWaterSync.
     */
    private boolean waterLivedChecked;

    public DataSyncService() {
        super("DataSyncService");
    }

    /**
     * Fetches workout summaries for the user and saves each parsed batch with saveAll. A batch of
     * ten or more makes it request again; a smaller, empty or failed batch ends the workout chain.
     */
    private void downloadWorkouts() {
        ApiRequests.fetchRecentRecords(getApplicationContext(), userProfile.getUserId(), new WorkoutListCallback() {
            @Override
            public void onSuccess(JSONArray data) {
                List<WorkoutSummary> summaries = new ArrayList<>();

                for (int i = 0; i < data.length(); i++) {
                    // An entry with a missing field or a bad value is skipped and its stack trace
                    // printed; the rest of the batch is still saved.
                    try {
                        JSONObject current = data.getJSONObject(i);
                        Long id = current.getLong("id");
                        int workout_type = current.getInt("workout_type");
                        Long workout_id = current.getLong("workout_id");
                        Long time = current.getLong("time");
                        float calories = (float) current.getDouble("calories");
                        float avg_hr = (float) current.getDouble("avg_heart_rate");
                        float zone_1 = (float) current.getDouble("heart_rate_zone_1");
                        float zone_2 = (float) current.getDouble("heart_rate_zone_2");
                        float zone_3 = (float) current.getDouble("heart_rate_zone_3");
                        float zone_4 = (float) current.getDouble("heart_rate_zone_4");
                        String workout_name = current.getString("workout_name");
                        String workout_icon = current.getString("workout_icon");
                        // Both timestamps are parsed with the same pattern, which has milliseconds
                        // and ends in a literal Z.
                        Date workoutDate = DateUtils2.parseDateWithPattern(current.getString("workout_date"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        Date workoutCreated = DateUtils2.parseDateWithPattern(current.getString("created"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

                        WorkoutSummary item = new WorkoutSummary(id, workout_type, workout_id, time, calories,
                                avg_hr, zone_1, zone_2, zone_3, zone_4, workout_name, workout_icon, workoutDate, workoutCreated);

                        summaries.add(item);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // The size test counts parsed items, not raw entries: if 10 come back and 1 fails
                // to parse, 9 are saved and the chain ends as if this were the last batch.
                if (summaries.size() > 0) {
                    DatabaseManager.getInstance().workoutDao.saveAll(summaries);

                    if (summaries.size() >= 10) {
                        downloadWorkouts();
                    } else {
                        workoutSyncing = false;
                        EventBus.getDefault().post(new WorkoutSyncFinishedEvent());
                    }
                } else {
                    workoutSyncing = false;
                    EventBus.getDefault().post(new WorkoutSyncFinishedEvent());
                }
            }

            @Override
            public void onFailure() {
                // A failed fetch still clears the flag and posts the event, so listeners learn the
                // sync ended either way.
                workoutSyncing = false;
                EventBus.getDefault().post(new WorkoutSyncFinishedEvent());
            }
        });
    }

    /**
     * Same batch loop as downloadWorkouts, for step records, except that each record is inserted
     * on its own through insertServerRecord.
     */
    private void downloadSteps() {
        ApiRequests.fetchRecordListForUser(getApplicationContext(), userProfile.getUserId(), new ListCallback() {
            @Override
            public void onSuccess(JSONArray data) {
                List<FitnessRecord> fitnessRecords = new ArrayList<>();

                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject current = data.getJSONObject(i);

                        JSONArray others;
                        // The others field arrives as a JSON string; if it cannot be parsed, the
                        // record keeps an empty array instead of being dropped.
                        try {
                            others = new JSONArray(current.getString("others"));
                        } catch (JSONException e) {
                            others = new JSONArray();
                            e.printStackTrace();
                        }

                        // The first argument is a local id of 0 for records coming from the
                        // server; the server id goes in the second argument.
                        FitnessRecord fitnessRecord = new FitnessRecord(Long.valueOf(0), (long) current.getLong("id"),
                                current.getLong("steps"), current.getString("source"), others,
                                DateUtils2.parseIsoDateTime(current.getString("recorded_date")),
                                DateUtils2.parseIsoDateTime(current.getString("created_at")),
                                DateUtils2.parseIsoDateTime(current.getString("updated_at")));

                        fitnessRecords.add(fitnessRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (fitnessRecords.size() > 0) {
                    for (FitnessRecord fitnessRecord : fitnessRecords) {
                        DatabaseManager.getInstance().stepsRepository.insertServerRecord(fitnessRecord);
                    }

                    if (fitnessRecords.size() >= 10) {
                        downloadSteps();
                    } else {
                        stepsSyncing = false;
                        EventBus.getDefault().post(new StepSyncFinishedEvent());
                    }
                } else {
                    stepsSyncing = false;
                    EventBus.getDefault().post(new StepSyncFinishedEvent());
                }
            }

            @Override
            public void onFailure() {
                stepsSyncing = false;
                EventBus.getDefault().post(new StepSyncFinishedEvent());
            }
        });
    }

    /**
     * Weight history comes wrapped in a response object under data, and each entry is inserted on
     * its own through UserWeightDao.
     */
    private void downloadWeights() {
        ApiRequests.fetchWeightHistory(getApplicationContext(), userProfile.getUserId(), new RequestCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                JSONArray jsonArray = new JSONArray();

                try {
                    // If data is missing or is not an array, the outer catch leaves jsonArray
                    // empty, so the code below ends the weight chain.
                    jsonArray = new JSONArray(response.get("data").toString());

                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            JSONObject entry = new JSONObject(jsonArray.get(i).toString());
                            SortableEntry model = new SortableEntry(0, entry.getInt("id"), (float) entry.getDouble("weight"),
                                    (float) entry.getDouble("body_fat"), (float) entry.getDouble("bmi"), new JSONArray(entry.getString("others")), entry.getLong("local_created"));

                            UserWeightDao.getInstance(getApplicationContext()).insertRecord(model);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Unlike the other downloads, this counts raw entries, so a batch of 10 that
                // contains unparsable rows still triggers another request.
                if (jsonArray.length() > 0) {
                    if (jsonArray.length() >= 10) {
                        downloadWeights();
                    } else {
                        weightSyncing = false;
                        EventBus.getDefault().post(new WeightSyncFinishedEvent());
                    }
                } else {
                    weightSyncing = false;
                    EventBus.getDefault().post(new WeightSyncFinishedEvent());
                }
            }

            @Override
            public void onFailure() {
                weightSyncing = false;
                EventBus.getDefault().post(new WeightSyncFinishedEvent());
            }

            // RequestCallback reports Volley errors apart from plain failures; both paths end the
            // chain the same way.
            @Override
            public void onError(VolleyError apiError) {
                weightSyncing = false;
                EventBus.getDefault().post(new WeightSyncFinishedEvent());
            }
        });
    }

    /**
     * Uploads the workout summary stored for workoutId together with its raw samples, heart-rate
     * data and polyline. On success it marks the summary uploaded and calls itself again with the
     * same id, so the loop stops only when getWorkoutSummary returns null, and the download phase
     * then starts.
     */
    private void downloadWorkoutRaw(final Long workoutId) {
        final JSONObject summary = DatabaseManager.getInstance().workoutDao.getWorkoutSummary(workoutId);

        if (summary != null) {
            JSONArray workoutRaw = new JSONArray();

            // If the summary has no id, workoutRaw stays an empty array and the upload still goes
            // out.
            try {
                workoutRaw = DatabaseManager.getInstance().workoutDao.getRawJsonArray(summary.getLong("id"));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject data = new JSONObject();

            try {
                summary.put("email", userProfile.getEmail());
                summary.put("user_id", userProfile.getUserId());

                // The fields are put in this order; a JSONException on any of them skips the ones
                // after it, but whatever was built is still sent.
                data.put("f_workout_summary", summary);
                data.put("f_workout_raw", workoutRaw);
                data.put("f_heartrate", summary.getString("f_heartrate"));
                data.put("f_polyline", summary.getString("polyline"));

                // data holds the summary object itself, so removing f_heartrate here also drops it
                // from f_workout_summary, leaving it only at the top level of the payload.
                summary.remove("f_heartrate");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequests.uploadTreadmillData(getApplicationContext(), data, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    try {
                        DatabaseManager.getInstance().workoutDao.markUploaded(summary.getLong("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    downloadWorkoutRaw(workoutId);
                }

                @Override
                public void onFailure() {
                    // A failed upload is not retried here; the chain moves straight to
                    // downloading, which still ends the chain and clears workoutSyncing.
                    downloadWorkouts();
                }

                @Override
                public void onError(VolleyError apiError) {
                    downloadWorkouts();
                }
            });
        } else {
            downloadWorkouts();
        }
    }

    /**
     * Sends the record returned by getLatestRecord, marks it synced on success and repeats. When
     * no such record is left, it falls back once per run to today's record, then downloads.
     */
    private void uploadSteps() {
        FitnessRecord record = DatabaseManager.getInstance().stepsRepository.getLatestRecord();

        // The stepDateFetched guard limits the today fallback to one upload per run. Without it,
        // each pass that found no latest record would look up and resend today's record again, and
        // the recursion would never reach downloadSteps.
        if (null == record && !stepDateFetched) {
            stepDateFetched = true;
            record = DatabaseManager.getInstance().stepsRepository.getRecordForDay(Calendar.getInstance(Locale.getDefault()));
        }

        if (null != record) {
            JSONObject data = new JSONObject();
            try {
                data.put("userId", userProfile.getUserId());
                data.put("source", record.getSource());
                data.put("steps", record.getSteps());
                data.put("others", record.getDetails().toString());
                // The server date comes from the record's start date, formatted by formatDateTime.
                data.put("date", DateUtils2.formatDateTime(record.getStartDate().getTime()));
                Log.i("stepDateY", DateUtils2.formatDateTime(record.getStartDate().getTime()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // A final copy is needed because the anonymous callback captures it, and record may be
            // reassigned above.
            final FitnessRecord finalRecord = record;

            ApiRequests.fetchFirstRecord(getApplicationContext(), data, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    DatabaseManager.getInstance().stepsRepository.markSynced(finalRecord.getId());
                    uploadSteps();
                }

                @Override
                public void onFailure() {
                    // An upload failure ends the upload loop but not the chain: downloadSteps
                    // still runs and clears stepsSyncing.
                    downloadSteps();
                }

                @Override
                public void onError(VolleyError apiError) {
                    downloadSteps();
                }
            });
        } else {
            downloadSteps();
        }
    }

    /**
     * Sends the oldest unsynced weight entry, and on success deletes that local entry and repeats.
     * Entries therefore go out oldest first until getOldestUnsynced returns null, and then weights
     * are downloaded.
     */
    private void uploadWeights() {
        final SortableEntry entry = UserWeightDao.getInstance(getApplicationContext()).getOldestUnsynced();

        if (entry != null) {
            JSONObject data = new JSONObject();

            try {
                // The user id here comes from UserWeightDao's profile, not from the cached
                // userProfile field.
                data.put("user_id", UserWeightDao.getInstance(getApplicationContext()).getProfile().getUserId());
                data.put("weight", entry.getWeight());
                data.put("body_fat", entry.getBodyFat());
                data.put("bmi", entry.getBmi());
                data.put("others", entry.getPayload().toString());
                // created is sent as the entry's timestamp in milliseconds.
                data.put("created", entry.getTimestampMillis());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ApiRequests.submitRecord(getApplicationContext(), data, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    UserWeightDao.getInstance(getApplicationContext()).deleteUnsynced(entry.getLocalId());
                    uploadWeights();
                }

                @Override
                public void onFailure() {
                    downloadWeights();
                }

                @Override
                public void onError(VolleyError apiError) {
                    downloadWeights();
                }
            });
        } else {
            downloadWeights();
        }
    }

    /**
     * Same batch loop as the other downloads, for water records. Each ActivityRecord is built with
     * a null local id and 0 as its fifth argument before being saved one at a time.
     */
    public void downloadWater() {
        // All water logging is gated on Constants.networkFlag.
        if (Constants.networkFlag)
            Log.e("WATER_TABLE", "Downloading " );

        ApiRequests.fetchRecordsForUser(getApplicationContext(), userProfile.getUserId(), new ListCallback() {
            @Override
            public void onSuccess(JSONArray data) {
                if (Constants.networkFlag)
                    Log.e("WATER_TABLE", "" + data.toString());

                List<ActivityRecord> fitnessRecords = new ArrayList<>();

                for (int i = 0; i < data.length(); i++) {
                    try {
                        JSONObject current = data.getJSONObject(i);
                        ActivityRecord fitnessRecord = new ActivityRecord(null,
                                current.getLong("id"),
                                (float) current.getDouble("water_intake"),
                                DateUtils2.parseIsoDateTime(current.getString("intake_date")),
                                0,
                                DateUtils2.parseIsoDateTime(current.getString("created")),
                                DateUtils2.parseIsoDateTime(current.getString("updated")));
                        fitnessRecords.add(fitnessRecord);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                if (fitnessRecords.size() > 0) {
                    for (ActivityRecord fitnessRecord : fitnessRecords) {
                        DatabaseManager.getInstance().waterDao.save(fitnessRecord);
                    }

                    if (fitnessRecords.size() >= 10) {
                        downloadWater();
                    } else {
                        waterSyncing = false;
                        EventBus.getDefault().post(new WaterSyncFinishedEvent());
                    }
                } else {
                    waterSyncing = false;
                    EventBus.getDefault().post(new WaterSyncFinishedEvent());
                }
            }

            @Override
            public void onFailure() {
                waterSyncing = false;
                EventBus.getDefault().post(new WaterSyncFinishedEvent());
            }
        });
    }

    /**
     * Starts all four chains in this order. Each start method checks connectivity and its own busy
     * flag separately, so one kind being busy does not keep the others from starting.
     */
    public synchronized void syncAll() {
        uploadWorkouts();
        startWeightSync();
        startStepsSync();
        startWaterSync();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The profile is read once here, so every chain in this service instance uses the same
        // user.
        userProfile = UserWeightDao.getInstance(getApplicationContext()).getProfile();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only intents carrying the syncStart extra trigger a sync; any other intent does nothing.
        if (intent != null && intent.hasExtra("syncStart")) {
            Toast.makeText(getApplicationContext(), "Sync started", Toast.LENGTH_SHORT).show();

            syncAll();
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Delegates to IntentService, which queues the intent for onHandleIntent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Reads the workout id to upload from the treadmillToken field saved in preferences; if that
     * field is absent, the id stays 0 and downloadWorkoutRaw looks up 0.
     */
    public synchronized void uploadWorkouts() {
        if (NetworkUtils.isConnected(getApplicationContext()) && !workoutSyncing) {
            workoutSyncing = true;

            JSONObject workoutService = PrefsHelper.loadTreadmillToken(getApplicationContext());
            long workoutId = 0;

            try {
                workoutId = workoutService.getLong("treadmillToken");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            downloadWorkoutRaw(workoutId);
        }
    }

    /**
     * stepDateFetched is reset before uploadSteps because that method unboxes it and needs it
     * false at the start of each run.
     */
    public synchronized void startStepsSync() {
        if (NetworkUtils.isConnected(getApplicationContext()) && !stepsSyncing) {
            stepsSyncing = true;
            stepDateFetched = false;
            uploadSteps();
        }
    }

    public synchronized void startWaterSync() {
        if (NetworkUtils.isConnected(getApplicationContext()) && !waterSyncing) {
            waterSyncing = true;
            // Allows the today fallback in uploadWater once more for this run.
            waterLivedChecked = false;
            uploadWater();
        }
    }

    public synchronized void startWeightSync() {
        if (NetworkUtils.isConnected(getApplicationContext()) && !weightSyncing) {
            weightSyncing = true;
            // Weights have no today fallback, so only the busy flag is set before the upload loop
            // starts.
            uploadWeights();
        }
    }

    /**
     * Water counterpart of uploadSteps: it sends the latest record, stores the server id, repeats,
     * and falls back once to today's entry before downloading.
     */
    public void uploadWater() {
        ActivityRecord item = DatabaseManager.getInstance().waterDao.getLatestRecord();
        if (Constants.networkFlag && Constants.networkFlag)
            Log.e("WATER", "DATA_SYNCING");
        if (item == null && !waterLivedChecked) {
            if (Constants.networkFlag)
                Log.e("WATER", "SYNCING_LIVED DATA");
            waterLivedChecked = true;
            item = DatabaseManager.getInstance().waterDao.findByDate(Calendar.getInstance(Locale.getDefault()));
            if (item == null && Constants.networkFlag)
                Log.e("WATER", "SYNCING_LIVED DATA Not found");
        }

        if (null != item) {
            JSONObject data = new JSONObject();

            try {
                data.put("user_id", userProfile.getUserId());
                // The water amount is read through getDistance and rounded to two decimals;
                // intake_date is formatted from the record's end time.
                data.put("water", DateUtils2.roundFloat(item.getDistance(), 2));
                data.put("intake_date", DateFormats.formatDate(item.getEndTime()));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (Constants.networkFlag)
                Log.e("WATER", "Uploading: " + data.toString());
            final ActivityRecord finalItem = item;

            ApiRequests.fetchLatestRecord(getApplicationContext(), data, new RequestCallback() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (Constants.networkFlag)
                        Log.e("WATER", "Uploaded: " + response.toString());
                    // Calories is set to 0 on the local copy before updateFromServer stores it
                    // with the id from the response.
                    finalItem.setCalories(0);
                    try {
                        DatabaseManager.getInstance().waterDao.updateFromServer(finalItem, response.getLong("id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    uploadWater();
                }

                @Override
                public void onFailure() {
                    downloadWater();
                }

                @Override
                public void onError(VolleyError apiError) {
                    downloadWater();
                }
            });
        } else {
            downloadWater();
        }
    }

    /**
     * Returned from onBind so that a client in the same process can call syncAll or the start
     * methods on this service instance.
     */
    public class LocalBinder extends Binder {
        public DataSyncService getService() {
            return DataSyncService.this;
        }
    }
}
