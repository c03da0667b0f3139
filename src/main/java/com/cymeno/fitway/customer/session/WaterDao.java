/*
 * Stores one water-intake row per calendar day in water_data_table, with recorded_at held as a
 * formatted date string, and maps rows to ActivityRecord. save writes server_id from getStepCount,
 * the intake from getDistance, sync_required from getCalories, the day from getEndTime, created_at
 * from getStartTime and updated_at from getLastSyncedAt; readRow fills the constructor in the same
 * order. fillMissingDays adds zero-intake rows up to today, save chooses insert or update by which
 * ids are present, and the query methods pick days for display, paging and upload.
 */
package com.cymeno.fitway.customer.session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.TimeRange;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.schema.WaterIntakeColumns;
import com.cymeno.fitway.customer.utils.DateUtils2;
import com.cymeno.fitway.customer.utils.date.DateConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaterDao {


    private SQLiteDatabase database;

    public WaterDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Returns null for an empty table, and fillMissingDays uses that null to seed its first row.
     */
    private Calendar getLatestDate() {
        Calendar latestDate = null;
        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                null, null, null, null,
                "recorded_at DESC",
                String.valueOf(1));

        if (cursor.moveToFirst()) {
            latestDate = Calendar.getInstance(Locale.getDefault());
            Date date = DateConverter.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_at")));
            latestDate.setTime(date);
        }
        cursor.close();
        return latestDate;
    }

    private ActivityRecord readRow(Cursor cursor) {
        // getLong reads SQL NULL as 0, so an id or server_id of 0 is turned back into null. save
        // then treats the record as new or unsynced.
        Long activityId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
        if (activityId == 0) activityId = null;

        Long stepCount = cursor.getLong(cursor.getColumnIndexOrThrow("server_id"));
        if (stepCount == 0) stepCount = null;

        Float distance = cursor.getFloat(cursor.getColumnIndexOrThrow("water_intake"));
        Date date = DateConverter.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_at")));
        int syncRequired = cursor.getInt(cursor.getColumnIndexOrThrow("sync_required"));
        Date createdAt = DateConverter.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("created_at")));
        Date updatedAt = DateConverter.parseDateTime(cursor.getString(cursor.getColumnIndexOrThrow("updated_at")));

        return new ActivityRecord(activityId, stepCount, distance, date, syncRequired, createdAt, updatedAt);
    }

    public ActivityRecord findByDate(Calendar date) {
        ActivityRecord activity = null;
        // Matching is on the formatted day string, so the Calendar's time of day does not matter.
        String waterTabDate = DateConverter.formatDate(date.getTime());

        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                "recorded_at = ?", new String[]{waterTabDate},
                null, null, null,
                null);

        if (cursor.moveToFirst())
            activity = readRow(cursor);

        cursor.close();
        return activity;
    }

    public int getMaxServerId() {
        // Returns 0 when there are no user settings or no synced row. Today's row is excluded:
        // synced rows with server ids 7 (yesterday) and 9 (today) give 7.
        UserProfile2 userProfile = DatabaseManager.getInstance().getUserSettings();

        if (userProfile != null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            Cursor cursor = database.query(
                    "water_data_table",
                    WaterIntakeColumns.columns,
                    "server_id IS NOT NULL and recorded_at != ?",
                    new String[]{DateConverter.formatDate(calendar.getTime())},
                    null, null,
                    "server_id DESC",
                    String.valueOf(1)
            );
            int maxId = 0;

            if (cursor.moveToFirst())
                maxId = cursor.getInt(cursor.getColumnIndexOrThrow("server_id"));

            cursor.close();
            return maxId;
        }
        return 0;
    }


    public List<TimeRange> getLastWeekIntakes() {
        List<TimeRange> result = new ArrayList<>();

        // DATE('NOW') in SQLite is UTC, so the window covers today and the six days before it in
        // UTC days.
        Cursor cursor = database.query(
                "water_data_table",
                new String[]{
                        "water_intake",
                        "recorded_at"},
                "Date(recorded_at) BETWEEN DATE('NOW', '-6 DAYS') AND DATE('NOW')",
                null, null, null,
                "recorded_at DESC"
        );

        while (cursor.moveToNext()) {

            Date date = DateUtils2.parseDate(cursor.getString(cursor.getColumnIndexOrThrow("recorded_at")));
            Float intakeVal = cursor.getFloat(cursor.getColumnIndexOrThrow("water_intake"));
            // Rows whose date fails to parse are skipped. The intake is scaled by 1000 and
            // rounded, so 1.25 becomes 1250, and is paired with the day's time in milliseconds.
            if (date != null)
                result.add(new TimeRange(Long.valueOf(Math.round(intakeVal * 1000f)), Long.valueOf(date.getTime())));
        }

        cursor.close();

        return result;
    }

    public ActivityRecord getTodayOrNew() {
        ActivityRecord activity = null;

        // Today comes from the device clock as yyyy-MM-dd. If several rows share the day, the
        // highest id wins.
        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                "date(recorded_at)=?",
                new String[]{DateUtils2.formatDateWithPattern(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd")},
                null, null, "id DESC ",
                null
        );

        if (cursor.moveToFirst())
            activity = readRow(cursor);
        else {
            // With no row for today, an unsaved record with null ids, zero intake and
            // sync_required 1 is returned, and save would insert it.
            Calendar today = Calendar.getInstance(Locale.getDefault());

            activity = new ActivityRecord(
                    null, null, 0f, today.getTime(),
                    1, today.getTime(), today.getTime());
        }
        cursor.close();
        return activity;
    }

    public List<ActivityRecord> getPage(Integer offset, Integer limit) {

        List<ActivityRecord> result = new ArrayList<>();

        // "offset,limit" becomes SQLite's LIMIT clause, newest day first.
        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                null,
                null,
                null,
                null,
                "recorded_at DESC ",
                offset + "," + limit);

        Log.e("DATA_FOUND", "" + cursor.getCount());
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                ActivityRecord record = readRow(cursor);
                result.add(record);
            }
        }
        cursor.close();

        return result;
    }

    public ActivityRecord findById(Long id) {
        ActivityRecord activityRecord = null;

        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                "id = ?",
                new String[]{String.valueOf(id)},
                null,
                null,
                null);

        if (cursor.moveToFirst())
            activityRecord = readRow(cursor);
        cursor.close();
        return activityRecord;
    }

    public ActivityRecord getUnsynced() {
        ActivityRecord activity = null;

        String today = DateConverter.formatDate(Calendar.getInstance(Locale.getDefault()).getTime());

        // Oldest past day still needing upload, meaning it either has no server id or has
        // sync_required set. Today's row is excluded.
        Cursor cursor = database.query(
                "water_data_table",
                WaterIntakeColumns.columns,
                "(server_id IS NULL OR sync_required = 1) " +
                        "AND recorded_at != ?", new String[]{today},
                null, null,
                "recorded_at ASC",
                String.valueOf(1));

        if (cursor.moveToFirst())
            activity = readRow(cursor);
        cursor.close();
        return activity;
    }


    public long count() {
        return DatabaseUtils.queryNumEntries(database, "water_data_table");
    }


    // Inserts an empty row for every day after the latest stored one, up to today.
    public void fillMissingDays() {

        Calendar latestDate = getLatestDate();
        Calendar presentTime = Calendar.getInstance(Locale.getDefault());

        // Empty table: yesterday is seeded and the method recurses, so the else branch then adds
        // today. On an empty table run on the 10th, rows for the 9th and 10th are added.
        if (latestDate == null) {
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.add(Calendar.DATE, -1);
            Log.e("WATER_SAVING_NULL: ", "Calendar: " + DateConverter.formatDate(calendar.getTime()));

            save(new ActivityRecord(
                    null, null, 0f, calendar.getTime(),
                    1, presentTime.getTime(), presentTime.getTime()));

            fillMissingDays();

        } else {
            latestDate.add(Calendar.DATE, 1);
            Log.e("WATER_SAVING: ", "Calendar: " + DateConverter.formatDate(latestDate.getTime())
                    + "\t CUR:" + DateConverter.formatDate(presentTime.getTime()) + "\tResult: " +
                    latestDate.after(presentTime));

            // after() compares full timestamps: the next day is saved only when it does not lie
            // after the current moment.
            if (!(latestDate.after(presentTime))) {
                Log.e("WATER_SAVING: ", "IS BEFORE");

                save(new ActivityRecord(
                        null, null, 0f, latestDate.getTime(),
                        1, presentTime.getTime(), presentTime.getTime()));

                // Recursion stops once the saved day's string equals today's. Each call re-reads
                // the latest row, so there is one call per missing day: with the latest row on the
                // 5th and today the 8th, rows for the 6th, 7th and 8th are added.
                if (!(DateConverter.formatDate(latestDate.getTime()).equals(DateConverter.formatDate(presentTime.getTime())))) {
                    fillMissingDays();
                }
            }
        }
    }

    public void deleteAll() {
        database.delete("water_data_table", null, null);
    }


    public void updateFromServer(ActivityRecord record, Long serverId) {
        // Today's row takes the given server id and is saved. For a past day, a record still
        // without a server id is deleted by its local id, and one with a server id is saved as it
        // is. serverId is used only for today.
        String upDate = DateConverter.formatDate(record.getEndTime());
        if (upDate.equals(DateConverter.formatDate(new Date()))) {
            record.setStepCount(serverId);
            save(record);
        } else if (record.getStepCount() == null)
            database.delete("water_data_table", "id = ?",
                    new String[]{String.valueOf(record.getActivityId())});
        else
            save(record);
    }

    public void save(ActivityRecord record) {
        ContentValues data = new ContentValues();

        // id goes into the values only as null; a known id is used in the WHERE clause instead.
        if (record.getActivityId() == null)
            data.putNull("id");

        if (record.getStepCount() == null)
            data.putNull("server_id");
        else
            data.put("server_id", record.getStepCount());

        data.put("water_intake", record.getDistance());
        data.put("sync_required", record.getCalories());
        data.put("updated_at", DateConverter.formatDateTime(record.getLastSyncedAt()));


        // recorded_at and created_at are written only on insert, so an update never moves a row to
        // another day.
        if (record.getActivityId() == null && record.getStepCount() == null) {
            //Inserting empty/today row
            Log.e("WATER_TABLR", "BOTH_NULL_INSERTING");
            data.put("recorded_at", DateConverter.formatDate(record.getEndTime()));
            data.put("created_at", DateConverter.formatDateTime(record.getStartTime()));

            database.insert("water_data_table", null, data);
        } else if (record.getStepCount() != null) {
            Log.e("WATER_TABLR", "SERVER_NOT_NULL");

            Cursor cursor = database.query(
                    "water_data_table",
                    WaterIntakeColumns.columns,
                    "recorded_at = ?", new String[]{DateConverter.formatDate(record.getEndTime())},
                    null, null, null,
                    null);
            if (cursor.moveToFirst()) {
                Log.e("WATER_TABLR", "SERVER_NOT_NULL_UPDATING");

                // Without this, a record with no local id would write NULL into the id of the
                // matched row.
                data.remove("id");
                database.update("water_data_table", data, "recorded_at = ?",
                        new String[]{DateConverter.formatDate(record.getEndTime())});
            } else {
                Log.e("WATER_TABLR", "SERVER_NOT_NULL_INSERTING");

                data.put("recorded_at", DateConverter.formatDate(record.getEndTime()));
                data.put("created_at", DateConverter.formatDateTime(record.getStartTime()));

                database.insert("water_data_table", null, data);
            }
            cursor.close();
        } else {
            Log.e("WATER_TABLR", "BOTH_NOT_NULL_UPDATING");

            database.update("water_data_table", data, "id= ?",
                    new String[]{String.valueOf(record.getActivityId())});
        }
    }


    /** The newest day whose intake still waits for upload (sync_required set), or null. */
    public ActivityRecord getLatestRecord() {
        Cursor cursor = database.query("water_data_table", WaterIntakeColumns.columns, "sync_required = 1",
                null, null, null, "recorded_at DESC", String.valueOf(1));
        // Unlike getUnsynced, today is included here, and rows that lack a server id but have
        // sync_required 0 are not returned.
        ActivityRecord record = cursor.moveToFirst() ? readRow(cursor) : null;
        cursor.close();
        return record;
    }
}
