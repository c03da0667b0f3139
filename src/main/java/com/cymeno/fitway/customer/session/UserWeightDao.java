/*
 * Keeps body-weight rows in the f_user_weight SQLite table, along with a cached UserProfile2 that
 * is stored as a JSON string through PrefsHelper. Inserting a row sets the profile's rounded
 * weight, writes the profile back to preferences and then asks the server for the user's record
 * list. The entries of that list are merged into the profile and stored again. Every query maps
 * cursor rows through readRecord and closes the cursor before returning. The shared instance is
 * built lazily by whichever factory runs first; only the two-argument constructor sets the
 * database, and only the one-argument constructor loads the profile.
 */
package com.cymeno.fitway.customer.session;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cymeno.fitway.customer.event.TimeHolder;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.schema.BodyCompositionColumns;
import com.cymeno.fitway.customer.utils.ApiRequests;
import com.cymeno.fitway.customer.utils.ArrayCallback;
import com.cymeno.fitway.customer.utils.ConnectionStateListener;
import com.cymeno.fitway.customer.utils.NetworkUtils2;
import com.cymeno.fitway.customer.utils.PrefsHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UserWeightDao implements Serializable {

    private final Context context;
    /**
     * Set only by the two-argument constructor, and every f_user_weight method uses it. The
     * instance must therefore have been built with a database before any table method is called.
     */
    private SQLiteDatabase database;
    /**
     * Cached profile: getProfile reloads it from preferences, and clearAll, or stored JSON that
     * fails to parse, sets it to null.
     */
    private UserProfile2 userProfile;
    /**
     * volatile so that the double-checked locking in the factories publishes a fully constructed
     * object to other threads.
     */
    private static volatile UserWeightDao instance;


    /**
     * Sends one user setting, settingId paired with entityId, to the server. When the listener
     * reports a network change, the record list is fetched again so the profile takes in server
     * values. The lock covers issuing the request, not the later callbacks.
     */
    private void requestSync(final int settingId, int entityId) {
        synchronized (this) {
            ApiRequests.saveUserSetting(
                    context,
                    settingId,
                    entityId,
                    new ConnectionStateListener() {
                        @Override
                        public void onNetworkChanged(boolean isAvailable) {
                            fetchFromServer();
                        }

                        @Override
                        public void onConnected() {

                        }

                        @Override
                        public void onDisconnected() {

                        }
                    });
        }
    }

    /**
     * The unlocked null test skips the lock once the instance exists, and the second test inside
     * the lock stops two threads from both constructing it. After that, every call returns the
     * same object whatever context is given.
     */
    public static UserWeightDao getInstance(Context context) {
        if (instance == null) {
            synchronized (UserWeightDao.class) {
                if (instance == null) {
                    instance = new UserWeightDao(context);
                }
            }
        }
        return instance;
    }

    /**
     * Same pattern as getInstance: if an instance already exists, the given database is ignored
     * and the existing object is returned.
     */
    public static UserWeightDao getInstanceWithDatabase(Context context, SQLiteDatabase database) {
        if (instance == null) {
            synchronized (UserWeightDao.class) {
                if (instance == null) {
                    instance = new UserWeightDao(context, database);
                }
            }
        }
        return instance;
    }


    /**
     * userProfile stays null here when no valid token JSON is stored.
     */
    public UserWeightDao(Context context) {
        this.context = context;
        loadProfile();
    }

    /**
     * userProfile stays null until loadProfile, getProfile or storeProfile runs.
     */
    public UserWeightDao(Context context, SQLiteDatabase database) {
        this.context = context;
        this.database = database;
    }

    /**
     * getProfile() re-reads the stored JSON before getUserId is taken from it, so a profile must
     * be stored. On a non-null array the entries are applied to the cached profile and persisted
     * through storeProfile. storeProfile does not fetch again, so the callback does not start
     * another request.
     */
    private void fetchFromServer() {
        ApiRequests.fetchUserRecordList(
                context, getProfile().getUserId(), new ArrayCallback() {
                    @Override
                    public void onArray(JSONArray data) {
                        if (data != null) {
                            userProfile.applyKeyValueUpdates(data);
                            storeProfile(userProfile);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * extra_data must hold a JSON array string. If it does not parse, the stack trace is printed
     * and null is returned, so list methods can contain null elements and single-row methods
     * return null.
     */
    private SortableEntry readRecord(Cursor cursor) {
        SortableEntry parsed = null;
        try {
            parsed = new SortableEntry(
                    cursor.getInt(cursor.getColumnIndexOrThrow("id")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("server_id")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("weight")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("body_fat")),
                    cursor.getFloat(cursor.getColumnIndexOrThrow("bmi")),
                    new JSONArray(cursor.getString(cursor.getColumnIndexOrThrow("extra_data"))),
                    cursor.getLong(cursor.getColumnIndexOrThrow("recorded_date")));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * A missing token (NullPointerException) or malformed JSON leaves userProfile null instead of
     * throwing. The value returned by loadUserStats, if any, is not kept.
     */
    private void loadProfile() {
        try {
            userProfile = UserProfile2.fromJson(new JSONObject(
                    PrefsHelper.loadUserToken(context)));
            PrefsHelper.loadUserStats(context);

        } catch (JSONException | NullPointerException e) {
            e.printStackTrace();
            userProfile = null;
        }
    }

    private void clearChallengeDetailsPrefs() {
        PrefsHelper.removeKey(context, NetworkUtils2.challengeDetailsPrefs);
    }

    private void clearWorkoutPrefs() {
        PrefsHelper.removeKey(context, NetworkUtils2.workoutPrefs);
    }

    private void clearUserStatsPrefs() {
        PrefsHelper.clearUserStats(context);
    }

    private void clearJsonArrayPrefs() {
        PrefsHelper.clearUserScale(context);
    }


    /**
     * Deletes the row only while it has never been synced (server_id IS NULL); a synced row with
     * the same id stays, and no event is posted.
     */
    public void deleteUnsynced(int id) {
        database.delete("f_user_weight", "id=? AND server_id IS NULL",
                new String[]{String.valueOf(id)});
    }

    /**
     * Writes the profile JSON, reloads it so the cache matches what was stored, then starts a
     * server fetch. Inside fetch callbacks, storeProfile is used instead so that the fetch is not
     * repeated.
     */
    public void saveProfile(UserProfile2 userProfile) {
        PrefsHelper.saveUserToken(context, userProfile.toString());
        PrefsHelper.loadUserStats(context);
        this.userProfile = getProfile();
        fetchFromServer();
    }

    public void storeProfile(UserProfile2 userProfile) {
        PrefsHelper.saveUserToken(context, userProfile.toString());
        PrefsHelper.loadUserStats(context);
        this.userProfile = getProfile();
    }

    public void insertRecord(SortableEntry entry) {
        try {

            ContentValues data = new ContentValues();
            // A server id of 0 is left out, so the column stays NULL and the row counts as
            // unsynced for getOldestUnsynced and deleteUnsynced. id is never put, which leaves its
            // value to the table definition.
            if (entry.getServerId() != 0)
                data.put("server_id", entry.getServerId());

            data.put("weight", entry.getWeight());
            data.put("body_fat", entry.getBodyFat());
            data.put("bmi", entry.getBmi());
            data.put("extra_data", entry.getPayload().toString());
            data.put("recorded_date", entry.getTimestampMillis());

            database.insert("f_user_weight", null, data);

            // If the reload still gives null, the NullPointerException on the next line is caught
            // below after the row has already been inserted.
            if (userProfile == null)
                loadProfile();
            // Rounds to the nearest whole number: 72.5 becomes 73 and 72.4 becomes 72.
            userProfile.setWeight(Math.round(entry.getWeight()));
            saveProfile(userProfile);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends five settings in a fixed order, pairing ids 2, 3, 4, 5 and 10 with the weight, height,
     * pulse, temperature and blood arguments. Each call has its own listener, and each listener
     * refetches on a network change.
     */
    public void requestSyncAll(int weightId, int heightId, int pulseId, int temperatureId, int bloodId) {
        requestSync(2, weightId);
        requestSync(3, heightId);
        requestSync(4, pulseId);
        requestSync(5, temperatureId);
        requestSync(10, bloodId);
    }

    /**
     * Posts a TimeHolder with the server id to the default EventBus only when at least one row was
     * deleted, so subscribers never hear about deletes that removed nothing.
     */
    public void deleteByServerId(Long serverId) {
        if (database.delete("f_user_weight", "server_id=?",
                new String[]{String.valueOf(serverId)}) > 0)
            EventBus.getDefault().post(new TimeHolder(serverId));
    }

    /**
     * Like deleteByServerId but matches the local id, so the TimeHolder carries a local id here
     * and a server id there.
     */
    public void deleteById(Long id) {
        if (database.delete("f_user_weight", "id=?",
                new String[]{String.valueOf(id)}) > 0)
            EventBus.getDefault().post(new TimeHolder(id));
    }

    /**
     * Row with the earliest recorded_date, or null for an empty table.
     */
    public SortableEntry getOldestRecord() {
        SortableEntry entity = null;
        Cursor cursor = database.query(
                "f_user_weight",
                BodyCompositionColumns.columns,
                null, null, null, null,
                "recorded_date ASC",
                String.valueOf(1)
        );

        if (cursor.moveToFirst())
            entity = readRecord(cursor);

        cursor.close();
        return entity;
    }

    public List<SortableEntry> getLatestPerDay() {
        List<SortableEntry> parsedList = new ArrayList<>();

        //This query gets last updated days data
        Cursor cursor = database.rawQuery("select b.* from f_user_weight as b inner join " +
                "(select recorded_date from " +
                "(select strftime('%Y-%m-%d', recorded_date / 1000, 'unixepoch') as newdate," +
                " max(recorded_date) as recorded_date from f_user_weight group by newdate))" +
                " as a using(recorded_date);", null);

        while (cursor.moveToNext())
            parsedList.add(readRecord(cursor));
        cursor.close();
        return parsedList;
    }

    /**
     * Picks the highest server_id among synced rows, whatever their recorded_date.
     */
    public SortableEntry getLatestSynced() {
        SortableEntry entity = null;
        Cursor cursor = database.query(
                "f_user_weight",
                BodyCompositionColumns.columns,
                "server_id IS NOT NULL",
                null, null, null,
                "server_id DESC",
                String.valueOf(1)
        );

        if (cursor.moveToFirst())
            entity = readRecord(cursor);

        cursor.close();
        return entity;
    }

    public SortableEntry getNewestRecord() {
        SortableEntry entity = null;
        Cursor cursor = database.query(
                "f_user_weight",
                BodyCompositionColumns.columns,
                null, null, null, null,
                "recorded_date DESC",
                String.valueOf(1)
        );

        if (cursor.moveToFirst())
            entity = readRecord(cursor);

        cursor.close();
        return entity;
    }

    /**
     * Re-reads preferences on every call and replaces the cache, so it can return null.
     */
    public UserProfile2 getProfile() {
        loadProfile();
        return userProfile;
    }

    /**
     * No reload: returns null before any load and after clearAll.
     */
    public UserProfile2 getCachedProfile() {
        return userProfile;
    }

    public SortableEntry findById(Long id) {
        SortableEntry found = null;
        Cursor cursor = database.query("f_user_weight", BodyCompositionColumns.columns, "id=?", new String[]{String.valueOf(id)},
                null, null, null, null);

        if (cursor.moveToFirst())
            found = readRecord(cursor);

        cursor.close();

        return found;
    }

    public SortableEntry findByServerId(Long id) {
        SortableEntry found = null;
        Cursor cursor = database.query("f_user_weight", BodyCompositionColumns.columns, "server_id=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        if (cursor.moveToFirst())
            found = readRecord(cursor);

        cursor.close();

        return found;
    }


    public long count() {
        return DatabaseUtils.queryNumEntries(database, "f_user_weight");
    }

    /**
     * Earliest row by recorded_date that still has no server_id, or null once every row is synced.
     */
    public SortableEntry getOldestUnsynced() {
        SortableEntry entity = null;
        Cursor cursor = database.query(
                "f_user_weight",
                BodyCompositionColumns.columns,
                "server_id IS NULL",
                null, null, null,
                "recorded_date ASC",
                String.valueOf(1)
        );

        if (cursor.moveToFirst())
            entity = readRecord(cursor);
        cursor.close();

        return entity;
    }

    /**
     * The string "offset , limit" becomes SQLite's LIMIT offset, limit. offset is the number of
     * rows skipped and limit is the page size, so offset 20 with limit 10 returns the 21st to 30th
     * newest rows. Uses the same lock on this as requestSync.
     */
    public synchronized List<SortableEntry> getPage(int offset, int limit) {
        List<SortableEntry> parsedList = new ArrayList<>();

        Cursor cursor = database.query(
                "f_user_weight",
                BodyCompositionColumns.columns,
                null,
                null,
                null,
                null,
                "recorded_date DESC",
                offset + " , " + limit);

        while (cursor.moveToNext())
            parsedList.add(readRecord(cursor));

        cursor.close();

        return parsedList;
    }

    /**
     * Empties the table only; preferences and the cached profile remain.
     */
    public void deleteAll() {
        database.delete("f_user_weight", null, null);
    }

    /**
     * Removes the stored token and the scale, challenge-detail, stats and workout preferences,
     * then drops the cache. Database rows are left untouched.
     */
    public void clearAll() {
        PrefsHelper.clearUserToken(context);
        clearJsonArrayPrefs();
        clearChallengeDetailsPrefs();
        clearUserStatsPrefs();
        clearWorkoutPrefs();
        userProfile = null;
    }

}
