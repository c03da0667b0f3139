/*
 * Runs DataSyncService against fitway.stub.ApiServer, with AppHarness.startStandIns run once in
 * the static initialiser before any test. The first test seeds pending water and weight rows and
 * calls syncAll. It waits until four sync events have arrived, then checks that server workouts
 * and steps were stored locally, the pending rows were cleared, and the uploaded values reached
 * the server. The two weight tests first post records with the app's own upload request. They then
 * run only startWeightSync and wait for its first event.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymeno.fitway.customer.event.SyncCompleteEvent;
import com.cymeno.fitway.customer.event.SyncDoneEvent;
import com.cymeno.fitway.customer.event.SyncFinishedEvent;
import com.cymeno.fitway.customer.event.SyncUpdateEvent;
import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.services.DataSyncService;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.customer.utils.ApiRequests;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Data sync as the login screen starts it: uploads pending rows, downloads the server's, posts the four sync events. */
@RunWith(RobolectricTestRunner.class)
public class CoreSyncTest {
    static { AppHarness.startStandIns(); }

    /**
     * Each sync event received while registered; the wait loops stop on its size.
     */
    private final List<Object> events = new ArrayList<>();

    // The four events the login screen counts before it opens the home screen.
    @Subscribe public void on(SyncCompleteEvent e) { events.add(e); }
    @Subscribe public void on(SyncFinishedEvent e) { events.add(e); }
    @Subscribe public void on(SyncDoneEvent e) { events.add(e); }
    @Subscribe public void on(SyncUpdateEvent e) { events.add(e); }

    @Test
    public void syncUploadsPendingRowsAndStoresServerRecords() throws Exception {
        RuntimeEnvironment.getApplication();
        DatabaseManager db = DatabaseManager.getInstance();
        db.settingsDao.storeProfile(CoreStorageTest.profile(7));
        Date now = new Date();
        db.waterDao.save(new ActivityRecord(null, null, 1.25f, now, 1, now, now));
        db.settingsDao.insertRecord(new SortableEntry(0, 0, 70.5f, 17f, 22f, new JSONArray(), now.getTime()));
        AppHarness.idle(1500); // the profile save asks the server for its goals first

        // Registering before syncAll makes sure no event posted during the sync is missed.
        EventBus.getDefault().register(this);
        DataSyncService service = Robolectric.buildService(DataSyncService.class).create().get();
        service.syncAll();
        // Idles 250 ms at a time, at most 60 times (about 15 s), and stops as soon as four events
        // are in; a sync that posts fewer fails the count assertion instead of hanging.
        for (int i = 0; i < 60 && events.size() < 4; i++) AppHarness.idle(250);
        EventBus.getDefault().unregister(this);

        assertEquals(4, events.size());
        assertEquals(1, db.workoutDao.count());                 // workout summary from the server
        assertTrue(db.stepsRepository.getRecordCount() >= 1);           // steps from the server
        assertNull(db.waterDao.getLatestRecord());                 // water uploaded, no longer pending
        assertNull(db.settingsDao.getOldestUnsynced());           // weight uploaded
        // Matches the JSON text the server stored, so the key and value must be serialised exactly
        // as "water":1.25.
        assertTrue(ApiServer.stored("water_records").toString().contains("\"water\":1.25"));
        assertTrue(ApiServer.stored("weight_records").toString().contains("\"weight\":70.5"));
    }

    /** Stores a member's weight record on the server through the app's upload request. */
    private static void post(JSONObject record) throws Exception {
        // The empty callback ignores the answer; the idle that follows lets the request reach the
        // server before the next post or sync.
        ApiRequests.submitRecord(RuntimeEnvironment.getApplication(), record, new com.cymeno.fitway.customer.api.callback.RequestCallback() {});
        AppHarness.idle(500);
    }

    private static JSONObject record(long user, double weight) throws Exception {
        // Fixes body fat 17, bmi 22, an empty others list and created 1, so records differ only by
        // user and weight unless a caller replaces a field.
        return new JSONObject().put("user_id", user).put("weight", weight).put("body_fat", 17).put("bmi", 22).put("others", "[]").put("created", 1L);
    }

    /** Runs the weight sync for the member to its end. */
    private void syncWeights(long user) throws Exception {
        // The member whose records were posted becomes the stored profile before the sync starts.
        DatabaseManager.getInstance().settingsDao.storeProfile(CoreStorageTest.profile(user));
        AppHarness.idle(1500);
        EventBus.getDefault().register(this);
        Robolectric.buildService(DataSyncService.class).create().get().startWeightSync();
        // Stops at the first event, waiting at most 60 × 250 ms.
        for (int i = 0; i < 60 && events.isEmpty(); i++) AppHarness.idle(250);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void weightSyncKeepsTheEntriesAfterOneWithoutBodyFat() throws Exception {
        // org.json's put with a null value removes the key, so this record carries no body_fat
        // field at all.
        post(record(9, 70).put("body_fat", null)); // a weight logged without body fat
        post(record(9, 71));
        syncWeights(9);
        // The latest synced weight must be 71, the entry posted after the one without body fat, so
        // the sync must go on past that entry.
        assertEquals(71f, DatabaseManager.getInstance().settingsDao.getLatestSynced().getWeight(), 0f);
    }

    @Test
    public void weightSyncOfTenRecordsEnds() throws Exception {
        // Posts weights 60 through 69 for member 10; the sync must then end with exactly one
        // event.
        for (int i = 0; i < 10; i++) post(record(10, 60 + i));
        syncWeights(10);
        assertEquals(1, events.size());
    }
}
