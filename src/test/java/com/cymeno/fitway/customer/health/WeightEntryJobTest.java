package com.cymeno.fitway.customer.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.cymeno.fitway.customer.PhoneSizeLists;
import com.cymeno.fitway.customer.activities.WeightActivity;
import com.cymeno.fitway.customer.model.SortableEntry;
import com.cymeno.fitway.customer.scale.connect.WeightHistoryFragment;
import com.cymeno.fitway.customer.storage.DatabaseManager;
import com.cymeno.fitway.mycfitness.R;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import fitway.stub.ApiServer;
import fitway.stub.AppHarness;

/** Weight entered by hand is stored with its BMI and synced to the API; the synced history shows a whole record on a phone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class WeightEntryJobTest {

    @Test
    public void manualEntryIsStoredAndSynced() throws Exception {
        WeightActivity activity = WeightScreens.open("weight_history_fragment");

        // With no scale saved, "record weight" opens the manual entry form.
        activity.findViewById(R.id.record_weight).performClick();
        AppHarness.idle(300);
        ((EditText) activity.findViewById(R.id.weight)).setText("70.5");
        ((EditText) activity.findViewById(R.id.body_fat)).setText("21");
        activity.findViewById(R.id.save_weight).performClick();
        AppHarness.idle(300);

        SortableEntry saved = DatabaseManager.getInstance().settingsDao.getNewestRecord();
        assertEquals(70.5f, saved.getWeight(), 0.001f);
        // BMI from the profile's 165 cm: 70.5 / 1.65^2.
        assertEquals(25.9f, saved.getBmi(), 0.01f);

        // Pulling the history down uploads the record.
        ((WeightHistoryFragment) activity.getSupportFragmentManager().findFragmentByTag("weight_history_fragment")).onRefresh();
        JSONArray stored = new JSONArray();
        for (int i = 0; i < 50 && !stored.toString().contains("70.5"); i++) {
            AppHarness.idle(100);
            stored = ApiServer.stored("weight_records");
        }
        assertTrue(stored.toString(), stored.toString().contains("\"weight\":70.5"));
        // The sync downloads it back: the phone's record now carries the server's id. Between the
        // upload's answer (which removes the unsynced row) and the download the phone holds no copy.
        for (int i = 0; i < 50 && ((saved = DatabaseManager.getInstance().settingsDao.getNewestRecord()) == null || saved.getServerId() == 0); i++) AppHarness.idle(100);
        saved = DatabaseManager.getInstance().settingsDao.getNewestRecord();
        assertEquals(70.5f, saved.getWeight(), 0.001f);
        assertTrue(saved.getServerId() > 0);
        // With the seed's record and this one, the comparison shows above the list.
        PhoneSizeLists.check(activity, HealthSession.rows(activity.findViewById(R.id.weight_history_recycler_view), 2), R.id.weight_comparision, R.id.record_weight);
    }
}
