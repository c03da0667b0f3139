/*
 * Keeps today's step, calorie, distance and duration counters in memory and in app preferences,
 * and stores one row per past day in the f_app_kit_record table. Live values arrive through the
 * GoogleFitClient callbacks, or through insertSample and setTodayStats, and each one is saved with
 * saveToday; most are also announced on the EventBus. Past days come from daily summaries:
 * onSummary stores a day and scheduleDayRollover asks for the next one, walking forward toward
 * yesterday. Rows inserted locally have a null server_id until markSynced sets it, which is how
 * getFirstUnsynced and getLatestRecord find pending uploads. The read methods put today's live
 * record ahead of the stored rows.
 */
package com.cymeno.fitway.customer.session;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cymeno.fitway.customer.event.fitness.metrics.CaloriesChangedEvent;
import com.cymeno.fitway.customer.event.fitness.metrics.DistanceChangedEvent;
import com.cymeno.fitway.customer.event.fitness.metrics.StepsChangedEvent;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.storage.AppPreferences;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.schema.StepColumns;
import com.cymeno.fitway.customer.utils.Constants;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.DateFormats;
import com.cymeno.fitway.customer.utils.fitness.FitnessCallback;
import com.cymeno.fitway.customer.utils.fitness.FitnessException;
import com.cymeno.fitway.customer.utils.fitness.FitnessRecord;
import com.cymeno.fitway.customer.utils.fitness.GoogleFitClient;
import com.cymeno.fitway.customer.utils.fitness.MetricsCallback;
import com.cymeno.fitway.customer.utils.fitness.SummaryCallback;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own receiver for all three GoogleFitClient callback types, and passes connection
 * events on to the optional listener set with setListener.
 */
public class StepsRepository implements SummaryCallback, MetricsCallback, FitnessCallback {
    private FitnessCallback listener;
    /**
     * Static, so it is shared by every instance; each new StepsRepository replaces it with a
     * client bound to that instance's callbacks.
     */
    private static GoogleFitClient manager;
    /**
     * Today's live totals start at zero and are changed by the callbacks, setTodayStats,
     * insertSample or loadData's restore.
     */
    private Double calories;
    private Long duration;
    private Long distance;
    private Long steps;
    private String logTag = "GOOGLEAPI";
    private SharedPreferences prefs;
    /**
     * connected is set by onConnected and cleared by onConnectionFailed or onError; resolving
     * keeps resolveError from launching a second resolution until a failure is reported.
     */
    private boolean connected;
    private boolean resolving;
    private SQLiteDatabase database;
    private Context context;

    public StepsRepository(Context c, SQLiteDatabase database) {
        this.database = database;
        this.context = c;
        calories = 0.0;
        distance = duration = steps = 0L;
        manager = new GoogleFitClient(c, this);
        // getTodayRecord reads the saved deviceName from these preferences to decide the source
        // label.
        prefs = c.getSharedPreferences(Constants.bleDeviceKey, Context.MODE_PRIVATE);
    }

    /**
     * Writes the four counters together with today's date, so loadData can tell whether stored
     * values belong to the current day.
     */
    private void saveToday() {
        JSONObject object = new JSONObject();
        try {
            object.put("takenSteps", steps);
            object.put("burnedCalories", calories);
            object.put("walkedDistance", distance);
            object.put("timeDuration", duration);
            object.put("date", DateFormats.formatDate(new Date()));
            AppPreferences.saveGoogleFitData(context, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the current cursor row; returns null when the extra column is not JSON array text, so
     * lists built from rows can hold null entries.
     */
    private FitnessRecord toRecord(Cursor cursor) {
        try {
            return new FitnessRecord(
                    cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("server_id")),
                    cursor.getLong(cursor.getColumnIndexOrThrow("steps")),
                    cursor.getString(cursor.getColumnIndexOrThrow("source")),
                    new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("extra"))),
                    DateFormats.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_date"))),
                    DateFormats.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("created_at"))),
                    DateFormats.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_at"))
                    ));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    private FitnessRecord findRecord(Date date) {
        String selection = "recorded_date = ?";
        String[] selectionArgs = {DateFormats.formatDate(date)};
        // While user settings are absent no query runs and null is returned.
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            Cursor cursor = database.query(
                    "f_app_kit_record",
                    StepColumns.columns,
                    selection,
                    selectionArgs, null, null, null, null
            );
            FitnessRecord record = cursor.moveToFirst() ? toRecord(cursor) : null;
            cursor.close();
            return record;
        } else {
            return null;
        }
    }

    /**
     * The summary for the day in c comes back asynchronously through onSummary; a failure to start
     * the read is only printed.
     */
    private void rebuildFrom(Calendar c) {
        try {
            manager.readDailySummary(c, this);
        } catch (FitnessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Upserts the row for r's start day, with server_id reset to null so the row counts as pending
     * upload. An existing row is overwritten only when its source equals r's, otherwise it is left
     * alone; with no row, a new one is inserted with created_at taken from r's end date.
     */
    public void updateRecord(FitnessRecord r) {
        ContentValues values = new ContentValues();
        values.putNull("server_id");
        values.put("steps", r.getSteps());
        values.put("extra", r.getDetails().toString());
        values.put("updated_at", DateUtils2.formatDateWithPattern(r.getSyncDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
        String selection = "recorded_date = ?";
        String[] selectionArgs = {DateFormats.formatDate(r.getStartDate())};
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            Cursor cursor = database.query(
                    "f_app_kit_record",
                    StepColumns.columns,
                    selection,
                    selectionArgs,
                    null,
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                if (cursor.getString(cursor.getColumnIndexOrThrow("source")).equals(r.getSource())) {
                    String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                    database.update("f_app_kit_record", values, "id=" + id, null);
                }
            } else {
                values.putNull("id");
                values.put("source", r.getSource());
                values.put("recorded_date", DateUtils2.formatDateWithPattern(r.getStartDate().getTime(), "yyyy-MM-dd"));
                values.put("created_at", DateUtils2.formatDateWithPattern(r.getEndDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
                database.insert("f_app_kit_record", null, values);
            }
            cursor.close();
        }
    }

    /**
     * Stores a record fetched from the server, using its start time in milliseconds as server_id.
     * Today's record is skipped because today lives in memory, and an existing row with the same
     * server_id means nothing is written, so repeated downloads do not duplicate a day.
     */
    public void insertServerRecord(FitnessRecord r) {
        String today = DateFormats.formatDate(new Date());
        if (!DateFormats.formatDate(r.getStartDate()).equals(today)) {
            ContentValues values = new ContentValues();
            values.putNull("id");
            values.put("server_id", r.getStartMillis());
            values.put("steps", r.getSteps());
            values.put("extra", r.getDetails().toString());
            values.put("updated_at", DateUtils2.formatDateWithPattern(r.getSyncDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
            values.put("source", r.getSource());
            values.put("recorded_date", DateUtils2.formatDateWithPattern(r.getStartDate().getTime(), "yyyy-MM-dd"));
            values.put("created_at", DateUtils2.formatDateWithPattern(r.getEndDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
            String selection = "server_id = ?";
            String[] selectionArgs = {String.valueOf(r.getStartMillis())};
            Cursor cursor = database.query(
                    "f_app_kit_record", StepColumns.columns, selection,
                    selectionArgs, null, null, null, null
            );
            if (cursor.getCount() == 0) {
                database.insert("f_app_kit_record", null, values);
            }
            cursor.close();
        }
    }

    /**
     * Replaces all four counters at once and saves them in the same JSON shape as saveToday,
     * without posting any event.
     */
    public void setTodayStats(Long steps, double calories, Long distance, Long duration) {
        this.calories = calories;
        this.steps = steps;
        this.distance = distance;
        this.duration = duration;
        JSONObject object = new JSONObject();
        try {
            object.put("takenSteps", steps);
            object.put("burnedCalories", calories);
            object.put("walkedDistance", distance);
            object.put("timeDuration", duration);
            object.put("date", DateFormats.formatDate(new Date()));
            AppPreferences.saveGoogleFitData(context, object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /** A fitness band's reading for its user: kept as today's step count, like the Google Fit count. */
    public void insertSample(Long accountId, double value, Long startTime, Long endTime) {
        // Only value is read; accountId and the times are ignored, and Math.round turns 1234.6
        // into 1235.
        this.steps = Math.round(value);
        saveToday();
    }

    public void setListener(FitnessCallback callback) {
        listener = callback;
    }

    // Requests the summary of the day after the latest stored record, unless that day is today.
    public synchronized void scheduleDayRollover() {
        // Example: if the latest stored day is three days before today, the day two days back is
        // requested; its onSummary stores it and calls this again, so the day before today is
        // requested next; after that one is stored, the next day is today and the chain stops.
        Calendar latest = getLatestDate();
        Calendar today = Calendar.getInstance(Locale.getDefault());
        // With an empty table there is no starting day, so nothing is requested.
        if (latest != null) {
            latest.add(Calendar.DAY_OF_MONTH, 1);

            if (DateFormats.formatDate(latest.getTime()).equals(DateFormats.formatDate(today.getTime())))
                return;
            rebuildFrom(latest);
        }
    }

    @Override
    public void onActiveTime(Long time) {
        // The received time value is kept in the distance counter and announced as a
        // DistanceChangedEvent.
        distance = time;
        saveToday();
        Log.e(logTag, "API DISTANCE CHANGED: " + time);
        EventBus.getDefault().post(new DistanceChangedEvent());
    }

    @Override
    public void onSummary(FitnessRecord summary) {
        String today = DateFormats.formatDate(new Date());
        // Today's summary is ignored because today is held in the counters; any other day is
        // stored, and then the rollover asks for the following day, continuing the chain.
        if (!DateFormats.formatDate(summary.getStartDate()).equals(today)) {
            updateRecord(summary);
            scheduleDayRollover();
            Log.e(logTag, "API RESPONSE " + DateFormats.formatDate(summary.getStartDate()) + " : " + summary.getSteps());
        }
    }

    @Override
    public void onStepCount(Long steps) {
        // The value is saved before the event is posted, so it is already persisted when
        // subscribers are told.
        this.steps = steps;
        Log.e(logTag, "API STEP CHANGED: " + steps);
        saveToday();
        EventBus.getDefault().post(new StepsChangedEvent());
    }

    @Override
    public void onCaloriesBurned(Double cals) {
        this.calories = cals;
        Log.e(logTag, "API CAL CHANGED: " + cals);
        saveToday();
        EventBus.getDefault().post(new CaloriesChangedEvent());
    }

    public void connect() {
        manager.connect();
    }

    public void disconnect() {
        // manager is null only while no instance has ever been constructed.
        if (manager != null) manager.disconnect();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        disconnect();
    }

    /**
     * Today's live record comes first, then every uploaded row (server_id set), newest day first;
     * rows still lacking a server_id are left out.
     */
    public List<FitnessRecord> getRecords() {
        List<FitnessRecord> records = new ArrayList<>();
        records.add(getTodayRecord(Calendar.getInstance(Locale.getDefault())));
        String selection = "server_id IS NOT NULL";
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            Cursor cursor = database.query(
                    "f_app_kit_record", StepColumns.columns, selection,
                    null, null, null, "recorded_date DESC", null
            );
            while (cursor.moveToNext()) {
                records.add(toRecord(cursor));
            }
            cursor.close();
        }
        return records;
    }

    /**
     * The earliest inserted row, by id, that still has no server_id, or null when every row is
     * synced.
     */
    public FitnessRecord getFirstUnsynced() {
        String selection = "server_id IS NULL";
        Cursor cursor = database.query(
                "f_app_kit_record", StepColumns.columns, selection, null, null, null,
                "id ASC", String.valueOf(1)
        );

        FitnessRecord record = cursor.moveToFirst() ? toRecord(cursor) : null;
        cursor.close();
        return record;
    }

    /**
     * The most recent recorded_date in the table regardless of sync state, or null when the table
     * is empty; scheduleDayRollover starts from it.
     */
    public Calendar getLatestDate() {
        Cursor cursor = database.query(
                "f_app_kit_record", StepColumns.columns, null, null, null, null,
                "recorded_date DESC", String.valueOf(1)
        );

        if (cursor.moveToFirst()) {
            Calendar date = Calendar.getInstance(Locale.getDefault());
            date.setTime(DateFormats.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_date"))));
            cursor.close();
            return date;
        } else {
            cursor.close();
            return null;
        }
    }

    /**
     * Returns 0 when there is no synced row or user settings are absent.
     */
    public long getLatestServerId() {
        String selection = "server_id IS NOT NULL";
        long serverId = 0;
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            // Sorting by server_id descending with a limit of one yields the highest stored
            // server_id.
            Cursor cursor = database.query(
                    "f_app_kit_record", StepColumns.columns,
                    selection, null, null, null, "server_id DESC", String.valueOf(1)
            );

            if (cursor.moveToFirst()) {
                serverId = cursor.getLong(cursor.getColumnIndexOrThrow("server_id"));
            }
            cursor.close();
        }
        return serverId;
    }

    /**
     * The first element is today's live step count stamped with the current time; then comes one
     * entry per stored row whose date falls within the last seven days by SQLite's date('now'),
     * newest first. Rows whose date does not parse are skipped.
     */
    public List<TimeRange> getWeekSteps() {
        List<TimeRange> list = new ArrayList<>();
        String[] projection = new String[]{"steps", "recorded_date"};
        String selection = "Date(recorded_date) BETWEEN DATE('NOW', '-6 DAYS') AND DATE('NOW')";

        Cursor cursor = database.query(
                "f_app_kit_record", projection, selection, null, null, null, "recorded_date DESC"
        );
        list.add(new TimeRange(steps, new Date().getTime()));
        while (cursor.moveToNext()) {
            Date d = DateUtils2.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_date")));
            if (d != null) {
                list.add(new TimeRange(cursor.getLong(cursor.getColumnIndexOrThrow("steps")), d.getTime()));
            }
        }
        cursor.close();
        return list;
    }

    /**
     * The limit string is SQLite's offset,count form, so page is the number of rows skipped: page
     * 2 and size 10 give "2,10", rows three to twelve. Page 0 also prepends today's live record.
     */
    public List<FitnessRecord> getRecordPage(Integer page, Integer size) {
        List<FitnessRecord> records = new ArrayList<>();
        String selection = "server_id IS NOT NULL";
        if (page == 0) {
            records.add(getTodayRecord(Calendar.getInstance(Locale.getDefault())));
        }
        if (DatabaseManager.getInstance().getUserSettings() != null) {
            Cursor cursor = database.query(
                    "f_app_kit_record", StepColumns.columns,
                    selection, null, null, null, "recorded_date DESC ", page + "," + size);
            while (cursor.moveToNext()) {
                records.add(toRecord(cursor));
            }
            cursor.close();
        }

        return records;
    }

    /**
     * Counts every stored row, synced or not; today's in-memory record is not a row and is not
     * counted.
     */
    public long getRecordCount() {
        return DatabaseUtils.queryNumEntries(database, "f_app_kit_record");
    }

    @Override
    public void onConnected() {
        connected = true;
        Log.e(logTag, "API CONNECTED");
        if (listener != null) listener.onConnected();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        Log.e(logTag, "API FAILED");
        resolving = false;
        connected = false;
        if (listener != null) listener.onConnectionFailed(result);
    }

    /**
     * For today, builds a record from the live counters with id and server_id 0 and the three
     * extra values as single-key objects. The source label goes by priority: a saved band
     * deviceName gives Fitness Band, else a connected Google Fit gives Google Fit, else an empty
     * string. Any other day is read from the table.
     */
    public FitnessRecord getTodayRecord(Calendar c) {
        Calendar now = Calendar.getInstance(Locale.getDefault());
        if (DateFormats.formatDate(c.getTime()).equals(DateFormats.formatDate(now.getTime()))) {
            JSONArray details = new JSONArray();
            try {
                details.put(new JSONObject().put("walk", distance));
                details.put(new JSONObject().put("calories", calories));
                details.put(new JSONObject().put("duration", duration));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String countingSource = "";
            if (prefs != null) {
                if (!Objects.equals(prefs.getString("deviceName", ""), "")) {
                    countingSource = "Fitness Band";
                } else if (DatabaseManager.getInstance().stepsRepository.isConnected()) {
                    countingSource = "Google Fit";
                }
            } else {
                Log.e("STEPS_REPOSITORY", "NULL");
                if (DatabaseManager.getInstance().stepsRepository.isConnected()) {
                    countingSource = "Google Fit";
                }
            }
            Log.e("STEPS_REPOSITORY", "Source: " + countingSource);
            FitnessRecord todayRecord = new FitnessRecord(
                    0L, 0L, steps, countingSource,
                    details, c.getTime(), new Date(), new Date()
            );
            Log.e(logTag, "GET STEPS DATA TODAY " + DateFormats.formatDate(c.getTime()) + " : " + todayRecord.getSteps());
            return todayRecord;
        } else {
            return findRecord(c.getTime());
        }
    }

    /**
     * Without a resolution, only the platform error dialog is shown. Otherwise the resolution
     * activity is started with request code 10; resolving stays true until onConnectionFailed
     * resets it, so calls in the meantime do nothing.
     */
    public void resolveError(Activity activity, ConnectionResult result) {
        if (!result.hasResolution()) {
            GoogleApiAvailability.getInstance().getErrorDialog(activity, result.getErrorCode(), 0).show();
            return;
        }
        if (!resolving) {
            try {
                resolving = true;
                result.startResolutionForResult(activity, 10);
            } catch (IntentSender.SendIntentException e) {
                Log.e("GOOGLE_API_ERROR", "Exception while starting resolution activity", e);
            }
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Starts connecting, then restores the counters only when the saved date is today. Values
     * saved on an earlier day are ignored, and the final saveToday rewrites preferences with the
     * current counters and today's date; a missing key stops the restore partway, leaving the
     * counters read so far.
     */
    public void loadData(Context c) {
        Log.e(logTag, "LOAD DATA");
        manager.connect();
        JSONObject object = AppPreferences.getGoogleFitData(c);
        if (object != null) {
            try {
                String date = object.getString("date");
                if (DateFormats.formatDate(new Date()).equals(date)) {
                    calories = object.getDouble("burnedCalories");
                    steps = object.getLong("takenSteps");
                    distance = object.getLong("walkedDistance");
                    duration = object.getLong("timeDuration");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        saveToday();
    }

    /**
     * Removes every stored day, synced or not; today's counters and saved preferences are
     * untouched, and clearSavedData handles those.
     */
    public void clearRecords() {
        database.delete("f_app_kit_record", null, null);
    }

    public void clearSavedData(Context c) {
        AppPreferences.clearGoogleFitData(c);
    }

    public void deleteRecord(Long id) {
        database.delete("f_app_kit_record", "id=?", new String[]{String.valueOf(id)});
    }

    @Override
    public void onError(String reason) {
        Log.e(logTag, "API SUSPENDED");
        // Treated as a lost connection; the reason string goes to the listener unchanged.
        connected = false;
        if (listener != null) listener.onError(reason);
    }

    public void startSync() {
        try {
            // Live values come back through onStepCount, onCaloriesBurned and onActiveTime.
            manager.readMetrics(this);
        } catch (FitnessException e) {
            e.printStackTrace();
        }
    }

    public void stopSync() {
        try {
            // Yesterday's summary arrives through onSummary, which stores it and may start the day
            // rollover.
            manager.readYesterdaySummary(this);
        } catch (FitnessException e) {
            e.printStackTrace();
        }
    }


    /** The oldest day not yet uploaded (server_id unset), or null. */
    public FitnessRecord getLatestRecord() {
        Cursor cursor = database.query("f_app_kit_record", StepColumns.columns, "server_id IS NULL",
                null, null, null, "recorded_date ASC", String.valueOf(1));
        FitnessRecord record = cursor.moveToFirst() ? toRecord(cursor) : null;
        cursor.close();
        return record;
    }

    public FitnessRecord getRecordForDay(Calendar day) {
        // Reads the stored row only, even for today, unlike getTodayRecord.
        return findRecord(day.getTime());
    }

    /** Marks an uploaded row so getLatestRecord moves on; its own id stands as the server id. */
    public void markSynced(Long id) {
        ContentValues values = new ContentValues();
        // Example: the row with id 42 gets server_id 42, which makes it visible to getRecords and
        // getLatestServerId.
        values.put("server_id", id);
        database.update("f_app_kit_record", values, "id = ?", new String[]{String.valueOf(id)});
    }
}
