/*
 * Stores and reads workout data in a caller-supplied SQLite database. It uses three tables:
 * f_workout_summary_all holds the summaries shown as history, f_workout_summary holds one row per
 * recorded session, and f_workout_raw holds that session's samples, linked by summary_id.
 * saveSession writes a session row and its samples in one transaction. The getWorkoutSummary or
 * getUnsyncedSummaryJson pair with getRawJsonArray then turn the oldest row without a server_id
 * into JSON, and markUploaded sets that id so the next call moves on. saveAll and deleteRecord
 * tell listeners about their changes through the default EventBus.
 */
package com.cymeno.fitway.customer.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cymeno.fitway.customer.event.WorkoutSummariesSavedEvent;
import com.cymeno.fitway.customer.event.UserIdHolder;
import com.cymeno.fitway.customer.ble.device.treadmill.RunParams;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.model.WorkoutSummary;
import com.cymeno.fitway.customer.schema.OutdoorWorkoutColumns;
import com.cymeno.fitway.customer.schema.TreadmillDataColumns;
import com.cymeno.fitway.customer.schema.WorkoutHeartRateColumns;
import com.cymeno.fitway.customer.utils.DateUtils2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkoutDao {

    /**
     * Shared by every method; the DAO never opens, closes or locks it, so the caller owns its
     * lifetime and threading.
     */
    private final SQLiteDatabase database;

    public WorkoutDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Maps one row of f_workout_summary_all, as selected with WorkoutHeartRateColumns.columns,
     * into a WorkoutSummary; getColumnIndexOrThrow fails fast if a query leaves out any of these
     * columns. The two date columns are text parsed back from the "yyyy-MM-dd HH:mm:ss" form that
     * saveAll writes.
     */
    private WorkoutSummary readRecord(Cursor cursor) {
        return new WorkoutSummary(
                cursor.getLong(cursor.getColumnIndexOrThrow("id")),
                cursor.getInt(cursor.getColumnIndexOrThrow("workout_type")),
                cursor.getLong(cursor.getColumnIndexOrThrow("workout_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("time")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("calories")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("average_heart_rate")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("heart_rate_zone1")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("heart_rate_zone2")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("heart_rate_zone3")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("heart_rate_zone4")),
                cursor.getString(cursor.getColumnIndexOrThrow("workout_name")),
                cursor.getString(cursor.getColumnIndexOrThrow("workout_icon")),
                DateUtils2.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("recorded_date"))),
                DateUtils2.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("created_at")))
        );
    }

    /**
     * Returns how many rows went in, so saveSession can compare it with the sample count; insert
     * reports a failed row as -1, which the positive check leaves uncounted.
     */
    private int insertRows(ContentValues[] values) {
        int count = 0;
        for (ContentValues cv : values) {
            long raw = database.insert("f_workout_raw", null, cv);
            if (raw > 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Deletes the session's samples and then the session itself, as two separate statements with
     * no transaction around them.
     */
    public void deleteSummary(Long summaryId) {
        Log.e("UPLOAD_TREADMILL", "DELETED: " + summaryId);
        database.delete("f_workout_raw",
                "summary_id = ?",
                new String[]{String.valueOf(summaryId)});

        database.delete("f_workout_summary",
                "id = ?",
                new String[]{String.valueOf(summaryId)});
    }

    /**
     * Listeners get a UserIdHolder carrying the deleted id only when a row was actually removed;
     * an id that matches nothing posts nothing.
     */
    public void deleteRecord(Long uuid) {
        int result = database.delete("f_workout_summary_all", "id=?", new String[]{String.valueOf(uuid)});
        if (result > 0) {
            EventBus.getDefault().post(new UserIdHolder(uuid));
        }
    }

    /**
     * Returns one entry per day for today and the six days before it, newest first, each holding
     * that day's summed time in minutes. For example, rows of 90000 and 60000 on one day sum to
     * 150000, which becomes 2 minutes because the conversion truncates.
     */
    public List<TimeRange> getWeeklyTotals() {
        List<TimeRange> records = new ArrayList<>();
        // SQLite evaluates 'NOW' in UTC. recorded_date is not aggregated, so each group reports
        // the timestamp of one of its rows, which is then used as that day's time.
        Cursor cursor = database.query(
                "f_workout_summary_all",
                new String[]{"SUM(time) AS time", "recorded_date"},
                "DATE(recorded_date) BETWEEN DATE('NOW', '-6 DAYS') AND DATE('NOW')",
                null,
                "DATE(recorded_date)",
                null,
                "recorded_date DESC");
        while (cursor.moveToNext()) {
            Date recordedDate = DateUtils2.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("recorded_date")));
            // Rows whose date text fails to parse are skipped rather than reported with a zero
            // time.
            if (recordedDate != null) {
                records.add(new TimeRange(TimeUnit.MILLISECONDS.toMinutes(cursor.getLong(cursor.getColumnIndexOrThrow("time"))), recordedDate.getTime()));
            }
        }
        cursor.close();
        return records;
    }

    /**
     * The row with the highest id counts as the latest; null when the table is empty.
     */
    public WorkoutSummary getLatest() {
        Cursor cursor = database.query(
                "f_workout_summary_all",
                WorkoutHeartRateColumns.columns,
                null,
                null,
                null,
                null,
                "id DESC ",
                String.valueOf(1));
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            WorkoutSummary record = readRecord(cursor);
            cursor.close();
            return record;
        }
        cursor.close();
        return null;
    }

    /**
     * Matches on the device's local calendar date, formatted as yyyy-MM-dd, against the date part
     * of recorded_date; newest id first, and an empty list when nothing matches.
     */
    public List<WorkoutSummary> getTodayRecords() {
        List<WorkoutSummary> records = new ArrayList<>();
        Cursor cursor = database.query(
                "f_workout_summary_all",
                WorkoutHeartRateColumns.columns,
                "date(recorded_date)=?",
                new String[]{
                        DateUtils2.formatDateWithPattern(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd")
                },
                null,
                null,
                "id DESC ",
                null);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                records.add(readRecord(cursor));
            }
        }
        cursor.close();
        return records;
    }

    /**
     * Builds the sample list for one session in the short-key form used alongside the summary
     * JSON; an empty array when the session has no samples.
     */
    public JSONArray getRawJsonArray(Long summaryId) {
        JSONArray entries = new JSONArray();

        String where = "summary_id = ?";
        String[] whereValues = new String[]{String.valueOf(summaryId)};

        Cursor cursor = database.query("f_workout_raw", TreadmillDataColumns.columns, where, whereValues, null, null, null);
        while (cursor.moveToNext()) {
            JSONObject jsonObject = new JSONObject();

            try {
                String raw = cursor.getString(cursor.getColumnIndexOrThrow("status"));

                jsonObject.put("id", cursor.getString(cursor.getColumnIndexOrThrow("id")));
                jsonObject.put("si", cursor.getString(cursor.getColumnIndexOrThrow("summary_id")));
                jsonObject.put("t", cursor.getString(cursor.getColumnIndexOrThrow("time")));
                jsonObject.put("d", cursor.getString(cursor.getColumnIndexOrThrow("distance")));
                jsonObject.put("i_d", cursor.getString(cursor.getColumnIndexOrThrow("incline_distance")));
                jsonObject.put("c", cursor.getString(cursor.getColumnIndexOrThrow("calories")));
                jsonObject.put("s", cursor.getString(cursor.getColumnIndexOrThrow("speed")));
                jsonObject.put("i", cursor.getString(cursor.getColumnIndexOrThrow("incline")));
                jsonObject.put("sc", cursor.getString(cursor.getColumnIndexOrThrow("score")));
                // The stored status becomes two flags: "3" sets i_r and "5" sets i_p, any other
                // status leaves both 0, and i_u is always sent as 0.
                jsonObject.put("i_r", raw.equals("3") ? 1 : 0);
                jsonObject.put("i_p", raw.equals("5") ? 1 : 0);
                jsonObject.put("i_u", 0);

                jsonObject.put("cr", cursor.getString(cursor.getColumnIndexOrThrow("created")));

                entries.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        cursor.close();

        return entries;
    }

    /**
     * Returns the server_id of the f_workout_summary row with that id, or -1 when no such row
     * exists.
     */
    public int getServerId(int lastId) {
        Cursor cursor = database.query("f_workout_summary", OutdoorWorkoutColumns.columns, "id = ?", new String[]{String.valueOf(lastId)}, null, null, null);
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int serverId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"));
            cursor.close();
            return serverId;
        }
        cursor.close();
        return -1;
    }

    /**
     * Newest recorded_date first. For example, offset 20 and limit 10 give the limit "20,10",
     * which skips 20 rows and returns the next 10.
     */
    public List<WorkoutSummary> getPage(Integer offset, Integer limit) {
        final List<WorkoutSummary> records = new ArrayList<>();
        // SQLite limit clause in the "offset,count" form
        Cursor cursor = database.query(
                "f_workout_summary_all",
                WorkoutHeartRateColumns.columns,
                null,
                null,
                null,
                null,
                "recorded_date DESC ",
                offset + "," + limit);
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                records.add(readRecord(cursor));
            }
        }
        cursor.close();
        return records;
    }

    /**
     * Counts rows in the summary list only, not in the session or sample tables.
     */
    public long count() {
        return DatabaseUtils.queryNumEntries(database, "f_workout_summary_all");
    }

    /**
     * Returns null when no row has that id.
     */
    public WorkoutSummary findById(Long id) {
        Cursor cursor = database.query(
                "f_workout_summary_all",
                WorkoutHeartRateColumns.columns,
                "id = ?",
               new String[]{String.valueOf(id)},
                null,
                null,
                null);
        WorkoutSummary record = null;
        if (cursor.moveToFirst()) {
            record = readRecord(cursor);
        }
        cursor.close();
        return record;
    }

    /**
     * Picks the same oldest not-yet-uploaded row as getWorkoutSummary, but sends every value as
     * text and keeps null heart_rate or polyline_outdoor values as they are. It returns null both
     * when no row waits and when building the JSON fails.
     */
    public JSONObject getUnsyncedSummaryJson(Long treadmillUUID) {
        Cursor cursor = database.query(
                "f_workout_summary",
                OutdoorWorkoutColumns.columns,
                "server_id IS NULL",
                null,
                null,
                null,
                "id ASC",
                String.valueOf(1));
        if (cursor.moveToFirst()) {
            try {
                JSONObject jsonObject = new JSONObject();
                // Unlike getRawJsonArray, this object uses full key names, and the treadmill id
                // goes under treadmill_uuid.
                jsonObject.put("id", cursor.getInt(cursor.getColumnIndexOrThrow("id")));
                jsonObject.put("treadmill_uuid", treadmillUUID);
                jsonObject.put("workout_type", cursor.getString(cursor.getColumnIndexOrThrow("workout_type")));
                jsonObject.put("time", cursor.getString(cursor.getColumnIndexOrThrow("time")));
                jsonObject.put("distance", cursor.getString(cursor.getColumnIndexOrThrow("distance")));
                jsonObject.put("calories", cursor.getString(cursor.getColumnIndexOrThrow("calories")));
                jsonObject.put("average_speed", cursor.getString(cursor.getColumnIndexOrThrow("average_speed")));
                jsonObject.put("average_incline", cursor.getString(cursor.getColumnIndexOrThrow("average_incline")));
                jsonObject.put("score", cursor.getString(cursor.getColumnIndexOrThrow("score")));
                jsonObject.put("created", cursor.getString(cursor.getColumnIndexOrThrow("created")));
                jsonObject.put("f_heartrate", cursor.getString(cursor.getColumnIndexOrThrow("heart_rate")));
                jsonObject.put("polyline", cursor.getString(cursor.getColumnIndexOrThrow("polyline_outdoor")));
                cursor.close();
                return jsonObject;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return null;
    }


    /**
     * Each delete commits on its own, so a failure partway leaves the earlier tables already
     * emptied.
     */
    public void clearAll() {
        database.delete(
                "f_workout_summary_all",
                null,
                null);

        database.delete(
                "f_workout_summary",
                null,
                null);

        database.delete(
                "f_workout_raw",
                null,
                null);
    }

    /**
     * Inserts each summary into the history table and then posts a single
     * WorkoutSummariesSavedEvent, even for an empty list or when some inserts failed. A failed
     * insert is only logged, and the loop moves on to the next record.
     */
    public void saveAll(List<WorkoutSummary> records) {
        for (WorkoutSummary record : records) {
            ContentValues values = new ContentValues();
            values.put("id", record.getWorkoutId());
            values.put("workout_type", Integer.valueOf(record.getSets()));
            values.put("workout_id", record.getSessionId());
            values.put("time", record.getRoutineId());
            values.put("calories", Float.valueOf(record.getCalories()));
            values.put("average_heart_rate", Float.valueOf(record.getMaxHeartRate()));
            values.put("heart_rate_zone1", Float.valueOf(record.getDistance()));
            values.put("heart_rate_zone2", Float.valueOf(record.getAvgSpeed()));
            values.put("heart_rate_zone3", Float.valueOf(record.getTotalWeightLifted()));
            values.put("heart_rate_zone4", Float.valueOf(record.getTotalVolume()));
            values.put("workout_name", record.getNotes());
            values.put("workout_icon", record.getTitle());
            // Dates are written as "yyyy-MM-dd HH:mm:ss", which readRecord parses back and which
            // SQLite's DATE() reads for the daily and weekly queries. This formatting sits outside
            // the try, so a null date stops the loop before the event is posted.
            values.put("recorded_date", DateUtils2.formatDateWithPattern(record.getStartDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
            values.put("created_at", DateUtils2.formatDateWithPattern(record.getEndDate().getTime(), "yyyy-MM-dd HH:mm:ss"));
            try {
                database.insert("f_workout_summary_all", null, values);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        EventBus.getDefault().post(new WorkoutSummariesSavedEvent());
    }


    /**
     * Saves one recorded session from its samples in time order; the last sample carries the
     * running totals used for the summary row. A list with zero or one sample saves nothing.
     */
    public void saveSession(List<RunParams> runParams, int type, String hr, int attempt, String polyline) {
        if (runParams.size() <= 1) {
            return;
        }

        RunParams last = runParams.get(runParams.size() - 1);
        boolean retry = false;
        database.beginTransaction();
        try {
            // The average speed is distance times 3600 over run time, rounded and divided by 1000.
            // For example, distance 5000 over run time 1800 gives 10000, which is stored as 10.0.
            Float avgSpeedEntry = Math.round(last.getDistance() * 60.0F * 60.0F / last.getRunTime()) / 1000f;
            // The average incline is incline distance over run time, rounded to three decimals.
            // For example, 90 over 1800 gives 0.05.
            Float inclineEntry = (Math.round(last.getInclineDistance() / last.getRunTime() * 1000.0) / 1000f);

            ContentValues values = new ContentValues();
            values.put("workout_type", Integer.valueOf(type));
            // The summary's time is the run time multiplied by 1000, and its distance is divided
            // by 1000, the same scaling the sample rows use for time.
            values.put("time", Long.valueOf(last.getRunTime() * 1000L));
            values.put("distance", Double.valueOf(last.getDistance() / 1000.0));
            values.put("calories", Double.valueOf(last.getCalories()));
            values.put("average_speed", DateUtils2.roundFloat(avgSpeedEntry, 2));
            values.put("average_incline", DateUtils2.roundFloat(inclineEntry, 2));
            values.put("score", Long.valueOf(last.getScore()));
            values.put("created", Long.valueOf(System.currentTimeMillis()));
            values.put("heart_rate", hr);
            values.put("polyline_outdoor", polyline);

            // The summary's new row id becomes summary_id on every sample row, so the samples must
            // be inserted inside the same transaction.
            long workoutId = database.insert("f_workout_summary", null, values);
            Log.d("DailyWorkout", "id : " + workoutId);

            ContentValues treadmillData[] = new ContentValues[runParams.size()];
            for (int i = 0; i < runParams.size(); i++) {
                RunParams entry = runParams.get(i);
                treadmillData[i] = new ContentValues();
                treadmillData[i].put("summary_id", Long.valueOf(workoutId));
                treadmillData[i].put("time", Long.valueOf(entry.getRunTime() * 1000L));
                // Each sample's distance, incline distance and calories are rounded to three
                // decimals, and its speed is divided by 10 before storing.
                treadmillData[i].put("distance", Float.valueOf(Math.round(entry.getDistance() * 1000) / 1000.f));
                treadmillData[i].put("incline_distance", Float.valueOf(Math.round(entry.getInclineDistance() * 1000.0) / 1000.f));
                treadmillData[i].put("calories", Float.valueOf(Math.round(entry.getCalories() * 1000.0) / 1000.f));
                treadmillData[i].put("speed", Float.valueOf(entry.getSpeed() / 10.f));
                treadmillData[i].put("incline", Integer.valueOf(entry.getIncline()));
                treadmillData[i].put("score", Long.valueOf(entry.getScore()));
                treadmillData[i].put("status", Integer.valueOf(entry.getStatus()));
                treadmillData[i].put("created", entry.getDateTime());
            }


            int count = insertRows(treadmillData);
            // The transaction commits only if every sample row was inserted. Otherwise
            // endTransaction rolls back the summary row as well, so a partial session never stays
            // stored.
            if (count == runParams.size()) {
                database.setTransactionSuccessful();
                Log.e("DailyWorkout", "SAVED");
            } else {
                // Retry up to three times when not every row was inserted
                if (attempt < 3) {
                    // The retry call runs after this transaction has ended, and the attempt
                    // counter caps the recursion at three levels.
                    retry = true;
                }
            }
        } catch (Exception ex) {
            // A thrown exception is logged and rolled back like a short insert, but it never
            // triggers a retry.
            Log.e("DailyWorkout", "NOT SAVED due to" + ex.getMessage());
        } finally {
            try {
                database.endTransaction();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        // The retry runs only after endTransaction has closed the failed attempt, and it saves the
        // whole session again from scratch.
        if (retry) {
            saveSession(runParams, type, hr, attempt + 1, polyline);
        }
    }

    /**
     * The oldest workout summary not yet uploaded (server_id unset) as the upload expects it, with
     * its heart-rate series under f_heartrate and its route under polyline; null when none waits.
     * The treadmill id is sent along with it.
     */
    public JSONObject getWorkoutSummary(Long treadmillId) {
        Cursor cursor = database.query("f_workout_summary", OutdoorWorkoutColumns.columns, "server_id IS NULL",
                null, null, null, "id ASC", String.valueOf(1));
        JSONObject summary = null;
        if (cursor.moveToFirst()) {
            summary = new JSONObject();
            try {
                summary.put("id", cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                summary.put("treadmill_id", treadmillId);
                summary.put("workout_type", cursor.getInt(cursor.getColumnIndexOrThrow("workout_type")));
                summary.put("time", cursor.getLong(cursor.getColumnIndexOrThrow("time")));
                summary.put("distance", cursor.getDouble(cursor.getColumnIndexOrThrow("distance")));
                summary.put("calories", cursor.getDouble(cursor.getColumnIndexOrThrow("calories")));
                summary.put("average_speed", cursor.getDouble(cursor.getColumnIndexOrThrow("average_speed")));
                summary.put("average_incline", cursor.getDouble(cursor.getColumnIndexOrThrow("average_incline")));
                summary.put("score", cursor.getInt(cursor.getColumnIndexOrThrow("score")));
                summary.put("created", cursor.getLong(cursor.getColumnIndexOrThrow("created")));
                String heartRate = cursor.getString(cursor.getColumnIndexOrThrow("heart_rate"));
                String polyline = cursor.getString(cursor.getColumnIndexOrThrow("polyline_outdoor"));
                // Null heart-rate or route text is sent as an empty string. If a put fails, the
                // object is still returned, filled up to the failing key.
                summary.put("f_heartrate", heartRate == null ? "" : heartRate);
                summary.put("polyline", polyline == null ? "" : polyline);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return summary;
    }

    /** Marks an uploaded summary so getWorkoutSummary moves on; its own id stands as the server id. */
    public void markUploaded(long summaryId) {
        ContentValues values = new ContentValues();
        // After this update, getServerId for that id returns the same id, and both "server_id IS
        // NULL" queries skip the row.
        values.put("server_id", summaryId);
        database.update("f_workout_summary", values, "id = ?", new String[]{String.valueOf(summaryId)});
    }
}
