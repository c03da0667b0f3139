/*
 * Checks the local database that BaseApplication opens. A stored profile is read back by id and
 * token, and a weight row without a server id stays pending until deleteUnsynced removes it.
 * Today's water stays pending until updateFromServer gives it a server id, while a past day's
 * water given no id is removed. profile(id) builds the member that this package's other tests also
 * store.
 */
package com.cymeno.fitway.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import com.cymeno.fitway.customer.model.ActivityRecord;
import com.cymeno.fitway.customer.model.BirthDate;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.model.UserProfile2;
import com.cymeno.fitway.customer.storage.DatabaseManager;

import org.jitsi.meet.sdk.JitsiMeet;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;

/** Local storage as BaseApplication opens it: the profile, weights and water with their sync markers. */
@RunWith(RobolectricTestRunner.class)
public class CoreStorageTest {

    /**
     * Only the id varies between callers, so tests that store different members can tell them
     * apart.
     */
    static UserProfile2 profile(long id) {
        UserProfile2 p = new UserProfile2();
        p.setUserId(id);
        p.setName("Asha");
        p.setEmail("asha@example.org");
        p.setAuthToken("tok-1");
        p.setContactNumber("9000000007");
        p.setDateOfBirth(new BirthDate(1990, 4, 12));
        return p;
    }

    @Test
    public void profileWeightAndWaterAreStoredAndReadBack() {
        // Robolectric used BaseApplication as the application class, so the database below is the
        // one its onCreate set up.
        assertEquals(BaseApplication.class, RuntimeEnvironment.getApplication().getClass());
        assertNotNull(JitsiMeet.getDefaultConferenceOptions()); // onCreate ran to its last line
        DatabaseManager db = DatabaseManager.getInstance();
        db.settingsDao.storeProfile(profile(7));
        assertEquals(Long.valueOf(7), db.getUserSettings().getUserId());
        assertEquals("tok-1", db.getUserSettings().getAuthToken());

        // A weight without a server id waits for upload until deleteUnsynced removes it.
        db.settingsDao.insertRecord(new SortableEntry(0, 0, 72.6f, 18f, 23f, new JSONArray(), System.currentTimeMillis()));
        SortableEntry pending = db.settingsDao.getOldestUnsynced();
        assertNotNull(pending);
        // The weight insert also changes the profile's weight, which reads 73: the 72.6 kg entry
        // rounded to a whole number.
        assertEquals(73, db.getUserSettings().getWeight());
        db.settingsDao.deleteUnsynced(pending.getLocalId());
        assertNull(db.settingsDao.getOldestUnsynced());

        // Today's water waits for upload; the server id marks it synced.
        Date now = new Date();
        // The water amount goes in the slot read back through getDistance, as the next assertion
        // shows with 1.5.
        db.waterDao.save(new ActivityRecord(null, null, 1.5f, now, 1, now, now));
        ActivityRecord water = db.waterDao.getLatestRecord();
        assertEquals(1.5f, water.getDistance(), 0.001f);
        water.setCalories(0);
        // With server id 42 the row leaves the pending query, so getLatestRecord gives null, and
        // today's row then reports 42 through getStepCount.
        db.waterDao.updateFromServer(water, 42L);
        assertNull(db.waterDao.getLatestRecord());
        assertEquals(Long.valueOf(42), db.waterDao.findByDate(Calendar.getInstance()).getStepCount());
    }

    @Test
    public void pastDayWaterWithoutServerIdIsDroppedOnSync() {
        RuntimeEnvironment.getApplication();
        DatabaseManager db = DatabaseManager.getInstance();
        db.settingsDao.storeProfile(profile(8));
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        Date day = yesterday.getTime();
        db.waterDao.save(new ActivityRecord(null, null, 2f, day, 1, day, day));
        ActivityRecord stored = db.waterDao.findByDate(yesterday);
        // A null server id for a past day's row deletes it rather than leaving it pending.
        db.waterDao.updateFromServer(stored, null);
        assertNull(db.waterDao.findByDate(yesterday));
    }
}
